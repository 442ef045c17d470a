/*
 * Registers circular geofences with Google Play services and reports each successful registration
 * to APIController. startGeofenceMonitoring builds a fence from a GeoFence and appends it to a
 * shared list. It then checks device location settings, and only when that check succeeds does it
 * call addGeofence, which submits the whole accumulated list under one lazily built broadcast
 * PendingIntent. stopGeofenceMonitoring removes the fences tied to that same PendingIntent and
 * shows a toast with the outcome.
 */
package com.selvario.pushsdk.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.Toast
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.selvario.pushsdk.networking.APIController
import com.selvario.pushsdk.notification.GeoFence
import java.lang.ref.WeakReference

internal class PPGeoFenceManager(
    private val contextReference: WeakReference<Context>,
    private val geofencingClient: GeofencingClient
) {
    /**
     * Grows by one fence per accepted call to startGeofenceMonitoring, even if the settings check
     * later fails. addGeofence submits all of it each time.
     */
    private val geofenceList = ArrayList<Geofence>()
    /**
     * Built once and reused, so removeGeofences in stopGeofenceMonitoring targets the same
     * PendingIntent the fences were added with. Request code 0 and the explicit receiver class
     * identify it.
     */
    private val geofencePendingIntent: PendingIntent by lazy {
        val intent = Intent(contextReference.get(), GeofenceBroadcastReceiver::class.java).apply {
            action = ACTION_GEOFENCE_EVENT
        }
        // Use the correct flag based on the Android version
        val flags = when {
            // From API 31 a mutability flag must be given, and a mutable intent lets the system
            // add the transition details to it.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.FLAG_MUTABLE
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> PendingIntent.FLAG_UPDATE_CURRENT
            else -> PendingIntent.FLAG_UPDATE_CURRENT
        }
        PendingIntent.getBroadcast(contextReference.get(), 0, intent, flags)
    }

    companion object {
        const val ACTION_GEOFENCE_EVENT = "pushsdk.action.ACTION_GEOFENCE_EVENT"
    }


    /**
     * fence is used only for the success report. The request carries every fence in geofenceList.
     */
    private fun addGeofence(fence: GeoFence) {
        val geofencingRequest = GeofencingRequest.Builder().apply {
            // Request an initial trigger if you're already inside the fence
            setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            addGeofences(geofenceList)
        }.build()
        // On success only fence is reported, though earlier fences in the list are resubmitted in
        // the same request.
        geofencingClient.addGeofences(geofencingRequest, geofencePendingIntent)?.run {
            addOnSuccessListener {
                // Geofence added successfully
                APIController.onGeoFenceRegistered(fence)
            }
            addOnFailureListener { e ->
                // Failed to add geofence
                Log.d("PPGeoFenceManager", "Failed to add geofence: " + e.message)
            }
        }
    }

    internal fun startGeofenceMonitoring(geoFence: GeoFence) {
        // Duration is the milliseconds left until expiration. For example, an expiration 60000 ms
        // from now gives 60000. With no expiration, NEVER_EXPIRE (-1) is used.
        val geofenceDuration =
            geoFence.expiration?.let { it.time - System.currentTimeMillis() }
                ?: Geofence.NEVER_EXPIRE
        // Testing expiration first keeps the negative NEVER_EXPIRE from counting as expired. Past
        // or current expirations return without adding anything.
        if (geoFence.expiration != null && geofenceDuration <= 0) {
            return
        }
        val geofence = Geofence.Builder()
            .setRequestId(geoFence.id)
            .setCircularRegion(geoFence.latitude, geoFence.longitude, geoFence.radius)
            .setExpirationDuration(geofenceDuration)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
            .build()
        // Added before the settings check, so the fence stays listed even when registration does
        // not happen.
        geofenceList.add(geofence)

        // The callback to execute when the location settings request is complete
        // If the location settings are sufficient, we can add geofences
        val onComplete: (Exception?) -> Unit = {
            if (it == null) {
                addGeofence(geoFence)
            }
        }
        // Without a context the fence remains in the list but is not registered now.
        if (contextReference.get() == null) {
            Log.e("PPGeoFenceManager", "Context is null")
        } else {
            val locationRequest = LocationRequest.create().apply {
                // The settings check only asks whether current settings satisfy a low-power
                // location request.
                priority = LocationRequest.PRIORITY_LOW_POWER
            }
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
            val client: SettingsClient = LocationServices.getSettingsClient(contextReference.get()!!)
            val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())

            // A failed check skips registration and starts no resolution.
            task.addOnFailureListener { exception ->
                Log.e("PPGeoFenceManager", "Error getting location settings resolution: ${exception.message}")
                onComplete(exception)
            }
            task.addOnSuccessListener {
                onComplete(null)
            }
        }
    }


    /**
     * Removal does not touch geofenceList, so a later start resubmits the earlier fences.
     */
    internal fun stopGeofenceMonitoring(context: Context) {
        geofencingClient.removeGeofences(geofencePendingIntent)?.run {
            addOnSuccessListener {
                // Geofence removed successfully
                Toast.makeText(context, "Geofence removed", Toast.LENGTH_SHORT).show()
            }
            addOnFailureListener {
                // Failed to remove geofence
                Toast.makeText(context, "Failed to remove geofence", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
