/*
 * Landing screen shown before the ticketing screen, with a create-account button, a continue
 * button and a checkbox. The checkbox is hidden when the screen is opened from the more screen.
 * onCreate binds the views, wires both click handlers and reports a screen view, in that order.
 * Each click records the checkbox choice through Utils if the box is ticked. It then reports a tap
 * event to both TixAnalytics and the Google Analytics tracker, tagged with the screen that opened
 * this one, and starts TMActivity. The launching intent, kept in a field, decides which origin tag
 * is used.
 */
package com.zalverix.mavs;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.Util.Utils;

public class MavsAccountManagerActivity extends AppCompatActivity {

    Button btnCreateAccount;
    Button btnContinue;
    CheckBox checkBox;
    /**
     * Launching intent, read in onCreate and by both click handlers to find the origin screen.
     */
    Intent intent;

    /**
     * Key of the launch extra that names the origin; its value is compared case-insensitively
     * against the three constants below.
     */
    final  String ACTIVITY_NAME = "ACTIVITY_NAME";
    final  String MORE_ACTIVITY = "MORE_ACTIVITY";
    final  String MAIN_ACTIVITY = "MAIN_ACTIVITY";
    final  String GAME_DAY_ACTIVITY = "GAME_DAY_ACTIVITY";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mavs_account_manager);
        intent = getIntent();

        // init must run before onClickListeners, because the listeners read the button and
        // checkbox fields that init assigns.
        init();
        onClickListeners();
        configureAnalytics();

        // From the more screen the checkbox is unchecked and hidden, so the isChecked test in both
        // click handlers is false and Utils.setAccountManagerCheckbox is not reached on that path.
        if(intent != null && intent.hasExtra(ACTIVITY_NAME) && intent.getStringExtra(ACTIVITY_NAME).equalsIgnoreCase(MORE_ACTIVITY)) {
            checkBox.setChecked(false);
            checkBox.setVisibility(View.GONE);
        }
    }

    private void configureAnalytics() {
        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.GAMEDAY_MOB_TIX_LANDING));
        addGoogleAnalyticsTag(getResources().getString(R.string.GAMEDAY_MOB_TIX_LANDING));
    }

    private void onClickListeners() {

        btnCreateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a ticked box is recorded; an unticked one leaves whatever Utils already
                // holds untouched.
                if (checkBox.isChecked()) {
                    Utils.setAccountManagerCheckbox();
                }

                // At most one of these three origin checks matches. With no extra or an unknown
                // value, no tap event is reported, but the navigation below still happens.
                if(intent != null && intent.hasExtra(ACTIVITY_NAME) && intent.getStringExtra(ACTIVITY_NAME).equalsIgnoreCase(MORE_ACTIVITY))
                {
                    addAnalyticsEvent(getResources().getString(R.string.CREATE_ACCOUNT), getResources().getString(R.string.MORE_MOB_TIX_LANDING));
                    addGoogleAnalyticsEvent(getResources().getString(R.string.CREATE_ACCOUNT), getResources().getString(R.string.MORE_MOB_TIX_LANDING));
                }

                if(intent != null && intent.hasExtra(ACTIVITY_NAME) && intent.getStringExtra(ACTIVITY_NAME).equalsIgnoreCase(MAIN_ACTIVITY))
                {
                    addAnalyticsEvent(getResources().getString(R.string.CREATE_ACCOUNT), getResources().getString(R.string.HOME_MOB_TIX_LANDING));
                    addGoogleAnalyticsEvent(getResources().getString(R.string.CREATE_ACCOUNT), getResources().getString(R.string.HOME_MOB_TIX_LANDING));
                }

                if(intent != null && intent.hasExtra(ACTIVITY_NAME) && intent.getStringExtra(ACTIVITY_NAME).equalsIgnoreCase(GAME_DAY_ACTIVITY))
                {
                    addAnalyticsEvent(getResources().getString(R.string.CREATE_ACCOUNT), getResources().getString(R.string.GAMEDAY_MOB_TIX_LANDING));
                    addGoogleAnalyticsEvent(getResources().getString(R.string.CREATE_ACCOUNT), getResources().getString(R.string.GAMEDAY_MOB_TIX_LANDING));
                }

                // This local shadows the field; the origin checks above have already read the
                // launching intent.
                Intent intent = new Intent(MavsAccountManagerActivity.this, TMActivity.class);
                intent.putExtra("activityName", "MavsAccountManagerActivity");
                // If TMActivity is already in the task, CLEAR_TOP closes the activities above it
                // instead of stacking another copy; the continue handler below starts TMActivity
                // without these flags.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as create-account, but it reports the continue control and launches
                // TMActivity with no extra flags.
                if (checkBox.isChecked()) {
                    Utils.setAccountManagerCheckbox();
                }

                if(intent != null && intent.hasExtra(ACTIVITY_NAME) && intent.getStringExtra(ACTIVITY_NAME).equalsIgnoreCase(MORE_ACTIVITY))
                {
                    addAnalyticsEvent(getResources().getString(R.string.TAP_CONTINUE), getResources().getString(R.string.MORE_MOB_TIX_LANDING));
                    addGoogleAnalyticsEvent(getResources().getString(R.string.TAP_CONTINUE), getResources().getString(R.string.MORE_MOB_TIX_LANDING));
                }

                if(intent != null && intent.hasExtra(ACTIVITY_NAME) && intent.getStringExtra(ACTIVITY_NAME).equalsIgnoreCase(MAIN_ACTIVITY))
                {
                    addAnalyticsEvent(getResources().getString(R.string.TAP_CONTINUE), getResources().getString(R.string.HOME_MOB_TIX_LANDING));
                    addGoogleAnalyticsEvent(getResources().getString(R.string.TAP_CONTINUE), getResources().getString(R.string.HOME_MOB_TIX_LANDING));
                }

                if(intent != null && intent.hasExtra(ACTIVITY_NAME) && intent.getStringExtra(ACTIVITY_NAME).equalsIgnoreCase(GAME_DAY_ACTIVITY))
                {
                    addAnalyticsEvent(getResources().getString(R.string.TAP_CONTINUE), getResources().getString(R.string.GAMEDAY_MOB_TIX_LANDING));
                    addGoogleAnalyticsEvent(getResources().getString(R.string.TAP_CONTINUE), getResources().getString(R.string.GAMEDAY_MOB_TIX_LANDING));
                }

                Intent intent = new Intent(MavsAccountManagerActivity.this, TMActivity.class);
                intent.putExtra("activityName", "MavsAccountManagerActivity");
                startActivity(intent);
            }
        });
    }

    private void init() {
        checkBox = findViewById(R.id.rbDontShow);
        btnCreateAccount = findViewById(R.id.btnCreateAccount);
        btnContinue = findViewById(R.id.btnContinue);
    }


    /*
    Method to Add Events
     */
    private void addAnalyticsEvent(String Control, String screenName) {
        // Reports a tap on the named control within the given screen through the shared
        // TixAnalytics instance.
        TixAnalytics.sharedInstance().reportTapEvent(Control, screenName);
    }

    /**
     * Sends a Google Analytics tap event with
     * Action
     * Category
     * Label
     * Value
     */
    private void addGoogleAnalyticsEvent(String label, String category) {
        // The application context must be an AnalyticsSampleApp, or this cast throws
        // ClassCastException.
        Tracker mTracker = ((AnalyticsSampleApp) this.getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        // The screen name goes in as category and the control name as label, with a fixed TAP
        // action and value 1. For example, continue from home sends the HOME_MOB_TIX_LANDING
        // string as category, TAP as action and the TAP_CONTINUE string as label.
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction("TAP").setLabel(label).setValue(1).build());
    }

    public void addGoogleAnalyticsTag(String screenName)
    {
        // The screen name is set on the shared tracker before sending, so the screen-view hit
        // carries it.
        Tracker mTracker = ((AnalyticsSampleApp) this.getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

}
