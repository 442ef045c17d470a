/*
 * Shows one news article in a WebView under a header image and title, choosing the source from the
 * "activityName" intent extra: the post with a matching id in the posts JSON feed, the first post
 * of that feed, or HTML passed directly in the intent. The network fetches run in AsyncTask
 * subclasses. Their doInBackground parses the response into the shared jsonArray field, and their
 * onPostExecute fills the views on the main thread, so init() has to look up the views before any
 * task starts. All article HTML passes through sanitizeHtml before loadDataWithBaseURL. Text size
 * starts from dimension resources, can be replaced by a float saved in shared preferences, and
 * changes one step at a time through the two font buttons, which save it again.
 */
package com.zalverix.mavs.WebViews;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.Adapter.NewsListCardViewAdapter;
import com.zalverix.mavs.Adapter.NewsListCardViewAdapter.FeedItem;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.ObservableScrollView;
import com.zalverix.mavs.interfaces.ScrollViewListener;
import com.zalverix.mavs.service.TopImage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Safelist;
import org.jsoup.select.Elements;
import org.xmlpull.v1.XmlPullParserFactory;

public class PlayerNewsView extends BaseNavigationActivity implements ScrollViewListener {

    JSONObject jsonObject;
    /**
     * Filled by doInBackground in both LoadNewsData and LoadLatestNews and returned from there. It
     * is never reset, so a failed fetch returns what an earlier parse left, or null if none
     * succeeded.
     */
    JSONArray jsonArray;
    JSONArray data;
    ImageView ivNews;
    TextView tvNewsTitle, tvHeader;
    WebView wvNews;
    TextView btnIncreaseFont, btnDecreaseFont;
    ImageView btnShareContent;
    Button btnOpenDrawer;
    /**
     * id is the post id from the intent, compared as text with each feed entry's "id". titleHTML
     * is the tag-free title and is read only by the share button.
     */
    String id, webURL, title, activityName, imageURL, content, titleHTML, webServiceID;
    FrameLayout headerLayout;
    String webviewContent;
    Intent intent;
    Float smallText;
    Float largeText;
    /**
     * Read from dimension resources in init(). newsFont is the current WebView default font size,
     * kept as a float so the buttons can step it by 1 and save it.
     */
    Float maxFontSize, minFontSize, newsFont;
    DrawerLayout homeDrawer;
    private final String USER_FONT_PREFERENCE = "user_font_preference";
    private final String FONT_SIZE = "FONT_SIZE";
    SharedPreferences userFontPreferences;
    /**
     * Zero is the default passed to getFloat and means no size has been saved yet.
     */
    Float savedFontSize;
    ArrayList<TopImage> topImageList = new ArrayList<TopImage>();
    private RecyclerView mRecyclerView;
    private NewsListCardViewAdapter newsCardAdapter;
    private List<FeedItem> feedItemList;
    FrameLayout frameLayout;
    private ObservableScrollView scroll = null;
    /**
     * 200dp converted to pixels in init(); the amount the related-news list is moved down to slide
     * it off screen.
     */
    private float distance;

    XmlPullParserFactory xmlPullParserFactory;

    public PlayerNewsView() {
    }

    /**
     * Parses the markup and returns only its text content, with tags removed and entities decoded.
     */
    public static String html2text(String html) {
        return Jsoup.parse(html).text();
    }

    /**
     * Keeps only tags and attributes allowed by Jsoup's relaxed safelist, so script elements and
     * inline event attributes are removed before the markup reaches a WebView that has JavaScript
     * enabled. Null passes through unchanged.
     */
    private static String sanitizeHtml(String html) {
        return html == null ? null : Jsoup.clean(html, Safelist.relaxed());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init() must run before initDrawer(), which uses headerLayout and btnOpenDrawer looked up
        // there, and before any branch below touches a view.
        init();
        initDrawer();
        // Stays visible until a task's onPostExecute or disableViews() hides it.
        loadingAnimation.setVisibility(View.VISIBLE);
        intent = getIntent();
        activityName = intent.getStringExtra("activityName");
        // Any value other than these two names is treated as a request to show HTML carried in the
        // intent.
        if (activityName.equalsIgnoreCase("NewsActivity")) {
            id = intent.getStringExtra("id");
            webURL = intent.getStringExtra("webURL");
            title = intent.getStringExtra("title");
            // Plain-text title with entities decoded, used as the share text.
            titleHTML = Html.fromHtml(title).toString();
            // Only this mode listens for scrolling, because only it fills the related-news list
            // that onScrollChanged slides in and out.
            scroll.setScrollViewListener(this);
            // Looks for the post whose id equals this one; the rest of the feed becomes the
            // related list.
            new LoadNewsData().execute();
        } else if (activityName.equalsIgnoreCase("navigation")) {
            // Shows the first post of the feed with no related list.
            new LoadLatestNews().execute();
        } else {
            // Runs on the main thread. Any exception here, including a failed cast of the
            // application object, is caught and reported with a toast.
            try {
                intent = getIntent();
                id = intent.getStringExtra("id");
                webURL = intent.getStringExtra("webURL");
                title = intent.getStringExtra("title");
                webviewContent = intent.getStringExtra("content");
                activityName = intent.getStringExtra("activityName");
                // The content arrives complete from the caller, so the image, related list, title
                // frame and spinner are hidden and the plain header is shown instead.
                disableViews();
                tvHeader.setText(title);
                WebSettings webSettings;
                // A null base URL leaves relative links and images in the passed HTML with nothing
                // to resolve against.
                wvNews.loadDataWithBaseURL(null, sanitizeHtml(webviewContent), "text/html", "UTF-8", null);
                wvNews.getSettings().setJavaScriptEnabled(true);
                webSettings = wvNews.getSettings();
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                // newsFont already holds any saved preference from init(). Math.round turns, for
                // example, 15.6 into 16.
                webSettings.setDefaultFontSize(Math.round(newsFont));

                wvNews.setWebChromeClient(new WebChromeClient() {
                });

                // The application object must be an AnalyticsSampleApp. Otherwise the cast throws
                // and the catch below shows the toast.
                AnalyticsSampleApp downspireApplication = (AnalyticsSampleApp) getApplicationContext();

                Tracker mDownspireTracker = downspireApplication.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                // Records one view event whose category is the article URL, so views are grouped
                // per article.
                mDownspireTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(webURL)
                        .setAction("VIEWED")
                        .setLabel("News Article Viewed")
                        .setValue(1).build());

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Used only for content supplied in the intent. Hides everything tied to the fetched feed,
     * leaving the header text and the WebView.
     */
    private void disableViews() {
        ivNews.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        loadingAnimation.setVisibility(View.INVISIBLE);
        frameLayout.setVisibility(View.GONE);
        tvHeader.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop so Google Analytics sees the period this screen
        // is visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Looks up the views, loads the font sizes and wires the font, share and list controls.
     * onCreate calls it before any view is used.
     */
    public void init() {
        ivNews = (ImageView) findViewById(R.id.iv_newsViewThumbnail);
        wvNews = (WebView) findViewById(R.id.wv_newsView);
        btnIncreaseFont = (TextView) findViewById(R.id.increaseTextSize);
        btnDecreaseFont = (TextView) findViewById(R.id.decreaseTextSize);
        btnShareContent = (ImageView) findViewById(R.id.btnShareContent);
        tvNewsTitle = (TextView) findViewById(R.id.newsTitle);
        btnOpenDrawer = (Button) findViewById(R.id.btn_openDrawerMore);
        headerLayout = (FrameLayout) findViewById(R.id.header_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_news);
        scroll = (ObservableScrollView) findViewById(R.id.scrollView1);
        // Hidden until LoadNewsData has set the title, so an empty field is not shown while
        // loading.
        tvNewsTitle.setVisibility(View.INVISIBLE);
        frameLayout = (FrameLayout) findViewById(R.id.titleFrame);
        tvHeader = (TextView) findViewById(R.id.tvHeader);
        tvHeader.setVisibility(View.GONE);


        maxFontSize = this.getResources().getDimension(R.dimen.newsMaxSize);
        minFontSize = this.getResources().getDimension(R.dimen.newsMinSize);
        newsFont = this.getResources().getDimension(R.dimen.newsFont);
        // A private preferences file shared by every launch of this screen, so a chosen size
        // carries over between articles.
        userFontPreferences = getSharedPreferences(USER_FONT_PREFERENCE, Context.MODE_PRIVATE);
        savedFontSize = userFontPreferences.getFloat(FONT_SIZE, 0);

        distance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200f, this.getResources().getDisplayMetrics());


        // A saved size replaces the resource default. For example, with newsFont 14 and a saved
        // 17, pages open at 17.
        if (savedFontSize != 0) {
            newsFont = savedFontSize;
        }
        btnIncreaseFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grows only while below the maximum. The WebView gets the truncated int while the
                // float keeps any fraction: 14.6 becomes 15.6 in the field and 15 in the WebView.
                if (newsFont < maxFontSize) {
                    wvNews.getSettings().setDefaultFontSize((int) (newsFont + 1));
                    newsFont = newsFont + 1;
                }

                // Saved on every tap, even when the limit prevented a change. apply() writes in
                // the background.
                SharedPreferences.Editor editor = userFontPreferences.edit();
                editor.putFloat(FONT_SIZE, newsFont);
                editor.apply();
            }
        });
        btnDecreaseFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirrors the increase handler: steps down by 1 only while above the minimum.
                if (newsFont > minFontSize) {
                    wvNews.getSettings().setDefaultFontSize((int) (newsFont - 1));
                    newsFont = newsFont - 1;
                }
                SharedPreferences.Editor editor = userFontPreferences.edit();
                editor.putFloat(FONT_SIZE, newsFont);
                editor.apply();
            }
        });
        btnShareContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the plain title and article URL as one line of text through the system
                // chooser.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = titleHTML + " " + webURL;
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
        // Horizontal, so related posts scroll sideways under the article.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_news);
        mRecyclerView.setLayoutManager(layoutManager);
        // tvHeaderText belongs to the base activity; this screen labels it News.
        tvHeaderText = (TextView) findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("News");
    }

    /**
     * Empties and hides the base header and lets btnOpenDrawer open the navigation drawer from the
     * left edge.
     */
    public void initDrawer() {
        homeDrawer = drawerLayout;
        headerLayout.removeAllViews();
        headerLayout.setVisibility(View.GONE);
        btnOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeDrawer.openDrawer(Gravity.LEFT);

            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_news__web__views;
    }


    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // remaining distance between the visible bottom edge and the end of the content
        int diff = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom()
                - (scrollView.getHeight() + scrollView.getScrollY());

        if (y > oldy) {
            // Within 10 px of the end of the content, the list slides back to its resting place,
            // so it appears when the reader reaches the bottom.
            if (diff <= 10) {
                mRecyclerView.animate().translationY(0).setDuration(400);
                Log.i("diif 0", "onScrollChanged: ");
            } else if (y > 300 && oldy < 400) {
                mRecyclerView.animate().translationY(distance).setDuration(400);
            }

            Log.i("300", "onScrollChanged: y:" + y + "  oldY: " + oldy);
        }
    }

    /**
     * Fetches the posts feed, shows the post whose id matches, and lists the others as cards.
     */
    public class LoadNewsData extends AsyncTask<String, Void, JSONArray> {


        @Override
        protected JSONArray doInBackground(String... params) {

            HttpURLConnection conn = null;
            BufferedReader br = null;
            try {

                // Default feed address. MavsTagManager receives it with the key kTeamNewsURL, and
                // the URL it returns is the one requested.
                String testUrl = "http://www.news.example/wp-json/wp/v2/posts";
                MavsTagManager mavsTagManager = new MavsTagManager(getApplicationContext(),"kTeamNewsURL", testUrl);
                testUrl = mavsTagManager.initTagManager();
                URL url = new URL(testUrl);

                //Following is code that follows redirect
                HttpURLConnection.setFollowRedirects(true);
                // The static setFollowRedirects call above changes the default for every
                // HttpURLConnection created afterwards in the process.
                conn = (HttpURLConnection) url.openConnection();
                // Automatic following does not switch between http and https, so such a redirect
                // still arrives as a 3xx status and is handled below.
                conn.setInstanceFollowRedirects(true);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Content-length", "0");
                conn.setUseCaches(false);
                conn.setAllowUserInteraction(false);
                // getResponseCode sends the request; the status decides whether one manual
                // redirect is taken.
                int status = conn.getResponseCode();

                boolean redirect = false;
                // Any status other than 301, 302 or 303 leaves redirect false. For codes of 400
                // and above, getInputStream below throws an IOException, which is caught.
                if (status == HttpURLConnection.HTTP_OK) {
                    redirect = false;
                } else if (status == HttpURLConnection.HTTP_MOVED_TEMP || status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_SEE_OTHER) {
                    redirect = true;
                }
                if (redirect) {
                    // get redirect url from "location" header field
                    String newUrl = conn.getHeaderField("Location");
                    // get the cookie if need, for login
                    String cookies = conn.getHeaderField("Set-Cookie");
                    // open the new connnection again
                    conn.disconnect();
                    // Only one hop is followed; the new connection is read without checking its
                    // status.
                    conn = (HttpURLConnection) new URL(newUrl).openConnection();
                    // Forwards the cookie from the redirect response along with fixed headers.
                    conn.setRequestProperty("Cookie", cookies);
                    conn.addRequestProperty("Accept-Language", "en-US,en;q=0.8");
                    conn.addRequestProperty("User-Agent", "Mozilla");
                    conn.addRequestProperty("Referer", "google.com");
                }

                br = new BufferedReader(new InputStreamReader(
                        conn.getInputStream()));// read line by line of the
                // input
                StringBuilder sb = new StringBuilder();
                String line = "";
                // Lines are joined back with \n so the whole body parses as one JSON array. A body
                // that is an object rather than an array throws JSONException.
                while ((line = br.readLine()) != null) {
                    sb.append(line + "\n");
                }
                br.close();// close the BufferedReader
                String jsonString = sb.toString();
                jsonArray = new JSONArray(jsonString);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }

            // Returns the field, so after any caught failure this is the earlier content of
            // jsonArray, or null if nothing was parsed before.
            return jsonArray;
        }

        @Override
        protected void onPostExecute(JSONArray jsonArray) {
            super.onPostExecute(jsonArray);
            // A new list on each run, so cards from an earlier fetch are not kept.
            feedItemList = new ArrayList<FeedItem>();
            if (jsonArray != null) {
                if (jsonArray.length() > 0)
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            // getString returns a numeric id as its decimal text, so the intent id
                            // must match that text exactly, e.g. "4521".
                            webServiceID = jsonArray.getJSONObject(i).getString("id");
                            if (webServiceID.equals(id)) {
                                title = jsonArray.getJSONObject(i).getJSONObject("title").getString("rendered");
                                imageURL = jsonArray.getJSONObject(i).getString("_thumbnail_image");
                                content = jsonArray.getJSONObject(i).getJSONObject("content").getString("rendered");
                                int index = content.indexOf("Share this");
                                String finalcontent = content;
                                // Cuts the post at the marker only when the marker starts at index
                                // 350 or later. At 500 the first 500 characters are kept; at 200,
                                // or when absent (-1), the whole content is kept.
                                if (index - 1 > 348)
                                    finalcontent = content.substring(0, index);
                                RequestOptions options = new RequestOptions();
                                options.transform(new CenterCrop());

                                Glide.with(getApplicationContext()).load(imageURL).apply(options).into(ivNews);

                                wvNews.loadDataWithBaseURL(null, sanitizeHtml(finalcontent), "text/html", "UTF-8", null);

                                wvNews.getSettings().setJavaScriptEnabled(true);
                                WebSettings webSettings;
                                webSettings = wvNews.getSettings();
                                webSettings.setUseWideViewPort(true);
                                webSettings.setLoadWithOverviewMode(true);
                                // The same rounded size as the intent branch, so both modes open
                                // at the saved size.
                                webSettings.setDefaultFontSize(Math.round(newsFont));
                                wvNews.setWebChromeClient(new WebChromeClient() {
                                });

                                tvNewsTitle.setText(Html.fromHtml(title));
                            } else {
                                FeedItem item = new FeedItem();
                                item.setTitle(jsonArray.getJSONObject(i).getJSONObject("title").getString("rendered"));
                                item.setId(jsonArray.getJSONObject(i).getString("id"));
                                item.setWebURL(jsonArray.getJSONObject(i).getString("link"));
                                item.setThumbnail(jsonArray.getJSONObject(i).getString("_thumbnail_image"));
                                feedItemList.add(item);
                            }
                            // The adapter is rebuilt after each entry that parses, so the list
                            // grows as the loop runs. An entry that throws JSONException is
                            // skipped, and the loop continues.
                            newsCardAdapter = new NewsListCardViewAdapter(getApplicationContext(), feedItemList);
                            mRecyclerView.setAdapter(newsCardAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
            } else {
                // Reached when the fetch or parse failed and no earlier data was parsed.
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
            }
            loadingAnimation.setVisibility(View.INVISIBLE);
            // Shown once loading ends, whether or not a matching post was found.
            tvNewsTitle.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Scrapes the HTML page at webURL instead of the JSON feed, taking the content column, the
     * page title and the first thumbnail image.
     */
    public class LoadPlayersData extends AsyncTask<String, Void, org.jsoup.select.Elements> {

        @Override
        protected Elements doInBackground(String... params) {

            Elements contentElement = null;
            try {
                // Building a URL first makes a malformed webURL fail here with
                // MalformedURLException before any request is made.
                URL mavsURL = new URL(webURL);
                Document doc = Jsoup.connect(webURL).get();
                contentElement = doc.select("div.content-column");
                title = doc.title();
                // If there is no div.thumbnail, first() returns null and this line throws. The
                // catch-all then still returns the column already selected, and imageURL keeps its
                // earlier value.
                imageURL = contentElement.select("div.thumbnail").first().select("img").attr("src");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


            return contentElement;
        }

        @Override
        protected void onPostExecute(Elements document) {
            super.onPostExecute(document);
            // Null only when the page could not be fetched; the spinner is hidden either way.
            if (document != null) {
                String content = "";
                RequestOptions options = new RequestOptions();
                options.transform(new CenterCrop());
                Glide.with(getApplicationContext()).load(imageURL).apply(options).into(ivNews);
                // Joins the outer HTML of every paragraph in the column, so content outside p
                // elements is left out.
                Elements contentBody = document.select("p");
                for (Element element : contentBody) {
                    content = content.concat(element.toString());
                }
                wvNews.loadDataWithBaseURL(null, sanitizeHtml(content), "text/html", "UTF-8", null);
                tvNewsTitle.setText(title);
            }
            loadingAnimation.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Fetches the same feed from a fixed address and shows only its first post.
     */
    public class LoadLatestNews extends AsyncTask<String, Void, JSONArray> {


        @Override
        protected JSONArray doInBackground(String... params) {

            HttpURLConnection conn = null;
            BufferedReader br = null;
            try {
                // Fixed address, not passed through MavsTagManager, and there is no manual
                // redirect step.
                URL url = new URL("http://www.news.example/wp-json/wp/v2/posts");

                conn = (HttpURLConnection) url
                        .openConnection(); // create the connection
                conn.setRequestMethod("GET"); // set request method
                conn.setRequestProperty("Content-length", "0");
                conn.setUseCaches(false);
                conn.setAllowUserInteraction(false);
                conn.connect();
                // The status is not checked; error statuses show up as an IOException from
                // getInputStream.
                conn.getResponseCode();
                br = new BufferedReader(new InputStreamReader(
                        conn.getInputStream()));// read line by line of the
                // input
                StringBuilder sb = new StringBuilder();
                String line = "";
                while ((line = br.readLine()) != null) {
                    sb.append(line + "\n");
                }
                br.close();// close the BufferedReader
                String jsonString = sb.toString();
                jsonArray = new JSONArray(jsonString);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return jsonArray;
        }

        @Override
        protected void onPostExecute(JSONArray jsonArray) {
            super.onPostExecute(jsonArray);
            if (jsonArray != null) {
                // Runs once, for index 0, the first post in feed order. An empty array throws
                // JSONException there, which is only logged, so no toast appears.
                for (int i = 0; i < 1; i++) {
                    try {
                        webServiceID = jsonArray.getJSONObject(i).getString("id");
                        title = jsonArray.getJSONObject(i).getJSONObject("title").getString("rendered");
                        imageURL = jsonArray.getJSONObject(i).getString("_thumbnail_image");
                        content = jsonArray.getJSONObject(i).getJSONObject("content").getString("rendered");
                        int index = content.indexOf("Share this");
                        // Unlike LoadNewsData, this cuts whenever the marker is at index 1 or
                        // later and also drops the character before it: a marker at 120 keeps
                        // characters 0 to 118. At 0, or when absent, the full content is kept.
                        String finalcontent = index >= 1 ? content.substring(0, index - 1) : content;
                        RequestOptions options = new RequestOptions();
                        options.transform(new CenterCrop());
                        Glide.with(getApplicationContext()).load(imageURL).apply(options).into(ivNews);
                        wvNews.loadDataWithBaseURL(null, sanitizeHtml(finalcontent), "text/html", "UTF-8", null);
                        tvNewsTitle.setText(Html.fromHtml(title));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            } else {
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
            }
            // Hides the spinner whatever the outcome.
            loadingAnimation.setVisibility(View.INVISIBLE);
        }
    }
}
