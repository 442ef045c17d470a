package com.valdano.top.auth.picker

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.valdano.top.auth.engine.events.AuthEngineResponseType
import com.valdano.top.auth.model.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hands the selected provider to the picker delegate and opens the login page. When the user
 * comes back to this activity, the authentication status is checked after a short delay and the
 * activity finishes.
 */
internal class SelectingProviderActivity: AppCompatActivity() {

    // L I F E C Y C L E
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selecting_provider)
        savedInstanceState?.let {
            // Restores the flag so a recreated activity keeps treating its next resume as a return
            // from login.
            providerSelected = it.getBoolean(providerSelectedStateKey)
        }

        if (savedInstanceState != null) return

        val provider = (intent.getSerializableExtra(SELECTED_PROVIDER) as? Provider)
            ?: return

        // On success the result must be a NavigationURLResponse; any other type makes the cast
        // throw.
        AuthPickerCoordinator.delegate?.didSelectProvider(provider) { result ->
            result.exceptionOrNull()?.let {
                Log.e(TAG, "didSelectProvider error: $it")
            }

            if (result.isSuccess) {
                val connectWithProviderSuccess =
                    result.getOrNull() as AuthEngineResponseType.NavigationURLResponse
                val intent = Intent(this, PickerLoginActivity::class.java)
                intent.putExtra("picker_login_url", connectWithProviderSuccess.url)
                intent.putExtra("redirect_uri", "adobepass")

                startActivity(intent)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(providerSelectedStateKey, providerSelected)
    }
    // L I F E C Y C L E

    // H E L P E R S
    private fun checkAuthNStatus() {
        AuthPickerCoordinator.delegate?.let { delegate ->
            delegate.isAuthenticated { isAuthenticated ->
                if (!isAuthenticated) {
                    // Cancels only when not authenticated; the activity finishes either way.
                    delegate.cancelAuthentication()
                }
                finish()
            }
        }
    }

    private fun delaySelectProvider() {
        delayJob = scope.launch(Dispatchers.Default) {
            delay(delayTime)
            checkAuthNStatus()
        }
    }
    // H E L P E R S

    // O V E R R I D E S
    override fun onResume() {
        super.onResume()
        // The first resume only sets the flag. A later resume, such as returning from
        // PickerLoginActivity, schedules the status check.
        if (!providerSelected) {
            providerSelected = true
        } else {
            delaySelectProvider()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving within the 2000 ms delay drops the pending check; the next resume schedules a
        // new one.
        delayJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any delayed check still pending when the activity is destroyed.
        scope.cancel()
    }
    // O V E R R I D E S

    // P R O P E R T I E S
    private var providerSelected = false
    private val providerSelectedStateKey = "provider_selected"

    private var delayJob: Job? = null
    private val scope = CoroutineScope(Job() + Dispatchers.Main)
    private val delayTime = 2000L

    companion object {
        private val TAG = SelectingProviderActivity::class.java.simpleName
        const val SELECTED_PROVIDER = "selected_provider"
    }
    // P R O P E R T I E S
}
