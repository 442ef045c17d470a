/*
 * Shows the More screen: a fixed list of eleven labels drawn by MoreListAdapter, where tapping a
 * row starts the matching activity and records view events. onCreate builds the list, hides the
 * header frame and wires a button that opens the navigation drawer from the left. The click
 * handler maps each list position to one destination, so the order of labels in dataList and the
 * case numbers in the switch must stay in step. Analytics go to TixAnalytics and, for several
 * rows, to a Google Analytics tracker. onStart and onStop report the activity's visible lifetime
 * to Google Analytics.
 */
package com.zalverix.mavs;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.Adapter.MoreListAdapter;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.WebViews.ADA;
import com.zalverix.mavs.WebViews.ArenaPolicies;
import com.zalverix.mavs.WebViews.Feedback;
import com.zalverix.mavs.WebViews.MavsCollegePass;
import com.zalverix.mavs.WebViews.MavsInsider;
import com.zalverix.mavs.WebViews.PromotionsActivity;
import com.zalverix.mavs.sso.ProfilePageActivityV2;
import com.zalverix.mavs.sso.ZalverixSignInActivityV2;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import java.util.ArrayList;

public class MoreActivity extends BaseNavigationActivity {

    Button btnOpenDrawer;
    /**
     * Labels in display order; a label's index is the position the click switch receives, so
     * adding or moving an entry means changing the matching case as well.
     */
    ArrayList<String> dataList = new ArrayList<>();
    ListView listView;
    /**
     * Passed to MoreListAdapter as its alignment argument; only "left" is used here.
     */
    String layoutAlignment = "left";
    MoreListAdapter adapter;
    DrawerLayout homeDrawer;
    FrameLayout headerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every onCreate, so a recreated activity, for example after a rotation, reports
        // the More view again.
        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_MORE));

        btnOpenDrawer = (Button) findViewById(R.id.btn_openDrawerMore);
        headerLayout = (FrameLayout) findViewById(R.id.header_layout);
        homeDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        //setting the header text to the respective value
        tvHeaderText.setText(R.string.more);

        // Eleven labels fill positions 0 to 10. The field is filled once per instance because
        // onCreate runs once per instance, so entries are not duplicated.
        dataList.add("Profile");
        dataList.add("Mavs College Pass");
        dataList.add("Account Manager");
        dataList.add("ADA & Accessibility");
        dataList.add("Arena Policies & FAQs");
        dataList.add("Contacts");
        dataList.add("Promotions");
        dataList.add("Feedback");
        dataList.add("Mavs Insider");
        dataList.add("Notification Settings");
        dataList.add("Legal");
        listView = (ListView) findViewById(R.id.lv_moreActivity);
        // The adapter gets the application context rather than the activity, together with the
        // label list and the alignment.
        adapter = new MoreListAdapter(getApplicationContext(), dataList, layoutAlignment);
        listView.setAdapter(adapter);

        // The header frame is emptied and hidden, so this screen shows nothing in that frame.
        headerLayout.removeAllViews();
        headerLayout.setVisibility(View.GONE);

        btnOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gravity.LEFT picks the drawer attached to the left edge; DrawerLayout throws if
                // the layout has no drawer with that gravity.
                homeDrawer.openDrawer(Gravity.LEFT);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A position outside 0 to 10 matches no case, and the tap does nothing.
                switch (position) {

                    case 0:
                        // Profile needs a signed-in user: with an active SSO session the profile
                        // page opens, otherwise the sign-in screen opens.
                        if (SSOPreference.getInstance().isSessionActive()) {
                            Intent profiePageIntent = new Intent(getApplicationContext(), ProfilePageActivityV2.class);
                            startActivity(profiePageIntent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), ZalverixSignInActivityV2.class);
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        Intent pidvcIntent = new Intent(getApplicationContext(), MavsCollegePass.class);
                        startActivity(pidvcIntent);
                        break;

                    case 2:
                        // Account Manager row: one string resource names both the TixAnalytics
                        // event and the Google Analytics screen.
                        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_MORE_MOBILETIX));
                        Intent tmIntent = new Intent(getApplicationContext(), TMActivity.class);
                        startActivity(tmIntent);

                        Tracker tmIntentTracker;
                        // The cast requires the application object to be an AnalyticsSampleApp, or
                        // it throws ClassCastException. The screen name is set before the screen
                        // view hit is sent, because the tracker attaches its current screen name
                        // to the hits it sends.
                        tmIntentTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                        tmIntentTracker.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_MORE_MOBILETIX));
                        tmIntentTracker.send(new HitBuilders.ScreenViewBuilder().build());
                        break;

                    case 3:
                        // ADA row: event and screen names join a prefix with the page URL taken
                        // from resources, such as "MORE_" followed by the adaUrl string.
                        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_MORE) + getResources().getString(R.string.adaUrl));
                        Intent adaIntent = new Intent(getApplicationContext(), ADA.class);
                        startActivity(adaIntent);

                        Tracker MoreAdaIntentTracker;
                        MoreAdaIntentTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                        MoreAdaIntentTracker.setScreenName("MORE_" + getResources().getString(R.string.adaUrl));
                        MoreAdaIntentTracker.send(new HitBuilders.ScreenViewBuilder().build());

                        TixAnalytics.sharedInstance().reportViewEvent("MORE_" + getResources().getString(R.string.adaUrl));
                        break;

                    case 4:
                        Intent arenaIntent = new Intent(getApplicationContext(), ArenaPolicies.class);
                        startActivity(arenaIntent);

                        Tracker MoreArenaTracker;
                        MoreArenaTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                        // The screen name is "MORE_" plus the arena policies URL, the same text as
                        // the TixAnalytics event sent just after it.
                        MoreArenaTracker.setScreenName("MORE_" + getResources().getString(R.string.arenaPoliciesUrl));
                        MoreArenaTracker.send(new HitBuilders.ScreenViewBuilder().build());

                        TixAnalytics.sharedInstance().reportViewEvent("MORE_" + getResources().getString(R.string.arenaPoliciesUrl));
                        break;

                    case 5:
                        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_MORE_CONTACTS));
                        Intent contactsActivity = new Intent(getApplicationContext(), ContactsActivity.class);
                        startActivity(contactsActivity);

                        Tracker tracker;
                        tracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                        tracker.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_MORE_CONTACTS));
                        tracker.send(new HitBuilders.ScreenViewBuilder().build());
                        break;

                    case 6:
                        Intent promotionsIntent = new Intent(getApplicationContext(), PromotionsActivity.class);

                        // Promotions, Feedback and Mavs Insider report only to TixAnalytics, with
                        // no Google Analytics screen view, and record the event before the
                        // activity starts.
                        TixAnalytics.sharedInstance().reportViewEvent("MORE_http://www.team.example/promotions/?menu=no");
                        startActivity(promotionsIntent);
                        break;


                    case 7:
                        Intent feddbackIntent = new Intent(getApplicationContext(), Feedback.class);
                        TixAnalytics.sharedInstance().reportViewEvent("MORE_" + getResources().getString(R.string.zalverixFeedBackUrl));
                        startActivity(feddbackIntent);
                        break;


                    case 8:
                        Intent mavsInsiderIntent = new Intent(getApplicationContext(), MavsInsider.class);
                        TixAnalytics.sharedInstance().reportViewEvent("MORE_" + getResources().getString(R.string.mavsInsiderUrl));
                        startActivity(mavsInsiderIntent);
                        break;


                    case 9:
                        // Notification Settings follows the Contacts pattern: one string resource
                        // is shared by both analytics calls.
                        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_MORE_SETTINGS));
                        Intent settingsActivity = new Intent(getApplicationContext(), SettingsActivity.class);
                        startActivity(settingsActivity);

                        Tracker settingsTracker;
                        settingsTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                        settingsTracker.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_MORE_SETTINGS));
                        settingsTracker.send(new HitBuilders.ScreenViewBuilder().build());
                        break;


                    case 10:
                        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_MORE_LEGAL));
                        Intent legalActivity = new Intent(getApplicationContext(), LegalActivity.class);
                        startActivity(legalActivity);

                        Tracker legalTracker;
                        legalTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
                        legalTracker.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_MORE_LEGAL));
                        legalTracker.send(new HitBuilders.ScreenViewBuilder().build());
                        break;

                }

            }
        });

    }

    @Override
    protected int getLayoutRes() {
        // The layout must contain every id looked up in onCreate, such as lv_moreActivity,
        // drawer_layout and header_layout, or those lookups return null.
        return R.layout.activity_more;
    }

    /**
     * The start report here and the stop report in onStop form a pair, so each stretch of time the
     * screen is visible is bounded by a start and a stop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Get an instance of the Google Analytics tracker and report
        // that the Activity has started.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Get an instance of the Google Analytics tracker and report
        // that the Activity has stopped.
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
