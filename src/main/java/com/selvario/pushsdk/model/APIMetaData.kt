/*
 * Builds a snapshot of device and app state and stores it as a JSON string under "META_DATA" in
 * PushSDK.notificationObject. getMetaData picks the location source and then calls createMetaData.
 * The choices are no coordinates, the coordinates passed in, or the fused provider's last known
 * location. createMetaData adds app version, OS and keyboard language, time zone, connectivity,
 * permissions and the saved FCM token. On the last-location path the write happens in an async
 * callback, so "META_DATA" may not be set yet when getMetaData returns.
 */
package com.selvario.pushsdk.model

import android.content.Context
import android.os.Build
import android.view.inputmethod.InputMethodManager
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.selvario.pushsdk.PushSDK
import com.selvario.pushsdk.utils.PreferenceManager
import com.selvario.pushsdk.utils.getConnectivity
import java.util.Locale
import java.util.TimeZone

class APIMetaData {
    fun getMetaData(
        context: Context, locationOptional: Boolean = false,
        latitude: String? = null, longitude: String? = null
    ) {
        val currentLocale = context.resources.configuration.locale.country
        // A true "UserLocation" entry skips every location lookup; a missing key counts as false.
        val userLocationTrackingDisabled = if (PushSDK.notificationObject.containsKey("UserLocation")) {
            PushSDK.notificationObject["UserLocation"] as Boolean
        } else {
            false
        }

        // The two flags take precedence, so passed-in coordinates are ignored whenever either is
        // set.
        if (locationOptional || userLocationTrackingDisabled) {
            // Don't wait for location update and create meta data
            createMetaData(context, Location(currentLocale))
        } else if (latitude != null && longitude != null) {
            // Both coordinates are needed; if only one is given, the code falls through to the
            // device lookup.
            createMetaData(context, Location(currentLocale, latitude, longitude))
        } else {
            // Use the last known location of the device
            val fusedLocationClient: FusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(context)

            // Each outcome calls createMetaData exactly once: with coordinates on a non-null fix,
            // or with only the locale on a null result or failure.
            fusedLocationClient.lastLocation.addOnSuccessListener { location: android.location.Location? ->
                if (location != null) {
                    // Location object received
                    val latitude = location.latitude.toString()
                    val longitude = location.longitude.toString()
                    createMetaData(context, Location(currentLocale, latitude, longitude))
                } else {
                    // Location object is null, create meta data without coordinates
                    createMetaData(context, Location(currentLocale))
                }
            }.addOnFailureListener {
                // Failed to get the location, create meta data without coordinates
                createMetaData(context, Location(currentLocale))
            }
        }
    }

    fun createMetaData(context: Context, location: Location) {
        // If the key is missing, the version stays null.
        val appVersion = if (PushSDK.notificationObject.containsKey("appVersion")) {
            PushSDK.notificationObject["appVersion"] as String
        } else {
            null
        }

        val operatingSystem = "Android"
        val osLanguage = Locale.getDefault().language

        var keyboardLanguage = ""

        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val inputMethodInfoList = inputMethodManager?.enabledInputMethodList

        if (inputMethodInfoList != null) {
            // The label lets the inner break end both loops, so the first keyboard subtype across
            // all enabled input methods wins.
            outer@ for (inputMethodInfo in inputMethodInfoList) {
                val enabledInputMethodSubtypes =
                    inputMethodManager?.getEnabledInputMethodSubtypeList(inputMethodInfo, true)
                if (enabledInputMethodSubtypes != null) {
                    for (subtype in enabledInputMethodSubtypes) {
                        if (subtype.mode == "keyboard") {
                            // languageTag is only available from API 24; older devices report the
                            // locale string instead.
                            keyboardLanguage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                subtype.languageTag
                            } else {
                                subtype.locale
                            }
                            break@outer // Stop searching after finding the keyboard language
                        }
                    }
                }
            }
        }

        // Falls back to the OS language when no keyboard subtype was found or its tag was empty.
        if (keyboardLanguage.isEmpty()) {
            keyboardLanguage = osLanguage
        }

        val timeZoneId: String? = TimeZone.getDefault().id
        // A null or empty zone id is replaced by "Not Available".
        val timeZone = if (timeZoneId.isNullOrEmpty()) "Not Available" else timeZoneId
        val connectivity = getConnectivity(context)

        // If the key is missing, location permission is reported as false.
        val locationPermission = if (PushSDK.notificationObject.containsKey("locationPermission")) {
            PushSDK.notificationObject["locationPermission"] as Boolean
        } else {
            false
        }

        // Read from the system at call time, not from cached SDK state.
        val notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()

        val permissions = Permissions(
            locationPermission,
            notificationsEnabled
        )


        // If no token was saved, an empty string is sent.
        val fcmToken = PreferenceManager.customPrefs(PushSDK.parentContext.get()!!, "pref_selvario")
            .getString("FCM_TOKEN", null) ?: ""
        // The arguments are positional, so their order must match the MetaData constructor.
        val metaData = MetaData(
            appVersion,
            "2.1.23",
            operatingSystem,
            osLanguage,
            keyboardLanguage,
            timeZone,
            connectivity,
            location,
            permissions,
            fcmToken,
        )

        // Overwrites any earlier snapshot.
        PushSDK.notificationObject["META_DATA"] = Gson().toJson(metaData)
    }
}
