package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable

/**
 * Data model which contains information on the provider and the authentication state.
 */
data class AuthContext(
    /** Stores information of the authenticated MVPD, as a [Provider] object. */
    val authenticatedProvider: Provider?,

    /** Stores the [AuthenticatedState] of the current user. */
    val authenticatedState: AuthenticatedState,

    /** Stores authenticated Adobe Pass hash id. */
    val adobeHashId: String?
) : BridgeSerializable {

    /**
     * Returns true if there is an authenticated user.
     */
    fun isAuthenticated(): Boolean = this.authenticatedState == AuthenticatedState.AUTHENTICATED

    /**
     * These keys must match those read in deserialized, and the state is written as its value
     * string for getValue.
     */
    override fun serialized(): Map<String, Any?> = mapOf(
        "authenticatedProvider" to authenticatedProvider?.serialized(),
        "authenticatedState" to authenticatedState.value,
        "adobeHashId" to adobeHashId
    )

    override fun toString(): String = serialized().toString()

    companion object : BridgeDeserializable<AuthContext> {
        // A null map gives null, and a missing or mistyped entry becomes null through the safe
        // casts. The provider cast checks only that the value is a Map.
        override fun deserialized(map: Map<String, Any>?): AuthContext? {
            if (map == null) return null
            return AuthContext(
                authenticatedProvider = Provider.deserialized(map["authenticatedProvider"] as? Map<String, Any>),
                authenticatedState = AuthenticatedState.getValue(map["authenticatedState"] as? String),
                adobeHashId = map["adobeHashId"] as? String
            )
        }
    }
}
