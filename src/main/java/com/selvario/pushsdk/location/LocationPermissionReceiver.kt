/*
 * Runs a one- or two-step location permission request through the PermissionChecks activity and
 * records each outcome in PushSDK.notificationObject. getPermissions registers this receiver for
 * the granted and denied broadcasts and starts the fine-location step with code 4. With
 * requestBackgroundPermission set, a granted step 4 registers again and starts the background step
 * with code 3. Once the sequence ends, granted or denied, APIMetaData().getMetaData runs with the
 * stored context. State lives in this instance, so the same object must receive every broadcast.
 */
package com.selvario.pushsdk.location

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import androidx.core.app.ActivityCompat
import com.selvario.pushsdk.PushSDK
import com.selvario.pushsdk.model.APIMetaData

/**
 * This class is used for showing dialog for Location(Background) Fine Permission
 */

class LocationPermissionReceiver : BroadcastReceiver() {
    /**
     * Context saved by getPermissions and used to register again, start the second request and
     * fetch metadata; the context passed to onReceive is only used to unregister.
     */
    var context: Context? = null
    var requestBackgroundPermission = false
    /**
     * 4 marks the fine-location step and 3 the background step; onReceive and onPermissionsDenied
     * pick the JSON key to set from this value.
     */
    var locationRequestCode = 4

    /**
     * Below Android 10 (Q) only the fine location permission must be granted; from Q both
     * permissions checked here must be granted.
     */
    internal fun authorizedBackgroundLocation(context: Context): Boolean {
        val fineLocationPermission = ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PERMISSION_GRANTED
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return fineLocationPermission
        } else {
            val backGroundLocationPermission = ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PERMISSION_GRANTED
            return fineLocationPermission && backGroundLocationPermission
        }
    }

    companion object {

    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "GetPermissionsActivity.permissions_granted" -> {
                // Unregistering first means this broadcast is handled once; a second step
                // registers again before starting its activity.
                context.unregisterReceiver(this)
                if (locationRequestCode == 4) {
                    PushSDK.notificationObject.put(
                        "locationPermission",
                        true
                    )
                    if (requestBackgroundPermission) {
                        // Switching to 3 before registering again makes the next granted or denied
                        // broadcast apply to the background key.
                        locationRequestCode = 3
                        val intentFilter = IntentFilter()
                        intentFilter.addAction("GetPermissionsActivity.permissions_granted")
                        intentFilter.addAction("GetPermissionsActivity.permissions_denied")
                        this.context?.registerReceiver(this, intentFilter)
                        val intent = Intent(this.context, PermissionChecks::class.java)
                        // Background location is a separate permission only from Android 10 (Q);
                        // on older versions the fine permission is requested again instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            intent.putExtra(
                                "permissions",
                                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            )
                        } else {
                            intent.putExtra(
                                "permissions",
                                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                            )
                        }
                        // The activity is started from a context that may not be an Activity,
                        // which requires a new task.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        this.context?.startActivity(intent)
                        // Returning here holds back the metadata call until the background step
                        // finishes.
                        return
                    }
                }

                // Reached with 4 when no background step was requested, or with 3 after the second
                // grant, so metadata is fetched only once per sequence.
                if (locationRequestCode == 3) {
                    PushSDK.notificationObject.put(
                        "backgroundLocationPermission",
                        true
                    )
                }

                this.context?.let {
                    APIMetaData().getMetaData(it)
                }
            }

            "GetPermissionsActivity.permissions_denied" -> {
                context.unregisterReceiver(this)
                onPermissionsDenied()
            }

            else -> {
                // Any other action is handled as a denial of the current step.
                onPermissionsDenied()
            }
        }
    }

    /**
     * This sets the permission asked for to false in PushSDK.notificationObject(JSONObject)
     * when the user chooses to deny the permission.
     */

    fun onPermissionsDenied() {
        // A denied background request (3) sets only backgroundLocationPermission, so the fine
        // location granted before stays recorded; otherwise locationPermission is set.
        PushSDK.notificationObject.put(
            if (locationRequestCode == 3) "backgroundLocationPermission" else "locationPermission",
            false
        )
        // Metadata is also fetched after a denial, with the false value already stored.
        context?.let {
            APIMetaData().getMetaData(it)
        }
    }

    /**
     * Registers this receiver for the user's choice and starts the request
     * for the fine location permission.
     */
    internal fun getPermissions(context: Context) {
        this.context = context
        // Resetting to 4 makes every call start from the fine-location step, whatever an earlier
        // run left behind.
        this.locationRequestCode = 4
        var intentFilter = IntentFilter()
        intentFilter.addAction("GetPermissionsActivity.permissions_granted")
        intentFilter.addAction("GetPermissionsActivity.permissions_denied")
        context.apply {
            // Registering before starting the activity means this receiver is already listening
            // when the result broadcast arrives.
            context.registerReceiver(this@LocationPermissionReceiver, intentFilter)
        }
        val intent = Intent(context, PermissionChecks::class.java)
        intent.putExtra("permissions", arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /*
    * Getting Location Background Permission
    * */

    internal fun getGeoFencingPermissions(context: Context) {
        // With this flag set, a granted fine-location step goes on to the background request
        // instead of finishing.
        requestBackgroundPermission = true
        this.context = context
        getPermissions(context)
    }
}
