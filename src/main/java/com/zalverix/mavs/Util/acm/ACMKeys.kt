/*
 * Pairs each remote-config key with the string resource that GlobalACM uses as its default value.
 */
package com.zalverix.mavs.Util.acm

import com.zalverix.mavs.R
import kotlin.Pair

val JSON_MODULE_TEAMVIEW_MAVS =
    Pair("JSON_MODULE_TEAMVIEW_MAVS", R.string.json_module_teamview)

val ZALVERIX_USER_JWT_RENEW_SERVICE =
    Pair("ZALVERIX_USER_JWT_RENEW_SERVICE", R.string.token_renew_url)
