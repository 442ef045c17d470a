/*
 * Serializes an EngineResponse and sends it on "AuthEngine::response".
 */
package com.valdano.top.auth.engine.events

import com.valdano.nexus.BlockBridge

internal fun BlockBridge.send(engineResponse: EngineResponse) {
    send("AuthEngine::response", engineResponse.serialized())
}
