/*
 * Shared defaults for language, font resource, font color and an empty-string constant.
 */
package com.jalvaza.teamview.helper

import com.jalvaza.pjd_teamview.R
import com.jalvaza.teamview.theme.black

const val DEFAULT_DEVICE_LANGUAGE="en"
val DEFAULT_FONT_FILE= R.font.euclid_circular_b_regular
val DEFAULT_FONT_COLOR= black
const val EmptyString=""
