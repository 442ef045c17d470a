/*
 * Shows the arena policies page from the arenaPoliciesUrl resource in a WebView, driven by
 * AppWebViewClient with the layout's loading animation fragment. It also reports screen start and
 * stop to Google Analytics.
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

public class ArenaPolicies extends BaseNavigationActivity {
    private static final String TAG = "Main";
    WebView webView;
    private ProgressDialog progressBar;
    protected LoadingAnimation loadingAnimation;
    String URL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        URL = getResources().getString(R.string.arenaPoliciesUrl);
        // Window features have to be requested before content is added to the window, which is why
        // this comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        tvHeaderText.setText("Arena Policies");
        // The fragment goes into this class's own loadingAnimation field, which hides the
        // inherited field of the same name; that is the instance passed to the client.
        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.wv_arena_policies_loadingAnimation);
        webView = (WebView) findViewById(R.id.wv_arena_policies);
        new AppWebViewClient(ArenaPolicies.this,webView, URL,loadingAnimation).Initialize();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop reports are paired across onStart and onStop so analytics records when
        // this screen is visible.
        GoogleAnalytics.getInstance(ArenaPolicies.this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(ArenaPolicies.this).reportActivityStop(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_arena_policies;
    }
}
