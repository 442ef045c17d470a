package com.selvario.pushsdk.utils

/**
 * Custom error class.
 */
class PushSDKException(message: String) : Exception(message)
