/*
 * Declares an empty class with no members or declared supertype.
 */
package com.selvario.pushsdk.notification

class PushNotificationExtenderService
