/*
 * Shows the terms-of-use page in the shared navigation screen. The URL comes from a string
 * resource and, with the WebView and loading fragment, is handed to an AppWebViewClient that is
 * then initialized. The activity also reports its start and stop to Google Analytics.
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

public class TermsOfUse extends BaseNavigationActivity {

    WebView webView;

    private static final String TAG = "TermsOfUse";
    private ProgressDialog progressBar;
    String URL;
    protected LoadingAnimation loadingAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);

        // Read after super.onCreate here, unlike the seat screen; only a resource is touched, so
        // either order works.
        URL = getResources().getString(R.string.TOfUUrl);

        // Cast to LoadingAnimation so the client can use it while the page loads.
        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.wv_terms_of_use_loadingAnimation);


        tvHeaderText.setText("Terms of Use");

        webView = findViewById(R.id.wv_terms_of_use);

        AppWebViewClient appWebViewClient = new AppWebViewClient(this, webView, URL, loadingAnimation);
        appWebViewClient.Initialize();


    }

    @Override
    protected int getLayoutRes() {
        // Layout resource used by BaseNavigationActivity.
        return R.layout.activity_terms_of_use;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop so Google Analytics sees the whole visible span
        // of this screen.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
