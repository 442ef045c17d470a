/*
 * Shows the More screen as a fixed, sectioned list that is built in code and bound to MoreAdapter
 * in a vertical RecyclerView. The entries are headers, web links (each with a URL and a tag that
 * is MORE_ plus the URL) and one activity link. onCreate runs a fixed sequence: find views, read
 * the feedback URL through the tag manager, build dataList, then bind it. Screen views and taps
 * are each reported to two sinks, TixAnalytics and the Google Analytics app tracker.
 */
package com.zalverix.mavs.activities.moreactivity;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.BottomNavigationViewEx;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.activities.moreactivity.adapters.MoreAdapter;
import com.zalverix.mavs.activities.moreactivity.models.MoreDataClass;

import java.util.ArrayList;

public class MoreActivityV2 extends BaseNavigationActivity {

    RecyclerView rvMoreItems;
    BottomNavigationViewEx bottomNavigationViewEx;
    AppBarLayout appBarLayout;


    /**
     * Filled by generateDataForRecyclerView; the order of the adds is the order of the list handed
     * to the adapter, and header entries split it into sections.
     */
    ArrayList<MoreDataClass> dataList = new ArrayList<>();


    private String adaURL;
    /**
     * Set by loadURLsFromACM and null until then; the Feedback entry copies whatever value this
     * holds at the moment the list is generated.
     */
    private String feedbackURL;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_more_v2;
    }

    @Override
    public int getNavigationMenuItemId() {
        // The More screen uses the profile menu id as its bottom-navigation item.
        return R.id.nav_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        bottomNavigationViewEx = findViewById(R.id.navigation);
        initBottomNavigation(bottomNavigationViewEx);


        // init must run first because it finds rvMoreItems and appBarLayout, which
        // initRecyclerView and the outline call below use. loadURLsFromACM must come before
        // generateDataForRecyclerView, because the Feedback entry reads feedbackURL when it is
        // built; swapping them would leave that entry with a null URL and tag suffix.
        init();
        loadURLsFromACM();
        generateDataForRecyclerView();
        initRecyclerView();

        // A null outline provider removes the app bar's elevation shadow.
        appBarLayout.setOutlineProvider(null);
    }


    private void loadURLsFromACM() {
        // Looks up key FEEDBACK_URL_V2 through initACM, passing the zalverixFeedBackUrl string
        // resource as the default.
        feedbackURL = initACM("FEEDBACK_URL_V2", getString(R.string.zalverixFeedBackUrl));
    }


    @Override
    protected void onResume() {
        super.onResume();
        updateNavigationBarState(false);
        // Runs on every resume, so each return to this screen reports a new view.
        addGoogleAnalytics(getString(R.string.ANALYTICS_VIEW_MORE));
    }

    private void initRecyclerView() {
        MoreAdapter adapter = new MoreAdapter(this);
        adapter.setData(dataList);

        // A vertical LinearLayoutManager lays the entries out as one scrolling list.
        rvMoreItems.setLayoutManager(new LinearLayoutManager(this));
        rvMoreItems.setAdapter(adapter);
    }


    /**
     * Each entry is one of three kinds: a header (label and header flag only), a web entry (label
     * flag, webView flag, URL and tag), or an activity entry (label flag, activity flag, a fully
     * qualified class name and a tag). A web entry's tag is its URL with MORE_ in front, so a URL
     * u gives the tag MORE_u.
     */
    private void generateDataForRecyclerView() {
        MoreDataClass dataClass;

        //Shop Section
        dataClass = new MoreDataClass();
        dataClass.setLabel("Shop");
        dataClass.setLabelItem(true);
        dataClass.setWebView(true);
        dataClass.setAnalyticTag("MORE_" + getString(R.string.Shop));
        dataClass.setWebViewURL(getResources().getString(R.string.Shop));
        dataList.add(dataClass);

        //Arena Section
        dataClass = new MoreDataClass();
        dataClass.setLabel("ARENA");
        // Header entries get no URL, tag or target; they only mark the start of a section.
        dataClass.setHeaderItem(true);
        dataList.add(dataClass);

        dataClass = new MoreDataClass();
        dataClass.setLabel("Policies & FAQs");
        dataClass.setLabelItem(true);
        dataClass.setWebView(true);
        dataClass.setAnalyticTag("MORE_" + getString(R.string.arenaPolicy));
        dataClass.setWebViewURL(getResources().getString(R.string.arenaPolicy));
        dataList.add(dataClass);

        dataClass = new MoreDataClass();
        dataClass.setLabel("ADA & Accessibility");
        dataClass.setLabelItem(true);
        dataClass.setWebView(true);
        dataClass.setAnalyticTag("MORE_" + getString(R.string.adaUrl));
        dataClass.setWebViewURL(getResources().getString(R.string.adaUrl));
        dataList.add(dataClass);

        dataClass = new MoreDataClass();
        dataClass.setLabel("Phone Numbers");
        dataClass.setLabelItem(true);
        // Unlike the web entries, this one names its target by class-name string and uses the
        // contacts analytics string as its tag, with no MORE_ prefix.
        dataClass.setActivity(true);
        dataClass.setAnalyticTag(getString(R.string.ANALYTICS_VIEW_MORE_CONTACTS));
        dataClass.setActivityName("com.zalverix.mavs.ContactsActivity");
        dataList.add(dataClass);

        //Community Section
        dataClass = new MoreDataClass();
        dataClass.setLabel("COMMUNITY");
        dataClass.setHeaderItem(true);
        dataList.add(dataClass);

        dataClass = new MoreDataClass();
        dataClass.setLabel("Team News");
        dataClass.setLabelItem(true);
        dataClass.setWebView(true);
        dataClass.setAnalyticTag("MORE_https://www.team-site.example/news/");
        dataClass.setWebViewURL("https://www.team-site.example/news/");
        dataList.add(dataClass);

        dataClass = new MoreDataClass();
        dataClass.setLabel("Team Insider");
        dataClass.setLabelItem(true);
        dataClass.setWebView(true);
        dataClass.setAnalyticTag("MORE_https://www.team-site.example/interactive/teaminsider/");
        dataClass.setWebViewURL("https://www.team-site.example/interactive/teaminsider/");
        dataList.add(dataClass);

        dataClass = new MoreDataClass();
        dataClass.setLabel("Promotions");
        dataClass.setLabelItem(true);
        dataClass.setWebView(true);
        dataClass.setAnalyticTag("MORE_" + getString(R.string.Promotions));
        dataClass.setWebViewURL(getResources().getString(R.string.Promotions));
        dataList.add(dataClass);

        //APP Section
        dataClass = new MoreDataClass();
        dataClass.setLabel("APP");
        dataClass.setHeaderItem(true);
        dataList.add(dataClass);

        dataClass = new MoreDataClass();
        dataClass.setLabel("Feedback");
        dataClass.setLabelItem(true);
        dataClass.setWebView(true);
        // Uses the tag-manager value loaded in onCreate instead of a string resource, so both the
        // link and the tag follow that configured value.
        dataClass.setAnalyticTag("MORE_" + feedbackURL);
        dataClass.setWebViewURL(feedbackURL);
        dataList.add(dataClass);

        dataClass = new MoreDataClass();
        dataClass.setLabel("Privacy Policy");
        dataClass.setLabelItem(true);
        dataClass.setWebView(true);
        dataClass.setAnalyticTag("MORE_" + getString(R.string.privacyPolicyUrl));
        dataClass.setWebViewURL(getResources().getString(R.string.privacyPolicyUrl));
        dataList.add(dataClass);

        dataClass = new MoreDataClass();
        dataClass.setLabel("Terms of Use");
        dataClass.setLabelItem(true);
        dataClass.setWebView(true);
        dataClass.setAnalyticTag("MORE_" + getString(R.string.TOfUUrl));
        dataClass.setWebViewURL(getResources().getString(R.string.TOfUUrl));
        dataList.add(dataClass);


    }

    private void init() {

        rvMoreItems = findViewById(R.id.rvMoreItems);
        appBarLayout = findViewById(R.id.appBarLayout);


    }


    @Override
    public void addGoogleAnalytics(String pageTitle) {

        // Each screen view goes to TixAnalytics first, then to the Google Analytics app tracker.
        TixAnalytics.sharedInstance().reportViewEvent(pageTitle);

/**
 * Analytics
 * */
        AnalyticsSampleApp application = (AnalyticsSampleApp) getApplicationContext();
        // Works only when the application context is an AnalyticsSampleApp, because the cast just
        // above throws ClassCastException otherwise. The screen name is set on the tracker before
        // the hit is sent so that the hit carries it.
        Tracker mTracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        mTracker.setScreenName(pageTitle);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
/**
 * Analytics
 * */


    }

    /**
     * Reports a tap to TixAnalytics with MORE as the second argument, and sends a Google Analytics
     * event with category MORE, action TAP, the given tag as label and value 1. For example, the
     * Terms of Use entry sends the label MORE_ followed by its URL.
     */
    public void addAnalyticsTapEvent(String tag) {

        TixAnalytics.sharedInstance().reportTapEvent(tag, "MORE");

/**
 * Analytics
 * */
        AnalyticsSampleApp application = (AnalyticsSampleApp) getApplicationContext();
        Tracker mTracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("MORE")
                .setAction("TAP")
                .setLabel(tag)
                .setValue(1)
                .build());
/**
 * Analytics
 * */

    }


    /**
     * Creates a new MavsTagManager for every lookup, hands it the key and default, and returns
     * whatever initTagManager yields.
     */
    private String initACM(String key, String defaultValue) {
        MavsTagManager manager = new MavsTagManager(getApplicationContext(), key, defaultValue);
        return manager.initTagManager();
    }

}
