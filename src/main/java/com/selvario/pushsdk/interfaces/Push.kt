/*
 * Empty marker type that NotificationDataFields extends.
 */
package com.selvario.pushsdk.interfaces

interface Push {}
