/*
 * Loads the page from the mavs_college_pass_url resource into a WebView through AppWebViewClient.
 * It uses the inherited loadingAnimation field, which this class never assigns.
 */
package com.zalverix.mavs.WebViews;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;

public class MavsCollegePass extends BaseNavigationActivity {
    private static final String TAG = "Main";
    WebView webView;
    private ProgressDialog progressBar;
    String URL;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        URL = getResources().getString(R.string.mavs_college_pass_url);
        tvHeaderText.setText("Mavs News");
        webView = (WebView) findViewById(R.id.wv_mavs_college_pass);
        new AppWebViewClient(MavsCollegePass.this,webView, URL,loadingAnimation).Initialize();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mavs_college_pass;
    }
}
