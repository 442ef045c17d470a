/*
 * Lists team videos or 360 videos, chosen by the boolean intent extra "load360Videos", and opens
 * the matching player when a row is tapped. On create, a cached feed body is parsed if one exists.
 * Otherwise, or if parsing throws, AsyncVideoService downloads the feed, caches the raw JSON with
 * a timestamp and saves the first item's image as a PNG. Each successful path leaves the item
 * array in the shared jsonArray field. LoadImage then turns that field into dataList rows with
 * formatted dates and hands them to a VideoAdapter. Pull-to-refresh reruns the download, which
 * first resets dataList.
 */
package com.zalverix.mavs;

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
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LollipopVideoListActivity extends BaseNavigationActivity {

    ActionBarDrawerToggle actionBarDrawerToggle;

    DrawerLayout drawerLayout;

    /**
     * Shared between tasks: AsyncVideoService and both parse methods store the current feed's item
     * array here, and LoadImage reads it on its background thread. A later failed load leaves the
     * previous value in place.
     */
    JSONArray jsonArray;

    VideoAdapter adapter;

    ListView listView;

    /**
     * Rows given to the VideoAdapter. AsyncVideoService.onPreExecute replaces it with a new list
     * and LoadImage appends to it, so a refresh starts from empty.
     */
    ArrayList<LiveVideosModel> dataList = new ArrayList<LiveVideosModel>();

    TextView tvNoVideosFound;

    /**
     * Both feed parsers append a title, image and background model here on every load.
     */
    List<LiveVideosModel> videoList;
    NavigationView navigatoionView;
    String videoURL;
    // Pull To refresh
    private SwipeRefreshLayout swipeContainer;
    String datePattern = "MMMM dd, yyyy";
    /**
     * The regular feed's dates are parsed with this pattern and the 360 feed's dates with
     * formatter360Date. Both are then shown as datePattern, so "2019-03-05T18:30:00-0500" from the
     * 360 feed becomes "March 05, 2019". The regular feed's month names are parsed in English, and
     * dates are printed in the device's default locale.
     */
    DateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
    DateFormat formatter360Date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    LiveVideosModel videosService;

    JSONArray data;

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);

    VideoAdapter videoAdapter;

    /**
     * LoadImage overwrites this for each item. For the regular feed it also forms that row's video
     * path.
     */
    String videoID;

    CacheManager videoCacheManager;

    CacheManager video360CacheManager;

    /**
     * The regular and 360 feeds are cached under separate keys, so each mode's cache is checked
     * and refreshed on its own.
     */
    final String VIDEOS_PREFERENCE = "VIDEOS_PREFERENCE";

    final String VIDEOS_360_PREFERENCE = "VIDEOS_360_PREFERENCE";

    boolean is360VideoObjectExists;

    /**
     * Read once from the intent in onCreate. Every task the activity starts copies it into
     * load360Videos, and LoadImage also uses it to pick the date parser.
     */
    boolean is360Activity;

    private LiveVideosModel currentVideo;

    boolean isVideoObjectExists;

    String screenName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        listView = (ListView) findViewById(R.id.lollipopVideosListView);

        videoList = new ArrayList<LiveVideosModel>();

        // The spinner stays visible until AsyncVideoService finishes, or until LoadImage shows a
        // non-empty list.
        loadingAnimation.setVisibility(View.VISIBLE);

        tvNoVideosFound = (TextView) findViewById(R.id.tvNoVideosFound);

        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainerVideos);
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        tvNoVideosFound.setVisibility(View.GONE);

        // Defaults to false, so an intent without the extra shows the regular feed.
        is360Activity = getIntent().getBooleanExtra("load360Videos", false);

        // Each refresh builds a new AsyncVideoService because an AsyncTask instance can be
        // executed only once.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                AsyncVideoService loadVidoes = new AsyncVideoService();
                loadVidoes.load360Videos = is360Activity;
                loadVidoes.execute();
            }
        });

        videoCacheManager = new CacheManager(this);

        isVideoObjectExists = videoCacheManager.isObjectExists(VIDEOS_PREFERENCE);

        // The regular-feed block acts only when is360Activity is false. It parses a cached body if
        // one exists and otherwise starts a download. The 360 block below mirrors it for the other
        // mode.
        if (isVideoObjectExists && !is360Activity) {
            // You have values
            String videoJSON = videoCacheManager.getJSONObject();
            parseVideoData(videoJSON);
        } else if (!isVideoObjectExists && !is360Activity) {
            // You don't have any values
            AsyncVideoService loadVidoes = new AsyncVideoService();
            loadVidoes.load360Videos = is360Activity;
            loadVidoes.execute();
        }

        video360CacheManager = new CacheManager(this);

        is360VideoObjectExists = video360CacheManager.isObjectExists(VIDEOS_360_PREFERENCE);

        if (is360VideoObjectExists && is360Activity) {
            String video360JSON = video360CacheManager.getJSONObject();
            parse360VideoData(video360JSON);
        } else if (!is360VideoObjectExists && is360Activity) {
            AsyncVideoService loadVidoes = new AsyncVideoService();
            loadVidoes.load360Videos = is360Activity;
            loadVidoes.execute();
        }

        if (is360Activity) {
            tvHeaderText.setText("360 Videos");
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The tag on the tapped row view is converted to a string and passed unchanged
                    // as the "videoURL" extra.
                    videoURL = view.getTag().toString();

                    Intent intentVideo = new Intent(getApplicationContext(), ThreeSixtyVideoActivity.class);
                    intentVideo.putExtra("videoURL", videoURL);

                    startActivity(intentVideo);
                }
            });
        } else {
            // If 360 Activity is not true
            tvHeaderText.setText("Videos");

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    videoURL = view.getTag().toString();

                    Intent intentVideo = new Intent(getApplicationContext(), VideoActivity.class);
                    intentVideo.putExtra("videoURL", videoURL);

                    startActivity(intentVideo);
                }
            });

        }

    }

    /**
     * Downloads one feed on a background thread and caches it. load360Videos must be set before
     * execute(), because doInBackground reads it to choose the URL key, the JSON shape and the
     * cache key. A null Boolean would throw when unboxed.
     */
    public class AsyncVideoService extends AsyncTask<String, Void, JSONArray> {
        URL url = null;

        Boolean load360Videos;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the download, so this run's LoadImage appends to an
            // empty list rather than to rows from an earlier load.
            dataList = new ArrayList<LiveVideosModel>();

        }

        @Override
        protected JSONArray doInBackground(String... params) {

            try {
                String urlString;

                // set Url of video service API through TagManger
                if (load360Videos) {
                    // The feed URL comes from MavsTagManager under a mode-specific key, with a
                    // matching string resource passed as the third argument.
                    MavsTagManager mavsTagManager = new MavsTagManager(getApplicationContext(), "kMavs360VideosFeed2", getResources().getString(R.string.k360VideoFeed));
                    urlString = mavsTagManager.initTagManager();

                    url = new URL(urlString);
                } else {

                    MavsTagManager tagManager = new MavsTagManager(getApplicationContext(), "kTeamVideosSecureURL2", getResources().getString(R.string.kTeamVideosSecureURL2));
                    urlString = tagManager.initTagManager();

                    url = new URL(urlString);
                }

                // set GET method and header parameters

                MavsTagManager mavsTagManager = new MavsTagManager(getApplicationContext(), "kTeamVideosSecureToken", getResources().getString(R.string.kTeamVideosSecureToken));
                // A third tag-manager value supplies the token sent in the accessToken request
                // header for both feeds.
                String accessToken = mavsTagManager.initTagManager();

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                StringBuilder sb = new StringBuilder();
                try {
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setRequestProperty("Content-length", "0");
                    urlConnection.setRequestProperty("accessToken", accessToken);
                    urlConnection.setUseCaches(false);
                    urlConnection.setAllowUserInteraction(false);
                    // set request for GET
                    urlConnection.connect();

                    // The response code is read but not checked. For an error status,
                    // getInputStream throws an IOException, which the outer catch prints, and
                    // jsonArray stays unchanged.
                    urlConnection.getResponseCode();

                    BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    try {
                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                    } finally {
                        br.close();
                    }
                } finally {
                    urlConnection.disconnect();
                }

                String videoJSON = sb.toString();

                // The 360 body is read as a top-level "success" flag plus a "data" array. The
                // regular body is read as response.result. Only the 360 branch checks a success
                // flag, and when it is false nothing is cached and jsonArray keeps its earlier
                // value.
                if (load360Videos) {
                    JSONObject videoObject = new JSONObject(videoJSON);
                    Boolean isSuccess = videoObject.getBoolean("success");

                    // The raw body is cached with the current time before any item is read. An
                    // item missing a key therefore still leaves the whole body cached, but the
                    // JSONException ends this loop through the outer catch.
                    if (isSuccess) {
                        // Store Data to another reference.
                        jsonArray = videoObject.getJSONArray("data");

                        // Caching to preferences
                        video360CacheManager.saveJSONToPreference(VIDEOS_360_PREFERENCE, videoJSON, System.currentTimeMillis());

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Fetch Main Tag Line
                            final String title = jsonArray.getJSONObject(i).getString("title");

                            // Fetch Image URL
                            final String imageURL = jsonArray.getJSONObject(i).getString("thumbnail_image");

                            // Fetch Background Image URL
                            final String backgroundImage = jsonArray.getJSONObject(i).getString("background_image");

                            // Caching for latest video image From JSON response
                            if (i == 0) {
                                // Only the first item's image is downloaded and saved. The 360
                                // feed uses its background_image, and the regular feed below uses
                                // its listImage source. A failed download gives null, and then
                                // nothing is written.
                                Bitmap bitmapLatestImage = fetchImage(backgroundImage);
                                if (bitmapLatestImage != null) {
                                    saveToInternalStorage(bitmapLatestImage, getApplicationContext().getString(R.string.latest_360video_image));
                                }
                            }

                            LiveVideosModel liveVideosModel = new LiveVideosModel();

                            // Set data to the above model
                            liveVideosModel.setTitle(title);
                            // The model's video URL holds the thumbnail URL here. LoadImage builds
                            // the displayed rows separately.
                            liveVideosModel.setVideoURL(imageURL);
                            liveVideosModel.setBackgroundImage(backgroundImage);

                            videoList.add(liveVideosModel);
                        }
                    }
                } else {
                    // Any exception in the regular branch is caught and logged here, so it never
                    // reaches the outer handlers.
                    try {
                        // Store JSON to jsonObject
                        JSONObject videoObject = new JSONObject(videoJSON);
                        // Store Data to another reference.
                        jsonArray = videoObject.getJSONObject("response").getJSONArray("result");

                        // Caching to preferences
                        videoCacheManager.saveJSONToPreference(VIDEOS_PREFERENCE, videoJSON, System.currentTimeMillis());

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Fetch Main Tag Line
                            final String title = jsonArray.getJSONObject(i).getString("title");

                            // Fetch Image URL
                            final String imageURL = jsonArray.getJSONObject(i).getJSONObject("listImage").getString("source");

                            // Fetch Background Image URL
                            final String backgroundImage = jsonArray.getJSONObject(i).getJSONObject("listImage").getString("source");

                            // Caching for latest video image From JSON response
                            if (i == 0) {
                                Bitmap bitmapLatestImage = fetchImage(imageURL);
                                if (bitmapLatestImage != null) {
                                    saveToInternalStorage(bitmapLatestImage, getApplicationContext().getString(R.string.latest_video_image));
                                }
                            }

                            LiveVideosModel liveVideosModel = new LiveVideosModel();

                            // Set data to the above model
                            liveVideosModel.setTitle(title);
                            liveVideosModel.setVideoURL(imageURL);
                            liveVideosModel.setBackgroundImage(backgroundImage);

                            videoList.add(liveVideosModel);
                        }
                    } catch (Exception e) {
                        Log.e("JSON Exception", e.getMessage());
                    }
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();

            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Returns the shared field, so a failed fetch hands back the previous feed's array, or
            // null on a first failure. onPostExecute ignores this value, and LoadImage reads the
            // field directly.
            return jsonArray;
        }

        @Override
        protected void onPostExecute(JSONArray jsonArray) {
            super.onPostExecute(jsonArray);

            // Call Load image function
            LoadImage load360Images = new LoadImage();
            // The row-building task starts even after a failed download. If jsonArray is still
            // null, it adds no rows and shows the no-videos text.
            load360Images.load360Videos = this.load360Videos;
            load360Images.execute();

            // Hiding the spinner here also covers the empty case, because LoadImage hides it only
            // when rows exist.
            loadingAnimation.setVisibility(View.INVISIBLE);

        }

        /**
         * Writes the bitmap as a PNG into an app-private directory from getDir, named by the
         * image_directory resource. The file name is fileName plus the file_type_png resource
         * suffix, and an existing file of that name is overwritten. Errors are printed, and the
         * stream is closed in finally.
         */
        public void saveToInternalStorage(Bitmap bitmapImage, String fileName) {
            ContextWrapper cw = new ContextWrapper(getApplicationContext());
            File directory = cw.getDir(getResources().getString(R.string.image_directory), MODE_PRIVATE);
            // Image file inside the image directory
            File mypath = new File(directory, fileName + getResources().getString(R.string.file_type_png));

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(mypath);
                // Use the compress method on the BitMap object to write image to
                // the OutputStream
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
         * Returns the decoded bitmap, or null. Only the connect step has the 15000 ms timeout. If
         * connect() throws after openConnection succeeded, the connection is still non-null and
         * getInputStream is tried anyway. decodeStream also returns null for data it cannot
         * decode.
         */
        public Bitmap fetchImage(String imageURL) {
            Bitmap bitmap = null;

            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(imageURL).openConnection();
                connection.setDoOutput(false);
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(15000);
                connection.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (connection != null) {
                InputStream is = null;
                try {
                    is = new BufferedInputStream(connection.getInputStream());
                    bitmap = BitmapFactory.decodeStream(is);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    connection.disconnect();
                }
            }
            return bitmap;
        }
    }

    /**
     * Builds display rows from the jsonArray field. The per-item fields live on the task, and an
     * item that throws JSONException while being read is skipped.
     */
    private class LoadImage extends AsyncTask<String, String, Void> {

        String imageURL;

        String videoURL;

        String date;

        Date _date;

        String title;

        Boolean load360Videos;

        LiveVideosModel videosService;

        String videoStartURL = "http://nba.cdn.valdano.com/nba/big/";

        String videoEndURL = "_nba_ipad.mp4";

        @Override
        protected Void doInBackground(String... params) {

            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {

                    // A new model is created per item because each one is added to dataList. The
                    // task's scalar fields are simply overwritten on each pass.
                    videosService = new LiveVideosModel();

                    try {
                        if (jsonArray != null) {

                            // The 360 feed gives each item a direct "link". The regular feed
                            // builds a relative path from videoId, so a videoId of "abc" gives
                            // "mavericks/video/abc".
                            if (load360Videos) {
                                // Fetch Main Tag Line
                                title = jsonArray.getJSONObject(i).getString("title");

                                // Fetch Image URL
                                imageURL = jsonArray.getJSONObject(i).getString("thumbnail_image");

                                // Fetch Date
                                date = jsonArray.getJSONObject(i).getString("date");

                                // Fetch id
                                videoID = jsonArray.getJSONObject(i).getString("video_id");

                                videoURL = jsonArray.getJSONObject(i).getString("link");

                                videosService.setVideoType("360video");
                            } else {
                                // Fetch Main Tag Line
                                title = jsonArray.getJSONObject(i).getString("title");

                                // Fetch Image URL
                                imageURL = jsonArray.getJSONObject(i).getJSONObject("listImage").getString("source");

                                // Fetch Date
                                date = jsonArray.getJSONObject(i).getString("published");

                                // Fetch id
                                videoID = jsonArray.getJSONObject(i).getString("videoId");
                                videoURL = "mavericks/video/" + videoID;

                                videosService.setVideoType("video");

                                Log.d("___VideoURL____", videoURL);
                                Log.d("___VideoID____", videoID);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // An item with a missing key is skipped before anything is added, so the
                        // row count can be lower than jsonArray.length().
                        continue;
                    }

                    String newFormattedDate;
                    try {
                        // The parser follows is360Activity. In this class every task's
                        // load360Videos is set from that same value, so dates and fields always
                        // come from the same feed.
                        if (is360Activity) {
                            _date = formatter360Date.parse(date);
                        } else {
                            _date = formatter.parse(date);
                        }

                        newFormattedDate = simpleDateFormat.format(_date);

                    } catch (ParseException e) {
                        e.printStackTrace();
                        // A date that doesn't match the pattern still leaves the row in the list,
                        // with a null date.
                        newFormattedDate = null;
                    }
                    videosService.setTitle(title);
                    videosService.setThumbnailImage(imageURL);
                    videosService.setDate(newFormattedDate);
                    videosService.setVideoURL(videoURL);
                    dataList.add(videosService);

                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // An empty result only shows the no-videos text, and the list keeps its previous
            // adapter. The refresh indicator is stopped in both cases.
            if (dataList.size() < 1) {
                tvNoVideosFound.setVisibility(View.VISIBLE);
            } else {
                adapter = new VideoAdapter(getApplicationContext(), dataList);
                listView.setAdapter(adapter);
                loadingAnimation.setVisibility(View.INVISIBLE);
                tvNoVideosFound.setVisibility(View.GONE);
            }

            swipeContainer.setRefreshing(false);
        }

    }

    /**
     * Reads a cached 360 body into jsonArray and videoList without network access, then starts
     * LoadImage to build the rows. If success is false, LoadImage still runs on whatever jsonArray
     * already held. Any exception, such as a cached body that no longer parses, falls back to
     * downloading the feed.
     */
    public void parse360VideoData(String videoJSON) {

        try {
            // Store JSON to jsonObject
            JSONObject videoObject = new JSONObject(videoJSON);
            Boolean isSuccess = videoObject.getBoolean("success");

            if (isSuccess) {
                // Store Data to another reference.
                jsonArray = videoObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    // Fetch Main Tag Line
                    final String title = jsonArray.getJSONObject(i).getString("title");

                    // Fetch Image URL
                    final String imageURL = jsonArray.getJSONObject(i).getString("thumbnail_image");

                    // Fetch Background Image URL
                    final String backgroundImage = jsonArray.getJSONObject(i).getString("background_image");

                    LiveVideosModel liveVideosModel = new LiveVideosModel();

                    // Set data to the above model
                    liveVideosModel.setTitle(title);
                    liveVideosModel.setVideoURL(imageURL);
                    liveVideosModel.setBackgroundImage(backgroundImage);
                    videoList.add(liveVideosModel);

                }
            }

            LoadImage load360Images = new LoadImage();
            load360Images.load360Videos = is360Activity;
            load360Images.execute();
        } catch (Exception e) {
            e.printStackTrace();
            AsyncVideoService loadVidoes = new AsyncVideoService();
            loadVidoes.load360Videos = is360Activity;
            loadVidoes.execute();
        }
    }

    /**
     * The same cache path for the regular feed's response.result array. There is no success flag
     * to check, so a missing key throws and the feed is downloaded instead.
     */
    public void parseVideoData(String videoJSON) {
        try {

            // Store JSON to jsonObject
            JSONObject videoObject = new JSONObject(videoJSON);
            // Store Data to another reference.
            jsonArray = videoObject.getJSONObject("response").getJSONArray("result");

            for (int i = 0; i < jsonArray.length(); i++) {
                // Fetch Main Tag Line
                final String title = jsonArray.getJSONObject(i).getString("title");

                // Fetch Image URL
                final String imageURL = jsonArray.getJSONObject(i).getJSONObject("listImage").getString("source");

                // Fetch Background Image URL
                final String backgroundImage = jsonArray.getJSONObject(i).getJSONObject("listImage").getString("source");

                LiveVideosModel liveVideosModel = new LiveVideosModel();

                // Set data to the above model
                liveVideosModel.setTitle(title);
                liveVideosModel.setVideoURL(imageURL);
                liveVideosModel.setBackgroundImage(backgroundImage);
                videoList.add(liveVideosModel);

            }

            // Call Load image function
            LoadImage load360Images = new LoadImage();
            load360Images.load360Videos = is360Activity;
            load360Images.execute();
        } catch (Exception e) {
            Log.e("JSON Exception", e.getMessage());
            AsyncVideoService loadVidoes = new AsyncVideoService();
            loadVidoes.load360Videos = is360Activity;
            loadVidoes.execute();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed, so these exit and enter animations replace the default
        // transition of the finishing activity.
        overridePendingTransition(R.anim.exit_anim, R.anim.enter_anim);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_lollipop_video_list;
    }

}
