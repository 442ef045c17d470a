/*
 * Shows the page from the goldenDrikUrl resource in a WebView with a back control over its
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

public class GoldenDrik extends BaseNavigationActivity {

    /**
     * The log tag is built from Feedback's class name, not this one's.
     */
    private static final String TAG = Feedback.class.getSimpleName();
    WebView webView;
    String URL;
    private ProgressDialog progressBar;
    TextView tvGoBack;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        URL = getResources().getString(R.string.goldenDrikUrl);
        tvGoBack = (TextView) findViewById(R.id.tvBack);
        tvHeaderText.setText(R.string.goldenDrik);
        webView = (WebView) findViewById(R.id.wv_goldendrik);
        // loadingAnimation is the inherited field; this class never assigns it.
        new AppWebViewClient(GoldenDrik.this,webView, URL,loadingAnimation).Initialize();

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
        GoogleAnalytics.getInstance(GoldenDrik.this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(GoldenDrik.this).reportActivityStop(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_golden_drik;
    }
}
