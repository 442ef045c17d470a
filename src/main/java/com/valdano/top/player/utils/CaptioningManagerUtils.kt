package com.valdano.top.player.utils

import android.content.Context
import android.view.accessibility.CaptioningManager
import com.bitmovin.android.exoplayer2.text.CaptionStyleCompat
import com.valdano.top.player.captions.CCSettings
import com.valdano.top.player.captions.Color
import com.valdano.top.player.captions.Edge
import com.valdano.top.player.captions.FontType
import com.valdano.top.player.captions.Opacity

/**
 *
 * This is a utility class to help deal with captions style and listener.
 * [View the Android Captions Documentation here.](https://developer.android.com/reference/android/view/accessibility/CaptioningManager)
 *
 * */
internal object CaptioningManagerUtils {

    /**
     * Removes the listener that receives notifications when caption properties change.
     *
     * The same [context] used to attached the listener.
     * Also requires the same [listener] callback given to [addListener] method.
     *
     * [View the Android Captions Documentation here.](https://developer.android.com/reference/android/view/accessibility/CaptioningManager)
     * */
    fun removeListener(
        context: Context,
        listener: CaptioningManager.CaptioningChangeListener) {
        // A null result from getSystemService makes this cast throw, so the context must provide
        // the captioning service.
        val captioningManager = context.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
        // Only the same listener instance passed to addListener is removed; a different instance
        // leaves that registration active.
        captioningManager.removeCaptioningChangeListener(listener)
    }

    /**
     * Adds a listener that receives notifications when caption properties change.
     *
     * The same [context] to be used to attached the [listener] to.
     *
     * [View the Android Captions Documentation here.](https://developer.android.com/reference/android/view/accessibility/CaptioningManager)
     * */
    fun addListener(
        context: Context,
        listener: CaptioningManager.CaptioningChangeListener
    ) {
        val captioningManager =
            context.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
        // Every call adds another registration, so each add needs a matching removeListener to
        // stop notifications.
        captioningManager.addCaptioningChangeListener(listener)
    }

    /**
     * Method to get the stored captions styling preferences.
     *
     * [View the Android Captions Documentation here.](https://developer.android.com/reference/android/view/accessibility/CaptioningManager)
     *
     * @return current system's captions styling preferences as a [CaptionStyleCompat] class.
     *
     *  @see CaptionStyleCompat for styling preferences.
     * */
    fun getCaptionCompatStyle(context: Context): CaptionStyleCompat {
        val captioningManager =
            context.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
        // userStyle is read fresh on each call, so the result follows the current system settings.
        val styles = captioningManager.userStyle
        return styles.captionStyleCompat()
    }

    /**
     * Method to get the stored captions styling preferences.
     * The styles variable be obtained from a [CaptioningManager.CaptionStyle]
     *
     * [View the Android Captions Documentation here.](https://developer.android.com/reference/android/view/accessibility/CaptioningManager)
     *
     * @return current system's captions styling preferences as a [CaptionStyleCompat] class.
     *
     * @see CaptionStyleCompat for styling preferences.
     * */
    fun getCaptionCompatFromStyles(styles: CaptioningManager.CaptionStyle): CaptionStyleCompat {
        return styles.captionStyleCompat()
    }

    /**
     * Any field the user left unset falls back to CaptionStyleCompat.DEFAULT, so the returned
     * style always has every color and edge value filled in.
     */
    private fun CaptioningManager.CaptionStyle.captionStyleCompat() :
            CaptionStyleCompat {
        val foregroundColor = if (hasForegroundColor()) {
            foregroundColor
        } else {
            CaptionStyleCompat.DEFAULT.foregroundColor
        }
        val backgroundColor = if (hasBackgroundColor()) {
            backgroundColor
        } else {
            CaptionStyleCompat.DEFAULT.backgroundColor
        }
        val windowColor = if (hasWindowColor()) {
            windowColor
        } else {
            CaptionStyleCompat.DEFAULT.windowColor
        }
        val edgeType = if (hasEdgeType()) {
            edgeType
        } else {
            CaptionStyleCompat.DEFAULT.edgeType
        }
        val edgeColor = if (hasEdgeColor()) {
            edgeColor
        } else {
            CaptionStyleCompat.DEFAULT.edgeColor
        }
        // The typeface has no has-check and may be null; it is passed on unchanged.
        val typeface = typeface

        return CaptionStyleCompat(
            foregroundColor,
            backgroundColor,
            windowColor,
            edgeType,
            edgeColor,
            typeface
        )
    }

    /**
     * Method to get the system preferences settings for captions
     * [View the Android Captions Documentation here.](https://developer.android.com/reference/android/view/accessibility/CaptioningManager)
     *
     * @return A [CCSettings] object that holds your caption settings
     *
     * */
    fun getSystemCaptionStyles(context: Context) :
        CCSettings
    {
        val captioningManager =
            context.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager

        // fontScale becomes a coarse Size; a scale not listed in getFontSize reports Size.DEFAULT.
        val fontSize = captioningManager.fontScale.getFontSize()

        val userStyle = captioningManager.userStyle

        // The colors are read only when the user set them; unset ones report Color.DEFAULT and
        // Opacity.DEFAULT rather than the raw system value.
        val hasBG = userStyle.hasBackgroundColor()
        val hasFG = userStyle.hasForegroundColor()

        // An exact RGB match gives a named color, and any other RGB gives a hex custom color. For
        // example, 0x80FF8000 gives "#ff8000".
        val bgColor = if (hasBG) userStyle.backgroundColor.getColorNamed()
            ?: userStyle.backgroundColor.getColorHex()
        else Color.DEFAULT

        // Opacity comes from alpha alone, so a half-transparent white reports WHITE with
        // OPACITY_50.
        val bgOpacity =
            if (hasBG) userStyle.backgroundColor.getOpacityFromColorInt() else Opacity.DEFAULT

        val fgColor = if (hasFG) userStyle.foregroundColor.getColorNamed()
            ?: userStyle.foregroundColor.getColorHex()
        else Color.DEFAULT

        val fgOpacity =
            if (hasFG) userStyle.foregroundColor.getOpacityFromColorInt() else Opacity.DEFAULT

        // The edge type and typeface have no has-checks; values that are not recognised map to
        // their DEFAULT entries.
        val edgeType = userStyle.edgeType.getFontEdge()

        val typeface = userStyle.typeface.getFontType()

        return CCSettings(
            fgColor = fgColor,
            fgOpacity = fgOpacity,
            bgColor = bgColor,
            bgOpacity = bgOpacity,
            typeface = typeface,
            edge = edgeType,
            size = fontSize
        )
    }
}
