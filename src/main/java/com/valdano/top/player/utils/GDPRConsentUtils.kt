package com.valdano.top.player.utils

import android.content.Context
import androidx.preference.PreferenceManager
import com.valdano.top.player.config.GDPRConfig

/**
 * This is a utility helper to get the consent string used in a ad request for an ad call.
 * If you wish to implement this into the Top Player you must use this class to get both
 * the consent string and the GDPR consent information.
 *
 * You can supply your own consent string and ignore this utility.
 * */
object GDPRConsentUtils {

    /**
     * This can be used to get the available consent string if one has been stored in your apps shared preferences.
     * It is your responsibly to gather the appropriate consent string.
     * This is just a utility you can use if you like.
     * */
    fun consentString(context: Context) : String? = consentString(context, null)
    /**
     * Without a config the key follows TCF_VERSION_DEFAULT; a new TCFVersion entry needs its own
     * branch here.
     */
    fun consentString(context: Context, config: GDPRConfig?): String? {
        val key = when (config?.consentFrameworkVersion ?: TCF_VERSION_DEFAULT) {
            TCFVersion.V1 ->
                GDPRConsentKeys.CONSENT_STRING_KEY.value
            TCFVersion.V2 ->
                GDPRConsentKeys.CONSENT_STRING_KEY_V2.value
        }

        // Null when the key is absent; the stored string is returned without any check.
        val gdprConsent: String? = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null)

        // todo maybe we should make this utility method throw an exception if it is not found, but nowhere else?

        return gdprConsent
    }

    /**
     * This can be used to find out if the consumes is subject to GPRD or not, as a way to comply with GDPR.
     * If you have a different way to get  this information then feel free to provide it as a param to [consentString] method above.
     * (Note: returns "-1" ([SubjectToGDPROptions.UNKNOWN]) if the preference key is not found.)
     * */
    fun subjectToGDPR(context: Context) : String? = subjectToGDPR(context, null)
    fun subjectToGDPR(context: Context, config: GDPRConfig?): String? {
        // Under V1 the flag is stored as a String, and a missing key yields "-1".
        return if ((config?.consentFrameworkVersion ?: TCF_VERSION_DEFAULT) == TCFVersion.V1) {
            PreferenceManager.getDefaultSharedPreferences(context).getString(
                GDPRConsentKeys.SUBJECT_TO_GDPR.value,  // key
                SubjectToGDPROptions.UNKNOWN.value  // default to "-1" (unknown)
            )
        } else {
            // Under V2 the flag is an Int, and a missing key reads -1 and yields "-1". Any value
            // other than 1, 0 or -1 yields null, and a non-Int value under this key makes getInt
            // throw.
            val subjectToGDPR = SubjectToGDPROptions.findByValue(PreferenceManager.getDefaultSharedPreferences(context).getInt(GDPRConsentKeys.SUBJECT_TO_GDPR_V2.value, -1).toString())?.value
            subjectToGDPR
        }
    }
}
