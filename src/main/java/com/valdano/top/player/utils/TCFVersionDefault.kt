package com.valdano.top.player.utils

/**
 * The consent framework read when the config names none.
 */
val TCF_VERSION_DEFAULT: TCFVersion = TCFVersion.V2
