/*
 * Holds a device's screen size, model identifier and version, and turns them into a JSONObject or
 * a readable string.
 */
package com.selvario.pushsdk.model

import org.json.JSONException
import org.json.JSONObject

/**
 * Only version can be read or changed from outside; screen sizes and model identifier stay
 * private.
 */
class DeviceInfo(private var screenX:Int,
                 private var screenY:Int,
                 private var modelIdentifier:String,
                 var version:String) {
    /**
     * Builds a new object on each call; a JSONException from any put returns null rather than a
     * partly filled object.
     */
    fun toJSON(): JSONObject? {
        val deviceObject = JSONObject()
        try {
            deviceObject.put("screenX", screenX)
            deviceObject.put("screenY", screenY)
            deviceObject.put("modelIdentifier", modelIdentifier)
            deviceObject.put("version", version)
        } catch (e: JSONException) {
            return null
        }
        return deviceObject
    }

    override fun toString(): String {
        return "DeviceInfo{" +
                ", screenX=" + screenX +
                ", screenY=" + screenY +
                ", modelIdentifier='" + modelIdentifier + '\'' +
                ", version='" + version + '\'' +
                '}'
    }
}
