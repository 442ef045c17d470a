package com.valdano.top.auth.model

/**
 * Each setter returns this builder through apply so calls can be chained, and a later value
 * replaces an earlier one.
 */
data class AuthConfigBuilder(
    private var platform: String? = null,
    private var deviceType: String? = null,
    private var mvpdConfigURL: String? = null,
    private var serviceAppId: String? = null,
    private var softwareStatement: String? = null,
    private var publicKey: String? = null,
    private var secretKey: String? = null,
    private var brand: String? = null,
    private var helpURL: String? = null,
    private var ecid: String? = null,
    private var environment: Environment? = null,
    private var authType: AuthType = AuthType.CLIENTFUL,
    private var registrationURL: String? = null,
    private var pollingInterval: Double? = null,
    private var debugConfig: DebugConfig? = null
) : ConfigBuilder<AuthConfig> {

    /** Denotes whether all requirments for the associated [AuthType] has been met and that [build] can be called. */
    private var canBuildConfig = false

    /**
     * Required. Denotes the device platform. The value is stored in lower case.
     */
    fun withPlatform(platform: String) = apply { this.platform = platform.toLowerCase() }

    /** Required. URL for MVPD configuration JSON data file. */
    fun withMVPDConfigURL(mvpdConfigURL: String) = apply { this.mvpdConfigURL = mvpdConfigURL }

    /** Required. Service app identifier. */
    fun withServiceAppId(serviceAppId: String) = apply { this.serviceAppId = serviceAppId }

    /**
     * Metehod used to set inforamtion specific to clientful authentication. This method must be called
     * before calling `build()` when using clientful authentication.
     *
     * @param softwareStatement Required for Clientful authentication.
     */
    fun withClientfulConfiguration(softwareStatement: String) = apply {
        this.softwareStatement = softwareStatement
        // The flag is never reset, so a later withAuthType call does not require this method to be
        // called again.
        this.canBuildConfig = true
    }

    /**
     * Metehod used to set inforamtion specific to clientless authentication. This method must be called
     * before calling `build()` when using clientless authentication.
     *
     * @param publicKey Required. Value for public key for AdobePass auth.
     * @param secretKey Required. Value for secret key for AdobePass auth.
     * @param deviceType Optional. Defaults to the platform if not specified.
     */
    fun withClientlessConfiguration(
        publicKey: String,
        secretKey: String,
        deviceType: String? = null
    ) = apply {
        this.publicKey = publicKey
        this.secretKey = secretKey
        // A null deviceType replaces any earlier value, and build then falls back to the
        // lower-cased platform. For example, withPlatform("Android") alone gives deviceType
        // "android".
        this.deviceType = deviceType
        // Empty key strings are accepted, because only the fact that this method ran is recorded.
        this.canBuildConfig = true
    }

    /**
     * Optional. Denotes the type of authentication to use. Defaults to `AuthType.CLIENTFUL` if not specified.
     */
    fun withAuthType(type: AuthType) = apply { this.authType = type }

    /** Required. Brand to be used for AdobePass auth. */
    fun withBrand(brand: String) = apply { this.brand = brand }

    /** Optional. URL for a user to get help. */
    fun withHelpURL(url: String) = apply { this.helpURL = url }

    /**
     * Optional. Denotes the Experience Cloud ID to be used.
     */
    fun withECID(ecid: String) = apply { this.ecid = ecid }

    /**
     * Optional. Denotes the enviornment that the configuration is to be set to.<br>
     * Defaults to `Environment.PRODUCTION` if not specified.
     */
    fun withEnvironment(environment: Environment) = apply { this.environment = environment }

    /**
     * Optional. URL that will be used to register the user with the TV Provider.
     */
    fun withRegistrationURL(registrationURL: String) = apply { this.registrationURL = registrationURL }

    /**
     * Optional. Allows to override the default polling interval.
     */
    fun withPollingInterval(pollingInterval: Double) = apply { this.pollingInterval = pollingInterval }


    /**
     * Optional. Denotes the debug configuration to be used.
     * See [DebugConfig] for more configuration option details.
     */
    fun withDebugConfig(debugConfig: DebugConfig) = apply { this.debugConfig = debugConfig }

    /**
     * The flag check runs before any field check, so it is reported first. Its message follows
     * authType, but either configuration method satisfies it.
     */
    override fun build(): AuthConfig {
        if (!this.canBuildConfig) {
            this.authType.let {
                when (it) {
                    AuthType.CLIENTFUL -> throw IllegalArgumentException("Could not build config with missing clientful configuration")
                    AuthType.CLIENTLESS -> throw IllegalArgumentException("Could not build config with missing clientless configuration")
                }
            }
        }

        // Required fields are checked in argument order: platform, mvpdConfigURL, brand, then
        // serviceAppId. Only the first one missing is reported. Unset key and statement fields
        // pass through as null, and environment defaults to PRODUCTION.
        return AuthConfig(
            platform = this.platform ?: throw IllegalArgumentException("Could not build config with missing value: platform"),
            deviceType = this.deviceType ?: this.platform ?: throw IllegalArgumentException("Could not build config with missing value: platform"),
            mvpdConfigURL = this.mvpdConfigURL ?: throw IllegalArgumentException("Could not build config with missing value: mvpdConfigUrl"),
            brand = this.brand ?: throw IllegalArgumentException("Could not build config with missing value: brand"),
            serviceAppId = this.serviceAppId ?: throw IllegalArgumentException("Could not build config with missing value: serviceAppId"),
            softwareStatement = this.softwareStatement,
            publicKey = this.publicKey,
            secretKey = this.secretKey,
            helpURL = this.helpURL,
            ecid = this.ecid,
            environment = this.environment ?: Environment.PRODUCTION,
            registrationURL = this.registrationURL,
            authType = this.authType,
            pollingInterval = this.pollingInterval,
            debugConfig = this.debugConfig
        )
    }
}
