/*
 * Shows a player's videos in a list. onCreateView starts MyAsyncTask, which requests a JSON feed
 * filtered by the player's id and stores the result array in the shared jsonArray field. Its
 * onPostExecute then starts LoadImage, which turns that array into LiveVideosModel rows in
 * dataList and binds them through VideoAdapter. The host activity's loading animation runs from
 * bindVideoView until LoadImage finishes or the empty placeholder is shown. onStop cancels running
 * tasks, and onStart restarts loading if either task was cancelled; tapping a row reports
 * analytics and opens the player activity with the row's tag as the video id.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.navigation.NavigationView;
import com.google.vr.cardboard.ThreadUtils;
import com.zalverix.mavs.Adapter.VideoAdapter;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.PlayersBioActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TurnerPlayerActivity;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.livev2.model.LiveVideosModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.freewheel.ad.AdManager;
import tv.freewheel.ad.interfaces.IAdManager;

public class TabFragmentVideos extends Fragment {

    private final String TAG = TabFragmentVideos.class.getSimpleName();
    private String videoSearchTerm;
    private String videoURL;
    private ListView listView;
    /**
     * jsonArray is written by MyAsyncTask on a background thread and then read by LoadImage; it is
     * reset to null at the start of each fetch.
     */
    private JSONArray jsonArray, data;
    private VideoAdapter adapter;
    private LiveVideosModel videosService;
    /**
     * Filled by MyAsyncTask with title and image entries; the list actually bound to the view is
     * dataList.
     */
    private List<LiveVideosModel> videoList;
    private LiveVideosModel currentVideo;
    private VideoAdapter videoAdapter;
    private TextView placeHlder;
    /**
     * Handles to the two loading tasks, checked in onStart and onStop to decide whether to cancel
     * or restart.
     */
    LoadImage loadImage;
    private AsyncTask<String, String, JSONArray> mtask;
    /**
     * Static, so the resolved feed URL is shared across instances; it is rewritten on every fetch.
     */
    private static String kTeamVideosURL;
    /**
     * String resource value handed to MavsTagManager along with the feed URL key; it is read in
     * onCreateView before the task that uses it starts.
     */
    private String kTeamVideosURLStatic;

    // Group(Turner) Video Playing stuff
    private static final String ANALYTICS_CONTEXT = "omniture";
    private static final String APP_CONFIG = "https://secure.nba.com/.element/config/2.0/teamapps/cvp/android/secure/appconfig.xml";
    private static final String CONTAINER_ID = "GTM-XXXXXX";
    private static final long TIMEOUT_FOR_CONTAINER_OPEN_MILLISECONDS = 2000;
    private static final String FW_AD_SERVER_URL = "http://BEA4.v.fwmrm.net";
    private static final int FW_NETWORK_ID = 48804;
    private static final String FW_AD_MANAGER_URL = "http://adm.fwmrm.net/p/turner_android_v1/AdManager.fpk";
    private IAdManager adManager;

    private static final String PROPERTY_MAVS = "NBA";
    private static final String CONTEXT_TEAMS = "teams";
    private static String TURNER_PROPERTY_NAME;
    private static String PLAYER_CONTEXT;

    private PlayersBioActivity pbAct;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private NavigationView navigatoionView;
    /**
     * Player id copied from the host, sent as the players query parameter of the feed request.
     */
    int tid;
    String datePattern = "MMMM dd, hh:mm a";
    /**
     * Parses the feed's published timestamps; simpleDateFormat then rewrites them, e.g.
     * "2019-05-01T19:30:00" becomes "May 01, 07:30 PM" in an English locale.
     */
    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
    /**
     * Rows bound to VideoAdapter; LoadImage clears and refills this list on each load.
     */
    private ArrayList<LiveVideosModel> dataList = new ArrayList<>();

    /**
     * Written by LoadImage for every parsed item, so after a load it holds the last item's id.
     */
    private String videoID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        View view = inflater.inflate(R.layout.tab_fragment_videos,
                container, false);
        Log.i(TAG, "onCreateView: ");
        // Get the context and collect data

        placeHlder = (TextView) view.findViewById(R.id.placeHolderTxtV);
        // Must be read before bindVideoView starts the task, which passes it to MavsTagManager.
        kTeamVideosURLStatic = getResources().getString(R.string.kTeamVideosSecureURL2);
        listView = (ListView) view.findViewById(R.id.playerVideosListView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's tag string becomes the videoId extra handed to the player activity in
                // startCvpPlayerActivity.
                videoURL = view.getTag().toString();

                // Analytics
                TixAnalytics.sharedInstance().reportViewEvent("PLAYER_" + pbAct.firstName
                        + "PLAYER_" + pbAct.lastName + "_" + videoURL);

                // Google analytics
                Tracker t = ((AnalyticsSampleApp) getActivity().getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                t.setScreenName("PLAYER_" + pbAct.firstName
                        + "PLAYER_" + pbAct.lastName + "_" + videoURL);
                t.send(new HitBuilders.ScreenViewBuilder().build());

                TURNER_PROPERTY_NAME = "NBA";
                PLAYER_CONTEXT = "teams";
                Log.d("", "CvpPlayer seTURNER_PROPERTY_NAMEt app config");

                startCvpPlayerActivity();
            }
        });
        videoList = new ArrayList<>();
        // pbAct is assigned after the click listener is set; the listener only reads it when a row
        // is tapped, by which time this line has run.
        pbAct = (PlayersBioActivity) getActivity();
        videoSearchTerm = pbAct.videoSearchTerm;
        tid = pbAct.playerTid;
        TixAnalytics.sharedInstance().reportViewEvent("PLAYER_" + pbAct.firstName + "PLAYER_" + pbAct.lastName + "_VIDEOS");
        addGoogleAnalytics("PLAYER_" + pbAct.firstName + "_" + pbAct.lastName + "_VIDEOS");

        // Loading starts on every view creation; the task reads videoSearchTerm and tid, which are
        // set just above.
        bindVideoView();
        return view;
    }

    /**
     * Clears the image task handle so onStart's cancelled check only sees a task from the current
     * load, starts the host's loading animation, then starts the feed request.
     */
    public void bindVideoView() {
        loadImage = null;
        pbAct.loadAnim();
        mtask = new MyAsyncTask(pbAct, listView, videoList).execute("");

    }

    @Override
    public void onStart() {
        super.onStart();
        // A reload happens only when a task was cancelled, as onStop does; a task that finished
        // normally is not rerun.
        if ((mtask != null && mtask.isCancelled()) || (loadImage != null && loadImage.isCancelled())) {
            bindVideoView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only running tasks are cancelled. cancel(true) may interrupt the worker thread, and a
        // cancelled task skips onPostExecute, so neither stopAnim nor the adapter update runs for
        // it.
        if (mtask != null)
            if (mtask.getStatus() == AsyncTask.Status.RUNNING) {
                mtask.cancel(true);
            }
        if (loadImage != null) {
            if (loadImage.getStatus() == AsyncTask.Status.RUNNING) {
                loadImage.cancel(true);
            }
        }
    }

    /**
     * Turns the fetched jsonArray into dataList rows on a background thread, then binds them on
     * the UI thread through the activity and list view passed to its constructor.
     */
    private class LoadImage extends AsyncTask<String, String, Void> {
        public Activity mContext;
        public ListView mListView;
        public List<LiveVideosModel> mVideoList;
        LiveVideosModel videosService;
        String title;
        String imageURL;
        String date;
        String videoURL;
        String videoStartURL = "http://nba.cdn.valdano.com/nba/big/";
        String videoEndURL = "_nba_ipad.mp4";
        Date _date;

        public LoadImage(Activity context, ListView listView, List<LiveVideosModel> videoList) {
            this.mContext = context;
            this.mListView = listView;
            this.mVideoList = videoList;
        }

        @Override
        protected Void doInBackground(String... strings) {

            dataList.clear();
            // Each item needs title, listImage.source, published and videoId; an item missing any
            // of them is skipped by the continue, so dataList can be shorter than jsonArray.
            for (int i = 0; i < jsonArray.length(); i++) {
                videosService = new LiveVideosModel();
                try {

                    title = jsonArray.getJSONObject(i).getString("title");
                    imageURL = jsonArray.getJSONObject(i).getJSONObject("listImage").getString("source");
                    date = jsonArray.getJSONObject(i).getString("published");
                    videoID = jsonArray.getJSONObject(i).getString("videoId");
                    // Stored as the row's video URL: a fixed path prefix plus the id, e.g. id 123
                    // gives "mavericks/video/123".
                    videoURL = "mavericks/video/" + videoID;
                    videosService.setVideoType("video");

                } catch (JSONException e) {
                    continue;
                }

                // A published value that fails to parse leaves resultDate null, and the row is
                // still added with a null date.
                String resultDate = null;
                try {
                    _date = formatter.parse(date);
                    resultDate = simpleDateFormat.format(_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                videosService.setTitle(title);
                videosService.setThumbnailImage(imageURL);
                videosService.setDate(resultDate);
                videosService.setVideoURL(videoURL);
                dataList.add(videosService);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (dataList != null) {
                // A new adapter is built on each load, and stopAnim ends the animation started in
                // bindVideoView.
                adapter = new VideoAdapter(mContext, dataList);
                mListView.setAdapter(adapter);
            }
            pbAct.stopAnim();
        }
    }

    /**
     * Runs on the main thread: it sets the ad manager singleton's server and network, then
     * launches the player activity with the tapped video id and a fixed player type.
     */
    private void startCvpPlayerActivity() {
        ThreadUtils.runOnUiThread(new java.lang.Runnable() {
            public void run() {
                Intent intent = new Intent();
                intent.setClass(pbAct, TurnerPlayerActivity.class);
                intent.putExtra("videoId", videoURL);
                intent.putExtra("playerType", "NS");
                adManager = AdManager.getInstance(pbAct);
                adManager.setServer(FW_AD_SERVER_URL);
                adManager.setNetwork(FW_NETWORK_ID);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the feed task when the fragment leaves its activity; mtask is set by
        // bindVideoView, which onCreateView calls.
        mtask.cancel(true);
    }

    class MyAsyncTask extends AsyncTask<String, String, JSONArray> {

        public Activity mContext;
        public ListView mListView;
        public List<LiveVideosModel> mVideoList;

        public MyAsyncTask(Activity context, ListView listView, List<LiveVideosModel> videoList) {
            this.mContext = context;
            this.mListView = listView;
            this.mVideoList = videoList;
        }

        @Override
        protected JSONArray doInBackground(String... strings) {
            // Reset first so that a request failing before the array is read leaves jsonArray null
            // and onPostExecute shows the placeholder.
            jsonArray = null;
            // The feed URL and the access token are both resolved through MavsTagManager on this
            // background thread, each given its string resource value.
            kTeamVideosURL = new MavsTagManager(mContext, "kTeamVideosSecureURL2",
                    kTeamVideosURLStatic).initTagManager();
            String kTeamVideosToken = new MavsTagManager(mContext, "kTeamVideosSecureToken",
                    mContext.getResources().getString(R.string.kTeamVideosSecureToken)).initTagManager();
            Log.d(TAG, "doInBackground: kTeamVideosURL" + kTeamVideosURL);
            videoSearchTerm.split(",");
            // The feed is filtered by player id, e.g. tid 1234 appends "?players=1234" to the
            // resolved URL.
            String videosURLPlayer = kTeamVideosURL + "?players=" + tid;
            Log.d(TAG, "doInBackground: videosURLPlayer" + videosURLPlayer);
            if (videosURLPlayer != null) {
                HttpURLConnection urlConnection = null;
                try {
                    URL url = new URL(videosURLPlayer);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    // The token is sent in an accessToken request header.
                    urlConnection.setRequestProperty("accessToken", kTeamVideosToken);
                    urlConnection.setRequestProperty("Content-length", "0");
                    urlConnection.setUseCaches(false);
                    urlConnection.setAllowUserInteraction(false);

                    urlConnection.connect();

                    urlConnection.getResponseCode();
                    BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    try {
                        String line;
                        // Lines are rejoined with newlines; the body must be a JSON object whose
                        // response.result is an array.
                        while ((line = br.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                    } finally {
                        br.close();
                    }
                    if (sb.length() != 0) {
                        String result = sb.toString();
                        JSONObject jsonObject = new JSONObject(result);
                        // jsonArray is assigned before the loop, so a JSONException inside the
                        // loop still leaves it set and LoadImage still runs.
                        jsonArray = jsonObject.getJSONObject("response").getJSONArray("result");
                        if (jsonArray != null) {

                            // These entries hold only a title and image and go to mVideoList,
                            // which is the fragment's videoList; the displayed rows are rebuilt
                            // separately by LoadImage.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String videoTitle = jsonArray.getJSONObject(i).getString("title");
                                String videoURL = jsonArray.getJSONObject(i).getJSONObject("listImage").getString("source");
                                String videoBackgroundURL = jsonArray.getJSONObject(i).getJSONObject("listImage").getString("source");

                                LiveVideosModel videosService = new LiveVideosModel();
                                videosService.setTitle(videoTitle);
                                videosService.setVideoURL(videoURL);
                                videosService.setBackgroundImage(videoBackgroundURL);

                                mVideoList.add(videosService);
                            }
                        }
                    }
                } catch (MalformedURLException e) {
                    // Every failure is only logged; jsonArray keeps whatever it held when the
                    // exception was thrown.
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The connection is disconnected on every path, including failures.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }

            }

            return jsonArray;
        }

        @Override
        protected void onPostExecute(JSONArray jsonArray) {
            // Checks the outer field rather than the parameter; both refer to the same array
            // because doInBackground returns the field. A null or empty array shows the
            // placeholder and stops the animation; otherwise LoadImage takes over and stops it
            // when done.
            if ((TabFragmentVideos.this.jsonArray != null) && (TabFragmentVideos.this.jsonArray.length() != 0)) {
                loadImage = new LoadImage(mContext, mListView, mVideoList);
                loadImage.execute();
                super.onPostExecute(jsonArray);
            } else {
                placeHlder.setVisibility(View.VISIBLE);
                pbAct.stopAnim();
            }
        }
    }

    /**
     * Sends one screen view under the given name; getContext() must return the attached activity,
     * which holds while onCreateView calls this.
     */
    public void addGoogleAnalytics(String name) {

        Tracker t = ((AnalyticsSampleApp) getContext().getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        // Set screen name.
        t.setScreenName(name);
        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void loadAd(){
    }

}
