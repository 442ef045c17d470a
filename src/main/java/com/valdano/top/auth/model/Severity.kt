/*
 * Maps severity strings to enum values, and treats null or any unrecognized string as ERROR rather
 * than returning null.
 */
package com.valdano.top.auth.model

import java.io.Serializable

enum class Severity(val value: String) : Serializable {
  ERROR("error"),
  WARN("warn"),
  FATAL("fatal");

  companion object {
    fun getValue(value: String?): Severity {
        return when (value) {
            ERROR.value -> ERROR
            WARN.value -> WARN
            FATAL.value -> FATAL
            else -> ERROR
        }
    }
  }
}
