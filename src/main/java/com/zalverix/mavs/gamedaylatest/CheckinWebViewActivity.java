/*
 * Shows a web page whose address arrives in the launching intent's "URL" extra. Every link opens
 * inside the same WebView, and a loading animation shows while pages load. onCreate binds the
 * views, attaches the click listener, then sets up the WebView and loads the page. The finish
 * label opens GettingToTheGameActivity and closes this screen. A back press with no web history
 * left does the same.
 */
package com.zalverix.mavs.gamedaylatest;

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
    TextView tvFinish;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin_webview);
        // init must run before clickListeners, because the listener is attached to tvFinish, which
        // init looks up.
        init();
        clickListeners();

        wv_dynamic.setWebViewClient(new MyBrowser());

        wv_dynamic.getSettings().setLoadsImagesAutomatically(true);
        wv_dynamic.getSettings().setJavaScriptEnabled(true);
        wv_dynamic.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv_dynamic.loadUrl(getIntent().getStringExtra("URL"));

    }

    private void init() {
        // The loading animation is a framework fragment, so it is found through getFragmentManager
        // instead of findViewById.
        loadingAnimation = (LoadingAnimation) getFragmentManager().findFragmentById(R.id.wv_terms_of_use_loadingAnimation);
        wv_dynamic = findViewById(R.id.wv_dynamic);
        tvFinish = findViewById(R.id.tvFinish);

    }

    private void clickListeners() {
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                startActivity(new Intent(CheckinWebViewActivity.this, GettingToTheGameActivity.class));
                CheckinWebViewActivity.this.finish();


            }
        });

    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every link, whatever its address, is loaded into this same WebView; returning true
            // tells the WebView the request has been handled here.
            view.loadUrl(url);

            return true;
        }

        /* Notify the host application that a page has started loading */

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingAnimation.setVisibility(View.VISIBLE);
        }

        /* Notify the host application that a page has finished loading. */

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingAnimation.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {

        // Back first steps through the WebView's own history; only when there is none does it
        // close this screen and open GettingToTheGameActivity.
        if (wv_dynamic.canGoBack()) {
            wv_dynamic.goBack();
        } else {
            super.onBackPressed();
            startActivity(new Intent(this, GettingToTheGameActivity.class));

        }

    }


}
