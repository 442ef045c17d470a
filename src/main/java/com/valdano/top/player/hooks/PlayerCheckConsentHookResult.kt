package com.valdano.top.player.hooks

/**
 * The GDPR consent string and subject-to-GDPR flag the player sends with ad requests.
 */
data class PlayerCheckConsentHookResult(
    val consentString: String?,
    val subjectToGDPR: String?,
    val error: String?
) {
    fun toMap(): Map<String, Any> = buildMap {
        consentString?.let { put("consentString", it) }
        subjectToGDPR?.let { put("subjectToGDPR", it) }
        error?.let { put("error", it) }
    }
}
