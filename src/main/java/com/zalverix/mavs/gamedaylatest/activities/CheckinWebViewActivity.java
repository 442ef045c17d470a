/*
 * Shows a web page in a WebView, loading the address passed as the launching Intent's URL extra
 * with JavaScript enabled. MyBrowser keeps link navigation inside the view and shows the loading
 * animation from page start to page finish. The Finish text, or Back once the page history is
 * exhausted, opens GettingToTheGameActivity.
 */
package com.zalverix.mavs.gamedaylatest.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalverix.mavs.R;
import com.zalverix.mavs.loading.LoadingAnimation;

public class CheckinWebViewActivity extends AppCompatActivity {

    WebView wv_dynamic;
    LoadingAnimation loadingAnimation;
    TextView  tvFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin_webview);
        // init runs first because clickListeners and the WebView setup dereference the fields it
        // fills.
        init();

        clickListeners();

        wv_dynamic.setWebViewClient(new MyBrowser());
        wv_dynamic.getSettings().setLoadsImagesAutomatically(true);
        wv_dynamic.getSettings().setJavaScriptEnabled(true);
        wv_dynamic.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv_dynamic.loadUrl(getIntent().getStringExtra("URL"));
    }

    private void init() {

        // Taken from the platform fragment manager by its id in the layout.
        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.wv_terms_of_use_loadingAnimation);
        wv_dynamic = (WebView) findViewById(R.id.wv_dynamic);
        tvFinish = (TextView) findViewById(R.id.tvFinish);


    }

    private void clickListeners() {

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish removes this screen so Back from the next one does not return here.
                startActivity(new Intent(CheckinWebViewActivity.this,GettingToTheGameActivity.class));
                finish();
            }
        });
    }


    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL into the same view and returning true keeps taps from opening
            // another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view,url, favicon);
            loadingAnimation.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingAnimation.setVisibility(View.GONE);

        }


    }

    @Override
    public void onBackPressed() {
        if (wv_dynamic.canGoBack()) {
            wv_dynamic.goBack();
        } else {
            // super finishes the activity, and the next screen is then launched as it would be
            // from Finish.
            super.onBackPressed();
            startActivity(new Intent(CheckinWebViewActivity.this,GettingToTheGameActivity.class));
        }
    }


}
