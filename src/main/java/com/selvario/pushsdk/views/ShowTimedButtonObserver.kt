package com.selvario.pushsdk.views

import android.view.View
import androidx.lifecycle.Observer
import com.selvario.pushsdk.notification.Button

/**
 * Shows the overlay button whose time has come; the view carries the button's id.
 */
class ShowTimedButtonObserver(private val activity: PushSDKRootActivity) : Observer<Button> {
    override fun onChanged(value: Button) {
        activity.findViewById<View>(value.id)?.visibility = View.VISIBLE
    }
}
