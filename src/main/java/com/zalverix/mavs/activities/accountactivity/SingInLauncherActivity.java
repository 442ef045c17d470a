/*
 * Shows a sign-up splash offering register, sign in, view tickets and close. onCreate binds the
 * buttons, records in preferences that the splash was shown, sends users with a stored login type
 * straight to HomeActivityV2, reads the QKIT flag from the intent, then reports the screen view to
 * TixAnalytics and Google Analytics. Register and sign in both open TMActivity with the
 * login/sign-up route, passing QKIT on when set; view tickets opens TMActivity plainly. Each of
 * these choices then finishes this screen.
 */
package com.zalverix.mavs.activities.accountactivity;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;

public class SingInLauncherActivity extends AppCompatActivity implements View.OnClickListener {
    Button btnRegister, btnSignIn, btnViewTickets;
    TextView tvClose;
    /**
     * Set only by getIntentData; read when building the sign-in and register intents.
     */
    private Boolean isLaunchedFromQKIT = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        init();
        // finish inside isScreenShowed does not end onCreate, so the intent is still read and the
        // view is still reported when the user is redirected.
        isScreenShowed();
        getIntentData();

        TixAnalytics.sharedInstance().reportViewEvent("SIGNUP_SPLASH");
        addGoogleAnalyticsTag("SIGNUP_SPLASH");
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to false, leaving the flag unset.
            if (intent.getBooleanExtra(GlobalConstants.ROUTE_QKIT, false)) {
                isLaunchedFromQKIT = true;
            }
        }
    }

    private void addGoogleAnalyticsTag(String str) {
        Tracker mTracker;
        // The cast requires the application class to be AnalyticsSampleApp; any other application
        // class throws ClassCastException.
        mTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(
                AnalyticsSampleApp.TrackerName.APP_TRACKER);
        mTracker.setScreenName(str);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void init() {
        btnRegister = findViewById(R.id.btnRegisterNow);
        btnSignIn = findViewById(R.id.btnSignIn);
        btnViewTickets = findViewById(R.id.btnViewTickets);
        tvClose = findViewById(R.id.tvClose);


        btnRegister.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
        btnViewTickets.setOnClickListener(this);
        tvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view id falls to the empty default and is ignored.
        switch (v.getId()) {
            case R.id.btnRegisterNow:
                launchRegistrationActivity();
                break;
            case R.id.btnSignIn:
                launchSignInActivity();
                break;
            case R.id.btnViewTickets:
                launchViewTicketsActivity();
                break;
            case R.id.tvClose:
                finish();
                break;
            default:
        }
    }

    private void launchViewTicketsActivity() {
        // The tap is sent to both TixAnalytics and Google Analytics under the category
        // SIGNUP_SPLASH.
        TixAnalytics.sharedInstance().reportTapEvent(getString(R.string.TAP_GET_TICKETS), "SIGNUP_SPLASH");
        addGoogleAnalytics(getString(R.string.TAP_GET_TICKETS), "SIGNUP_SPLASH");
        Intent intent = new Intent(this, TMActivity.class);
        startActivity(intent);
        finish();
    }

    private void launchSignInActivity() {
        TixAnalytics.sharedInstance().reportTapEvent(getString(R.string.TAP_APP_ACCOUNT), "SIGNUP_SPLASH");
        addGoogleAnalytics(getString(R.string.TAP_APP_ACCOUNT), "SIGNUP_SPLASH");

        Intent intent = new Intent(this, TMActivity.class);
        // This extra routes TMActivity to its login/sign-up flow.
        intent.putExtra(GlobalConstants.ROUTE_LOGIN_SIGN_UP, true);
        // The QKIT flag is forwarded so the next screen knows where the user came from.
        if (isLaunchedFromQKIT) {
            intent.putExtra(GlobalConstants.ROUTE_QKIT, true);
        }
        startActivity(intent);
        finish();
        if (isLaunchedFromQKIT) {
            finish();
        }

    }

    /**
     * Builds the same intent as launchSignInActivity but sends no tap analytics.
     */
    private void launchRegistrationActivity() {
        Intent intent = new Intent(this, TMActivity.class);
        intent.putExtra(GlobalConstants.ROUTE_LOGIN_SIGN_UP, true);
        if (isLaunchedFromQKIT) {
            intent.putExtra(GlobalConstants.ROUTE_QKIT, true);
        }
        startActivity(intent);
        finish();
        if (isLaunchedFromQKIT) {
            finish();
        }
    }


    private void isScreenShowed() {
        SharedPreferences ssoPreferences = getSharedPreferences(getString(R.string.sso_pref), Context.MODE_PRIVATE);
        // An empty default means a missing stored value counts as no login type.
        String primaryIDType = ssoPreferences.getString(getString(R.string.primaryLoginType), "");

        SharedPreferences preferences = getSharedPreferences(getString(R.string.splashPref), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Both flags are written before the login check, so they are stored even when the user is
        // redirected; apply saves them in the background.
        editor.putBoolean("SplashScreenShowed", true);
        editor.putBoolean("loginSplashScreenV2", true);
        editor.apply();

        if (!primaryIDType.isEmpty()) {
            // NEW_TASK with CLEAR_TASK makes the home screen the root of a fresh task, dropping
            // this splash and everything under it; NO_HISTORY keeps the home activity off the
            // stack once the user leaves it.
            Intent intent = new Intent(this, HomeActivityV2.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
            finish();
        }
    }

    public void addGoogleAnalytics(String label, String category) {
        Tracker mTracker;
        mTracker = ((AnalyticsSampleApp) getApplicationContext()).getTracker(
                AnalyticsSampleApp.TrackerName.APP_TRACKER);
        // Sends one event with the given category, the action TAP, the given label and a value of
        // 1.
        mTracker.send(
                new HitBuilders.EventBuilder().setCategory(category).setAction("TAP").setLabel(label).setValue(1L).build());
    }

}
