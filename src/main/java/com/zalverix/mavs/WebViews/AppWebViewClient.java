/*
 * Prepares a supplied WebView for a fixed address: it turns on JavaScript, DOM storage and wide
 * viewport, installs a navigation client, loads the address and, from API 21, accepts third-party
 * cookies. Initialize keeps links that contain the address inside the view. It hides the optional
 * loading animation when the page finishes, or after 8 seconds. InitializeSingleURL shows the
 * animation first and sends any link lacking the address back to the start page. Without a
 * LoadingAnimation the isAnimationEnabled flag stays false, and every animation step is skipped.
 */
package com.zalverix.mavs.WebViews;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalverix.mavs.loading.LoadingAnimation;

public class AppWebViewClient extends WebViewClient {

    WebView webView;
    Boolean isAnimationEnabled = false;
    Context context;
    private final static String TAG = "AppWebViewClient";
    protected LoadingAnimation loadingAnimation;
    String URL;

    private ProgressDialog progressBar;

    public AppWebViewClient(Context context, WebView webView, String URLpath) {
        this.webView = webView;
        this.URL = URLpath;
        this.context=context;
    }

    public AppWebViewClient(Context context,WebView webView, String URLpath, LoadingAnimation loadingAnimation) {
        this.webView = webView;
        this.URL = URLpath;
        this.context=context;
        this.loadingAnimation=loadingAnimation;
        isAnimationEnabled=true;
    }


    public void Initialize() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Hide the loading animation after 8 seconds in any case
        Handler handler = new Handler();
        // The no-argument Handler posts to the looper of the calling thread, so Initialize must
        // run on a thread that has one, normally the main thread; the flag is tested first so a
        // null loadingAnimation is never touched.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (isAnimationEnabled && loadingAnimation.isVisible()) {
                    loadingAnimation.setVisibility(View.GONE);
                }
            }
        }, 8000);


        // The view's callbacks come from this anonymous client, not from the AppWebViewClient
        // instance itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Any link whose address contains URL is loaded in this view. All other links get
                // default handling.
                if (url.contains(URL))
                {
                    view.loadUrl(url);
                    Log.i(TAG, "Processing webview url click...");
                    // Returning true tells the WebView the host handled the link, here by loading
                    // it with loadUrl.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            //to know when web view is completely loaded..
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "Finished loading URL: " + url);
                if (isAnimationEnabled) {
                    loadingAnimation.setVisibility(View.INVISIBLE);
                }
            }

        });

        webView.loadUrl(URL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setAcceptThirdPartyCookies exists only from API 21, hence the version check.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

    }


    public void InitializeSingleURL() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);


        if (isAnimationEnabled) {
            loadingAnimation.setVisibility(View.VISIBLE);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Example: with URL set to a policy page, a link to another site is replaced by a
                // reload of that page, while a link whose address contains the policy page address
                // opens normally.
                if (!url.contains(URL))
                {
                    view.loadUrl(URL);
                    Log.i(TAG, "Processing webview url click...");
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            //to know when web view is completely loaded..
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "Finished loading URL: " + url);
                if (isAnimationEnabled) {
                    loadingAnimation.setVisibility(View.INVISIBLE);
                }
            }

        });

        webView.loadUrl(URL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }
}
