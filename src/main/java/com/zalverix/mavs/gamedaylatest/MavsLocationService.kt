package com.zalverix.mavs.gamedaylatest

import com.zalverix.mavs.activities.couponlistactivity.listeners.MavsFusedLocation

/**
 * Gets one position from GPS and sends it as the local broadcast "CheckInLocationReceiver" with
 * String extras "lat" and "lng". The caller stops the service.
 */
class MavsLocationService : MavsFusedLocation("CheckInLocationReceiver")
