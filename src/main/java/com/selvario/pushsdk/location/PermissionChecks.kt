package com.selvario.pushsdk.location

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

/**
 * Senders and receivers must use these same constant strings.
 */
internal const val PERMISSIONS_KEY = "permissions"
internal const val ACTION_PERMISSIONS_GRANTED =
    "GetPermissionsActivity.permissions_granted"
internal const val ACTION_PERMISSIONS_DENIED =
    "GetPermissionsActivity.permissions_denied"

/**
 * Asks for the permissions named in the extra "permissions" and tells LocationPermissionReceiver
 * the answer through the granted or denied broadcast, then closes.
 */
class PermissionChecks : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissions = intent.getStringArrayExtra(PERMISSIONS_KEY) ?: arrayOf()
        ActivityCompat.requestPermissions(this, permissions, 1)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Granted only when every asked permission is granted.
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        val action = if (granted) ACTION_PERMISSIONS_GRANTED else ACTION_PERMISSIONS_DENIED
        sendBroadcast(Intent(action).setPackage(packageName))
        finish()
    }
}
