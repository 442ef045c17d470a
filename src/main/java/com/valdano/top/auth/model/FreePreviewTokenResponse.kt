/*
 * Holds a free preview token with its type and optional expiration, written to and rebuilt from a
 * string-keyed bridge map. Rebuilding requires a recognized token type. The expiration stays
 * private and is exposed only through expirationDate.
 */
package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable
import java.util.Date

/**
 * Response data for a free preview token request.
 */
data class FreePreviewTokenResponse(val token: String?, val tokenType: FreePreviewTokenType, private val expiration: Double?) : BridgeSerializable {

    override fun serialized(): Map<String, Any?> =
        mapOf(TOKEN to token, TOKEN_TYPE to tokenType.value, EXPIRATION to expiration)

    companion object : BridgeDeserializable<FreePreviewTokenResponse> {
        private const val TOKEN = "token"
        private const val EXPIRATION = "expiration"
        private const val TOKEN_TYPE = "tokenType"
        override fun deserialized(map: Map<String, Any>?): FreePreviewTokenResponse? {
            if (!map.isNullOrEmpty()) {
                val token = map[TOKEN] as? String
                // getValue only recognizes "wallclock", so any other or missing tokenType makes
                // the result null, while a null token is accepted.
                val tokenType = FreePreviewTokenType.getValue(map[TOKEN_TYPE] as? String)
                return if (tokenType != null) {
                    // Only a Double is kept; an Int or Long under "expiration" casts to null,
                    // leaving expirationDate null.
                    val expirationMs = map[EXPIRATION] as? Double
                    FreePreviewTokenResponse(token, tokenType, expirationMs)
                } else {
                    null
                }
            } else {
                return null
            }
        }
    }

    /**
     * Converts [expiration] to a [Date].
     */
    val expirationDate: Date?
        get() {
            return if (expiration == null) {
                null
            } else {
                // The value is taken as epoch milliseconds and truncated, e.g. 1500.7 gives a Date
                // 1500 ms after the epoch.
                Date(expiration.toLong())
            }
        }
}
