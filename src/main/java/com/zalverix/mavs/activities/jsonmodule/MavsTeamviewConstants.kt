/*
 * Shared defaults: the language key used to read row data, and a fallback for missing text.
 */
package com.zalverix.mavs.activities.jsonmodule

const val DEVICE_DEFAULT_LANGUAGE = "en"
const val EMPTY_STRING = ""
