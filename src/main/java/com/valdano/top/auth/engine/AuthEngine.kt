/*
 * Connects a BlockBridge to an AccessEnabler, so that commands coming in over the bridge drive the
 * AccessEnabler and its callbacks go back over the same bridge as responses. Construction builds
 * the AccessEnabler through AccessEnablerHelper with this class as its delegate, then starts
 * observing commands. Each command becomes calls on the AccessEnabler, the helper or SSOService,
 * and results arrive later through the AuthEngineDelegate overrides. Each override that reports
 * data turns its arguments into an AuthEngineResponseType, and send() wraps that for the bridge.
 * One command can therefore yield zero, one or several responses.
 */
package com.valdano.top.auth.engine

import android.util.Log

import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.adobe.adobepass.accessenabler.models.Event
import com.adobe.adobepass.accessenabler.models.MetadataKey
import com.adobe.adobepass.accessenabler.models.MetadataStatus
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.adobe.adobepass.accessenabler.utils.Utils
import com.valdano.nexus.BlockBridge
import com.valdano.nexus.util.logError
import com.valdano.top.auth.engine.events.AuthEngineResponseType
import com.valdano.top.auth.engine.events.CommandType
import com.valdano.top.auth.engine.events.EngineResponse
import com.valdano.top.auth.engine.events.observeAuthEngine
import com.valdano.top.auth.engine.events.send
import com.valdano.top.auth.model.AuthConfig
import com.valdano.top.auth.model.SSOStatus
import com.valdano.top.auth.services.SSOService

/**
 * Top-level class for managing the authentication engine.
 * Initializes and manages the AccessEnabler.
 *
 * @param config Configuration for authentication engine
 * @property accessEnabler Access enabler for authentication
 */
class AuthEngine(
    private val bridge: BlockBridge,
    config: AuthConfig,
) : AuthEngineDelegate {
    /**
     * Supplies the status, metadata-key and URL constants the callbacks compare against, and
     * applies requestor settings.
     */
    private val helper: AccessEnablerHelper
    private var accessEnabler: AccessEnabler
    /**
     * The owner must assign this before any CheckPermissionCommand arrives; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var ssoService: SSOService

    /**
     * Order matters: helper must exist before helper.init creates the AccessEnabler with this
     * engine as delegate, and listen() runs last so no command is dispatched before accessEnabler
     * is assigned.
     */
    init {
        // Initialize AccessEnabler
        helper = AccessEnablerHelper()
        accessEnabler = helper.init(this, config)
        listen()
    }

    private fun listen() {
        // Messages whose type() is null are ignored, and failed results are only logged, so the
        // sender gets no reply for either.
        bridge.observeAuthEngine { result ->
            result.onSuccess {
                it.type()?.let {   type ->
                    when (type) {
                        is CommandType.SetRequestorCommand -> {
                            // When an ecid is present it is set as an AccessEnabler option before
                            // the requestor is applied; the outcome is reported through
                            // didSetRequestorComplete.
                            type.ecid?.let { ecid ->
                                accessEnabler.setOptions(mapOf("ap_vi" to ecid))
                            }
                            helper.setRequestor(type)
                        }
                        is CommandType.CheckPermissionCommand -> checkSSOPermission()
                        is CommandType.CheckAuthenticatedStatusCommand -> {
                            accessEnabler.checkAuthentication()
                        }
                        is CommandType.AuthenticateCommand -> {
                            // When true, a new authentication is forced with
                            // getAuthentication(true, null); when false, the no-argument form is
                            // used.
                            if (type.shouldForce) {
                                accessEnabler.getAuthentication(type.shouldForce,null)
                            } else if (type.shouldForce == false) {
                                accessEnabler.getAuthentication()
                            }
                        }
                        is CommandType.CancelCommand -> {
                            // Cancelling is done by clearing the selected provider.
                            accessEnabler.setSelectedProvider(null)
                        }
                        is CommandType.SetSelectedProviderCommand -> {
                            accessEnabler.setSelectedProvider(
                                type.providerId)
                        }
                        is CommandType.GetSelectedProviderCommand -> {
                            accessEnabler.getSelectedProvider()
                        }
                        is CommandType.AuthorizeCommand -> {
                            accessEnabler.checkAuthorization(type.channel)
                        }
                        is CommandType.FetchMetadataCommand -> {
                            accessEnabler.getMetadata(type.buildMetadata())
                        }
                        is CommandType.LogoutCommand -> {
                            accessEnabler.logout()
                        }
                    }
                }
            }



            result.onFailure { logError(this) {it} }
        }
    }

    /**
     * Every response to the bridge goes through here, wrapped by EngineResponse.create.
     */
    private fun send(responseType: AuthEngineResponseType) {
        val response = EngineResponse.create(responseType)
        bridge.send(response)
    }

    /**
     * Each time the callback runs, it sends exactly one SSOStatusResponse, whether the lookup
     * succeeded or not.
     */
    private fun checkSSOPermission() {
        ssoService
            .checkSSOPermissions { result: Result<AuthEngineResponseType.SSOStatusResponse> ->

            // Retrieve SSO permissions (defaults to denied if unable to determine)
                        val response = result.getOrDefault(AuthEngineResponseType.SSOStatusResponse(SSOStatus.DENIED))
                    send(response)
        }

    }

    override fun didSetRequestorComplete(status: Int) {
        Log.d(TAG, "setRequestorComplete($status)")
        // The bridge receives only a Boolean: true when the status equals the helper's success
        // constant, false for any other code.
        send(AuthEngineResponseType.SetRequestorResponse(status == helper.ACCESS_ENABLER_STATUS_SUCCESS))
    }

    override fun didSetAuthenticationStatus(status: Int, errorCode: String?) {
        Log.d(TAG, "setAuthenticationStatus($status, $errorCode)")
        // A status of 1 means the user is authenticated
        send(AuthEngineResponseType.AuthenticatedStatusResponse(status == 1, errorCode))
    }

    override fun didSetToken(token: String?, resourceId: String?) {
        // The token is masked in the log but sent unmasked to the bridge.
        Log.d(TAG, "setToken(***, $resourceId)")
        send(AuthEngineResponseType.SetTokenResponse(resourceId, token))
    }

    override fun didReceivePreauthorizedResources(resources: ArrayList<String>?) {
        // A null resource list produces neither a log line nor a response.
        if (resources != null) {
            Log.d(TAG, "preauthorizedResources(${Utils.joinStrings(resources, ", ")})")
            send(AuthEngineResponseType.PreauthorizedResourcesResponse(resources))
        }
    }

    override fun didReceiveTokenRequestFailed(resourceId: String?, errorCode: String?, errorDescription: String?) {
        Log.d(TAG, "tokenRequestFailed($resourceId, $errorCode, $errorDescription)")
        send(
            AuthEngineResponseType.TokenRequestFailedResponse(
                resourceId,
                errorCode,
                errorDescription
            )
        )
    }

    override fun didReceiveSelectedProvider(mvpd: Mvpd?) {
        Log.d(TAG, "selectedProvider(${mvpd?.id})")
        send(AuthEngineResponseType.SelectedProviderResponse(mvpd?.id))
    }

    override fun didReceiveDisplayProviderDialog(mvpds: ArrayList<Mvpd>?) {
        if (mvpds != null) {
            Log.d(TAG, "displayProviderDialog(${mvpds.size} mvpds)")
            // Providers with a null id are dropped and the order is kept, so ids [a, null, b]
            // become [a, b]; a null list sends nothing.
            val dto = mvpds.map { it.id }.filterNotNull()
            send(AuthEngineResponseType.DisplayProviderDialogResponse(dto))
        }
    }

    override fun didSendTrackingData(event: Event?, data: ArrayList<String>?) {
        // Without an event nothing is sent; data may still be null and is passed through as is.
        event?.let {
            Log.d(TAG, "sendTrackingData(${Utils.joinStrings(data, "|")}, ${event.type})")
            send(AuthEngineResponseType.TrackingDataResponse(event, data))
        }
    }

    override fun didSetMetadataStatus(key: MetadataKey?, result: MetadataStatus?) {
        // The callback is dropped unless both key and result are non-null.
        if (key != null && result != null) {
            // User metadata is named by the key's own argument rather than a fixed name, and any
            // other unknown key is reported as INVALID.
            val keyName = when (key.key) {
                helper.METADATA_KEY_TTL_AUTHN -> com.valdano.top.auth.model.MetadataKey.AUTHENTICATED_TTL.value
                helper.METADATA_KEY_TTL_AUTHZ -> com.valdano.top.auth.model.MetadataKey.AUTHORIZED_TTL.value
                helper.METADATA_KEY_DEVICE_ID -> com.valdano.top.auth.model.MetadataKey.DEVICE_ID.value
                helper.METADATA_KEY_USER_META -> key.getArgument(helper.METADATA_ARG_USER_META)
                else -> "INVALID"
            }

            Log.d(TAG, "setMetadataStatus($keyName, $result)")
            Log.d(TAG, "setMetadataStatus($keyName, ${result.simpleResult}) as simpleResult")
            Log.d(TAG, "setMetadataStatus($keyName, ${result.userMetadataResult}) as userMetadataResult")

            // Unknown keys still carry a value: the simple result if present, otherwise the user
            // metadata result.
            val data = when (key.key) {
                helper.METADATA_KEY_TTL_AUTHN -> result.simpleResult
                helper.METADATA_KEY_TTL_AUTHZ -> result.simpleResult
                helper.METADATA_KEY_DEVICE_ID -> result.simpleResult
                helper.METADATA_KEY_USER_META -> result.userMetadataResult
                else -> result.simpleResult ?: result.userMetadataResult
            }

            // Arguments are split on the literal "(^)", and each one is split only at its first
            // "=". So "a=1(^)b=x=y" gives {a=1, b=x=y}, "flag" gives {flag=""}, and a null or
            // empty string gives an empty map; a repeated name keeps its last value.
            val arguments = key.argumentsAsString.let { args ->
                Log.d(TAG,"key.argumentsAsString ${args}")
                args?.takeIf { args -> args.isNotEmpty() }?.split("(^)")
                    ?.associate { arg -> arg.split("=", limit = 2).let { it[0] to it.getOrElse(1) { "" } } } ?: emptyMap()
            }
            val isEncrypted: Boolean = result.isEncrypted

            send(AuthEngineResponseType.MetadataStatusResponse(keyName, arguments, isEncrypted, data))
        }
    }

    override fun didReceiveNavigateToUrl(url: String?) {
        if (url != null) {
            Log.d(TAG, "navigateToUrl($url)")
            send(
                AuthEngineResponseType.NavigationURLResponse(
                    url,
                    AuthEngineResponseType.NavigationURLResponse.NavigationURLHandler.CUSTOM_CHROME_TAB
                )
            )
            // After a logout URL is sent for display, authentication is checked again.
            if (url.contains(helper.SP_URL_PATH_LOGOUT)) {
                accessEnabler.checkAuthentication()
            }
        }
    }

    /**
     * Sent on every call, with any null field passed through unchanged.
     */
    override fun didUpdateStatus(id: String?, level: String?, message: String?) {
        val response = AuthEngineResponseType.StatusResponse(id, level, message)
        Log.d(TAG, "status: $response")
        send(response)
    }

    companion object {
        private val TAG: String = AuthEngine::class.java.simpleName
    }
}
