package com.valdano.top.auth.bridge

import java.io.Serializable

/**
 * A value that crosses the bridge as a string-keyed map. Also java.io.Serializable, since picker
 * models travel in Intent extras.
 */
interface BridgeSerializable : Serializable {
    fun serialized(): Map<String, Any?>
}
