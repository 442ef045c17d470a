package com.selvario.pushsdk.views

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.selvario.pushsdk.R

/**
 * Closes the in-app web page and gives the player screen its close button back.
 */
class WebViewCloseClickListener(private val activity: PushSDKRootActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<FrameLayout>(R.id.webLayout)?.visibility = View.GONE
        activity.findViewById<ImageButton>(R.id.close_button)?.visibility = View.VISIBLE
    }
}
