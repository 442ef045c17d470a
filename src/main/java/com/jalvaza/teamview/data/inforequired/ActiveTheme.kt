/*
 * Holds one immutable set of display settings for rows, covering separator lines, text styling,
 * highlight colors, row background, padding and a line limit. Each property has a default, so
 * ActiveTheme() alone is a usable theme: a white separator, black highlight text, transparent
 * highlight and row backgrounds, and a font loaded from DEFAULT_FONT_FILE at normal weight and
 * style. Since it is a data class, a variant is made with copy() by overriding only the settings
 * that change, and two instances are equal when all their fields match.
 */
package com.jalvaza.teamview.data.inforequired

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalvaza.teamview.helper.DEFAULT_FONT_COLOR
import com.jalvaza.teamview.helper.DEFAULT_FONT_FILE
import com.jalvaza.teamview.theme.black
import com.jalvaza.teamview.theme.white

/**
 * Every property is internal, so only code in the same module can read it. Kotlin evaluates
 * default arguments on each construction that omits them, so the accessor calls for numeric and
 * boolean defaults run each time, not once. Each padding pair passes horizontal then vertical to
 * Modifier.padding.
 */
data class ActiveTheme(
    internal val enableSeparatorDisplay: Boolean = `LiveLiterals$ClientViewThemeKt`.`Boolean$param_enableSeparatorDisplay$class_ActiveTheme`(),
    internal val separatorColor: Color = white,
    internal val separatorThickness: Dp = `LiveLiterals$ClientViewThemeKt`.`Double$$$this$call_$get_dp$$param_separatorThickness$class_ActiveTheme`().dp,
    internal val separatorModifier: Modifier = Modifier.padding(
        `LiveLiterals$ClientViewThemeKt`.`Int$$$this$call_$get_dp$$arg_0$call_padding$param_separatorModifier$class_ActiveTheme`().dp,
        `LiveLiterals$ClientViewThemeKt`.`Int$$$this$call_$get_dp$$arg_1$call_padding$param_separatorModifier$class_ActiveTheme`().dp
    ),
    internal val fontFamily: FontFamily = FontFamily(Font(DEFAULT_FONT_FILE, FontWeight.Normal, FontStyle.Normal)),
    internal val fontSize: TextUnit = `LiveLiterals$ClientViewThemeKt`.`Int$$$this$call_$get_sp$$param_fontSize$class_ActiveTheme`().sp,
    internal val fontColor: Color = DEFAULT_FONT_COLOR,
    internal val isFontUpperCase: Boolean = `LiveLiterals$ClientViewThemeKt`.`Boolean$param_isFontUpperCase$class_ActiveTheme`(),
    internal val highlightFontColor: Color = black,
    internal val modifier: Modifier = Modifier.padding(
        `LiveLiterals$ClientViewThemeKt`.`Int$$$this$call_$get_dp$$arg_0$call_padding$param_modifier$class_ActiveTheme`().dp,
        `LiveLiterals$ClientViewThemeKt`.`Int$$$this$call_$get_dp$$arg_1$call_padding$param_modifier$class_ActiveTheme`().dp
    ),
    internal val letterSpacing: TextUnit = `LiveLiterals$ClientViewThemeKt`.`Double$$$this$call_$get_sp$$param_letterSpacing$class_ActiveTheme`().sp,
    internal val highlightBackgroundColor: Color = Color.Transparent,
    internal val defaultRowBackgroundColor: Color = Color.Transparent,
    internal val maxLines: Int = `LiveLiterals$ClientViewThemeKt`.`Int$param_maxLines$class_ActiveTheme`()
)
