package com.valdano.top.auth.model

import com.valdano.top.auth.bridge.BridgeDeserializable
import com.valdano.top.auth.bridge.BridgeSerializable

/**
 * The configuration used to initialize the authentication service
 * @property platform The platform of the core SDK
 * @property deviceType Optional device type
 * @property mvpdConfigURL The URL to your MVPD configuration file
 * @property serviceAppId The app client id used for the authentication service
 * @property softwareStatement The software statement used for authentication
 * @property brand The brand of the app
 * @property helpURL The help URL to the app
 * @property ecid The ecid
 * @property environment The environment of your app
 * @property registrationURL The registration URL to the app
 * @property publicKey The developer's public key
 * @property secretKey The developer's secret key
 * @property pollingInterval The interval on how frequently an authentication service should check if a user is authenticated
 */
data class AuthConfig(
    val platform: String,
    val deviceType: String?,
    val mvpdConfigURL: String,
    val serviceAppId: String?,
    val softwareStatement: String?,
    val brand: String,
    val helpURL: String?,
    val ecid: String?,
    val environment: Environment,
    val registrationURL: String?,
    var authType: AuthType = AuthType.CLIENTFUL,
    val publicKey: String? = null,
    val secretKey: String? = null,
    val pollingInterval: Double? = null,
    var debugConfig: DebugConfig? = null
): BridgeSerializable {
    companion object : BridgeDeserializable<AuthConfig>  {
        /**
         * Returns null when mvpdConfigURL, serviceAppId, softwareStatement, brand or a recognised
         * environment is missing or of the wrong type. serviceAppId and softwareStatement are
         * required here even though the constructor allows null.
         */
        override fun deserialized(json: Map<String, Any>?): AuthConfig? {
            json ?: return null

            // Platform must be resolved first because deviceType defaults to it. With neither key
            // present, deviceType is also "android".
            val platform = json["platform"] as? String ?: "android"
            val deviceType = json["deviceType"] as? String ?: platform
            val mvpdConfigURL = json["mvpdConfigURL"] as? String ?: return null
            val serviceAppId = json["serviceAppId"] as? String ?: return null
            val softwareStatement = json["softwareStatement"] as? String ?: return null
            val brand = json["brand"] as? String ?: return null
            val helpURL = json["helpURL"] as? String
            val ecid = json["ecid"] as? String
            val environment = Environment.getValue(json["environment"] as? String) ?: return null
            val registrationURL = json["registrationURL"] as? String
            // A missing or unknown authType falls back to CLIENTFUL, matching the constructor
            // default.
            val authType = AuthType.getValue(json["authType"] as? String) ?: AuthType.CLIENTFUL
            val publicKey = json["publicKey"] as? String
            val secretKey = json["secretKey"] as? String
            // Only a Double is accepted. A value decoded as another numeric type, such as the Int
            // 5, yields null.
            val pollingInterval = json["pollingInterval"] as? Double

            var debugConfig: DebugConfig? = null
            if (json["debugConfig"] != null) {
                debugConfig = DebugConfig.fromMap(json["debugConfig"] as Map<String, Any>)
            }

            return AuthConfig(platform,
                deviceType,
                mvpdConfigURL,
                serviceAppId,
                softwareStatement,
                brand,
                helpURL,
                ecid,
                environment,
                registrationURL,
                authType,
                publicKey,
                secretKey,
                pollingInterval,
                    debugConfig
            )
        }
    }

    /**
     * Enums are written as their value strings so deserialized can read them back through
     * getValue. A null debugConfig is written as null.
     */
    override fun serialized(): Map<String, Any?> {
        return mapOf(
            "platform" to platform,
            "deviceType" to deviceType,
            "mvpdConfigURL" to mvpdConfigURL,
            "serviceAppId" to serviceAppId,
            "softwareStatement" to softwareStatement,
            "brand" to brand,
            "helpURL" to helpURL,
            "ecid" to ecid,
            "environment" to environment.value,
            "registrationURL" to registrationURL,
            "authType" to authType.value,
            "publicKey" to publicKey,
            "secretKey" to secretKey,
            "pollingInterval" to pollingInterval,
            "debugConfig" to debugConfig?.toMap()
        )
    }

    override fun toString(): String {
        return serialized().toString()
    }
}
