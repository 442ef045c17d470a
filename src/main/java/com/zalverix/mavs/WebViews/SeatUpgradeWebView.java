/*
 * Loads the seat upgrade URL from string resources into a WebView through AppWebViewClient. A back
 * control steps through the WebView's own history.
 */
package com.zalverix.mavs.WebViews;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.loading.LoadingAnimation;

public class SeatUpgradeWebView extends BaseNavigationActivity {
    
    WebView webView;
    TextView tvGoBack;
    String URL;
    protected LoadingAnimation loadingAnimation;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_seat_upgrade_web_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        URL = this.getResources().getString(R.string.seat_upgrade_url);
        // Requested before super.onCreate because window features must be set before content is
        // added to the window.
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        tvHeaderText.setText("Seat Upgrade");
        loadingAnimation = (LoadingAnimation)getFragmentManager().findFragmentById(R.id.wv_seat_upgrade_loadingAnimation);
        tvGoBack = (TextView)findViewById(R.id.tvBack);
        webView = (WebView) findViewById(R.id.wv_seat_upgrade);
        final AppWebViewClient webViewClient = new AppWebViewClient(SeatUpgradeWebView.this,webView,URL, loadingAnimation);
        webViewClient.Initialize();
        tvGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the first page there is no history, so the tap does nothing; it never leaves
                // the activity.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
    }
}
