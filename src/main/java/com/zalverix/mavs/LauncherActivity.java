/*
 * Shows the sign-up splash with three choices, or skips straight to the home screen when a primary
 * login type is already saved. onCreate logs the splash view to TixAnalytics and Google Analytics,
 * runs isScreenShowed, binds the buttons in init and then wires them in onClickListener. The
 * buttons must be bound before they are wired. Each button logs a tap to both analytics services,
 * starts its target with NEW_TASK and CLEAR_TOP, and finishes this activity so that Back does not
 * return here.
 */
package com.zalverix.mavs;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.sso.ZalverixSignInActivityV2;

public class LauncherActivity extends AppCompatActivity {

    Button btnGetTickets, btnMavsExclusive, btnNoThanks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        TixAnalytics.sharedInstance().reportViewEvent("SIGNUP_SPLASH");
        addGoogleAnalyticsTag("SIGNUP_SPLASH");

        // Must run before init. It may start the home screen and finish this activity, but
        // onCreate still runs to the end, so the buttons are still bound.
        isScreenShowed();
        init();

        onClickListener();
    }

    /**
     * Records in the splash preferences that this screen was shown, then redirects users who have
     * a saved login type.
     */
    private void isScreenShowed() {

        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.sso_pref), Context.MODE_PRIVATE);
        // A missing primaryLoginType key reads as the empty default, which keeps the user on this
        // screen.
        String savedPrimaryLoginType = sharedPref.getString(getString(R.string.primaryLoginType), "");


        SharedPreferences screen = getSharedPreferences(getString(R.string.splashPref), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = screen.edit();
        // Both flags are written on every pass and before the check below, so they are set even
        // for a user who is redirected; apply saves them to disk in the background.
        editor.putBoolean("SplashScreenShowed", true);
        editor.putBoolean("loginSplashScreenV2", true);
        editor.apply();

        // Any non-empty saved login type sends the user straight to HomeActivityV2.
        if (!savedPrimaryLoginType.isEmpty()) {
            final Intent intent = new Intent(this, HomeActivityV2.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NO_HISTORY keeps that home instance out of the back stack once the user leaves it,
            // and finish removes the splash as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
            finish();
        }
    }

    private void onClickListener() {
        btnGetTickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TixAnalytics.sharedInstance().reportTapEvent(getString(R.string.TAP_GET_TICKETS), getString(R.string.ANALYTICS_VIEW_SPLASH_SCREEN));
                // addGoogleAnalytics puts its second argument in the event category and its first
                // in the label. This event therefore has the splash screen name as category, the
                // tap name as label, action TAP and value 1.
                addGoogleAnalytics(getString(R.string.TAP_GET_TICKETS), getString(R.string.ANALYTICS_VIEW_SPLASH_SCREEN));

                Intent intent = new Intent(LauncherActivity.this, MavsAccountManagerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishing here means Back from the account screen does not return to the splash.
                finish();
            }
        });

        btnMavsExclusive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TixAnalytics.sharedInstance().reportTapEvent(getString(R.string.TAP_APP_ACCOUNT), getString(R.string.ANALYTICS_VIEW_SPLASH_SCREEN));
                addGoogleAnalytics(getString(R.string.TAP_APP_ACCOUNT), getString(R.string.ANALYTICS_VIEW_SPLASH_SCREEN));

                Intent intent = new Intent(LauncherActivity.this, ZalverixSignInActivityV2.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TixAnalytics.sharedInstance().reportTapEvent(getString(R.string.TAP_NOTHANKS), getString(R.string.ANALYTICS_VIEW_SPLASH_SCREEN));
                addGoogleAnalytics(getString(R.string.TAP_NOTHANKS), getString(R.string.ANALYTICS_VIEW_SPLASH_SCREEN));

                // Starts from the application context rather than the activity; the NEW_TASK flag
                // is what allows a start from a non-activity context.
                Intent intent = new Intent(getApplicationContext(), HomeActivityV2.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    private void init() {
        btnMavsExclusive = findViewById(R.id.btnMavsExclusive);
        btnNoThanks = findViewById(R.id.btnNoThanks);
        btnGetTickets = findViewById(R.id.btnGetTickets);
    }

    // Add Tag to Google Analytics
    public void addGoogleAnalyticsTag(String screenName) {
        // Sends a Google Analytics screen view named by the argument; onCreate passes
        // "SIGNUP_SPLASH".
        Tracker mTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    // Add Events to Google Analytics
    public void addGoogleAnalytics(String screenName, String label) {

        // Get tracker.
        Tracker mTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);

        // Build and send an Event.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(label)
                .setAction("TAP")
                .setLabel(screenName)
                .setValue(1)
                .build());
    }
}
