/*
 * Turns geofence broadcasts into API reports. An intent with the SDK's geofence action is parsed
 * into a GeofencingEvent, and errors are logged and dropped. Entry or exit transitions go to
 * APIController.onGeoFenceTriggered, with the triggering location's coordinates as strings.
 */
package com.selvario.pushsdk.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.selvario.pushsdk.networking.APIController

/**
 * Triggered by the Geofence. Reports entry and exit transitions, with the triggering
 * location, to the API.
 */
internal class GeofenceBroadcastReceiver() : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        // Intents with any other action are ignored.
        if (intent.action == "pushsdk.action.ACTION_GEOFENCE_EVENT") {
            // fromIntent can return null when the intent holds no geofencing data; the receiver
            // then does nothing.
            val geofencingEvent = GeofencingEvent.fromIntent(intent) ?: return

            // An error event has no usable transition, so its status code is turned into readable
            // text for the log and processing stops.
            if (geofencingEvent.hasError()) {
                val errorMessage = GeofenceStatusCodes
                    .getStatusCodeString(geofencingEvent.errorCode)
                Log.e("GeofenceBroadcastRec", errorMessage)
                return
            }

            // To get a transition something is triggered
            val geofenceTransition = geofencingEvent.geofenceTransition

            // Only entry and exit are reported; any other transition value, such as dwell, is
            // logged as invalid.
            when (geofenceTransition) {
                Geofence.GEOFENCE_TRANSITION_ENTER -> {
                    // Coordinates are sent as Double.toString() text, so a latitude of 48.1
                    // becomes "48.1".
                    APIController.onGeoFenceTriggered(
                        "entry",
                        geofencingEvent.triggeringLocation!!.latitude.toString(),
                        geofencingEvent.triggeringLocation!!.longitude.toString()
                    )
                }

                Geofence.GEOFENCE_TRANSITION_EXIT -> {
                    APIController.onGeoFenceTriggered(
                        "exit",
                        geofencingEvent.triggeringLocation!!.latitude.toString(),
                        geofencingEvent.triggeringLocation!!.longitude.toString()
                    )
                }

                else -> {
                    Log.e(
                        "GeofenceBroadcastRec",
                        "Invalid type transition $geofenceTransition"
                    )
                }
            }
        }
    }
}
