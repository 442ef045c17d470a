package com.selvario.pushsdk.interfaces

/**
 * The Entry point interface where client initializes the SDK
 */
interface Target {
    /**
     * Returns the Push marker type, which NotificationDataFields extends.
     */
    fun start(): Push
}
