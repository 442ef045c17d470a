// Stands in for the MVP web app's Cordova host screen (com.it.gcmvp, a module with no source and no public artifact):
// a plain screen that opens the address it is handed (extra "gcmvp_url") in a WebView; no Cordova plug-ins.
package com.it.gcmvp;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class GcmvpCordovaActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        String url = getIntent().getStringExtra("gcmvp_url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
