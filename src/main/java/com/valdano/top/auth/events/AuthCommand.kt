/*
 * Carries auth commands and service calls across a `BlockBridge`. `AuthCommand` pairs an event
 * type with an argument map and converts to and from plain maps. `type` turns the argument map
 * into a `CommandType` result chosen by the event type. The `BlockBridge` extensions listen for
 * commands and log events, or invoke auth services. Each incoming bridge payload is validated or
 * deserialized into a typed `Result` before the caller's callback sees it, and the command and
 * service callbacks are posted to the main looper.
 */
package com.valdano.top.auth.events

import android.os.Handler
import android.os.Looper
import com.valdano.nexus.BlockBridge
import com.valdano.top.auth.bridge.BridgeCommand
import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable
import com.valdano.top.auth.engine.events.AuthEngineResponseType
import com.valdano.top.auth.model.AuthContext
import com.valdano.top.auth.model.AuthError
import com.valdano.top.auth.model.AuthorizationTokenResponse
import com.valdano.top.auth.model.FreePreviewTokenResponse
import com.valdano.top.auth.model.ProviderImageUrlResponse
import com.valdano.top.auth.model.UserMetadataResponse

data class AuthCommand(
    override val method: AuthEventType,
    override val argMap: Map<String, Any>?
) : BridgeCommand<AuthEventType> {

    companion object : BridgeDeserializable<AuthCommand> {

        /**
         * Same string as the id literal that `observeAuth` listens on, so the two must change
         * together.
         */
        const val AUTH_BRIDGE_COMMAND_ID = "Auth::command"

        /**
         * Returns null when `obj` is null, or when its "method" entry is missing, is not a String,
         * or is rejected by `AuthEventType.getValue`. An "argMap" that is missing or not a map
         * only becomes a null `argMap`; it does not reject the command.
         */
        override fun deserialized(obj: Map<String, Any>?): AuthCommand? {
            val method: AuthEventType = obj?.let {
                AuthEventType.getValue(it["method"] as? String)
            } ?: return null
            // `as? Map<String, Any>` checks only that the value is a Map. Key and value types are
            // not verified.
            val argMap = obj["argMap"] as? Map<String, Any>
            return AuthCommand(method, argMap)
        }
    }

    /**
     * Writes `method.value`, so `deserialized` rebuilds the same command only if `getValue` maps
     * that value back to the same entry.
     */
    override fun serialized(): Map<String, Any?> {
       return mapOf(
           "method" to method.value,
           "argMap" to argMap
       )
    }

    /**
     * Delegates to the `CommandType` deserializer that matches `method`, passing `argMap`
     * unchanged, which may be null.
     */
    fun type(): CommandType? {
        return when (method) {
            AuthEventType.PRESENT_PICKER -> CommandType.PresentPickerResult.deserialized(argMap)
            AuthEventType.PRESENT_REGCODE -> CommandType.PresentRegCodeResult.deserialized(argMap)
            AuthEventType.ANALYTICS_EVENT -> CommandType.AuthAnalyticsResult.deserialized(argMap)
        }
    }
}

/**
 * Each payload on "Auth::command" is handled on the main looper, so `callback` always runs on the
 * main thread. A payload that is not a map deserializes to null and produces the failure result.
 */
fun BlockBridge.observeAuth(callback: (Result<AuthCommand>) -> Unit) {
    listen(
        id = "Auth::command",
        listener = { payload ->
            Handler(Looper.getMainLooper()).post {
                val data = payload as? Map<String, Any>

                AuthCommand.deserialized(data)?.let {
                    callback(Result.success(it))

                    // Leaves the posted block so the failure callback below does not also fire.
                    return@post
                }

                callback(Result.failure(Throwable("Could not create AuthCommand")))
            }
        }
    )
}

/**
 * Invoke the auth service by service type calling [BlockBridge.invokeService].
 * The service's callback will run and this method will deserialize the data
 * and pass the appropriate type to the callback.
 */
fun <C, A: BridgeSerializable> BlockBridge.invokeAuthAsync(
    serviceType: AuthServiceType,
    arguments: A?,
    callback: (Result<C>) -> Unit
) {

    // The completion handler posts its work to the main looper. The error and the result are
    // checked separately, so a completion that carries both can call `callback` twice.
    invokeService(
        id = serviceType.value,
        requestData = arguments?.serialized(),
        completionHandler = { result, error ->

            Handler(Looper.getMainLooper()).post {
                // An error that is not a map is dropped and makes no callback call.
                error?.let { err ->
                    val data = err as? Map<String, Any>

                    data?.let {
                        val error = AuthError.deserialized(it)
                        callback(Result.failure(error))
                    }
                }

                result?.let { res ->
                    val data = res as? Map<String, Any>
                    data?.let {
                        // `it as C` is unchecked because of erasure. The caller must choose a `C`
                        // that matches the service type, for example `AuthContext` for `LOGIN`; a
                        // mismatch only throws where the caller uses the value.
                        when (serviceType) {
                            AuthServiceType.FETCH_AUTH_CONTEXT,
                            AuthServiceType.PREPARE,
                            AuthServiceType.LOGIN,
                            AuthServiceType.LOGOUT -> {
                                // In each branch, a deserializer that returns null makes no
                                // callback call.
                                AuthContext.deserialized(data)?.let {
                                    callback(Result.success(it as C))
                                }
                            }
                            AuthServiceType.FETCH_SSO_PERMISSIONS -> {
                                AuthEngineResponseType.SSOStatusResponse.deserialized(data)?.let {
                                    callback(Result.success(it as C))
                                }
                            }
                            AuthServiceType.FETCH_FREE_PREVIEW_TOKEN -> {
                                FreePreviewTokenResponse.deserialized(data)?.let {
                                    callback(Result.success(it as C))
                                }
                            }
                            AuthServiceType.AUTHORIZE -> {
                                AuthorizationTokenResponse.deserialized(data)?.let {
                                    callback(Result.success(it as C))
                                }
                            }
                            AuthServiceType.BUILD_IMAGE_URL -> {
                                ProviderImageUrlResponse.deserialized(data)?.let {
                                    callback(Result.success(it as C))
                                }
                            }
                            AuthServiceType.DID_SELECT_PROVIDER -> {
                                AuthEngineResponseType.NavigationURLResponse.deserialized(data)?.let {
                                    callback(Result.success(it as C))
                                }
                            }
                            AuthServiceType.FETCH_USER_METADATA -> {
                                UserMetadataResponse.deserialized(data)?.let {
                                    callback(Result.success(it as C))
                                }
                            }
                            AuthServiceType.FETCH_METADATA -> {
                                AuthEngineResponseType.MetadataStatusResponse.deserialized(data)?.let {
                                    callback(Result.success(it as C))
                                }
                            }
                            else -> {
                                // Reached by any service type not listed above.
                                callback(Result.failure(Error("Unknown response.")))
                            }
                        }
                    }
                }
            }
        }
    )
}

// === [ Logger ] ==================================================================================

fun BlockBridge.observeLogger(callback: (Result<Map<String, Any?>>) -> Unit) {

    // A payload that is not a map fails immediately with the generic payload message.
    listen("log::events") {

        when (it) {
            is Map<*, *> -> {}
            else -> {
                val message = "Unable to parse log event result payload"
                callback(Result.failure(Throwable(message)))
                return@listen
            }
        }

        val data = it["payload"] as? Map<String, Any?>

        data?.let { map ->

            // Required keys and the companion of the type each value must have
            mapOf<String, Any>(
                "time" to Double,
                "type" to String,
                "context" to String,
                "contextDetail" to String,
                "message" to String
            ).forEach { (key, type) ->

                val value: Any? = if (type is Double.Companion) {
                    // Only a boxed Double passes. A time sent as an Int such as 5 yields null and
                    // fails.
                    map[key] as? Double
                } else {
                    map[key] as? String
                }

                // Keys are checked in the order listed, and the first one missing or of the wrong
                // type ends the listener. A payload lacking "context" reports "Unable to parse log
                // event result 'context'" even if later keys are also bad.
                value ?: let {
                    val message = "Unable to parse log event result '$key'"
                    callback(Result.failure(Throwable(message)))
                    return@listen
                }
            }

            // Passes the whole payload through, including any keys beyond the five checked.
            callback(Result.success(map))
        } ?: let {
            // Covers a "payload" entry that is missing or not a map.
            val message = "Unable to parse log event result payload"
            callback(Result.failure(Throwable(message)))
            return@listen
        }
    }
}
