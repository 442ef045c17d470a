/*
 * Builds the ClientInfo for the team view. Shared font, text color and size values feed three
 * themes: header, active row and coming soon. Each theme chains its own padding and height onto
 * the bare Modifier. The three are wrapped in one ClientViewTheme and paired with the caller's JWT
 * and an API URL read from GlobalACM under JSON_MODULE_TEAMVIEW_MAVS. Pull-to-refresh is turned
 * off.
 */
package com.zalverix.mavs.activities.jsonmodule

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalvaza.teamview.data.inforequired.ActiveTheme
import com.jalvaza.teamview.data.inforequired.ClientInfo
import com.jalvaza.teamview.data.inforequired.ClientViewTheme
import com.jalvaza.teamview.data.inforequired.ComingSoonTheme
import com.jalvaza.teamview.data.inforequired.HeaderTheme
import com.zalverix.mavs.R
import com.zalverix.mavs.Util.acm.JSON_MODULE_TEAMVIEW_MAVS
import com.zalverix.mavs.Util.acm.GlobalACM

fun getMavsThemeView(jwtToken:String):ClientInfo{

    val fontName = FontFamily(Font(R.font.barlow_bold))
    val highlightTextColor = Color(0xFFFBFAFD)
    val textSize = 15.sp
    // Spacing values are plain Ints converted with .dp where used. The header modifier gets 24dp
    // top padding, 8dp bottom padding and a 24dp height.
    val topUpperPadding = 24
    val bottomUpperPadding = 8
    val upperSportsCardHeight = 24

    // Modifier calls return new chains, so each theme's padding and height below stays separate
    // even though all start from this one value.
    val modifier = Modifier

    //Upper Module
    val upperSportsModuleTheme = HeaderTheme(
        fontName,
        fontSize = textSize,
        modifier = modifier.padding(0.dp, topUpperPadding.dp, 0.dp, bottomUpperPadding.dp).height(upperSportsCardHeight.dp),
        emptyModifier = modifier.padding(0.dp, 0.dp, 0.dp, 0.dp).height(8.dp),
        fontColor = highlightTextColor)

    // The score-card box color is reused as the ActiveTheme separator color, so changing it
    // changes both.
    val jsonModuleScoreCardBoxColor = Color(0xFF0053BC)
    val jsonModuleUnselectedColor = Color(0x32FFFFFF)
    //Active Split Text View
    val activeSplitText = ActiveTheme(
        true,
        separatorColor = jsonModuleScoreCardBoxColor,
        separatorThickness = 0.2.dp,
        highlightBackgroundColor = Color(0xFFFFFFFF),
        fontSize = 18.sp,
        fontFamily = FontFamily(Font(R.font.barlow_medium)),
        highlightFontColor = highlightTextColor,
        isFontUpperCase = false,
        defaultRowBackgroundColor = Color(0xFF000000),
        modifier = modifier.padding(0.dp, 0.dp, 0.dp, 0.dp).height(44.dp),
        fontColor = jsonModuleUnselectedColor)

    /* Coming Soon theme */
    val comingSoonTheme = ComingSoonTheme(FontFamily(Font(R.font.barlow_bold)), highlightTextColor, 20.sp, buttonFontSize = 12.sp, modifier = modifier.padding(0.dp, 0.dp, 0.dp, 8.dp).height(48.dp))


    val jsonModuleViewTheme = ClientViewTheme(
        comingSoonTheme = comingSoonTheme,
        headerTheme = upperSportsModuleTheme,
        activeTheme = activeSplitText)


    // The URL is looked up from the GlobalACM singleton on every call, and jwtToken passes through
    // unchanged.
    return ClientInfo(
        apiUrl = GlobalACM.getInstance().getApiUrlFromACM(JSON_MODULE_TEAMVIEW_MAVS),
        jwtToken = jwtToken,
        clientViewTheme = jsonModuleViewTheme,
        enablePullToRefresh = false)
}
