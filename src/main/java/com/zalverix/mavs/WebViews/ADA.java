/*
 * Loads a fixed accessibility page into a WebView inside the app's navigation frame, with a
 * loading animation handed to AppWebViewClient. It also tells Google Analytics when the screen
 * starts and stops.
 */
package com.zalverix.mavs.WebViews;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.loading.LoadingAnimation;

/**
 * Shows the ADA & Accessibility page (R.string.adaUrl) in a WebView and reports screen start and
 * stop to analytics.
 */
public class ADA extends BaseNavigationActivity {
    WebView webView;
    protected LoadingAnimation loadingAnimation;
    String URL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        URL = getResources().getString(R.string.adaUrl);
        // Requested before super.onCreate, since Android only accepts window features before the
        // content view is set.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        tvHeaderText.setText(R.string.ada_header);
        // Looked up through the platform fragment manager, not the support one, so the layout's
        // fragment must be a platform fragment.
        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.wv_ada_loadingAnimation);
        webView = (WebView) findViewById(R.id.wv_ada);
        new AppWebViewClient(ADA.this, webView, URL, loadingAnimation).Initialize();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(ADA.this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(ADA.this).reportActivityStop(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_ada;
    }
}
