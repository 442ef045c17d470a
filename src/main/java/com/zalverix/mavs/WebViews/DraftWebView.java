/*
 * Displays the draft page from the draftUrl resource in a WebView and lets it set third-party
 * cookies on newer Android versions. A back control steps through the page history.
 */
package com.zalverix.mavs.WebViews;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.loading.LoadingAnimation;

public class DraftWebView extends BaseNavigationActivity {

    private static final String TAG = "Main";
    WebView webView;
    private ProgressDialog progressBar;
    protected LoadingAnimation loadingAnimation;
    String URL;
    TextView tvGoBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        URL = getResources().getString(R.string.draftUrl);
        // Window features must be requested before content is added, so this precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        tvGoBack = (TextView) findViewById(R.id.tvBack);
        tvHeaderText.setText("Draft Sweepstakes");
        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.wv_draft_loadingAnimation);
        webView = (WebView) findViewById(R.id.wv_draft);
        new AppWebViewClient(DraftWebView.this,webView, URL,loadingAnimation).Initialize();

        // setAcceptThirdPartyCookies exists only from API 21, so older devices keep the WebView's
        // default cookie policy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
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
    protected int getLayoutRes() {
        return R.layout.activity_draft_web_view;
    }
}
