/*
 * A tabbed ticket screen built on BaseNavigationActivity, with Single Games and Season Ticket
 * Plans fragments in a ViewPager. Both fragments share the base activity's loading animation.
 * Switching tabs reports a view event for the chosen tab, and My Tickets opens TMActivity.
 */
package com.zalverix.mavs.seasonTicketing.activities;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.tabs.TabLayout;
import com.zalverix.mavs.Adapter.TabViewPagerAdapter;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.Util.BottomNavigationViewEx;
import com.zalverix.mavs.seasonTicketing.fragments.SeasonEventsFragment;
import com.zalverix.mavs.seasonTicketing.fragments.SingleEventFragment;

import java.util.Date;

public class TicketSeasonActivity extends BaseNavigationActivity {

    BottomNavigationViewEx bottomNavigationViewEx;
    TabLayout tabLayout;
    ViewPager viewPager;
    TextView tvMyTickets;

    SingleEventFragment singleEventListFragment;
    SeasonEventsFragment seasonEventListFragment;
    Date currentDate  = new Date();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bottomNavigationViewEx = (BottomNavigationViewEx) findViewById(R.id.navigation);
        initBottomNavigation(bottomNavigationViewEx);

        tabLayout = (TabLayout)findViewById(R.id.ticketsTabLayout);
        viewPager =(ViewPager)findViewById(R.id.ticketsViewPager);
        tvMyTickets = (TextView)findViewById(R.id.tvMyTickets);

        singleEventListFragment = new SingleEventFragment();
        // Both fragments get the base activity's loadingAnimation before they are added to the
        // adapter, so they drive the same spinner.
        singleEventListFragment.setLoadingAnimation(loadingAnimation);

        seasonEventListFragment = new SeasonEventsFragment();
        seasonEventListFragment.setLoadingAnimation(loadingAnimation);

        TabViewPagerAdapter tabViewPagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager());
        // The order of addFragments sets the tab order. The titles double as match keys in the tab
        // listener, so renaming one here means changing it there too.
        tabViewPagerAdapter.addFragments(singleEventListFragment,"Single Games");
        tabViewPagerAdapter.addFragments(seasonEventListFragment,"Season Ticket Plans");

        viewPager.setAdapter(tabViewPagerAdapter);
        // The tabs take their titles from the adapter and stay in sync with the pager's swipes.
        tabLayout.setupWithViewPager(viewPager);

        // The listener is added after setupWithViewPager has selected the first tab, so the
        // opening Single Games view is reported at the end of onCreate instead.
        onTabSelected();

        updateNavigationBarState(false);

        tvMyTickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tmLaunchIntent = new Intent(TicketSeasonActivity.this, TMActivity.class);
                tmLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // CLEAR_TOP closes any activities above an existing TMActivity in the task instead
                // of stacking a new one on top.
                tmLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(tmLaunchIntent);
            }
        });
        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_TIX));
    }

    private void onTabSelected(){
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Compares the tab's text with the literal titles given to addFragments; a tab
                // with any other title reports nothing.
                if (tab.getText().equals("Single Games")) {
                    TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_TIX));
                    addGoogleAnalyticsTag(getResources().getString(R.string.ANALYTICS_VIEW_TIX));
                }
                if (tab.getText().equals("Season Ticket Plans")) {
                    TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEASON));
                    // Unlike the Single Games branch, this one goes through addGoogleAnalytics
                    // instead of addGoogleAnalyticsTag.
                    addGoogleAnalytics(getResources().getString(R.string.ANALYTICS_VIEW_TIX_SEASON));
                }
            }

            // Leaving a tab or tapping the current one again reports nothing.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_ticket_season;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Hides a spinner that a fragment may have left showing when the user returns to this
        // screen.
        loadingAnimation.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getNavigationMenuItemId() {
        return  R.id.nav_shop;
    }

    /**
     * Sends a screen-view hit on the app tracker, using the given name as the screen name.
     */
    public void addGoogleAnalyticsTag(String name)
    {
        Tracker mTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

}
