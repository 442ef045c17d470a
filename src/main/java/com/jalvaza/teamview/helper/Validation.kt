/*
 * Extension checks: URLs go through URLUtil, and tokens must be non-blank and longer than ten
 * characters.
 */
package com.jalvaza.teamview.helper

import android.webkit.URLUtil

val String?.isValidUrl: Boolean
	get() = URLUtil.isValidUrl(this)

val String.isValidToken: Boolean
	get() = isNotBlank() && length > 10
