/*
 * Normalizes the player's subtitle tracks and cues into the app's caption models. Its companion
 * functions are stateless. normalizeTubSubtitleTrack builds a CCTrack from three private lookups
 * on the same track, for source format, channel and language. normalizeTubSubtitleCue wraps one
 * cue's content under a given track id.
 */
package com.valdano.top.player.videoEngine.tub

import com.bitmovin.player.config.track.Cue
import com.bitmovin.player.config.track.SubtitleTrack
import com.valdano.top.player.captions.CCAnonymousCue
import com.valdano.top.player.captions.CCChannel
import com.valdano.top.player.captions.CCCueMetadata
import com.valdano.top.player.captions.CCCuePosition
import com.valdano.top.player.captions.CCLang
import com.valdano.top.player.captions.CCSource
import com.valdano.top.player.captions.CCTrack
import com.valdano.top.player.utils.TimeRange

class TubCCHelpers {
    companion object {
        /**
         * The URL suffix is checked first. The mime type is used only when the URL is null or has
         * none of the known suffixes, so a track at "a.srt" with mime type "text/vtt" comes out as
         * SRT. Suffix matching is case-sensitive.
         */
        private fun getSourceFromTubSubtitleTrack(track: SubtitleTrack): CCSource {
            var tubSource = CCSource.Unknown

            if (null != track.url) {
                val url = track.url ?: ""

                if (url.endsWith(".vtt")) {
                    return CCSource.WebVTT
                } else if (url.endsWith(".srt")) {
                    return CCSource.SRT
                } else if (url.endsWith(".ttml")) {
                    return CCSource.TTML
                }
            }

            // Any other mime type falls through to Unknown.
            when (track.mimeType) {
                "text/vtt" -> return CCSource.WebVTT
                "application/cea-608" -> return CCSource.CEA_708
            }

            return tubSource
        }

        private fun getChannelFromTubSubtitleTrack(track: SubtitleTrack): CCChannel {
            // The channel is the part of the track id before the first ':'
            val tubChannelId = track.id ?: ""
            // split always returns at least one element, so first() cannot throw. For example,
            // "cc2:x" gives "cc2", an id with no ':' is used whole, and a null id becomes "" and
            // maps to Unknown.
            val channelString = tubChannelId.split(':').first()

            return when (channelString) {
                "cc1" -> CCChannel.CC1
                "cc2" -> CCChannel.CC2
                "cc3" -> CCChannel.CC3
                "cc4" -> CCChannel.CC4
                else -> CCChannel.Unknown
            }
        }

        private fun getLangFromTubSubtitleTrack(track: SubtitleTrack): CCLang {
            // The match is exact and case-sensitive. Two-letter, three-letter and listed region
            // codes are covered, so values such as "EN" or "en-au" map to Unknown.
            return when (track.language) {
                "de" -> CCLang.Deutsch
                "en" -> CCLang.English
                "es" -> CCLang.Spanish
                "fr" -> CCLang.French
                "eng" -> CCLang.English
                "spa" -> CCLang.Spanish
                "en-ca" -> CCLang.English
                "en-gb" -> CCLang.English
                "en-us" -> CCLang.English
                "es-es" -> CCLang.Spanish
                "es-mx" -> CCLang.Spanish
                else -> CCLang.Unknown
            }
        }

        /**
         * A null forceActive counts as false, and a null id or label becomes an empty string.
         */
        fun normalizeTubSubtitleTrack(track: SubtitleTrack, forceActive: Boolean?): CCTrack {
            return CCTrack(
                track.id ?: "",
                forceActive == true,
                getSourceFromTubSubtitleTrack(track),
                getChannelFromTubSubtitleTrack(track),
                getLangFromTubSubtitleTrack(track),
                track.label ?: ""
            )
        }

        fun normalizeTubSubtitleCue(trackId: String, cue: Cue): CCAnonymousCue {
            // HTML content is preferred, and plain text is used only when html is null.
            val cueData = cue.html ?: cue.text

            // Cue metadata is always a fixed position of 0, 0 with an empty string, so no
            // positioning from the source cue is carried over.
            return CCAnonymousCue(
                trackId,
                cueData,
                TimeRange.create(cue.start, 1.0),
                metadata = CCCueMetadata(
                    CCCuePosition(0, 0),
                    ""
                )
            )
        }
    }
}
