/*
 * Shows a player's news list inside PlayersBioActivity, keyed by the host's imageTidPid.
 * onCreateView either rebuilds the list from JSON cached in the PLAYER_NEWS_PREF preferences or
 * starts MyAsyncTask. That task resolves a URL through MavsTagManager, downloads a JSON envelope,
 * caches its data array with a timestamp and builds the rows. setDataObject turns an array into
 * adapter rows and keeps playerNewsArray aligned with them, so a tapped row opens PlayerNewsView
 * with the matching link, title and content. onStop cancels a running fetch and onStart restarts a
 * cancelled one.
 */
package com.zalverix.mavs.fragments;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.Adapter.PlayerNewsAdapter;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.PlayersActivity;
import com.zalverix.mavs.PlayersBioActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.WebViews.PlayerNewsView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabFragmentNews extends Fragment {

    private final String TAG = PlayersActivity.class.getSimpleName();
    /**
     * Entries backing the visible rows; after setDataObject, list position N maps to index N here.
     */
    JSONArray playerNewsArray;
    /**
     * Rows for PlayerNewsAdapter; onPostExecute treats null as no data and an empty list as
     * nothing to show.
     */
    private ArrayList<PlayerNewsAdapter.PlayerNewsItem> objects;
    private String tidPid;
    private static final String CONTAINER_ID = "GTM-XXXXXXX";

    public ListView listViewNews;
    private AsyncTask<String, String, String> mtask;
    private static final long TIMEOUT_FOR_CONTAINER_OPEN_MILLISECONDS = 2000;
    /**
     * Static, so it holds the URL most recently resolved by any instance of this fragment.
     */
    private static String kTeamNewsURL;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        Log.i(TAG, "onCreateView: ");
        // The host must be PlayersBioActivity or this cast fails; tidPid keys both the cache
        // entries and the tag-manager container.
        pbAct = (PlayersBioActivity) getActivity();
        tidPid = pbAct.imageTidPid;

        SharedPreferences preference = getActivity().getSharedPreferences("PLAYER_NEWS_PREF", Context.MODE_PRIVATE);
        rootView = inflater.inflate(R.layout.tab_fragment_news, container, false);
        placeHlder = (TextView) rootView.findViewById(R.id.placeHolderTxtN);
        listViewNews = (ListView) rootView.findViewById(R.id.newsFragmentList);

        listViewNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If the index lookup below fails, jo stays empty, so the getString calls that
                // follow throw and leave the fields null.
                JSONObject jo = new JSONObject();
                String title = null, link = null, content = null;
                try {
                    jo = playerNewsArray.getJSONObject(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Keys are read in the order link, content, title; the first missing one throws,
                // so it and every later one stay null, and the intent is still sent with those
                // nulls.
                try {
                    link = jo.getString("link");
                    content = jo.getString("content");
                    title = jo.getString("title");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The event name joins names and link, e.g. first "A", last "B", link "L" gives
                // "PLAYER_APLAYER_B_L"; the Tracker screen name below uses the same string.
                TixAnalytics.sharedInstance(). reportViewEvent("PLAYER_" + pbAct.firstName + "PLAYER_" + pbAct.lastName + "_" + link);
                Tracker mTracker = ((AnalyticsSampleApp) getActivity().getApplicationContext())
                        .getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);

                mTracker.setScreenName("PLAYER_" + pbAct.firstName + "PLAYER_" + pbAct.lastName + "_" + link);
                mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                Intent intent = new Intent(view.getContext(), PlayerNewsView.class);
                // The activity is started through the row view's context rather than the fragment,
                // with NEW_TASK set on the intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("webURL", link);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                intent.putExtra("activityName","PlayersActivity");
                view.getContext().startActivity(intent);
            }
        });

        // Cached news is reused only if it was stored within the last hour of the same day
        boolean containsKey = preference.contains("PLAYERS_NEWS_DATA_" + tidPid);
        // The -1 default applies only when the data key exists without a timestamp.
        long timeStamp = -1;
        // True means fetch from the network; only a cache judged fresh below clears it.
        boolean timeSpanOfDay = true;
        if (containsKey) {
            // The TIME_STAMP key carries the tidPid suffix, so only this player's latest fetch
            // decides freshness here.
            timeStamp = preference.getLong("TIME_STAMP_" + tidPid, timeStamp);
            Date currentTime = new Date();
            Date previousTime = new Date(timeStamp);
            if (DateUtils.isSameDay(previousTime, currentTime)) {

                // Compares hour-of-day fields, not elapsed time: stored at 10:50 and read at 11:05
                // gives 1 and triggers a fetch, while 10:05 to 10:55 gives 0 and keeps the cache.
                int hoursDuration = currentTime.getHours() - previousTime.getHours();
                if (hoursDuration < 1) {
                    timeSpanOfDay = false;
                }
            }
        }

        if (timeSpanOfDay) {
            bindListView();
        } else {
            JSONArray arr = null;
            // A missing entry yields the sentinel "No name defined", which is tested below instead
            // of null.
            String playerNewsObj = getActivity().getSharedPreferences("PLAYER_NEWS_PREF", Context.MODE_PRIVATE).getString("PLAYERS_NEWS_DATA_" + tidPid, "No name defined");

            if (!playerNewsObj.equals("No name defined")) {
                try {
                    arr = new JSONArray(playerNewsObj);
                    playerNewsArray = arr;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Null means the cache was absent or unparseable; the placeholder shows and the list
            // gets no adapter.
            if (arr == null) {

                Log.d(TAG, "player news not initialized");
                placeHlder.setVisibility(View.VISIBLE);
            } else {

                if (arr.length() == 0)
                    placeHlder.setVisibility(View.VISIBLE);

                // Replaces playerNewsArray with only the entries that became rows, so taps index
                // the right entry.
                setDataObject(arr);
                if (null != objects) {
                    PlayerNewsAdapter adapter = new PlayerNewsAdapter(getContext(), objects);

                    listViewNews.setAdapter(adapter);
                }

            }

        }
        // Reported on every view creation, whether the list came from cache or a fetch is still
        // pending.
        TixAnalytics.sharedInstance(). reportViewEvent("PLAYER_" + pbAct.firstName + "PLAYER_" + pbAct.lastName + "_" + "NEWS");
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts only a fetch that onStop cancelled; a finished or never-started task is left
        // alone.
        if (mtask != null && mtask.isCancelled()) {
            bindListView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mtask != null) {
            if (mtask.getStatus() == AsyncTask.Status.RUNNING) {
                // A cancelled AsyncTask skips onPostExecute, so this run never sets the adapter.
                mtask.cancel(true);
            }
        }
    }

    public void bindListView() {

        // The single argument is ignored by doInBackground; the returned task is kept so onStop
        // can cancel it.
        mtask = new MyAsyncTask(getActivity(), listViewNews).execute("");
    }

    public PlayersBioActivity pbAct;
    TextView placeHlder;

    /**
     * Each entry needs title, creator, pubDate and desc; an entry missing any of them is dropped
     * from both the rows and the tap lookup array. Example: three entries where the second lacks
     * desc give two rows, and tapping row 1 opens the third entry.
     */
    private void setDataObject(JSONArray array) {
        objects = new ArrayList<>();
        JSONArray shown = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject jo = array.getJSONObject(i);
                PlayerNewsAdapter.PlayerNewsItem obj = new PlayerNewsAdapter.PlayerNewsItem();
                obj.setNewsTitle(jo.getString("title"));
                // The date line is creator, a slash and a space, then pubDate, e.g. "Staff/ Mon".
                obj.setNewsDate(jo.getString("creator") + "/ " + jo.getString("pubDate"));
                obj.setNewsDesc(jo.getString("desc"));
                objects.add(obj);
                shown.put(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        playerNewsArray = shown;

    }

    class MyAsyncTask extends AsyncTask<String, String, String> {

        Activity mContext;
        ListView mlistViewNews;

        public MyAsyncTask(Activity context, ListView listViewNews) {
            mContext = context;
            mlistViewNews = listViewNews;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Starts the host's loading animation on the UI thread; onPostExecute stops it.
            pbAct.loadAnim();
        }

        @Override
        protected String doInBackground(String... params) {

            // Runs off the UI thread; caching and row building happen here, leaving onPostExecute
            // only to attach the adapter.
            final JSONArray arr = getPlayerNews();

            if (arr != null) {
                SharedPreferences.Editor editor = mContext.getSharedPreferences("PLAYER_NEWS_PREF", Context.MODE_PRIVATE).edit();
                editor.putString("PLAYERS_NEWS_DATA_" + tidPid, arr.toString());
                // Epoch milliseconds, read back by onCreateView to judge freshness.
                editor.putLong("TIME_STAMP_" + tidPid, System.currentTimeMillis());
                // commit writes synchronously, which keeps the disk write on this background
                // thread.
                editor.commit();
                setDataObject(arr);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            // Null means setDataObject never ran in this fragment; an empty list also shows the
            // placeholder.
            if (null != objects) {
                PlayerNewsAdapter adapter = new PlayerNewsAdapter(mContext, objects);

                mlistViewNews.setAdapter(adapter);
                if (objects.size() == 0) {
                    placeHlder.setVisibility(View.VISIBLE);

                }

            } else {
                placeHlder.setVisibility(View.VISIBLE);
            }

            pbAct.stopAnim();
        }

        /**
         * Returns null when no URL is available, the body is empty or unreadable, "success" is
         * false or the JSON fails to parse, so nothing is cached in those cases.
         */
        public JSONArray getPlayerNews() {

            try {
                // Waits one second before resolving the URL; an interrupt is only logged and the
                // fetch continues.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The container id is the player key with a _news2 suffix; a null or empty URL returns
            // null before any network access.
            String containerId = TabFragmentNews.this.tidPid + "_news2";
            kTeamNewsURL = new MavsTagManager(this.mContext,
                    containerId,"").initTagManager();
            if (kTeamNewsURL == null || kTeamNewsURL.isEmpty()) return null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(kTeamNewsURL);

                Log.i(TAG, "getPlayerNews: " + kTeamNewsURL);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoOutput(false);
                connection.setRequestMethod("GET");
                // The connect and read phases are each bounded, at 15 seconds.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                // If opening fails after the connection object exists, the read below throws and
                // result stays null.
                connection.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            BufferedInputStream in = null;
            String result = null;
            if (connection != null) {
                try {
                    in = new BufferedInputStream(connection.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    // Lines are joined without separators, which the JSON parse below tolerates.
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
                    // Runs whether or not the read succeeded, releasing the connection.
                    connection.disconnect();
                }
            }
            JSONArray data = new JSONArray();
            if (result != null && result.length() != 0) {
                JSONObject pic = null;
                try {
                    pic = new JSONObject(result);
                    // The body must be an object with a boolean success and an array data; a
                    // missing success key throws and returns null.
                    boolean success = pic.getBoolean("success");
                    if (success) {
                        data = (JSONArray) pic.get("data");
                        // Also assigned here, though setDataObject later replaces it with the
                        // filtered entries.
                        playerNewsArray = data;
                    } else {
                        return null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }

                return data;
            } else {
                return null;
            }
        }
    }

}
