/*
 * Carries a nullable message, success flag and token, serializable through kotlinx.serialization.
 */
package com.zalverix.mavs.jwttoken

import kotlinx.serialization.Serializable

@Serializable
data class RenewJwtToken(
	val message: String?,
	val success: Boolean?,
	val token: String?
)
