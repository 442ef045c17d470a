/*
 * Shows a player's photos in a grid inside PlayersBioActivity and opens a tapped photo full
 * screen. onCreateView reads the player key and names from the host, starts MyAsyncTask and
 * reports the screen to TixAnalytics and Google Analytics. The task downloads the player's images
 * JSON, stores its imgs array in imagesURL, and onPostExecute either sets an ImageAdapter over it
 * or reveals a placeholder. onStop cancels a running task and stops the host's animation; onStart
 * restarts a cancelled one.
 */
package com.zalverix.mavs.fragments;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.FullScreenPhotoActivity;
import com.zalverix.mavs.ImageAdapter;
import com.zalverix.mavs.PlayersBioActivity;
import com.zalverix.mavs.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabFragmentPhotos extends Fragment {

    private final String TAG = TabFragmentPhotos.class.getSimpleName();
    GridView gridView;
    MyAsyncTask mtask;
    /**
     * Written on the background thread and read in onPostExecute and on taps; each element's
     * toString is used as an image URL.
     */
    private JSONArray imagesURL;
    private String tidPid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        Log.i(TAG, "onCreateView: ");

        rootView = inflater.inflate(R.layout.tab_fragment_photos, container, false);
        gridView = (GridView) rootView.findViewById(R.id.gridPlayerPhotos);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                // Any failure, including a tap before imagesURL is loaded, is caught and logged,
                // so the tap does nothing.
                try {
                    // The event name has no separator before the URL, e.g. "PLAYER_A_B_PHOTO"
                    // followed directly by the image URL.
                    TixAnalytics.sharedInstance(). reportViewEvent("PLAYER_" + pbAct.firstName + "_" + pbAct.lastName + "_PHOTO" + imagesURL.get(position).toString());
                    Tracker mTracker = ((AnalyticsSampleApp) getActivity().getApplicationContext())
                            .getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                    mTracker.setScreenName("PLAYER_" + pbAct.firstName + "_" + pbAct.lastName + "_PHOTO" + imagesURL.get(position).toString());
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());

                    Intent intent = new Intent(getActivity().getBaseContext(), FullScreenPhotoActivity.class);
                    intent.putExtra("imageURL", imagesURL.get(position).toString());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The host must be PlayersBioActivity; pbAct is set before bindGridview because that
        // starts the host's animation.
        pbAct = (PlayersBioActivity) getActivity();
        tidPid = pbAct.imageTidPid;
        bindGridview();
        TixAnalytics.sharedInstance().reportViewEvent("PLAYER_" + pbAct.firstName + "_" + pbAct.lastName + "_" + "PHOTOS");
        addGoogleAnalytics("PLAYER_" + pbAct.firstName + "_" + pbAct.lastName + "_" + "PHOTOS");
        return rootView;
    }

    public void addGoogleAnalytics(String screenName) {
        Tracker mTracker = ((AnalyticsSampleApp) getActivity().getApplication())
                .getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);

        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public PlayersBioActivity pbAct;

    @Override
    public void onStart() {
        super.onStart();
        if (mtask != null && mtask.isCancelled()) {
            bindGridview();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mtask != null) {
            if (mtask.getStatus() == AsyncTask.Status.RUNNING) {
                mtask.cancel(true);
                // A cancelled task skips onPostExecute, so the animation is stopped here instead.
                pbAct.stopAnim();
            }
        }
    }

    public void bindGridview() {
        // The animation starts before execute; onPostExecute or onStop stops it.
        pbAct.loadAnim();

        mtask = new MyAsyncTask(getActivity(), gridView);
        mtask.execute("");
    }

    class MyAsyncTask extends AsyncTask<String, String, String> {

        GridView mGridView;
        Activity mContext;

        public MyAsyncTask(Activity context, GridView gridV) {
            mGridView = gridV;
            mContext = context;
        }

        @Override
        protected String doInBackground(String... params) {
            imagesURL = getPlayerImages();
            // onPostExecute ignores this string and reads imagesURL instead.
            return "hello from the other side";
        }

        @Override
        protected void onPostExecute(String str) {
            if (imagesURL != null) {
                mGridView.setAdapter(new ImageAdapter(mContext, imagesURL));
            } else {
                // The placeholder is looked up through the activity rather than the fragment's
                // root view.
                TextView textview = (TextView) mContext.findViewById(R.id.placeHolderTxt);
                textview.setVisibility(View.VISIBLE);
            }
            pbAct.stopAnim();
        }

        public JSONArray getPlayerImages() {
            HttpURLConnection connection = null;
            try {
                // The URL is the player_media_url string resource followed by the player key and
                // "_images.json", e.g. prefix + "123" + "_images.json".
                java.net.URL url = new java.net.URL(mContext.getString(R.string.player_media_url) + tidPid + "_images.json");
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoOutput(false);
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(15000);
                connection.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            BufferedInputStream in = null;
            String result = null;
            try {
                in = new BufferedInputStream(connection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                result = sb.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Null only when nothing was read; a body that fails to parse returns an empty array,
            // which gives an empty grid rather than the placeholder.
            JSONArray data = null;
            if (result != null) {
                data = new JSONArray();
                JSONObject pic = null;
                try {
                    pic = new JSONObject(result);
                    data = (JSONArray) pic.get("imgs");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return data;
            } else return null;
        }
    }

}
