/*
 * Shows the page from the mavs_gear_url resource in a WebView with a back control over its
 * history. It also reports screen start and stop to Google Analytics.
 */
package com.zalverix.mavs.WebViews;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;

public class MavsGear extends BaseNavigationActivity {
    private static final String TAG = "Main";
    WebView webView;
    private ProgressDialog progressBar;
    String URL;
    TextView tvGoBack;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        URL = getResources().getString(R.string.mavs_gear_url);
        tvHeaderText.setText("Mav Gear");
        // This layout's back control is tvBackBtn, not the tvBack id used by the other
        // back-enabled screens.
        tvGoBack = (TextView) findViewById(R.id.tvBackBtn);
        webView = (WebView) findViewById(R.id.wv_mav_gear);
        // Calls InitializeSingleURL instead of Initialize; how the two differ is decided inside
        // AppWebViewClient.
        new AppWebViewClient(MavsGear.this,webView, URL,loadingAnimation).InitializeSingleURL();

        tvGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no history to go back to, the tap does nothing; it never leaves the
                // activity.
                if(webView.canGoBack() )
                {
                    webView.goBack();
                }

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop reports are paired across onStart and onStop so analytics records when
        // this screen is visible.
        GoogleAnalytics.getInstance(MavsGear.this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(MavsGear.this).reportActivityStop(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mavs_gear;
    }
}
