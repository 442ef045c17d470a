/*
 * Prompt screen asking the user to allow notifications. Enable requests POST_NOTIFICATIONS on API
 * 33 and up, and onRequestPermissionsResult then either fetches the Firebase messaging token and
 * hands it to the app server and PushSDK, or shows a denial toast. The screen closes in both
 * cases. Skip also closes it, while the system back button is ignored, so the screen ends only
 * through Skip or a permission result.
 */
package com.zalverix.mavs.gamedaylatest.activities

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.selvario.pushsdk.PushSDK
import com.zalverix.mavs.AnalyticsSampleApp
import com.zalverix.mavs.FirebaseCloudMessaging.FCMTokenRefresh
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.GlobalUtils
import kotlin.text.equals

class PostNotificationActivity : AppCompatActivity() {
    /**
     * Request code matched in onRequestPermissionsResult to pick out this screen's request.
     */
    private var POST_NOTIFICATION_PERMISSION_CODE = 8007


    /**
     * Preference file and key read by performFCMTokenUpdate to honour a stored notification
     * choice.
     */
    private val SHARD_PREF = "com.zalverix.mavs.gcmcloudmessaging"
    private val NOTIFICATION_ENABLED = "NOTIFICATION_ENABLED"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_notifications)

        findViewById<Button>(R.id.btnEnableNotifications).setOnClickListener {
            enableNotification()
        }
        findViewById<Button>(R.id.btnSkip).setOnClickListener {
            finish()
        }
    }

    private fun enableNotification() {
        // Below API 33 the button does nothing, since that runtime permission does not exist
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPermissions(Manifest.permission.POST_NOTIFICATIONS, POST_NOTIFICATION_PERMISSION_CODE)
        }
    }

    /**
     * Returns true only when the permission is already granted, in which case nothing is
     * requested, no result callback runs and the screen stays open; otherwise it starts the system
     * dialog and returns false.
     */
    private fun getPermissions(permission: String, code: Int): Boolean {
        if (ContextCompat.checkSelfPermission(this@PostNotificationActivity, permission)
            != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    permission)) {
                ActivityCompat.requestPermissions(this, arrayOf(permission), code);
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(permission), code);
            }
        } else {
            return true;
        }
        return false;
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == POST_NOTIFICATION_PERMISSION_CODE) {
            // Check if the only required permission has been granted
            if (grantResults.size > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                performFCMTokenUpdate()
            } else {
                Toast.makeText(
                    applicationContext,
                    "Permission Denied",
                    Toast.LENGTH_LONG
                ).show()
            }
            // finish runs right after the token fetch has only been started, so the completion
            // listener may run after this screen has closed.
            finish()
        }
    }

    fun performFCMTokenUpdate() {
        val sharedPreferences =
            (this.getSharedPreferences(SHARD_PREF, Context.MODE_PRIVATE))

        var shared_notificationValue: String? = null

        if (sharedPreferences != null) {
            shared_notificationValue =
                sharedPreferences.getString(NOTIFICATION_ENABLED, "")
        }

        // Proceeds when the stored value is missing, empty or "true" in any case (for example
        // "TRUE") and GlobalUtils also approves; a stored "false" skips the update.
        if ((shared_notificationValue.isNullOrEmpty() || shared_notificationValue.equals(
                "true",
                ignoreCase = true
            )) && GlobalUtils.isAppUpdatedForPNToken(AnalyticsSampleApp.appContext)
        ) {
            FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        // A failed token fetch ends quietly; nothing is sent or retried.
                        return@OnCompleteListener
                    }

                    val token = task.getResult()

                    // The token goes to the app server first, then to PushSDK.
                    val instance = FCMTokenRefresh(this.application)
                    instance.sendTokenToServer(token)

                    Log.d("FCM_TOKEN_POST", "FCM token received")
                    PushSDK.setFCMToken(token);
                    Log.d("FCM_TOKEN_POST", "FCM token passed to PushSDK");
                })

        }


    }



    override fun onBackPressed() {
      // Returning without calling super consumes the back press.
      return
    }
}
