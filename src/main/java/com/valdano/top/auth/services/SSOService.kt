/*
 * Requests the WRITE_EXTERNAL_STORAGE runtime permission from the activity held in the companion
 * and reports the outcome as an SSOStatusResponse through a stored callback. checkSSOPermissions
 * saves the callback, may first show a rationale dialog, then starts the system request. The host
 * activity must forward its onRequestPermissionsResult to the companion function, which calls the
 * saved callback once and clears it. The companion activity must be set beforehand; if it is null,
 * nothing is requested and the callback is never called.
 */
package com.valdano.top.auth.services

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.valdano.top.auth.blocks.R
import com.valdano.top.auth.engine.events.AuthEngineResponseType
import com.valdano.top.auth.model.SSOStatus

class SSOService {

    fun checkSSOPermissions(callback: (Result<AuthEngineResponseType.SSOStatusResponse>) -> Unit) {
        // Stored before any request starts so the static result handler can reach it. A second
        // call before the result arrives replaces the first callback, which is then never called.
        onResult = callback
        activity?.let {
            if (ContextCompat.checkSelfPermission(it, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(it, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The dialog cannot be dismissed and has only a positive button, so the
                    // request runs only after the user presses it.
                    AlertDialog.Builder(it).setCancelable(false)
                            .setTitle(it.getString(R.string.sso_title))
                            .setMessage(it.getString(R.string.sso_message))
                            .setPositiveButton(it.getString(R.string.sso_button)) { _, _ ->
                                requestPermissions(it)
                            }.create().show()
                } else {
                    requestPermissions(it)
                }
            } else {
                // Even when the permission is already granted, a request is still made, so the
                // answer comes back through onRequestPermissionsResult like the other paths.
                requestPermissions(it)
            }
        }
    }

    private fun requestPermissions(activity:Activity) {
        ActivityCompat.requestPermissions(activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                SSO_PERMISSIONS_REQUEST_CODE)
    }

    companion object {

        @JvmStatic
        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val isAccessEnablerRequest = requestCode == SSO_PERMISSIONS_REQUEST_CODE
            // Only one permission is requested, so any granted entry counts as granted. An empty
            // grantResults, as when the request is interrupted, falls through to DENIED.
            val hasWriteExternalStoragePermission = grantResults.contains(PackageManager.PERMISSION_GRANTED)

            // Results with any other request code are ignored, and the pending callback stays in
            // place.
            if (isAccessEnablerRequest) {
                // default to denied
                if (hasWriteExternalStoragePermission) {
                    onResult?.let {
                        it(Result.success(AuthEngineResponseType.SSOStatusResponse(SSOStatus.GRANTED)))
                        // Clearing the callback means each check is answered at most once, and
                        // later results without a new check do nothing.
                        onResult = null
                    }
                } else {
                    onResult?.let {
                        it(Result.success(AuthEngineResponseType.SSOStatusResponse(SSOStatus.DENIED)))
                        onResult = null
                    }

                }
            }
        }

        /**
         * Matches the code passed in requestPermissions, so this request can be told apart from
         * other requests the activity forwards.
         */
        private const val SSO_PERMISSIONS_REQUEST_CODE = 34567

        @JvmStatic
        var activity: Activity? = null

        /**
         * Shared by the instance method that sets it and the static handler that calls and clears
         * it.
         */
        private var onResult: ((Result<AuthEngineResponseType.SSOStatusResponse>) -> Unit)? =
                null

    }
}
