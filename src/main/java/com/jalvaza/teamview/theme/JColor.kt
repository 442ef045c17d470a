/*
 * Declares three fully opaque ARGB Compose colors: white, grey and black.
 */
package com.jalvaza.teamview.theme

import androidx.compose.ui.graphics.Color

val white = Color(0xffFBFAFD)
val Grey  = Color(0xffA9A7AC)
val black  = Color(0xff000000)
