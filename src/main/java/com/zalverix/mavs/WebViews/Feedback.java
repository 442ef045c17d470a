/*
 * Shows a feedback page in a WebView and reports visibility to Google Analytics. The page address
 * comes from MavsTagManager under the FEEDBACK_URL_V2 key, with the zalverixFeedBackUrl resource
 * passed as its static value.
 */
package com.zalverix.mavs.WebViews;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.MavsTagManager;

public class Feedback extends BaseNavigationActivity {
    private static final String TAG = Feedback.class.getSimpleName();
    WebView webView;
    String URL;
    private ProgressDialog progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        URL = new MavsTagManager(getApplicationContext(), "FEEDBACK_URL_V2", getResources().getString(R.string.zalverixFeedBackUrl)).initTagManager();
        tvHeaderText.setText(R.string.feedback);
        webView = (WebView) findViewById(R.id.wv_feedback);
        // This class never looks up a loading fragment, so the client gets whatever the inherited
        // loadingAnimation field holds.
        new AppWebViewClient(Feedback.this,webView, URL,loadingAnimation).Initialize();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop reports are paired across onStart and onStop so analytics records when
        // this screen is visible.
        GoogleAnalytics.getInstance(Feedback.this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(Feedback.this).reportActivityStop(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_feedback;
    }
}
