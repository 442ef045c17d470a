package com.valdano.top.auth.events

import com.valdano.top.auth.bridge.BridgeCommand
import com.valdano.top.auth.bridge.BridgeDeserializable

data class AuthCommand(
    override val method: AuthEventType,
    override val argMap: Map<String, Any>?
) : BridgeCommand<AuthEventType> {

    companion object : BridgeDeserializable<AuthCommand> {

        const val AUTH_BRIDGE_COMMAND_ID = "Auth::command"

        /**
         * Returns null when obj is null or its "method" entry isn't a String that resolves to a
         * type.
         */
        override fun deserialized(obj: Map<String, Any>?): AuthCommand? {
            val method: AuthEventType = obj?.let {
                AuthEventType.getValue(it["method"] as? String)
            } ?: return null
            // A missing or non-map "argMap" becomes null without rejecting the command.
            val argMap = obj["argMap"] as? Map<String, Any>
            return AuthCommand(method, argMap)
        }
    }

    /**
     * Keys match those read by deserialized, so a command round-trips.
     */
    override fun serialized(): Map<String, Any?> {
       return mapOf(
           "method" to method.value,
           "argMap" to argMap
       )
    }

    fun type(): CommandType {
        // Exhaustive over AuthEventType, so each new type needs a branch.
        return when (method) {
            AuthEventType.PRESENT_PICKER -> CommandType.PresentPickerResult.deserialized(argMap)
            AuthEventType.PRESENT_REGCODE -> CommandType.PresentRegCodeResult.deserialized(argMap)
            AuthEventType.ANALYTICS_EVENT -> CommandType.AuthAnalyticsResult.deserialized(argMap)
        }
    }
}
