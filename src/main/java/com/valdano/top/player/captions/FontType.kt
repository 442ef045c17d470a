package com.valdano.top.player.captions

/**
 * Caption font kinds by their wire names. toCaptionStyleCompat maps both monospaced kinds to
 * monospace, and the two proportional kinds to serif or sans-serif. DEFAULT, CASUAL, CURSIVE and
 * SMALL_CAPITALS give no typeface.
 */
enum class FontType(val value: String) {
    DEFAULT("default"),
    MONOSPACED_WITH_SERIFS("monospacedWithSerifs"),
    PROPORTIONAL_WITH_SERIFS("proportionalWithSerifs"),
    MONOSPACED_WITHOUT_SERIFS("monospacedWithoutSerifs"),
    PROPORTIONAL_WITHOUT_SERIFS("proportionalWithoutSerifs"),
    CASUAL("casual"),
    CURSIVE("cursive"),
    SMALL_CAPITALS("smallCapitals");

    companion object {
        private val types: Map<String, FontType> = values().associateBy { it.value }

        fun findByValue(value: String?): FontType? = types[value]
    }
}
