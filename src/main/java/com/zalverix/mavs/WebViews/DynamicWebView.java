/*
 * Opens whatever URL the caller passes in a WebView with JavaScript and DOM storage turned on, and
 * shows the caller-supplied name as the title.
 */
package com.zalverix.mavs.WebViews;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.loading.LoadingAnimation;

public class DynamicWebView extends BaseNavigationActivity {

    WebView webView;
    String URL,VIEW_NAME;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        // The starting intent must carry extras; with none, bundle is null and the next line
        // throws. A missing key only gives a null URL or title.
        Bundle bundle = getIntent().getExtras();
        URL=bundle.getString("URL");
        VIEW_NAME=bundle.getString("VIEW_NAME");
        // loadingAnimation is not declared in this class, so this assigns the inherited field.
        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.wv_terms_of_use_loadingAnimation);
        tvHeaderText.setText(VIEW_NAME);
        webView = (WebView) findViewById(R.id.wv_dynamic);
        AppWebViewClient appWebViewClient = new AppWebViewClient(DynamicWebView.this,webView, URL, loadingAnimation);
        // These settings are changed before Initialize is called on the client.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        appWebViewClient.Initialize();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_dynamic_web_view;
    }
}
