package com.bitmovin.player.integration.openmeasurement.utils

import android.content.Context
import com.iab.omid.library.turner.adsession.VerificationScriptResource
import java.net.URL

/**
 * The OM SDK's service script, from the app's assets ("omsdk-v1.js"); empty when the app has none.
 */
fun Context.omidJs(): String =
    runCatching { assets.open("omsdk-v1.js").bufferedReader().use { it.readText() } }.getOrDefault("")

/**
 * The verification scripts an ad's VAST extensions name (each JavaScriptResource URL).
 */
fun String?.parseVerificationScripts(): List<VerificationScriptResource> {
    val extensions = this ?: return emptyList()
    return Regex("<JavaScriptResource[^>]*>\\s*(?:<!\\[CDATA\\[)?\\s*(.*?)\\s*(?:]]>)?\\s*</JavaScriptResource>", RegexOption.DOT_MATCHES_ALL)
        .findAll(extensions)
        .mapNotNull { runCatching { URL(it.groupValues[1]) }.getOrNull() }
        .map { VerificationScriptResource.createVerificationScriptResourceWithoutParameters(it) }
        .toList()
}
