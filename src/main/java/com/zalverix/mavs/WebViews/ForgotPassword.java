/*
 * Loads a fixed account login page in a WebView. Each time the activity is created, it sends one
 * screen-view hit named FORGOTPASSWORD.
 */
package com.zalverix.mavs.WebViews;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;

public class ForgotPassword extends BaseNavigationActivity {

    private static final String TAG = "Main";
    WebView webView;
    private ProgressDialog progressBar;
    /**
     * The address is fixed here rather than read from resources as most of the other screens do.
     */
    String URL = "https://oss.dranotix.com/aps/mavericks/EN/account/login";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        tvHeaderText.setText("Forgot Password");
        webView = (WebView) findViewById(R.id.wv_forgot_password);
        new AppWebViewClient(ForgotPassword.this,webView, URL,loadingAnimation).Initialize();

        // Google Analytics screen tracking
        String SCREENNAME = "FORGOTPASSWORD";
        // The cast requires the application object to be an AnalyticsSampleApp; any other
        // application class throws ClassCastException here.
        Tracker t = ((AnalyticsSampleApp)getApplication()).getTracker(
                AnalyticsSampleApp.TrackerName.APP_TRACKER);
        // The screen name is set on the tracker before the hit is built, so the hit is recorded
        // under that name.
        t.setScreenName(SCREENNAME);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_forgot_password;
    }
}
