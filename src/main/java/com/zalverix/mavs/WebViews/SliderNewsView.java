/*
 * Shows one news item whose fields all arrive as Intent extras: author, formatted date, title, an
 * HTML body rendered as plain text, and an image loaded with Glide or a fixed placeholder.
 * onCreate runs in a required order. init binds views and reads resources and preferences,
 * getIntentData fills the string fields, and loadDataInWebView pushes them into the views. The
 * Home label gets its click handler last. As the page scrolls, onScrollChanged slides the
 * RecyclerView down out of place or back to its start position.
 */
package com.zalverix.mavs.WebViews;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.BottomNavigationViewEx;
import com.zalverix.mavs.Util.MavsDateUtils;
import com.zalverix.mavs.Util.ObservableScrollView;
import com.zalverix.mavs.interfaces.ScrollViewListener;

public class SliderNewsView extends BaseNavigationActivity implements ScrollViewListener {
    TextView tvAuthor;
    private TextView tvHome;
    String webURL, title, content, authotName, imageURL, date, activityName, id;
    TextView tvNews, tvNewsTitle, tvDate, tvLabelPreview;
    ImageView ivNews;
    String titleHTML;
    Intent intent;
    BottomNavigationViewEx bottomNavigationViewEx;
    AppBarLayout appBarLayout;
    SharedPreferences userFontPreferences;
    Float maxFontSize;
    Float minFontSize;
    Float newsFont;
    private MavsDateUtils mavsDateUtils;
    private RecyclerView mRecyclerView;
    private float distance;
    /**
     * Name and key of the preference file holding a saved font size; init reads it into
     * savedFontSize, defaulting to 0f.
     */
    private final String USER_FONT_PREFERENCE = "user_font_preference";
    private final String FONT_SIZE = "FONT_SIZE";
    Float savedFontSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomNavigationViewEx = findViewById(R.id.navigation);
        initBottomNavigation(bottomNavigationViewEx); //base activity intialized
        init();
        // The shared loading animation is shown here and hidden again at the end of
        // loadDataInWebView.
        loadingAnimation.setVisibility(View.VISIBLE);
        getIntentData();
        loadDataInWebView();
        clickListeners();
    }

    private void clickListeners() {
        tvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getIntentData() {
        intent = getIntent();
        activityName = intent.getStringExtra("activityName");
        // The activityName extra is required: a missing one is null and equalsIgnoreCase throws.
        // Opened from anywhere but NewsActivity, the Home label is blanked but keeps its click
        // handler.
        if (!activityName.equalsIgnoreCase("NewsActivity")) {
            tvHome.setText("");
        }
        id = intent.getStringExtra("id");
        webURL = intent.getStringExtra("webURL");
        title = intent.getStringExtra("title");
        // content is required by loadDataInWebView, which calls indexOf on it.
        content = intent.getStringExtra("content");
        titleHTML = Html.fromHtml(title).toString();
        authotName = intent.getStringExtra("authorName");
        imageURL = intent.getStringExtra("imageURL");
        date = intent.getStringExtra("date");
    }

    private void loadDataInWebView() {
        tvAuthor.setText(authotName);
        if (date != null && !date.isEmpty()) {
            // Format the published date
            String formattedDate = mavsDateUtils.formatNewsPublishedDate(date);
            tvDate.setText(formattedDate);
        } else {
            tvDate.setText("");
        }

        //filter news content
        String newsContent = content;

        // Cut off the trailing "Share this" part if present
        int shareIndex = newsContent.indexOf("Share this");

        //only cut when the marker comes after enough content
        if (shareIndex - 1 > 348) {
            // Reached only for a marker at index 350 or later; indexOf returns -1 when the marker
            // is absent, which fails the test. A marker at 500 keeps characters 0 to 499, while
            // one at 200 leaves the whole text, marker included.
            newsContent = newsContent.substring(0, shareIndex);
        }

        // The trimmed body is converted to plain text, so only its text and line breaks reach the
        // TextView.
        tvNews.setText(fromHtml(newsContent.trim()));

        tvLabelPreview.setText("News");
        if (imageURL != null && !imageURL.isEmpty()) {

            // Glide is given the application context, so the load is tied to the application's
            // lifecycle rather than this activity's.
            Glide.with(getApplicationContext())
                    .load(imageURL)
                    .into(ivNews);

        } else {
            RequestOptions requestOption = new RequestOptions()
                    .transform(new CenterInside());

            // Set fixed height for ImageView (reduce height on the screen)
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, // Full width
                    900 // Force height (in pixels) to reduce image size on the screen
            );
            // Without an image URL, the view gets new params of full width and a fixed 900 px
            // height, replacing whatever params it had, before the placeholder is set.
            ivNews.setLayoutParams(params);

            // Set scale type to fit the image without cropping
            ivNews.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // If there's no image, set default placeholder image
            ivNews.setImageResource(R.drawable.mavs_layout_logo); // Use a placeholder image
        }


        String filteredTitle = fromHtml(title);
        tvNewsTitle.setText(filteredTitle);
        tvNewsTitle.setVisibility(View.VISIBLE);

        loadingAnimation.setVisibility(View.GONE);
    }

    private String fromHtml(String html) {
        String result;
        // Newlines are swapped for <br> first because HTML parsing folds raw newlines into spaces;
        // a newline between two words becomes <br> and comes back from Html.fromHtml as a line
        // break.
        String convertLineBreaks = html.replaceAll("\n", "<br>");

        // API 24 added the flags overload; older releases use the one-argument form, which behaves
        // like FROM_HTML_MODE_LEGACY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(convertLineBreaks, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            result = Html.fromHtml(convertLineBreaks).toString();
        }
        return result;
    }

    public void init() {
        mavsDateUtils = new MavsDateUtils();
        appBarLayout = findViewById(R.id.appBarLayout);
        tvAuthor = findViewById(R.id.tvAuthor);
        tvHome = findViewById(R.id.tvHome);
        tvDate = findViewById(R.id.date);
        tvLabelPreview = findViewById(R.id.labelPreview);
        ivNews = findViewById(R.id.iv_newsViewThumbnail);
        tvNews = findViewById(R.id.wv_newsView);
        tvNewsTitle = findViewById(R.id.newsTitle);
        mRecyclerView = findViewById(R.id.rv_news);
        tvNewsTitle.setVisibility(View.INVISIBLE);
        // getDimension returns the resource values already converted to pixels.
        maxFontSize = getResources().getDimension(R.dimen.newsMaxSize);
        minFontSize = getResources().getDimension(R.dimen.newsMinSize);
        newsFont = getResources().getDimension(R.dimen.newsFont);
        userFontPreferences = getSharedPreferences(USER_FONT_PREFERENCE, Context.MODE_PRIVATE);


        //saved news font size
        savedFontSize = userFontPreferences.getFloat(FONT_SIZE, 0f);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // 200 dp converted to pixels for the current screen, for example 600 px at density 3.0;
        // this is how far the RecyclerView slides down when hidden.
        distance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, displayMetrics);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_news_web_views_v3;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The last child is taken as the scrolled content, and diff is how many pixels of it lie
        // below the visible area. Example: bottom 3000, height 1800 and scrollY 1195 give a diff
        // of 5, so the list slides back to translation 0.
        View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
        int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
        if (y > oldy) { //scroll down
            if (diff <= 10) { //when reached end of page
                mRecyclerView.animate().translationY(0).setDuration(400);
                // in start location
                Log.i("diif 0", "onScrollChanged: ");
            } else if (y > 300 && oldy < 400) {
                // Only a downward move that ends past 300 px and starts below 400 px hides the
                // list. Scrolling up never moves it.
                mRecyclerView.animate().translationY(distance).setDuration(400);
            }
            Log.i("300", "onScrollChanged: y:" + y + "  "+"oldY: "+oldy);
        }
    }
}
