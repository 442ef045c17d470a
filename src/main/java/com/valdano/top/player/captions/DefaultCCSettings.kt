package com.valdano.top.player.captions

/**
 * Caption settings before the user or the system chose any.
 */
fun DefaultCCSettings(): CCSettings = CCSettings(
    fgColor = Color.DEFAULT,
    fgOpacity = Opacity.DEFAULT,
    bgColor = Color.DEFAULT,
    bgOpacity = Opacity.DEFAULT,
    typeface = FontType.DEFAULT,
    edge = Edge.DEFAULT,
    size = Size.DEFAULT
)
