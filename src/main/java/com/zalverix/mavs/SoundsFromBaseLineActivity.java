/*
 * Shows one image; a tap logs an outbound-link event and opens a video URL in a Chrome Custom Tab.
 * The URL comes from remote config under the key SOUNDS_BASELINE_VIDEO_URL, and STATIC_VIDEO_URL
 * is passed as the default value. onCreate sets up the bottom navigation, looks up the image,
 * resolves the URL and only then attaches the click listener, so the listener reads a videoURL
 * that initACM has already assigned.
 */
package com.zalverix.mavs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.zalverix.mavs.Util.BottomNavigationViewEx;
import com.zalverix.mavs.Util.GlobalRemoteConfig;
import com.zalverix.mavs.Util.GlobalUtils;

import java.util.HashMap;

/**
 * <code>SoundsFromBaseLineActivity</code> extends <code>BaseNavigationActivity</code>
 */

public class SoundsFromBaseLineActivity extends BaseNavigationActivity {

    BottomNavigationViewEx bottomNavigationViewEx;
    private ImageView ivBaseLineImage;
    /**
     * Passed to GlobalRemoteConfig as the default value for SOUNDS_BASELINE_VIDEO_URL.
     */
    private String STATIC_VIDEO_URL = "https://www.youtube.com/playlist?list=PLvNi3VzqGg_hDwAlD6nxi0D6GGrzVESlQ";
    private String videoURL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomNavigationViewEx = findViewById(R.id.navigation);
        initBottomNavigation(bottomNavigationViewEx);
        init();
        initACM();
        // Must come after init, which assigns ivBaseLineImage; attaching the listener earlier
        // would dereference a null view.
        clickListener();
    }

    private void initACM() {
        GlobalRemoteConfig remoteConfig = new GlobalRemoteConfig(SoundsFromBaseLineActivity.this, "SOUNDS_BASELINE_VIDEO_URL", STATIC_VIDEO_URL);
        videoURL = remoteConfig.initRemoteConfig();
    }

    private void clickListener() {
        ivBaseLineImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The event is reported before the tab opens, so a tap is logged even when
                    // launching fails; an exception from either step is caught and printed instead
                    // of crashing the screen.
                    reportOutBoundLinkPJDEvent("Sounds from the Baseline Screen", videoURL, "Sounds from the Baseline");
                    launchWebView(videoURL);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void init() {
        ivBaseLineImage = findViewById(R.id.ivBaseLineImage);

    }

    private void launchWebView(String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The tab gets a toolbar in colorPrimary, shows the page title and adds a share item to
        // its menu; NEW_TASK is added before the target URI is set on the intent.
        CustomTabsIntent customTabsIntent = builder.addDefaultShareMenuItem()
                .setToolbarColor(getResources().getColor(R.color.colorPrimary))
                .setShowTitle(true)
                .build();
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        customTabsIntent.intent.setData(Uri.parse(url));
        startActivity(customTabsIntent.intent);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sounds_from_base_line_a_ctivity;
    }


    @Override
    public int getNavigationMenuItemId() {
        // nav_shop is the menu item id this screen reports to the base navigation class.
        return R.id.nav_shop;
    }


    @Override
    protected void onResume() {
        super.onResume();
        updateNavigationBarState(true);

    }
    // -------------------------------------------------------------------------------------------
    //                          PJD
    // -------------------------------------------------------------------------------------------

    // Report OutBoundLink PJD
    private void reportOutBoundLinkPJDEvent(String fileLabel, String fileUrl, String linkText) {
        String outBoundURL = fileUrl;
        String textOfOutBoundLink = linkText;
        GlobalUtils.reportOutBoundLinkPJD(SoundsFromBaseLineActivity.this, fileLabel, outBoundURL, new HashMap<>(), textOfOutBoundLink);
    }
}
