/*
 * Converts AuthEngine bridge messages between a plain map and a typed command. `deserialized`
 * reads the "method" string, resolves it through `CommandMethod.getValue` and takes "argMap" if it
 * is a map. A missing map, a non-string method or an unknown method string yields null instead of
 * an exception. `serialized` writes the same two keys back out. `type()` then turns the method and
 * its argMap into a `CommandType`.
 */
package com.valdano.top.auth.engine.events

import com.valdano.top.auth.bridge.BridgeCommand
import com.valdano.top.auth.bridge.BridgeDeserializable

/**
 * Command received from the AuthEngine bridge.
 */
data class AuthEngineCommand(
    override val method: CommandMethod,
    override val argMap: Map<String, Any>?
) : BridgeCommand<AuthEngineCommand.CommandMethod> {

    /**
     * The method is written as its wire string, not its enum name, so `deserialized` can resolve
     * it again; a null argMap stays as a null entry.
     */
    override fun serialized(): Map<String, Any?> =
        mapOf(
            "method" to method.value,
            "argMap" to argMap
        )

    companion object : BridgeDeserializable<AuthEngineCommand> {
        // `observeAuthEngine` listens on this channel ID.
        const val AUTH_ENGINE_BRIDGE_COMMAND_ID = "AuthEngine::command"
        override fun deserialized(map: Map<String, Any>?): AuthEngineCommand? {
            map ?: return null

            // An absent or non-string method ends parsing with null.
            val rawMethod = map["method"] as? String
                ?: return null

            // The `return null` inside the argument aborts the whole parse, so an unknown method
            // such as "login" gives null. A non-map argMap becomes null without failing, and the
            // cast does not check the types of keys or values.
            return AuthEngineCommand(
                method = CommandMethod.getValue(rawMethod)
                    ?: return null,
                argMap = map["argMap"] as? Map<String, Any>
            )
        }
    }

    /**
     * Method of an AuthEngine command.
     */
    enum class CommandMethod(val value: String) {
        SET_REQUESTOR("setRequestor"),
        CHECK_SSO_PERMISSION("checkPermission"),
        CHECK_AUTHENTICATION_STATUS("checkAuthenticationStatus"),
        GET_AUTHENTICATION("getAuthentication"),
        SET_SELECTED_PROVIDER("setSelectedProvider"),
        GET_SELECTED_PROVIDER("getSelectedProvider"),
        AUTHORIZE("authorize"),
        CANCEL_AUTHENTICATION("cancelAuthentication"),
        GET_METADATA("getMetadata"),
        LOGOUT("logout");

        companion object {
            /**
             * Matching uses the exact, case-sensitive wire strings, so "Logout" or null gives
             * null. CHECK_SSO_PERMISSION maps to "checkPermission", not to its own name.
             */
            fun getValue(value: String?): CommandMethod? {
                return when (value) {
                    SET_REQUESTOR.value -> SET_REQUESTOR
                    CHECK_SSO_PERMISSION.value -> CHECK_SSO_PERMISSION
                    CHECK_AUTHENTICATION_STATUS.value -> CHECK_AUTHENTICATION_STATUS
                    GET_AUTHENTICATION.value -> GET_AUTHENTICATION
                    SET_SELECTED_PROVIDER.value -> SET_SELECTED_PROVIDER
                    GET_SELECTED_PROVIDER.value -> GET_SELECTED_PROVIDER
                    AUTHORIZE.value -> AUTHORIZE
                    CANCEL_AUTHENTICATION.value -> CANCEL_AUTHENTICATION
                    GET_METADATA.value -> GET_METADATA
                    LOGOUT.value -> LOGOUT
                    else -> null
                }
            }
        }
    }

    /**
     * This `when` is exhaustive over CommandMethod, so every new enum entry needs a branch here.
     * Methods with arguments hand argMap to that CommandType's `deserialized`; the others build
     * their command directly and ignore argMap.
     */
    fun type(): CommandType? = when (method) {
        CommandMethod.SET_REQUESTOR
        -> CommandType.SetRequestorCommand.deserialized(argMap)
        CommandMethod.CHECK_SSO_PERMISSION
        -> CommandType.CheckPermissionCommand()
        CommandMethod.CHECK_AUTHENTICATION_STATUS
        -> CommandType.CheckAuthenticatedStatusCommand()
        CommandMethod.GET_AUTHENTICATION
        -> CommandType.AuthenticateCommand.deserialized(argMap)
        CommandMethod.AUTHORIZE
        -> CommandType.AuthorizeCommand.deserialized(argMap)
        CommandMethod.SET_SELECTED_PROVIDER
        -> CommandType.SetSelectedProviderCommand.deserialized(argMap)
        CommandMethod.GET_SELECTED_PROVIDER
        -> CommandType.GetSelectedProviderCommand()
        CommandMethod.CANCEL_AUTHENTICATION
        -> CommandType.CancelCommand()
        CommandMethod.GET_METADATA
        -> CommandType.FetchMetadataCommand.deserialized(argMap)
        CommandMethod.LOGOUT
        -> CommandType.LogoutCommand()
    }
}
