package com.selvario.pushsdk.views

import android.view.View
import androidx.lifecycle.Observer
import com.selvario.pushsdk.notification.Button

/**
 * Hides the overlay button whose time is over or not yet come; it keeps its place in the layout.
 */
class HideTimedButtonObserver(private val activity: PushSDKRootActivity) : Observer<Button> {
    override fun onChanged(value: Button) {
        activity.findViewById<View>(value.id)?.visibility = View.INVISIBLE
    }
}
