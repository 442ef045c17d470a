/*
 * Bundles the styling for a "coming soon" text and its button: font family, color, size,
 * upper-case flags, letter spacing, line limits and padding modifiers. It is an immutable data
 * class, so callers change a style by passing named arguments or calling copy(), and equality
 * compares every field. The fields are internal, so only code in the same module can read them.
 * The font defaults to DEFAULT_FONT_FILE at normal weight and style, and the color defaults to
 * DEFAULT_FONT_COLOR.
 */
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
 * Kotlin evaluates each default again for every construction that omits it, reading the value from
 * a getter on `LiveLiterals$ClientViewThemeKt`. Text sizes and letter spacing become sp, and
 * padding becomes dp. soonButtonTextModifier applies one horizontal value to both sides and one
 * vertical value to top and bottom. modifier sets only start, top and end, so its bottom padding
 * keeps the padding default of 0.dp.
 */
data class ComingSoonTheme(
    internal val fontFamily: FontFamily = FontFamily(Font(DEFAULT_FONT_FILE, FontWeight.Normal, FontStyle.Normal)),
    internal val fontColor: Color = DEFAULT_FONT_COLOR,
    internal val fontSize: TextUnit = `LiveLiterals$ClientViewThemeKt`.`Int$$$this$call_$get_sp$$param_fontSize$class_ComingSoonTheme`().sp,  // Sp
    internal val isFontUpperCase: Boolean = `LiveLiterals$ClientViewThemeKt`.`Boolean$param_isFontUpperCase$class_ComingSoonTheme`(),
    internal val letterSpacing: TextUnit = `LiveLiterals$ClientViewThemeKt`.`Double$$$this$call_$get_sp$$param_letterSpacing$class_ComingSoonTheme`().sp,
    internal val buttonFontSize: TextUnit = `LiveLiterals$ClientViewThemeKt`.`Int$$$this$call_$get_sp$$param_buttonFontSize$class_ComingSoonTheme`().sp,  // Sp
    internal val isButtonFontUpperCase: Boolean = `LiveLiterals$ClientViewThemeKt`.`Boolean$param_isButtonFontUpperCase$class_ComingSoonTheme`(),
    internal val letterSpacingButton: TextUnit = `LiveLiterals$ClientViewThemeKt`.`Double$$$this$call_$get_sp$$param_letterSpacingButton$class_ComingSoonTheme`().sp,
    internal val soonButtonTextModifier: Modifier = Modifier.padding(
        horizontal = `LiveLiterals$ClientViewThemeKt`.`Int$$$this$call_$get_dp$$arg_0$call_padding$param_soonButtonTextModifier$class_ComingSoonTheme`().dp,
        vertical = `LiveLiterals$ClientViewThemeKt`.`Int$$$this$call_$get_dp$$arg_1$call_padding$param_soonButtonTextModifier$class_ComingSoonTheme`().dp
    ),  // Dp
    internal val modifier: Modifier = Modifier.padding(
        start = `LiveLiterals$ClientViewThemeKt`.`Int$$$this$call_$get_dp$$val_tmp2_start$param_modifier$class_ComingSoonTheme`().dp,
        top = `LiveLiterals$ClientViewThemeKt`.`Int$$$this$call_$get_dp$$val_tmp1_top$param_modifier$class_ComingSoonTheme`().dp,
        end = `LiveLiterals$ClientViewThemeKt`.`Int$$$this$call_$get_dp$$val_tmp3_end$param_modifier$class_ComingSoonTheme`().dp
    ),  // Dp
    internal val maxLines: Int = `LiveLiterals$ClientViewThemeKt`.`Int$param_maxLines$class_ComingSoonTheme`(),
    internal val buttonMaxLines: Int = `LiveLiterals$ClientViewThemeKt`.`Int$param_buttonMaxLines$class_ComingSoonTheme`()

)
