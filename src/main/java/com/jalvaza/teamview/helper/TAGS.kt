/*
 * Holds the default log tag and the text logged for null messages.
 */
package com.jalvaza.teamview.helper

internal class TAGS {
	val PJD_TAG: String = "JsonViewSDK"
	val PJD_NULL: String="Null"



}
