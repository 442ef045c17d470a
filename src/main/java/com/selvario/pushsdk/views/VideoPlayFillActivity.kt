/*
 * Runs the root player in a full-screen layout. The activity's font scale is pinned to 1.0, and
 * from Android R onward its content extends into the display cutout. It inflates the fill layout,
 * wires the close button to goBackToMainApp and hides the system bars whenever the window gains
 * focus.
 */
package com.selvario.pushsdk.views

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageButton
import androidx.annotation.RequiresApi
import com.selvario.pushsdk.R

class VideoPlayFillActivity : PushSDKRootActivity() {
    /**
     * Applies a copy of the base configuration with fontScale 1. A user text-size setting such as
     * 1.3 therefore no longer enlarges sp text here. If applying it fails, the system scale stays
     * in effect.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        var configuration =  newBase?.getResources()?.getConfiguration();
        configuration = Configuration(configuration);
        configuration.fontScale = 1.0.toFloat();
        try {
            applyOverrideConfiguration(configuration);
        } catch (e:Exception) {
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            // The short-edges cutout mode is set before setContentView and is used only from R
            // onward, although the extension itself needs P.
            this.showBWithinCutout()
        }
        setContentView(R.layout.pps_video_fill_activity)

        val closeButton = findViewById<ImageButton>(R.id.close_button)
        closeButton.setOnClickListener {
            goBackToMainApp()
        }
        // Portrait is only the starting orientation; the video observer later sets landscape or
        // portrait from the Video.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Applied again on every focus gain, for example after a dialog closes. From R onward both
        // bars are hidden and appear briefly on swipe. Older versions only lay content out behind
        // a transparent status bar, and the bars stay visible.
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let {
                    it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    window.setNavigationBarColor(getColor(android.R.color.transparent))
                    window.setDecorFitsSystemWindows(false)
                    it.hide(WindowInsets.Type.systemBars())
                }
            }else{
                window?.let {
                    it.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                }

                window?.let {
                    it.statusBarColor = Color.TRANSPARENT
                }
            }

        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun Activity.showBWithinCutout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
