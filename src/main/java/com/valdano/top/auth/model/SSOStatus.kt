/*
 * Maps the strings "granted" and "denied" to enum values, and any other string or null to null.
 */
package com.valdano.top.auth.model

enum class SSOStatus(val value: String) {
  GRANTED("granted"),
  DENIED("denied");

  companion object {
    fun getValue(value: String?): SSOStatus? {
      if (value == GRANTED.value) {
        return GRANTED
      } else if (value == DENIED.value) {
        return DENIED
      }

      return null
    }
  }
}
