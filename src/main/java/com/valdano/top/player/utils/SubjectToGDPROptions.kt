package com.valdano.top.player.utils

/**
 * Clients of the SDK should reach out to their GDPR compliance team and legal department.
 * Or, follow this guide from google that explains in more detail what these flags mean. [https://support.google.com/admanager/answer/6799344]
 */
enum class SubjectToGDPROptions(val value: String) {
    YES("1"),
    NO("0"),
    UNKNOWN("-1");

    companion object {
        /**
         * The lookup map is keyed by value string, so findByValue returns null for anything
         * unlisted, such as "2".
         */
        private val types = SubjectToGDPROptions.values().associateBy {it.value }
        fun findByValue(value: String) = SubjectToGDPROptions.types[value]
    }
}
