package com.selvario.pushsdk.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Manages the creation and retrieval of persisted user settings.
 */
object PreferenceManager {

    /**
     * Creates or retrieves a SharedPreferences instance with the given name.
     *
     * @param context Context used to access the SharedPreferences.
     * @param name Name of the SharedPrefernces instance to retrieve data from.
     */
    internal fun customPrefs(context: Context, name: String): SharedPreferences {
        // Callers passing the same name share one stored set, readable only by this app.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    // EXTENSION FUNCTIONS

    /**
     *
     * Getter and setter functions for prefences of various data types.
     * Extension fucntion for SharedPreferences
     *
     */
    operator inline fun <reified T : Any> SharedPreferences.get(
        key: String,
        defaultValue: T? = null
    ): T? {
        // T is reified so its class can be checked at run time; any type other than String, Int,
        // Boolean, Float or Long throws UnsupportedOperationException.
        return when (T::class) {
            // A missing or wrong-typed default falls back to null for String, -1 for the number
            // types and false for Boolean.
            String::class -> getString(key, defaultValue as? String) as T?
            Int::class -> getInt(key, defaultValue as? Int ?: -1) as T?
            Boolean::class -> getBoolean(key, defaultValue as? Boolean ?: false) as T?
            Float::class -> getFloat(key, defaultValue as? Float ?: -1f) as T?
            Long::class -> getLong(key, defaultValue as? Long ?: -1L) as T?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    @JvmName("setPreference")
    fun set(prefs: SharedPreferences, key: String, value: Any?) = prefs.set(key, value)

    operator fun SharedPreferences.set(key: String, value: Any?) {
        when(value) {
            // A null value goes through putString, which the platform treats as removing the key.
            null, is String -> {
                // Every branch saves with apply(), which writes asynchronously and reports no
                // failure.
                val editor = edit()
                editor.putString(key, value)
                editor.apply()
            }
            is Int -> {
                val editor = edit()
                editor.putInt(key, value)
                editor.apply()
            }
            is Boolean -> {
                val editor = edit()
                editor.putBoolean(key, value)
                editor.apply()
            }
            is Float -> {
                val editor = edit()
                editor.putFloat(key, value)
                editor.apply()
            }
            is Long -> {
                val editor = edit()
                editor.putLong(key, value)
                editor.apply()
            }
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

}
