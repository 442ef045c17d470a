package com.jalvaza.teamview.data.inforequired

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvaza.teamview.helper.DEFAULT_FONT_COLOR
import com.jalvaza.teamview.helper.DEFAULT_FONT_FILE

/**
 * Styling for the coming-soon text and its button. Each default is read from LiveLiterals whenever
 * an instance is built without that argument, so use copy() to override single fields. The outer
 * modifier pads start, top and end but not bottom. Sizes and spacing are in sp, and padding is in
 * dp.
 */
data class ComingSoonTheme(
    internal val fontFamily: FontFamily = FontFamily(Font(DEFAULT_FONT_FILE, FontWeight.Normal, FontStyle.Normal)),
    internal val fontColor: Color = DEFAULT_FONT_COLOR,
    internal val fontSize: TextUnit = LiveLiterals.fontSizeSp.sp,  // Sp
    internal val isFontUpperCase: Boolean = LiveLiterals.isFontUpperCaseDefault,
    internal val letterSpacing: TextUnit = LiveLiterals.letterSpacingSp.sp,
    internal val buttonFontSize: TextUnit = LiveLiterals.buttonFontSizeSp.sp,  // Sp
    internal val isButtonFontUpperCase: Boolean = LiveLiterals.isButtonFontUpperCaseDefault,
    internal val letterSpacingButton: TextUnit = LiveLiterals.letterSpacingButtonSp.sp,
    internal val soonButtonTextModifier: Modifier = Modifier.padding(
        horizontal = LiveLiterals.paddingHorizontalDp.dp,
        vertical = LiveLiterals.paddingVerticalDp.dp
    ),  // Dp
    internal val modifier: Modifier = Modifier.padding(
        start = LiveLiterals.paddingStartDp.dp,
        top = LiveLiterals.paddingTopDp.dp,
        end = LiveLiterals.paddingEndDp.dp
    ),  // Dp
    internal val maxLines: Int = LiveLiterals.maxLinesDefault,
    internal val buttonMaxLines: Int = LiveLiterals.buttonMaxLinesDefault

)
