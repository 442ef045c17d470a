/*
 * Holds immutable header styling as a data class whose every property has a default, so callers
 * can override single values by named argument or copy() and keep the rest.
 */
package com.jalvaza.teamview.data.inforequired

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.TextUnit

import com.jalvaza.teamview.helper.DEFAULT_FONT_COLOR
import com.jalvaza.teamview.helper.DEFAULT_FONT_FILE

/**
 * Padding comes before height in each chain, so the default modifier takes 8 + 24 + 4 = 36dp
 * vertically. emptyModifier differs only in its 0dp height, yet its padding still takes 12dp.
 */
data class HeaderTheme(
    internal val fontFamily: FontFamily =
        FontFamily(
            Font(
                DEFAULT_FONT_FILE,
                FontWeight.Normal,
                FontStyle.Normal,
            )
        ),
    internal val isFontUpperCase: Boolean = true,
    internal val fontSize: TextUnit = 14.sp,
    internal val letterSpacing: TextUnit = 0.5.sp,
    internal val fontColor: Color = DEFAULT_FONT_COLOR,
    internal val modifier: Modifier = Modifier
            .padding(top = 8.dp, bottom = 4.dp)
            .height(24.dp),
    internal val emptyModifier: Modifier = Modifier
        .padding(top = 8.dp, bottom = 4.dp)
        .height(0.dp),
    internal val maxLines: Int = 1
)
