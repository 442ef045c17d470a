package com.selvario.pushsdk.views

import android.view.View
import androidx.lifecycle.Observer
import com.selvario.pushsdk.notification.Button

/**
 * Adds each loaded button hidden, once; the timed observers show and hide it as the video plays.
 */
class LoadButtonsObserver(private val activity: PushSDKRootActivity) : Observer<Button> {
    override fun onChanged(value: Button) {
        if (activity.findViewById<View>(value.id) == null) {
            activity.addDynamicButtons(value, false)
        }
    }
}
