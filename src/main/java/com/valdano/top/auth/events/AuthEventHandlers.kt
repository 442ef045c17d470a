/*
 * Function types for subscribers to picker, registration-code and analytics results.
 */
package com.valdano.top.auth.events

typealias PresentPickerEventHandler = (result: CommandType.PresentPickerResult) -> Unit

typealias PresentRegCodeEventHandler = (result: CommandType.PresentRegCodeResult) -> Unit

typealias AuthAnalyticsEventHandler = (result: CommandType.AuthAnalyticsResult) -> Unit
