/*
 * Stores a single user record as a JSON string in a private SharedPreferences file and reads it
 * back as a PJDSDKUser through Gson. The context is taken from PJGlobalContext when the object is
 * first touched. PJGlobalContext.context therefore has to be set before any use, or every method
 * here throws at its !!.
 */
package com.alvoto.analytics

import android.annotation.SuppressLint
import android.content.Context

import com.google.gson.GsonBuilder
import com.alvoto.analytics.models.PJGlobalContext
import com.alvoto.analytics.models.pjusersmodel.PJDSDKUser

@SuppressLint("StaticFieldLeak")
object UsersManagement {
    /**
     * Read once at object initialization, so a context set later is not picked up.
     */
    private val context: Context? = PJGlobalContext.context
    private var USERS_PREF = "PJDSDK_USERS_PREF"
    private var USERS_DATA = "USERS_DATA"

    /**
     * Replaces any stored record; apply() writes to disk asynchronously.
     */
    fun saveUsersObject(usersObject: String) {
        context!!.getSharedPreferences(USERS_PREF, Context.MODE_PRIVATE).edit().apply {
            putString(USERS_DATA, usersObject)
            apply()
        }
    }

    fun getUsersObject(): PJDSDKUser? {
        val userData = context!!.getSharedPreferences(USERS_PREF, Context.MODE_PRIVATE).getString(USERS_DATA, "")

        // A missing key yields the "" default, so a record that was never saved or was cleared
        // returns null.
        if (!userData.isNullOrEmpty()) {
            val gson = GsonBuilder().create()
            return gson.fromJson(userData, PJDSDKUser::class.java)
        }
        return null
    }

    fun clearUserObject() {
        // clear() removes every key in this preferences file, not only USERS_DATA.
        context!!.getSharedPreferences(USERS_PREF, Context.MODE_PRIVATE).edit().apply {
            clear()
            apply()
        }
    }

}
