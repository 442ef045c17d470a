/*
 * A started service that asks GPS for one fix and broadcasts it locally with latitude and
 * longitude as String extras. onStartCommand registers this object as listener, onLocationChanged
 * sends, onDestroy unregisters; nothing here stops the service.
 */
package com.zalverix.mavs.activities.couponlistactivity.listeners

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.IBinder
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Gets one position from GPS and sends it as the local broadcast [action] ("locationReceiver") with
 * String extras "lat" and "lng". The caller stops the service.
 */
open class MavsFusedLocation(private val action: String = "locationReceiver") : Service(), LocationListener {

    private var locationManager: LocationManager? = null

    override fun onBind(intent: Intent?): IBinder? = null

    @SuppressLint("MissingPermission")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        try {
            // Callbacks run on the main looper; a missing location permission throws
            // SecurityException, caught below, and then no broadcast ever comes.
            locationManager?.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, Looper.getMainLooper())
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        // If the process dies, the service is not recreated and the request is lost.
        return START_NOT_STICKY
    }

    override fun onLocationChanged(location: Location) {
        val intent = Intent(action)
        intent.putExtra("lat", location.latitude.toString())
        intent.putExtra("lng", location.longitude.toString())
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        locationManager?.removeUpdates(this)
    }
}
