/*
 * Opens the provider picker when an auth event system raises a PresentPicker action, and keeps the
 * link to the caller's callbacks. The constructor stores the context, puts the delegate in the
 * companion and subscribes to the events. Each presentation picks one of two activities and hands
 * it the UIConfiguration as a serializable extra under UI_CONFIGURATION. The picker activities
 * read the companion delegate to report cancellation. dispose undoes both the subscription and the
 * shared references.
 */
package com.valdano.top.auth.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.valdano.top.auth.blocks.PickerDelegate
import com.valdano.top.auth.events.AuthAction
import com.valdano.top.auth.events.AuthEvents
import com.valdano.top.auth.events.CommandType
import com.valdano.top.auth.model.UIConfiguration
import com.valdano.top.std.events.SignalBinding
import java.io.Serializable

/**
 * Presents the AuthPicker to the user
 */
class AuthPickerCoordinator(
    context: Context? = null,
    delegate: PickerDelegate? = null,
    events: AuthEvents? = null,
) {

    /**
     * Usually the application context, via the Activity constructor. Once dispose sets it to null,
     * later PresentPicker events start nothing.
     */
    private var context: Context? = null
    /**
     * The subscription made in init. It is null when no AuthEvents was passed, and in that case
     * nothing ever calls presentPicker.
     */
    private var binding: SignalBinding? = null

    companion object {
        const val UI_CONFIGURATION = "ui_configuration"
        /**
         * PrimaryPickerActivity compares this code in onActivityResult to close itself after the
         * search screen returns.
         */
        const val REQUEST_SEARCH_PROVIDERS = 0
        const val EXTRA_PROVIDERS = "providers"
        const val EXTRA_REDIRECT_URI = "redirect_uri"
        const val EXTRA_PICKER_HELP_URL = "picker_help_url"
        const val EXTRA_PICKER_LOGIN_URL = "picker_login_url"

        /**
         * One slot shared by every coordinator and read by the picker activities, so the most
         * recently built coordinator's delegate is the one that receives cancelAuthentication.
         */
        internal var delegate: PickerDelegate? = null

        private val TAG = AuthPickerCoordinator::class.java.simpleName

        /**
         * Retrieves this library's version
         *
         * @return the version in  the AuthPickerVersion class
         */
        fun version(): String {
            return AuthPickerVersion.toString()
        }
    }

    /**
     * Use this constructor for activity context
     *
     * @param activity (optional) its application context is used
     * @param delegate (optional) Receives picker callbacks
     * @param events (optional) Post init user's events system
     */
    constructor(activity: Activity?, delegate: PickerDelegate?, events: AuthEvents?) : this(activity?.applicationContext, delegate, events)

    init {
        this.context = context
        Companion.delegate = delegate
        binding = events?.listen(listOf(
            AuthAction.PresentPicker { presentPicker(it.configuration) }
        ))
    }


    private fun onDispose() {
        binding?.detach()
    }

    private fun presentPicker(uiConfiguration: UIConfiguration) {
        Log.d(TAG, "presentPicker: $uiConfiguration")
        // A remembered provider skips the full list and opens the shorter remembered-provider
        // screen instead.
        if (uiConfiguration.rememberedProvider != null) {
            presentRememberedProvider(uiConfiguration)
        }
        else {
            context?.let { context ->
                val intent = Intent(context, PrimaryPickerActivity::class.java)
                intent.putExtra(UI_CONFIGURATION, uiConfiguration as Serializable)
                // The stored context is normally not an Activity, and Android requires NEW_TASK to
                // start an activity from such a context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    private fun presentRememberedProvider(uiConfiguration: UIConfiguration) {
        context?.let { context ->
            val intent = Intent(context, RememberedProviderActivity::class.java)
            intent.putExtra(UI_CONFIGURATION, uiConfiguration as Serializable)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * -------------------------------------------------
     * ------------- Public Methods --------------------
     * -------------------------------------------------
     */

    /**
     * Detaches the event binding and releases the context and delegate
     */
    fun dispose() {
        onDispose()
        context = null
        // Clears the shared companion delegate, so it also stops callbacks for any other
        // coordinator still in use.
        delegate = null
    }

}
