/*
 * Names tracking event kinds, and pairs each kind with a fixed string value.
 */
package com.valdano.top.auth.model

enum class TrackingEventType(val value: String) {
  MVPD_SELECTION("mvpdSelection"),
  AUTHENTICATION_DETECTION("authenticationDetection"),
  AUTHORIZATION_DETECTION("authorizationDetection"),
  UNSUPPORTED("unsupported"),
}
