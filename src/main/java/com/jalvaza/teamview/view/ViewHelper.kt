package com.jalvaza.teamview.view

import android.view.MotionEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jalvaza.pjd_teamview.R
import com.jalvaza.teamview.callbacks.PJDListeners
import com.jalvaza.teamview.data.inforequired.ActiveTheme
import com.jalvaza.teamview.data.inforequired.ComingSoonTheme
import com.jalvaza.teamview.data.inforequired.HeaderTheme
import com.jalvaza.teamview.data.json.Published
import com.jalvaza.teamview.data.json.Title
import com.jalvaza.teamview.viewmodel.JsonViewModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Renders the header row: it takes the theme from the view model and the item's text (uppercased
 * if the theme says so) and shows it as a single themed Text. An empty title gets the theme's
 * emptyModifier instead of its normal modifier, so the header's spacing can differ when there is
 * nothing to show.
 */
@Composable
fun HEADER(viewModel : JsonViewModel, itemData: Published?) {
    val t: HeaderTheme = viewModel.getHeaderTheme()
    val title = viewModel.getText(itemData).getItemText(t.isFontUpperCase)
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
        Text(
            text = title,
            maxLines = t.maxLines,
            fontSize = t.fontSize,
            fontFamily = t.fontFamily,
            color = t.fontColor,
            modifier = if (title.isNotEmpty()) t.modifier else t.emptyModifier,
            letterSpacing = t.letterSpacing
        )
    }
}

/**
 * Renders a tappable list row with a trailing arrow and an optional divider. Touches are read as
 * raw MotionEvents, so the row can show a pressed highlight and report the tap itself.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ACTIVE(viewModel : JsonViewModel, itemData: Published?) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        val t: ActiveTheme = viewModel.getActiveTheme()
        // Remembered per row instance, so each row keeps its own highlight; the background, text
        // colour and icon tint all read it.
        var isSelected by remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .background(
                    if (isSelected) t.highlightBackgroundColor else t.defaultRowBackgroundColor
                )
                .pointerInteropFilter { event ->
                    when (event.action) {
                        // Returning true consumes the down event, which keeps the rest of this
                        // gesture's events coming to this filter.
                        MotionEvent.ACTION_DOWN -> {
                            isSelected = true
                            true
                        }

                        // The highlight is cleared before the tap is reported, and itemData is
                        // passed to the listener unchanged, even when it is null.
                        MotionEvent.ACTION_UP -> {
                            isSelected = false
                            PJDListeners.onItemTap(itemData)
                            true
                        }

                        // A cancelled gesture, for example when a parent takes over a scroll,
                        // clears the highlight without reporting a tap.
                        MotionEvent.ACTION_CANCEL -> {
                            isSelected = false
                            true
                        }

                        else -> {
                            // Clear the highlight shortly after any other touch action
                            GlobalScope.launch {
                                // Each such event, such as every ACTION_MOVE in a drag, starts its
                                // own coroutine. The highlight can therefore turn off 500 ms after
                                // the first one, even while the finger is still down.
                                delay(500L)
                                isSelected = false
                            }
                            true
                        }
                    }
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            val title = viewModel.getText(itemData).getItemText(t.isFontUpperCase)

            // weight(1f) gives the text all the width the icon leaves, which keeps the arrow at
            // the row's end.
            Text(
                modifier = t.modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                text = title,
                fontSize = t.fontSize,
                fontFamily = t.fontFamily,
                maxLines = t.maxLines,
                color = if (isSelected) t.highlightFontColor else t.fontColor,
                letterSpacing = t.letterSpacing
            )
            // A null contentDescription marks the arrow as decorative for accessibility services,
            // and its tint follows the same selection state as the text.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                tint = if (isSelected) t.highlightFontColor else t.fontColor,

                )
        }

        // The divider sits below the row and outside the highlighted area, inset 16 dp on each
        // side.
        if (t.enableSeparatorDisplay) {
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = t.separatorColor,
                thickness = t.separatorThickness
            )
        }
    }
}

/**
 * Renders a row whose text fills the width, followed by a pill-shaped outlined button that shows
 * the item's button text. The row, the button border and all of the text share the theme's font
 * colour.
 */
@Composable
fun COMING_SOON(viewModel: JsonViewModel, itemData: Published?) {
    val t: ComingSoonTheme = viewModel.getComingSoonTheme()
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = t.modifier
    ) {
        Text(
            modifier = Modifier
                .weight(1f),
            text = viewModel.getText(itemData).getItemText(t.isFontUpperCase),
            fontSize = t.fontSize,
            fontFamily = t.fontFamily,
            maxLines = t.maxLines,
            color = t.fontColor,
            letterSpacing = t.letterSpacing
        )
        // RoundedCornerShape(percent = 50) makes fully round ends. Because contentPadding is
        // empty, the 90×32 dp minimum size and soonButtonTextModifier set the button's inner
        // spacing.
        OutlinedButton(
            modifier = Modifier.defaultMinSize(
                minWidth = 90.dp,
                minHeight = 32.dp
            ),
            onClick = {},
            shape = RoundedCornerShape(percent = 50),
            border = BorderStroke(1.dp, t.fontColor),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.Transparent,
                contentColor = t.fontColor
            ),
            contentPadding = PaddingValues()
        ) {
            Text(
                modifier = t.soonButtonTextModifier,
                text = viewModel.getText(itemData).getItemButtonText(t.isButtonFontUpperCase),
                fontSize = t.buttonFontSize,
                fontFamily = t.fontFamily,
                color = t.fontColor,
                letterSpacing = t.letterSpacingButton,
            )
        }
    }
}

/**
 * Fallback row that shows the item text in white, never uppercased and without theme styling.
 */
@Composable
fun EMPTY_VIEW(viewModel: JsonViewModel, itemData: Published?) {
    Text(
        color = Color.White,
        text = viewModel.getText(itemData)
            .getItemText(false)
    )
}

/**
 * Picks the item's title for deviceLanguage, falls back to "en", and then falls back to the first
 * entry. Example: titles tagged ["es", "en"] with device "fr" give no match, so the "en" entry is
 * returned. With ["de", "it"] and device "fr", neither step matches and the "de" entry is
 * returned. A null item, null or empty titles, or a null chosen entry gives an all-empty Title.
 */
fun getRowData(itemData: Published?, deviceLanguage: String): Title {
    var t = Title("", "", "")
    itemData?.titles?.let { list ->
        if (list.isNotEmpty()) {
            var found = emptyList<Title?>()
            var data = list.filter {
                it?.languageType.equals(deviceLanguage)
            }
            // The English fallback runs only when no entry matches the device language.
            if (data.isEmpty()) {
                data = list.filter { it?.languageType.equals("en") }
            }
            found = data
            if (found.isNotEmpty()) {
                t = found[0]
                    ?: return t
            } else {
                // Reached only when neither language matches; a null first entry returns the empty
                // Title.
                t = list[0]
                    ?: return t
            }
        }
    }
    return t
}
/**
 * A null title becomes an empty string. uppercase() is locale-invariant, so the result does not
 * depend on the device locale.
 */
fun Title.getItemText(upperCase: Boolean): String {
    val itemText = title ?: return ""
    return if (upperCase) itemText.uppercase() else itemText
}
/**
 * Returns the button title as stored, with no case change.
 */
fun Title.getItemButtonText(): String {
    return buttonTitle ?: ""
}
/**
 * Follows the same null and uppercase rules as getItemText, applied to buttonTitle.
 */
fun Title.getItemButtonText(upperCase: Boolean): String {
    val buttonText = buttonTitle ?: return ""
    return if (upperCase) buttonText.uppercase() else buttonText
}
