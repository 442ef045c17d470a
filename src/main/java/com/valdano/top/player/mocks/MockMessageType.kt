/*
 * Lists the mock message types with their string keys, and looks up a type from its key.
 */
package com.valdano.top.player.mocks

/**
 * Mock message Types
 */
enum class MockMessageType(val value: String) {
    TIMED_METADATA(value = "timedMetadata"),
    UNKNOWN(value = "unknown");

    companion object {
        private val types = values().associateBy(MockMessageType::value)

        /**
         * Returns null for any key not listed.
         */
        fun findByValue(value: String): MockMessageType? = types[value]
    }
}
