/*
 * Defines the auth block: a descriptor that supplies the auth script resource and builds
 * AuthBlockImpl instances over a BlockBridge. Each public operation passes an AuthServiceType, an
 * optional payload and the caller's callback to the bridge, so results arrive asynchronously.
 * Construction runs in a fixed order: parse the config map, build the engine, merge the block's
 * logging settings into the global TOPLog config, then start observing the bridge. Commands coming
 * back from the bridge are dispatched to the block's events, and shared log messages are passed to
 * the global log manager; destroy removes event listeners and closes the bridge.
 */
package com.valdano.nexus.blocks

import android.app.Activity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valdano.nexus.BlockBridge
import com.valdano.nexus.BlockDescriptor
import com.valdano.nexus.util.logError
import com.valdano.top.auth.blocks.AuthBlock
import com.valdano.top.auth.blocks.PickerDelegate
import com.valdano.top.auth.blocks.R
import com.valdano.top.auth.engine.AuthEngine
import com.valdano.top.auth.engine.events.AuthEngineResponseType
import com.valdano.top.auth.events.AuthEvents
import com.valdano.top.auth.events.AuthServiceType
import com.valdano.top.auth.events.CommandType
import com.valdano.top.auth.events.invokeAuthAsync
import com.valdano.top.auth.events.observeAuth
import com.valdano.top.auth.events.observeLogger
import com.valdano.top.auth.model.AuthConfig
import com.valdano.top.auth.model.AuthContext
import com.valdano.top.auth.model.AuthorizationTokenResponse
import com.valdano.top.auth.model.Content
import com.valdano.top.auth.model.DebugLogConfig
import com.valdano.top.auth.model.FreePreviewConfiguration
import com.valdano.top.auth.model.FreePreviewTokenResponse
import com.valdano.top.auth.model.MetadataRequest
import com.valdano.top.auth.model.Provider
import com.valdano.top.auth.model.ProviderImageRequest
import com.valdano.top.auth.model.ProviderImageUrlResponse
import com.valdano.top.auth.model.UserMetadataRequestKeys
import com.valdano.top.auth.model.UserMetadataResponse
import com.valdano.top.auth.services.SSOService
import com.valdano.top.std.events.SignalBinding
import com.valdano.top.std.logger.LogManagerImpl
import com.valdano.top.std.logger.LogMessage
import com.valdano.top.std.logger.SharedLogMessage
import com.valdano.top.std.logger.TOPLog
import java.io.IOException

object Auth : BlockDescriptor<AuthBlock> {
    override val scriptResource: Int = R.raw.auth
    /**
     * Lives on the singleton object rather than on each block, so bindings from every created
     * block collect in this one list; the shown code only adds to it.
     */
    private val bindables: MutableList<SignalBinding> = mutableListOf()

    override fun createBlock(bridge: BlockBridge, config: Any?): AuthBlock {
        return AuthBlockImpl(bridge, config)
    }

    class AuthBlockImpl(
        private val bridge: BlockBridge,
        private val config: Any?,
    ) : AuthBlock, PickerDelegate {
        /**
         * Observers of picker, registration-code and analytics events subscribe here; listen()
         * dispatches bridge commands into these events.
         */
        override val events = AuthEvents()

        private val authEngine: AuthEngine
        private val ssoService = SSOService()
        private val logger = TOPLog.getLogger("AuthBlock")

        init {
            // The config must be a Map<String, Any>; a null or non-map config fails at this cast,
            // before deserialization runs.
            @Suppress("UNCHECKED_CAST")
            val configMap = config as Map<String, Any>

            // A map that AuthConfig cannot deserialize gives null, which is turned into an
            // IllegalArgumentException, so no block is built.
            val authConfig = AuthConfig.deserialized(configMap)
                ?: throw IllegalArgumentException("Invalid config passed to AuthBlock")

            authEngine = AuthEngine(bridge, authConfig)
            // The engine is given the same SSOService instance that checkSSOPermission uses.
            authEngine.ssoService = ssoService

            // The logging config is applied before listen() registers the bridge observers.
            setup(authConfig)
            listen()

            val binding = TOPLog.events.configChanged.listen {
            }
            bindables.add(binding)
        }

        /**
         * Block settings override the current global config key by key. For example, current
         * categories {net=true, ui=false} and block categories {ui=true} merge to {net=true,
         * ui=true}; allowed levels merge the same way.
         */
        private fun setup(config: AuthConfig) {
            val currentConfig = TOPLog.getConfig("")
            val debugConfig = config.debugConfig
            val debugLoggingConfig = debugConfig?.logging

            val mergedCategories: MutableMap<String, Boolean> =
                currentConfig?.categories?.toMutableMap() ?: mutableMapOf()

            val categories = debugLoggingConfig?.categories
            categories?.let { mergedCategories.putAll(it) }

            val mergedAllowedLevels: MutableMap<LogMessage.Level, Boolean> =
                (currentConfig?.allowedLevels ?: emptyMap()).toMutableMap()

            val allowedLevels = debugLoggingConfig?.allowedLevels
            allowedLevels?.let { mergedAllowedLevels.putAll(it) }

            val logConfig = DebugLogConfig(
                enabled = debugLoggingConfig?.enabled,
                allowedLevels = mergedAllowedLevels,
                categories = mergedCategories,
            )

            // The merged config is applied only when the block config has a logging section;
            // otherwise TOPLog is left unchanged.
            debugLoggingConfig?.let {
                // A null enabled flag keeps the logger's current enabled state.
                TOPLog.enabled = logConfig.enabled ?: TOPLog.enabled
                TOPLog.updateConfig(
                    allowedLevels = logConfig.allowedLevels,
                    categories = logConfig.categories
                )
            }
        }

        override fun prepare(callback: ((Result<AuthContext>) -> Unit)) {
            bridge.invokeAuthAsync(
                AuthServiceType.PREPARE,
                null,
                callback
            )
        }

        override fun checkSSOPermission(
            activity: Activity,
            callback: ((Result<AuthEngineResponseType.SSOStatusResponse>) -> Unit)
        ) {
            // The activity is set on the SSOService class, not on this instance, so every instance
            // sees the last activity passed in. It is set before the permission check runs.
            SSOService.activity = activity
            ssoService.checkSSOPermissions(callback)
        }

        override fun fetchFreePreviewToken(
            config: FreePreviewConfiguration,
            callback: ((Result<FreePreviewTokenResponse>) -> Unit)
        ) {
            bridge.invokeAuthAsync(
                AuthServiceType.FETCH_FREE_PREVIEW_TOKEN,
                config,
                callback
            )
        }

        override fun fetchAuthContext(callback: ((Result<AuthContext>) -> Unit)) {
            bridge.invokeAuthAsync(
                AuthServiceType.FETCH_AUTH_CONTEXT,
                null,
                callback
            )
        }

        override fun login(callback: ((Result<AuthContext>) -> Unit)) {
            bridge.invokeAuthAsync(
                AuthServiceType.LOGIN,
                null,
                callback
            )
        }

        override fun authorize(content: Content, callback: ((Result<AuthorizationTokenResponse>) -> Unit)) {
            bridge.invokeAuthAsync(
                AuthServiceType.AUTHORIZE,
                content,
                callback
            )
        }

        /**
         * Null keys are still wrapped, so the request payload is always a UserMetadataRequestKeys
         * object.
         */
        override fun fetchUserMetadata(keys: Array<String>?, callback: ((Result<UserMetadataResponse>) -> Unit)) {
            bridge.invokeAuthAsync(
                AuthServiceType.FETCH_USER_METADATA,
                UserMetadataRequestKeys(keys),
                callback
            )
        }

        override fun fetchMetadata(
            key: String,
            args: Map<String, String>?,
            callback: ((Result<AuthEngineResponseType.MetadataStatusResponse>) -> Unit)
        ) {
            bridge.invokeAuthAsync(
                AuthServiceType.FETCH_METADATA,
                MetadataRequest(key, args),
                callback
            )
        }

        override fun logout(callback: ((Result<AuthContext>) -> Unit)) {
            bridge.invokeAuthAsync(
                AuthServiceType.LOGOUT,
                null,
                callback
            )
        }

        private fun listen() {
            // A command whose type() is null is skipped. Picker, registration-code and analytics
            // results are each dispatched to their matching event; any other type is not
            // dispatched.
            bridge.observeAuth { result ->
                result.onSuccess { commandType ->
                    when (val data = commandType.type() ?: return@onSuccess) {
                        is CommandType.PresentPickerResult -> {
                            return@onSuccess events.presentPicker.dispatch(data)
                        }
                        is CommandType.PresentRegCodeResult -> {
                            return@onSuccess events.presentRegCode.dispatch(data)
                        }
                        is CommandType.AuthAnalyticsResult -> {
                            return@onSuccess events.analytics.dispatch(data)
                        }
                    }
                }
                result.onFailure {
                    // Failures from the auth observer are only logged and do not reach callers.
                    logError { it }
                }
            }

            bridge.observeLogger { result ->
                result.onSuccess { logMap ->
                    // Round-trip through JSON to turn the bridge map into a typed message
                    val gson = Gson()
                    // fromJson can return null, for example when the serialized map is JSON null;
                    // in that case nothing is forwarded.
                    val log: SharedLogMessage? = gson.fromJson(
                        gson.toJson(logMap),
                        object : TypeToken<SharedLogMessage>() {}.type
                    )
                    log?.let {
                        LogManagerImpl.getShared().sendSharedMessage(it)
                    }
                }
                result.onFailure {
                    // Falls back to a fixed message when the throwable has no localized message.
                    logger.error(it.localizedMessage ?: "Error parsing log data")
                }
            }
        }

        @Throws(IOException::class)
        override fun destroy() {
            // Listeners are removed before the bridge is closed.
            events.removeAllListeners()
            bridge.close()
        }

        @Deprecated(
            message = "Deprecated to align to other related APIs.",
            replaceWith = ReplaceWith("destroy()")
        )
        @Throws(IOException::class)
        override fun close() {
            // Does the same work as destroy(), including its IOException.
            destroy()
        }

        override fun isAuthenticated(callback: ((Boolean) -> Unit)) {
            // A failed fetch is reported as false rather than as an error. For example, a network
            // failure gives callback(false), and a context whose isAuthenticated() returns true
            // gives callback(true).
            fetchAuthContext {
                it.onFailure {
                    callback(false)
                }
                it.onSuccess {
                    callback(it.isAuthenticated())
                }
            }
        }

        override fun didSelectProvider(
            provider: Provider,
            callback: ((Result<AuthEngineResponseType.NavigationURLResponse>) -> Unit)
        ) {
            bridge.invokeAuthAsync(
                AuthServiceType.DID_SELECT_PROVIDER,
                provider,
                callback
            )
        }

        override fun buildImageURL(
            providerImageRequest: ProviderImageRequest,
            callback: ((Result<ProviderImageUrlResponse>) -> Unit)
        ) {
            bridge.invokeAuthAsync(
                AuthServiceType.BUILD_IMAGE_URL,
                providerImageRequest,
                callback
            )
        }

        override fun cancelAuthentication() {
            // Sent with send and no callback, so the caller gets no result for the cancellation.
            bridge.send(
                id = AuthServiceType.CANCEL_AUTHENTICATION.value,
                data = null
            )
        }
    }

}
