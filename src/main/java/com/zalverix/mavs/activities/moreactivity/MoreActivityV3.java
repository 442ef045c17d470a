/*
 * Shows the More menu from a remote JSON feed, loaded either from a CacheManager entry or from the
 * network; pull-to-refresh always forces a network call. Network replies arrive in
 * onServiceResponse, where they are cached with the current time. Both paths then go through
 * parseMoreResponse, which uses Gson to build a MoreDTOV2, flags its published entries and binds
 * them to MoreAdapter2. The activity is also the adapter's click listener: it opens https targets
 * in a Custom Tab, opens the ContactsActivity target in that activity, and reports every tap to
 * two analytics sinks.
 */
package com.zalverix.mavs.activities.moreactivity;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.ContactsActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.BottomNavigationViewEx;
import com.zalverix.mavs.Util.CacheManager;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.activities.moreactivity.adapters.MoreAdapter2;
import com.zalverix.mavs.activities.moreactivity.models.MoreDTOV2;
import com.zalverix.mavs.activities.moreactivity.models.Published;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.retrofit.RequestMethods;

import java.util.Arrays;
import java.util.List;

public class MoreActivityV3 extends BaseNavigationActivity implements IServiceResponse, OnMoreItemClicked {

    AppBarLayout appBarLayout;
    BottomNavigationViewEx bottomNavigationViewEx;
    private RecyclerView rvMoreItems;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Passed to NetworkUtility as the callback name, then matched case-insensitively in
     * onServiceResponse to route the reply.
     */
    private String MORE_SERVICE_CALLBACK = "MORE_SERVICE_CALLBACK";
    /**
     * Read again from the tag manager on every initMoreService call, so a pull-to-refresh picks up
     * the current configured URL.
     */
    private String MORE_URL;
    /**
     * Cache key under which the raw response is saved and later looked up.
     */
    private String MORE_PREFERENCE = "MORE_PREFERENCE";
    private boolean isSwipeRefreshInit = false;

    private CacheManager cacheManager;
    private MoreAdapter2 moreAdapter;

    public MoreActivityV3() {
        // Created in the constructor, so cacheManager is non-null in every later callback; it is
        // never reassigned.
        cacheManager = new CacheManager(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_more_v3;
    }

    @Override
    public int getNavigationMenuItemId() {
        return R.id.nav_profile;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bottomNavigationViewEx = findViewById(R.id.navigation);
        initBottomNavigation(bottomNavigationViewEx);

        init();
        initSwipeRefresh();
        // Shown before loading starts; it is hidden in parseMoreResponse or in onServiceError,
        // whichever ends the load.
        loadingAnimation.setVisibility(View.VISIBLE);
        // Passing false lets a stored response be used instead of a network call.
        initMoreService(false);
        appBarLayout.setOutlineProvider(null);
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing true skips the cache; the spinner is stopped in onServiceResponse or
                // onServiceError.
                initMoreService(true);
            }
        });
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

    }


    @Override
    protected void onResume() {
        super.onResume();
        updateNavigationBarState(false);

        addGoogleAnalytics(getString(R.string.ANALYTICS_VIEW_MORE));

    }

    // A reload always hits the service; otherwise the cached response is used while it is still valid
    private void initMoreService(boolean isReload) {


        // Both values come from new MavsTagManager instances, keyed MORE_SERVICE and
        // MORE_CACHE_DURATION, with the more_service string resource and the literal 1800000 as
        // defaults.
        MORE_URL = new MavsTagManager(this, "MORE_SERVICE",
                getString(R.string.more_service)).initTagManager();

        String moreCacheDur = new MavsTagManager(this, "MORE_CACHE_DURATION", "1800000")
                .initTagManager();
        // The duration is passed on as a string without parsing, and is set before the cache is
        // queried below.
        cacheManager.setObjectDuration(moreCacheDur);


        if (isReload) {
            callMoreService(MORE_URL);
        } else {
            if (cacheManager.isObjectExists(MORE_PREFERENCE)) {
                // getJSONObject takes no key, so it is read only straight after the isObjectExists
                // check on MORE_PREFERENCE.
                String json = cacheManager.getJSONObject();
                parseMoreResponse(json);
            } else {
                callMoreService(MORE_URL);
            }
        }

    }


    private void callMoreService(String url) {
        // The activity is passed as the response target, so the reply comes back through
        // onServiceResponse or onServiceError.
        NetworkUtility networkUtility = new NetworkUtility(MoreActivityV3.this,
                MORE_SERVICE_CALLBACK, false);
        // The request goes to the MORE_URL field, which initMoreService sets just before calling
        // this method, using GET.
        networkUtility.hitService(MORE_URL, RequestMethods.GET, null);
    }

    public void fillRecyclerView(List<MoreDTOV2> moreDTOV2List) {

        // If the RecyclerView is missing, nothing is bound and any earlier adapter stays in place.
        if (rvMoreItems != null) {
            // A new adapter is built on every load, so a refresh replaces the list rather than
            // updating it. Only the first element's published list is used, and setData also
            // receives this activity as the click listener.
            moreAdapter = new MoreAdapter2(this);
            moreAdapter.setData(moreDTOV2List.get(0).getData().getPublished(), this);

            // A grid with one column lays the items out as a single vertical list.
            rvMoreItems.setLayoutManager(new GridLayoutManager(this, 1));
            rvMoreItems.setAdapter(moreAdapter);
        }
    }


    private void init() {

        rvMoreItems = findViewById(R.id.rvMoreItems);


        appBarLayout = findViewById(R.id.appBarLayout);
        swipeRefreshLayout = findViewById(R.id.swipeMoreLayout);
    }

    @Override
    public void onServiceResponse(String response, String callbackMethodName) {

        if (callbackMethodName.equalsIgnoreCase(MORE_SERVICE_CALLBACK)) {
            // The raw text is stored with the current time before parsing, under the same key that
            // initMoreService checks on a later non-reload start.
            cacheManager.saveJSONToPreference(MORE_PREFERENCE, response, System.currentTimeMillis());
            parseMoreResponse(response);
            // Also runs after the initial load, when no refresh was started.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void parseMoreResponse(String json) {
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        // The parsed object is wrapped in a one-element list, so index 0 is the only element read
        // below and in fillRecyclerView.
        MoreDTOV2 moreDTO = gson.fromJson(json, MoreDTOV2.class);

        List<MoreDTOV2> moreDTOV2List = Arrays.asList(moreDTO);

        // Flag header and active entries for the adapter
        for (int index = 0; index < moreDTOV2List.get(0).getData().getPublished().size(); index++) {

            // The type is compared case-insensitively, so header or Header both set the header
            // flag. Any type other than HEADER or ACTIVE gets neither flag, and a null type throws
            // NullPointerException here.
            if (((Published) moreDTOV2List.get(0).getData().getPublished().get(index)).getType().
                    equalsIgnoreCase("HEADER")) {

                ((Published) moreDTOV2List.get(0).getData().getPublished().get(index)).setHeaderItem(true);
            } else if (((Published) moreDTOV2List.get(0).getData().getPublished().get(index)).getType().
                    equalsIgnoreCase("ACTIVE")) {
                ((Published) moreDTOV2List.get(0).getData().getPublished().get(index)).setActiveItem(true);
            }
        }

        // The loader is hidden only after the list is bound, on both the cache path and the
        // network path.
        fillRecyclerView(moreDTOV2List);
        loadingAnimation.setVisibility(View.GONE);
    }

    @Override
    public void onServiceError(String error) {
        // On failure the list keeps whatever was shown before; only the two progress indicators
        // are stopped.
        loadingAnimation.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onMoreItemClicked(String target, String tag) {
        // A target containing https anywhere opens in a Custom Tab, and ContactsActivity in any
        // case opens the contacts screen. Any other target opens nothing, but the tap is still
        // reported below.
        if (target.contains("https")) {
            launchWebView(target);
        } else if (target.equalsIgnoreCase("ContactsActivity")) {
            launchPhoneNumberActivity();
        }
        addAnalyticsTapEvent(tag);
    }

    /**
     * Sends the tag to TixAnalytics with MORE as the second argument, and a Google Analytics event
     * with category MORE, action TAP, the tag as label and value 1.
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

    private void launchWebView(String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.addDefaultShareMenuItem();
        builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        // The flag starts the tab in a new task; the URL is then set as the intent data and
        // launched with startActivity.
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        customTabsIntent.intent.setData(Uri.parse(url));
        startActivity(customTabsIntent.intent);
    }


    private void launchPhoneNumberActivity() {
        Intent i = new Intent(this, ContactsActivity.class);
        startActivity(i);
    }


    @Override
    public void addGoogleAnalytics(String pageTitle) {

        // The view goes to TixAnalytics, then to the Google Analytics app tracker with the screen
        // name set first. The application context must be an AnalyticsSampleApp, or the cast
        // throws.
        TixAnalytics.sharedInstance().reportViewEvent(pageTitle);
/**
 * Analytics
 * */
        AnalyticsSampleApp application = (AnalyticsSampleApp) getApplicationContext();
        Tracker mTracker = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        mTracker.setScreenName(pageTitle);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
/**
 * Analytics
 * */


    }
}
