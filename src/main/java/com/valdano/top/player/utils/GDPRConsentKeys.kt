/*
 * Lists the shared-preference keys that GDPRConsentUtils reads, with one pair of keys for each TCF
 * version.
 */
package com.valdano.top.player.utils

enum class GDPRConsentKeys(val value: String)  {
    CONSENT_STRING_KEY("IABConsent_ConsentString"),
    SUBJECT_TO_GDPR("IABConsent_SubjectToGDPR"),
    CONSENT_STRING_KEY_V2("IABTCF_TCString"),
    SUBJECT_TO_GDPR_V2("IABTCF_gdprApplies")
}
