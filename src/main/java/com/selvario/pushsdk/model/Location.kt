package com.selvario.pushsdk.model

/**
 * Only countryCode is required; latitude, longitude and IP address are optional strings.
 */
data class Location(val countryCode: String,
                    val latitude: String? = null,
                    val longitude: String? = null,
                    val ipAddress: String? = null)
