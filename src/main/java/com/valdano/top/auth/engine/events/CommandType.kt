/*
 * Defines the commands the auth engine accepts, as a sealed set of subclasses. Commands that carry
 * a payload rebuild themselves from a bridge map through a companion deserializer, which returns
 * null when the map is null or a required entry is missing or has the wrong type. Commands without
 * a payload hold no data and have no deserializer. FetchMetadataCommand also turns its bridge key
 * and arguments into a library MetadataKey, using AccessEnablerHelper for the library's key and
 * argument identifiers.
 */
package com.valdano.top.auth.engine.events

import com.adobe.adobepass.accessenabler.models.MetadataKey
import com.adobe.adobepass.accessenabler.utils.SerializableNameValuePair
import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.engine.AccessEnablerHelper

sealed class CommandType {
    class SetRequestorCommand(val brand: String, val environment: String, val ecid: String?): CommandType() {
        companion object: BridgeDeserializable<SetRequestorCommand> {
            /**
             * brand and environment are required Strings, but ecid is optional. A map with only
             * brand and environment still yields a command, with a null ecid.
             */
            override fun deserialized(map: Map<String, Any>?): SetRequestorCommand? {
                if (map != null) {
                    val brand = map["brand"] as? String
                    val environment = map["environment"] as? String
                    val ecid = map["ecid"] as? String

                    if (brand != null && environment != null) {
                        return SetRequestorCommand(brand, environment, ecid)
                    }
                }
                return null
            }
        }
    }
    /**
     * Carries no payload, so it is created directly rather than deserialized.
     */
    class CheckAuthenticatedStatusCommand: CommandType()

    class AuthenticateCommand(val shouldForce: Boolean): CommandType() {

        companion object: BridgeDeserializable<AuthenticateCommand> {
            /**
             * shouldForce has no default: an absent or non-Boolean entry, such as the string
             * "true", gives null rather than a command with false.
             */
            override fun deserialized(map: Map<String, Any>?): AuthenticateCommand? {
                return map?.let {
                    val shouldForce = it["shouldForce"] as? Boolean
                    shouldForce?.let {
                        AuthenticateCommand(it)
                    }
                }
            }
        }
    }
    class GetSelectedProviderCommand: CommandType()
    class CheckPermissionCommand: CommandType()

    class SetSelectedProviderCommand(val providerId: String) : CommandType() {
        companion object: BridgeDeserializable<SetSelectedProviderCommand> {
            override fun deserialized(map: Map<String, Any>?): SetSelectedProviderCommand? {
                return map?.let {
                    val providerId = it["providerId"] as? String
                    providerId?.let {
                        SetSelectedProviderCommand(it)
                    }
                }
            }
        }
    }

    class AuthorizeCommand(val channel: String): CommandType() {
        companion object: BridgeDeserializable<AuthorizeCommand> {
            override fun deserialized(map: Map<String, Any>?): AuthorizeCommand? {
                return map?.let {
                    val channel = it["channel"] as? String
                    channel?.let {
                        AuthorizeCommand(it)
                    }
                }
            }
        }
    }
    class CancelCommand: CommandType()
    class FetchMetadataCommand(val key: String, val args: Map<String, Any?>?): CommandType() {
        companion object: BridgeDeserializable<FetchMetadataCommand> {
            override fun deserialized(map: Map<String, Any>?): FetchMetadataCommand? {
                return map?.let {
                    val key = it["key"] as? String
                    // args is optional. Any entry other than channel is ignored later by
                    // buildMetadata.
                    val args = it["args"] as? Map<String, Any?>
                    key?.let {
                        FetchMetadataCommand(it, args)
                    }
                }
            }
        }

        /**
         * Each command creates its own helper, which buildMetadata uses to read the library's key
         * and argument identifiers.
         */
        private val helper = AccessEnablerHelper()

        /**
         * Maps the bridge key to a library key, then attaches arguments according to that key.
         * AUTHORIZED_TTL takes the channel argument as the resource id, the user-metadata fallback
         * passes the bridge key itself as the argument, and DEVICE_ID and AUTHENTICATED_TTL get no
         * arguments.
         */
        fun buildMetadata(): MetadataKey {
            // Unknown keys are treated as user metadata names
            val metadata = when(key) {
                "DEVICE_ID" -> MetadataKey(helper.getMETADATA_KEY_DEVICE_ID())
                "AUTHENTICATED_TTL" -> MetadataKey(helper.getMETADATA_KEY_TTL_AUTHN())
                "AUTHORIZED_TTL" -> MetadataKey(helper.getMETADATA_KEY_TTL_AUTHZ())
                else -> MetadataKey(helper.getMETADATA_KEY_USER_META())
            }
            // Branches on the library key chosen above rather than on the bridge string, so only
            // the authorization-TTL and user-metadata cases gain arguments.
            when (metadata.key) {
                helper.getMETADATA_KEY_TTL_AUTHZ() -> {
                    if (!args.isNullOrEmpty()) {
                        // Inside this loop, key is the argument name and shadows the command's
                        // key. Only channel is used, and a non-String value becomes a null
                        // argument value, for example channel 5 adds the resource id with null.
                        for ((key, value) in args) {
                            when (key) {
                                "channel" -> metadata.addArgument(
                                    SerializableNameValuePair(
                                        helper.getMETADATA_ARG_RESOURCE_ID(), value as? String
                                    )
                                )
                            }
                        }
                    }
                }
                helper.getMETADATA_KEY_USER_META() -> {
                    // Here key refers to the command's own key again, so fetching "zip" requests
                    // user metadata with the helper's user-metadata argument set to "zip".
                    metadata.addArgument(
                        SerializableNameValuePair(
                            helper.getMETADATA_ARG_USER_META(), key
                        )
                    )
                }
            }
            return metadata
        }
    }
    class LogoutCommand: CommandType()
}
