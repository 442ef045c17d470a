package com.valdano.top.player.captions

/**
 * Caption source format by wire string; null for unmatched input, which CCTrack.fromMap turns into
 * Unknown.
 */
enum class CCSource(val value: String) {
    Unknown("unknown"),
    WebVTT("webvtt"),
    SRT("srt"),
    TTML("ttml"),
    CEA_708("cea708");

    companion object {
        private val types: Map<String, CCSource> = values().associateBy { it.value }

        fun findByValue(value: String?): CCSource? = types[value]
    }
}
