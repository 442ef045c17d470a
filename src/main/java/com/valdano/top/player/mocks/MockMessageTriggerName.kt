/*
 * Lists the trigger names with their string keys, and looks up a name from its key.
 */
package com.valdano.top.player.mocks

/**
 * Trigger names
 */
enum class MockMessageTriggerName(val value: String) {
    CONTENT_TIME(value = "model.contentTime"),
    MEDIA_TIME(value = "model.mediaTime"),
    AD_TIME(value = "model.adTime"),
    UNKNOWN(value = "unknown");

    companion object {
        private val types = values().associateBy(MockMessageTriggerName::value)

        /**
         * Returns null for any key not listed, and the caller picks the fallback, such as UNKNOWN.
         */
        fun findByValue(value: String): MockMessageTriggerName? = types[value]
    }
}
