/*
 * Runs the root player in the windowed fit layout. It wires the close button to goBackToMainApp
 * and starts in portrait until a Video sets the orientation.
 */
package com.selvario.pushsdk.views

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.ImageButton
import com.selvario.pushsdk.R

class VideoPlayFitActivity : PushSDKRootActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pps_video_activity)

        val closeButton = findViewById<ImageButton>(R.id.close_button)
        closeButton.setOnClickListener {
            goBackToMainApp()
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }
}
