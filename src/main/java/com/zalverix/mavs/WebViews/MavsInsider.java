/*
 * Shows the page from the mavsInsiderUrl resource in a WebView, with the layout's loading
 * animation fragment handed to AppWebViewClient. It also reports screen start and stop to Google
 * Analytics.
 */
package com.zalverix.mavs.WebViews;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.loading.LoadingAnimation;

public class MavsInsider extends BaseNavigationActivity {
    private static final String TAG = "MavsInsider";
    WebView webView;
    String URL;
    private ProgressDialog progressBar;
    protected LoadingAnimation loadingAnimation;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        URL = getResources().getString(R.string.mavsInsiderUrl);
        tvHeaderText.setText(R.string.mavs_insider);
        // The fragment goes into this class's own loadingAnimation field, which hides the
        // inherited field of the same name; that is the instance the client receives.
        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.wv_mav_insider_loadingAnimation);
        webView = (WebView) findViewById(R.id.wv_mavs_insider);
        new AppWebViewClient(MavsInsider.this,webView, URL,loadingAnimation).Initialize();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop reports are paired across onStart and onStop so analytics records when
        // this screen is visible.
        GoogleAnalytics.getInstance(MavsInsider.this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(MavsInsider.this).reportActivityStop(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mavs_insider;
    }
}
