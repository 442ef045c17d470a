package com.alvoto.analytics

/**
 * Thrown by PJDSDK when a call is made with missing or invalid input.
 */
class PJDException(message: String, cause: Throwable) : Exception(message, cause)
