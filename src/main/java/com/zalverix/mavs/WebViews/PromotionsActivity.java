/*
 * Loads the promotions URL from string resources into a WebView, leaving page loading and the
 * loading animation to AppWebViewClient. Reports the screen's start and stop to Google Analytics.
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

public class PromotionsActivity extends BaseNavigationActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_promotions;
    }

    WebView webView;
    String URL;
    protected LoadingAnimation loadingAnimation;

    private ProgressDialog progressBar;
    private static final String TAG = "Main";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is added to the window, so this comes
        // before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        URL = getResources().getString(R.string.promotions_url);
        tvHeaderText.setText("Promotions");

        // The loading animation is a fragment declared in the layout. It is found through the
        // platform fragment manager and handed to the client with the WebView and URL.
        loadingAnimation = (LoadingAnimation)getFragmentManager().findFragmentById(R.id.wv_promotions_loadingAnimation);
        webView = (WebView) findViewById(R.id.wv_promotions);
        final AppWebViewClient webViewClient = new AppWebViewClient(PromotionsActivity.this,webView,URL, loadingAnimation);
        webViewClient.Initialize();


    }
    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
