/*
 * Shows a scrolling list of videos, either regular team videos or 360 videos, chosen by the
 * boolean intent extra load360Videos. On create it looks for a cached feed body for the chosen
 * mode. A cached body is parsed directly. Otherwise AsyncVideoService downloads the feed with an
 * access token, caches the body, saves the first item's image to private storage and stores the
 * item array in the shared jsonArray field. In every path LoadImage then reads jsonArray in the
 * background, builds one model per item into dataList and binds that list through VideoAdapter.
 * Tapping a row opens a 360 player or a video player activity, and swipe-to-refresh runs the
 * download again.
 */
package com.zalverix.mavs;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.navigation.NavigationView;
import com.zalverix.mavs.Adapter.VideoAdapter;
import com.zalverix.mavs.Util.CacheManager;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.livev2.model.LiveVideosModel;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

public class VideosListActivity extends BaseNavigationActivity {
    ListView listView;
    /**
     * jsonArray holds the current feed items and is shared state: both parse methods and
     * AsyncVideoService write it, and LoadImage reads it later, so it must be set before a
     * LoadImage task starts.
     */
    JSONArray jsonArray, data;
    List<LiveVideosModel> videoList;
    VideoAdapter videoAdapter;
    LiveVideosModel videosService;
    TextView tvNoVideosFound;
    /**
     * Rows actually shown in the list. LoadImage appends to it, and AsyncVideoService replaces it
     * with a new empty list before each download so a refresh does not duplicate rows.
     */
    ArrayList<LiveVideosModel> dataList = new ArrayList<LiveVideosModel>();
    VideoAdapter adapter;
    String datePattern = "MMMM dd, yyyy";
    /**
     * Both input formats parse the feed's timestamp form (date, literal T, time to seconds). The
     * parsed value is re-rendered through simpleDateFormat as full month name, two-digit day and
     * four-digit year.
     */
    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    DateFormat formatter360Date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
    String screenName = "";
    private SwipeRefreshLayout swipeContainer;
    boolean is360Activity;
    CacheManager videoCacheManager, video360CacheManager;
    boolean isVideoObjectExists, is360VideoObjectExists;
    /**
     * Preference keys under which CacheManager stores the raw feed body of each mode, so the two
     * modes keep separate caches.
     */
    final String VIDEOS_PREFERENCE = "VIDEOS_PREFERENCE" ;
    final String VIDEOS_360_PREFERENCE = "VIDEOS_360_PREFERENCE";
    ActionBarDrawerToggle actionBarDrawerToggle;
    DrawerLayout drawerLayout;
    NavigationView navigatoionView;

    private LiveVideosModel currentVideo;
    private static final String PROPERTY_MAVS = "NBA";
    private static final String CONTEXT_TEAMS = "teams";

    private static final String ANALYTICS_CONTEXT = "omniture";

    /**
     * Network id and server used to configure the ad manager before the player screen opens.
     */
    private static final int FW_NETWORK_ID = 48804;
    private static final String FW_AD_MANAGER_URL = "http://adm.fwmrm.net/p/turner_android_v1/AdManager.fpk";
    private static final String FW_AD_SERVER_URL = "http://BEA4.v.fwmrm.net";

    private static final String APP_CONFIG = "https://secure.nba.com/.element/config/2.0/teamapps/cvp/android/secure/appconfig.xml";
    /**
     * Static, so a value set by one tap stays for later instances of this activity in the same
     * process.
     */
    private static String PLAYER_CONTEXT;
    private IAdManager adManager;
    /**
     * videoURL holds the tapped row's tag and is what the player screens receive. videoID is
     * overwritten by each item LoadImage reads, so it ends with the last item's id.
     */
    String videoID, videoURL;

    private static String TURNER_PROPERTY_NAME;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_videos_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, letting the sensor choose between normal and upside-down
        // portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        //VIDEOS LIST VIEW
        listView = (ListView) findViewById(R.id.videosListView);

        videoList = new ArrayList<>();
        // The loading animation stays visible until an onPostExecute of LoadImage or
        // AsyncVideoService hides it.
        loadingAnimation.setVisibility(View.VISIBLE);

        //SHOW NO VIDEOS TEXT IF NO VIDEOS ARE AVAILABLE
        tvNoVideosFound = (TextView) findViewById(R.id.tvNoVideosFoundList);

        // Lookup the swipe container view
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainerVideos360);
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_dark,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainerVideos360);
        // The mode comes from the intent extra and defaults to regular videos when the extra is
        // absent.
        is360Activity = getIntent().getBooleanExtra("load360Videos", false);

        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                AsyncVideoService service = new AsyncVideoService();
                // load360Videos is a boxed Boolean that doInBackground unboxes, so it has to be
                // set before execute or the task fails with a null pointer.
                service.load360Videos = is360Activity;
                service.execute();
            }
        });

        // Initiate object to check if videos cache is exists
        videoCacheManager = new CacheManager(this);
        // Both caches are checked in either mode, but the mode flag in each condition makes
        // exactly one of the four branches below run. For example, a regular screen with a cached
        // body calls parseVideoData and skips the 360 block, while a 360 screen without a cache
        // starts one download.
        isVideoObjectExists = videoCacheManager.isObjectExists(VIDEOS_PREFERENCE);

        // Check if video cache is exists
        if(isVideoObjectExists && !is360Activity)
            parseVideoData(videoCacheManager.getJSONObject());
        else if(!isVideoObjectExists && !is360Activity) {
            AsyncVideoService service = new AsyncVideoService();
            service.load360Videos = is360Activity;
            service.execute();
        }

        // Initiate object to check if 360videos cache is exists
        video360CacheManager = new CacheManager(this);
        is360VideoObjectExists = video360CacheManager.isObjectExists(VIDEOS_360_PREFERENCE);

        // Check if 360Video cache is exists
        if(is360VideoObjectExists && is360Activity)
            parse360VideoData(video360CacheManager.getJSONObject());
        else if(!is360VideoObjectExists && is360Activity) {
            AsyncVideoService service = new AsyncVideoService();
            service.load360Videos = is360Activity;
            service.execute();
        }

        // For 360 screen
        if(is360Activity) {
            // In 360 mode the header, screen name and view reports use the 360 strings, and taps
            // open the 360 player.
            tvHeaderText.setText("360 Videos");
            screenName = getResources().getString(R.string.ANALYTICS_VIEW_THREESIXTYVIDEOS);
            TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_THREESIXTYVIDEOS));

            //GOOGLE ANALYTICS
            addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_VIEW_THREESIXTYVIDEOS));

            //ON LISTVIEW ITEM CLICK GET THE CLICKED ITEM POSITION AND PASS THE VIDEO URL TO
            // THE INTENT
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The row view's tag is taken as the video link, so every row view must carry
                    // a non-null tag or toString throws.
                    videoURL = view.getTag().toString();

                    TixAnalytics.sharedInstance().reportTapEvent(
                            getResources().getString(R.string.ANALYTICS_TAP_THREESIXTYVIDEOS) + videoURL,
                            getResources().getString(R.string.ANALYTICS_VIEW_THREESIXTYVIDEOS));

                    addGoogleAnalytics(
                            getResources().getString(R.string.ANALYTICS_TAP_THREESIXTYVIDEOS) + videoURL,
                            getResources().getString(R.string.ANALYTICS_VIEW_THREESIXTYVIDEOS));
                    // The link reaches the 360 player under the extra key videoURL.
                    Intent intent = new Intent(getApplicationContext(),ThreeSixtyVideoActivity.class);

                    intent.putExtra("videoURL", videoURL);

                    startActivity(intent);
                }
            });
        }else{ //FOR NORMAL VIDEOS
            // Regular mode reports its view to TixAnalytics only here, while the 360 branch above
            // also calls addGoogleAnalytics.
            tvHeaderText.setText("Videos");
            screenName = getResources().getString(R.string.ANALYTICS_VIEW_VIDEOS);
            TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_VIDEOS));

            //ON LISTVIEW ITEM CLICK GET THE CLICKED ITEM POSITION AND PASS THE VIDEO URL TO
            // THE INTENT
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tag read here becomes the videoId extra in startCvpPlayerActivity.
                    videoURL = view.getTag().toString();

                    TixAnalytics.sharedInstance().reportTapEvent(
                            getResources().getString(R.string.ANALYTICS_TAP_VIDEO) + videoURL,
                            getResources().getString(R.string.ANALYTICS_VIEW_VIDEOS));

                    addGoogleAnalytics(
                            getResources().getString(R.string.ANALYTICS_TAP_VIDEO) + videoURL,
                            getResources().getString(R.string.ANALYTICS_VIEW_VIDEOS));

                    // The static property name and player context are set on every tap, before the
                    // player is started.
                    TURNER_PROPERTY_NAME = PROPERTY_MAVS;
                    PLAYER_CONTEXT = CONTEXT_TEAMS;
                    Log.d("", "CvpPlayer seTURNER_PROPERTY_NAMEt app config");

                    startCvpPlayerActivity();
            }
            });

        }
    }

    /**
     * Reports the screen start to Google Analytics, and onStop reports the matching stop, so the
     * two calls stay paired.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Activity visible to user
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Builds the player intent on the UI thread. The tapped value goes in as videoId with
     * playerType NS, the ad manager is configured first, and FLAG_ACTIVITY_NEW_TASK is added
     * before starting.
     */
    private void startCvpPlayerActivity(){
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Intent intent = new Intent();
                intent.setClass(VideosListActivity.this, TurnerPlayerActivity.class);
                intent.putExtra("videoId", videoURL);
                intent.putExtra("playerType", "NS");
                // loadAd runs before startActivity, so the ad manager has been given its server
                // and network when the player opens.
                loadAd();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
    }

    /**
     * Gets the AdManager instance for the application context and sets the fixed ad server and
     * network id on it.
     */
    private void loadAd()
    {
        adManager = AdManager.getInstance(getApplicationContext());
        adManager.setServer(FW_AD_SERVER_URL);
        adManager.setNetwork(FW_NETWORK_ID);
    }


    /**
     * Writes a bitmap as a PNG into an app-private directory named by the image_directory string.
     * The file name is imageName plus the file_type_png suffix, and an existing file of that name
     * is truncated and replaced. Failures are printed and not rethrown, so callers cannot tell
     * whether the file was written.
     */
    public void saveToInternalStorage(Bitmap bitmapImage, String imageName){
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // Private app directory for the images
        File directory = cw.getDir(getResources().getString(R.string.image_directory), Context.MODE_PRIVATE);
        // PNG file inside the image directory
        File mypath=new File(directory,imageName+getResources().getString(R.string.file_type_png));

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Downloads an image with a GET request and decodes it. It returns null when the URL is
     * malformed, the request fails or the stream is not a decodable image; errors are only
     * printed. The connect timeout is 15 seconds.
     */
    public Bitmap fetchImage(String thumbURL){
        URL url = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;

        try {
            url = new URL(thumbURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(false);
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(15000); //The time in milliseconds to wait

            connection.connect(); //Connect the resource to the server
        }catch (IOException e){
            e.printStackTrace();
        }

        // If the first block failed before a connection existed, inputStream stays null and
        // decodeStream returns null for it. If a connection exists but its request failed,
        // getInputStream throws and the catch below leads to the null return.
        try {
            if (connection != null) {
                inputStream = new BufferedInputStream(connection.getInputStream());
            }
            Bitmap thumb = BitmapFactory.decodeStream(inputStream); //Decode to bitmap

            if(connection != null)
                connection.disconnect();

            return thumb;
        }catch (IOException e){
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The stream and the connection are released on every path, including the successful
            // return above.
            if (connection != null)
                connection.disconnect();
        }

        return null;
    }

    //FOR 360 VIDEOS
    public void parse360VideoData(String dataFromCache){
        // Parses a cached 360 body (a success flag plus a data array) into jsonArray, then starts
        // LoadImage. When success is false, jsonArray keeps its previous value, null on a fresh
        // screen, so LoadImage finds no items and the no-videos text appears. Any exception is
        // printed and no LoadImage task is started.
        try{
            JSONObject root = new JSONObject(dataFromCache);
            boolean success = root.getBoolean("success");
            if(success){
                jsonArray = root.getJSONArray("data");

                for(int i=0; i<jsonArray.length();i++){
                    //from videos
                    String title  = jsonArray.getJSONObject(i).getString("title");
                    String thumbURL = jsonArray.getJSONObject(i).getString("thumbnail_image"); //thumbnail image
                    String videoURL = jsonArray.getJSONObject(i).getString("background_image"); // background image

                    LiveVideosModel liveVideoModel = new LiveVideosModel();

                    liveVideoModel.setTitle(title);
                    liveVideoModel.setVideoURL(thumbURL);
                    liveVideoModel.setBackgroundImage(videoURL);
                    //set the model data into array list
                    videoList.add(liveVideoModel);
                }
            }
            LoadImage loadImage = new LoadImage();
            loadImage.load360Videos = is360Activity;
            loadImage.execute();
        }catch (Exception e){e.printStackTrace();}
    }

    //For Normal videos
    public void parseVideoData(String dataFromCahce){
        // Parses a cached regular body, whose items sit under response.result, into jsonArray and
        // starts LoadImage. A body without those keys is logged, and no LoadImage task starts.
        try { /* data to be parsed */
            JSONObject root = new JSONObject(dataFromCahce);
            jsonArray = root.getJSONObject("response").getJSONArray("result");

            for(int i=0; i<jsonArray.length(); i++){
                //from videos
                String title  = jsonArray.getJSONObject(i).getString("title");
                String thumbURL = jsonArray.getJSONObject(i).getJSONObject("listImage").getString("source"); //thumb
                String videoURL = jsonArray.getJSONObject(i).getJSONObject("listImage").getString("source");

                LiveVideosModel liveVideoModel = new LiveVideosModel();

                liveVideoModel.setTitle(title);
                liveVideoModel.setVideoURL(thumbURL);
                liveVideoModel.setBackgroundImage(videoURL);
                //set the model data into array list
                videoList.add(liveVideoModel);
            }

            // The screen's mode flag is passed on, so LoadImage reads the regular item keys.
            LoadImage loadImage = new LoadImage();
            loadImage.load360Videos = is360Activity;
            loadImage.execute();

        } catch (Exception e) {
            Log.e("JSON Exception", e.getMessage());
        }

    }

    /**
     * Background task that turns each item of the shared jsonArray into a display model in
     * dataList, then binds the list. 360 items give title, thumbnail_image, date, video_id and
     * link. Regular items give title, listImage.source, published and videoId, with the link built
     * from the id.
     */
    private class LoadImage extends AsyncTask<String, String, Void>{
        LiveVideosModel videosService;
        String title, imageURL, date, videoURL;
        String videoStartURL = "http://nba.cdn.valdano.com/nba/big/", videoEndURL = "_nba_ipad.mp4";
        Date _date;
        /**
         * Boxed flag that must be assigned before execute, since doInBackground unboxes it.
         */
        Boolean load360Videos;



        @Override
        protected Void doInBackground(String... strings) {

            // A null jsonArray, as after a failed first download, leaves dataList empty and leads
            // to the no-videos text.
            if (jsonArray != null)
            {
                for (int i = 0; i < jsonArray.length(); i++) {

                    videosService = new LiveVideosModel();
                    // An item missing any required key throws here and is skipped by continue, so
                    // one bad item does not drop the rest. For example, three items where the
                    // second lacks its date yield two rows.
                    try {
                        if(load360Videos){
                            //from videos
                            title = jsonArray.getJSONObject(i).getString("title");
                            imageURL = jsonArray.getJSONObject(i).getString("thumbnail_image"); //thumbnail image
                            date = jsonArray.getJSONObject(i).getString("date");
                            videoID = jsonArray.getJSONObject(i).getString("video_id");
                            videoURL = jsonArray.getJSONObject(i).getString("link");
                            videosService.setVideoType("360video");

                        }else{

                            title = jsonArray.getJSONObject(i).getString("title");
                            imageURL = jsonArray.getJSONObject(i).getJSONObject("listImage").getString("source");
                            date = jsonArray.getJSONObject(i).getString("published");
                            videoID = jsonArray.getJSONObject(i).getString("videoId");
                            // Regular items get a relative link made from their id. For example,
                            // an id of 123 becomes mavericks/video/123.
                            videoURL = "mavericks/video/" + videoID;
                            videosService.setVideoType("video");
                            Log.d("___VideoURL____", videoURL);
                            Log.d("___VideoID____", videoID);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        continue;
                    }

                    //CONVERT DATE TO REQUIRED FORMAT
                    String finalDate = null;

                    // Both formatters use the same pattern, so the branch choice does not change
                    // the result. A date that does not parse leaves finalDate null, and the item
                    // is still added with a null date.
                    try {
                        if(is360Activity)
                            _date = formatter360Date.parse(date);
                        else
                            _date = formatter.parse(date);
                        finalDate = simpleDateFormat.format(_date);

                    }catch (ParseException pe){pe.printStackTrace();}


                    videosService.setTitle(title);
                    videosService.setThumbnailImage(imageURL);
                    videosService.setDate(finalDate);
                    videosService.setVideoURL(videoURL);

                    //set the model data into array list;
                    dataList.add(videosService);
                }

            }
            return null;
        }

        /**
         * Runs on the UI thread after the loop. A non-empty result builds a new VideoAdapter over
         * dataList and removes the empty-state text from the layout.
         */
        @Override
        protected void onPostExecute(Void aVoid) {

            // An empty result shows the no-videos text and stops the refresh spinner and the
            // loading animation.
            if(dataList.size() < 1){
                tvNoVideosFound.setVisibility(View.VISIBLE);
                loadingAnimation.setVisibility(View.INVISIBLE);
                swipeContainer.setRefreshing(false);
            }else {
                adapter = new VideoAdapter(getApplicationContext(), dataList);
                Log.i("Videos list", "onPostExecute: "+dataList.size());

                listView.setAdapter(adapter);
                loadingAnimation.setVisibility(View.INVISIBLE);
                tvNoVideosFound.setVisibility(View.GONE);
                swipeContainer.setRefreshing(false);
            }
        }
    }

    /**
     * Downloads the feed for the mode in load360Videos and caches the raw body. It also saves the
     * first item's image and leaves the item array in jsonArray for the LoadImage task it starts
     * when done.
     */
    public class AsyncVideoService extends AsyncTask<String, Void, JSONArray> {

        URL url = null;
        Boolean load360Videos;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before the download, giving each refresh a fresh dataList for
            // LoadImage to fill.
            dataList = new ArrayList<LiveVideosModel>();


        }


        @Override
        protected JSONArray doInBackground(String... arg0) {
            try {

                if (load360Videos) { //FOR 360 VIDEOS
                    url = new URL("https://feeds.example/feeds/360videofeed.php");

                    screenName = getResources().getString(R.string.ANALYTICS_VIEW_THREESIXTYVIDEOS);

                    // Feed addresses and the access token come from MavsTagManager, each looked up
                    // by a key with a string resource passed alongside. The returned string is
                    // used as is.
                    String kMavs360feed = new MavsTagManager(getApplicationContext(),
                            "kMavs360VideosFeed2",
                            getResources().getString(R.string.k360VideoFeed)).initTagManager();

                    url = new URL(kMavs360feed);
                } else {
                    screenName = getResources().getString(R.string.ANALYTICS_VIEW_VIDEOS);

                    String kVideosFeed = new MavsTagManager(getApplicationContext(),
                            "kTeamVideosSecureURL2",
                            getResources().getString(R.string.kTeamVideosSecureURL2)).initTagManager();

                    url = new URL(kVideosFeed);


                }

                String kVideosToken = new MavsTagManager(getApplicationContext(),
                        "kTeamVideosSecureToken",
                        getResources().getString(R.string.kTeamVideosSecureToken)).initTagManager();

                // The token travels in an accessToken request header on a plain GET with caching
                // disabled.
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                StringBuilder builder = new StringBuilder();
                try {
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Content-length", "0");
                    connection.setRequestProperty("accessToken", kVideosToken);
                    connection.setUseCaches(false);
                    connection.setAllowUserInteraction(false);
                    connection.connect();
                    // getResponseCode makes the request happen. On an error status getInputStream
                    // throws an IOException, which the outer catch prints, leaving jsonArray
                    // unchanged.
                    connection.getResponseCode();
                    BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    try {
                        String line;
                        // The body is rebuilt line by line, with a newline after each line, before
                        // JSON parsing.
                        while ((line = br.readLine()) != null) {
                            builder.append(line + "\n");
                        }
                    } finally {
                        br.close();
                    }
                } finally {
                    connection.disconnect();
                }




                String data = builder.toString();
                // In 360 mode the body must carry a true success flag; only then is it cached and
                // its data array stored in jsonArray.
                if (load360Videos) {
                    JSONObject root = new JSONObject(data);
                    boolean success = root.getBoolean("success");
                    if (success) {
                        jsonArray = root.getJSONArray("data");
                        // The cache entry is stored together with the current time in
                        // milliseconds.
                        video360CacheManager.saveJSONToPreference(VIDEOS_360_PREFERENCE, data, System.currentTimeMillis());

                        for (int i = 0; i < jsonArray.length(); i++) {
                            //from videos
                            String title = jsonArray.getJSONObject(i).getString("title");
                            String thumbURL = jsonArray.getJSONObject(i).getString("thumbnail_image"); //thumbnail image
                            String videoURL = jsonArray.getJSONObject(i).getString("background_image"); // background image

                            //Save the first background image to internal storage
                            if(i == 0){
                                Bitmap bitmap = fetchImage(videoURL);
                                if(bitmap != null)
                                    saveToInternalStorage(bitmap, getApplicationContext().getString(R.string.latest_360video_image));
                            }

                            LiveVideosModel liveVideoModel = new LiveVideosModel();

                            liveVideoModel.setTitle(title);
                            liveVideoModel.setVideoURL(thumbURL);
                            liveVideoModel.setBackgroundImage(videoURL);
                            liveVideoModel.setContext(CONTEXT_TEAMS);
                            liveVideoModel.setPropertyName(PROPERTY_MAVS);
                            //set the model data into array list
                            videoList.add(liveVideoModel);

                        }

                    }

                } else {
                    try { /* data to be parsed */
                        JSONObject root = new JSONObject(data);
                        // The body is cached only after the response/result keys are read. A body
                        // without them is not stored under VIDEOS_PREFERENCE.
                        jsonArray = root.getJSONObject("response").getJSONArray("result");

                        videoCacheManager.saveJSONToPreference(VIDEOS_PREFERENCE, data, System.currentTimeMillis());

                        for(int i=0; i<jsonArray.length(); i++){
                            //from videos
                            String title  = jsonArray.getJSONObject(i).getString("title");
                            String thumbURL = jsonArray.getJSONObject(i).getJSONObject("listImage").getString("source"); //thumb
                            String videoURL = jsonArray.getJSONObject(i).getJSONObject("listImage").getString("source");

                            //To save images to internal storage for Teams page
                            if(i == 0){
                                Bitmap bitmap = fetchImage(thumbURL);
                                if(bitmap != null)
                                    saveToInternalStorage(bitmap, getApplicationContext().getString(R.string.latest_video_image));
                            }

                            LiveVideosModel liveVideoModel = new LiveVideosModel();

                            liveVideoModel.setTitle(title);
                            liveVideoModel.setVideoURL(thumbURL);
                            liveVideoModel.setBackgroundImage(videoURL);
                            //set the model data into array list
                            videoList.add(liveVideoModel);

                        }

                    } catch (Exception e) {
                        Log.e("JSON Exception", e.getMessage());
                    }
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e){
                e.printStackTrace();
            } catch (IOException iOException) {
                iOException.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
            // The returned array is the shared field, which may still hold a previous result if
            // this download failed.
            return jsonArray;
        }

        /**
         * LoadImage starts from onPostExecute, so it begins only after jsonArray has been written,
         * and it runs with the same mode flag.
         */
        @Override
        protected void onPostExecute(JSONArray s) {

            super.onPostExecute(s);

            LoadImage loadImage = new LoadImage();
            loadImage.load360Videos = load360Videos;
            loadImage.execute();

            loadingAnimation.setVisibility(View.INVISIBLE);

        }
    }


    /**
     * After the default back handling finishes the activity, the exit and enter animations replace
     * the default transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.exit_anim, R.anim.enter_anim);
    }

    /**
     * Sends one event to the app tracker with the given action as category, TAP as action, the
     * label, and a value of 1. For a regular tap the label is the tap string plus the link and the
     * category is the videos view string. The application object must be an AnalyticsSampleApp, or
     * the cast throws.
     */
    @Override
    public void addGoogleAnalytics(String label, String action) {

        // Get tracker.
        Tracker t = ((AnalyticsSampleApp) getApplicationContext()).getTracker(
                AnalyticsSampleApp.TrackerName.APP_TRACKER);

        t.send(new HitBuilders.EventBuilder()
                .setCategory(action)  // Event category (required)
                .setAction("TAP") //Event Action (required)
                .setLabel(label)
                .setValue(1)
                .build());
    }
}
