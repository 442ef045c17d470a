/*
 * Hands the URL saved under NOTIFICATION_PREF to whichever app handles ACTION_VIEW, instead of
 * loading it in its own WebView. This activity is not finished, so it stays underneath the opened
 * app.
 */
package com.zalverix.mavs.WebViews;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;

public class NotificationWebView extends BaseNavigationActivity {

    private static final String TAG = "NotificationWebView";
    WebView webView;
    private ProgressDialog progressBar;
    String URL;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        // The URL must already be stored under the URL key before this screen starts; it is read
        // only once, at creation.
        SharedPreferences userSharedPreference = getSharedPreferences("NOTIFICATION_PREF", Context.MODE_PRIVATE);
        URL = userSharedPreference.getString("URL", "");
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(URL));
        try {
            // startActivity throws ActivityNotFoundException when no installed app can view the
            // URI, and the catch below keeps that from crashing the screen.
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // No app can open the saved URL; stay on this screen.
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_notification_web_view;
    }
}
