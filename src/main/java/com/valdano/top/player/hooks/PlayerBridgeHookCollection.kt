/*
 * Builds the two bridge hooks the player script calls, each with its own parse and serialize
 * steps, and closes both together.
 */
package com.valdano.top.player.hooks

import com.valdano.nexus.BlockBridge
import java.io.Closeable

/**
 * The hooks the player script calls on the native side.
 */
class PlayerBridgeHookCollection(bridge: BlockBridge) : Closeable {
    /**
     * Params pass through unparsed; the result goes back as only its non-null fields.
     */
    val checkGDPRConsent = PlayerBridgeHook<Any?, PlayerCheckConsentHookResult>(
        bridge, "checkGDPRConsent", { it }, { it.toMap() }
    )

    /**
     * A param that is not a map parses as null metadata.
     */
    val addPlatformMetadata = PlayerBridgeHook<PlayerAddPlatformMetadataHookResult, PlayerAddPlatformMetadataHookResult>(
        bridge, "addPlatformMetadata", { PlayerAddPlatformMetadataHookResult.fromMap(it as? Map<*, *>) }, { it.toMap() }
    )

    override fun close() {
        checkGDPRConsent.close()
        addPlatformMetadata.close()
    }
}
