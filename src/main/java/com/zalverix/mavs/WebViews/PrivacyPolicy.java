/*
 * Activity that shows the privacy policy page, whose address comes from the privacyPolicyUrl
 * string resource, in a WebView set up by AppWebViewClient with its loading animation.
 */
package com.zalverix.mavs.WebViews;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.loading.LoadingAnimation;

public class PrivacyPolicy extends BaseNavigationActivity {
    WebView webView;
    String URL;
    private final static String TAG = "PrivacyPolicy";
    protected LoadingAnimation loadingAnimation;
    private ProgressDialog progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added to the window, so this call
        // comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        URL = getResources().getString(R.string.privacyPolicyUrl);
        tvHeaderText.setText(R.string.privacy_policy);
        // Looked up through the framework fragment manager by its layout id.
        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.wv_privacy_policy_loadingAnimation);
        webView = (WebView) findViewById(R.id.wv_privacy_policy);
        AppWebViewClient appWebViewClient = new AppWebViewClient(PrivacyPolicy.this, webView, URL, loadingAnimation);
        appWebViewClient.Initialize();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_privacy_policy;
    }
}
