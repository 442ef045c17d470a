package com.valdano.top.player.cues.helpers

import com.valdano.top.player.cues.Cue
import com.valdano.top.player.cues.CueType
import com.valdano.top.player.cues.SCTECueDataContent
import com.valdano.top.player.events.CueDataEventResult
import com.valdano.top.player.metadata.scte.SCTEMetadataHelpers

/**
 * Provides utility methods for working with SCTE cue points.
 */
class CueHelpers {
    /**
     * Companion members hold no state. Every call works only from the list passed in, and the
     * input is never modified because filter and sortedBy build new lists.
     */
    companion object {
        /**
         * Helper to determine if [Cue] starts before a given time.
         * A cue without a range is treated as starting at -1.
         *
         * @param cue The cue to evaluate.
         * @param time Time in seconds used for comparison.
         * @return True if the cue starts before [time].
         */
        fun beforeTime(cue: Cue, time: Number): Boolean =
            (cue.data?.range?.start ?: -1.0) < time.toDouble()

        /**
         * Convenience helper to accept a [CueDataEventResult].
         *
         * @param result Result wrapping the cue to evaluate.
         * @param time Time in seconds used for comparison.
         * @return True if the cue begins before [time].
         */
        fun beforeTime(result: CueDataEventResult, time: Number): Boolean =
            beforeTime(result.cue, time)

        /**
         * Searches for the next SCTE cue containing chapter start metadata that occurs at or after [fromTime].
         *
         * @param cues List of candidate cues.
         * @param fromTime Time in seconds from which to start searching (defaults to 0).
         * @return The next chapter start [Cue] after [fromTime] or null if not found.
         */
        fun findNextChapterStart(cues: List<Cue>, fromTime: Number = 0.0): Cue? {
            // With a fromTime of 0 or more, cues without a start (-1.0) never qualify. Among equal
            // starts, the stable sort makes firstOrNull return the earliest in input order.
            return cues
                .filter { it.type == CueType.SCTE }
                .filter { cue ->
                    val metadata = (cue.data?.content as? SCTECueDataContent)?.metadata
                    // A cue whose content is not SCTECueDataContent, or whose metadata is null, is
                    // dropped instead of failing the search.
                    metadata?.let {
                        SCTEMetadataHelpers.isChapterStart(it)
                    } ?: false
                }
                .filter { (it.data?.range?.start ?: -1.0) >= (fromTime.toDouble()) }
                .sortedBy { it.data?.range?.start ?: -1.0 }
                .firstOrNull()
        }

        /**
         * Find the greatest (less or equal) chapter start before or at [fromTime].
         *
         * @param cues List of candidate cues.
         * @param fromTime Time in seconds from which to start searching (defaults to 0).
         * @return The previous chapter start [Cue] or null if none found.
         */
        fun findPreviousChapterStart(cues: List<Cue>, fromTime: Number = 0.0): Cue? {
            val candidates = cues
                .filter { it.type == CueType.SCTE }
                .filter { cue ->
                    val metadata = (cue.data?.content as? SCTECueDataContent)?.metadata
                    metadata?.let {
                        SCTEMetadataHelpers.isChapterStart(it)
                    } ?: false
                }
            // Cues without a start sort as -1.0. They pass this filter for any fromTime of -1.0 or
            // more and sit first after sorting, so lastOrNull returns one only when no timed
            // candidate qualifies. sortedBy is stable, so among equal starts the last one in input
            // order wins.
            return candidates
                .filter { (it.data?.range?.start ?: -1.0) <= (fromTime.toDouble()) }
                .sortedBy { it.data?.range?.start ?: -1.0 }
                .lastOrNull()
        }

        /**
         * Find the next chapter end cue at or after [fromTime].
         *
         * @param cues List of candidate cues.
         * @param fromTime Time in seconds from which to begin searching (defaults to 0).
         * @return The next chapter end [Cue] or null if none.
         */
        fun findNextChapterEnd(cues: List<Cue>, fromTime: Number = 0.0): Cue? {
            val candidates = cues
                .filter { it.type == CueType.SCTE }
                .filter { cue ->
                    val metadata = (cue.data?.content as? SCTECueDataContent)?.metadata
                    metadata?.let {
                        SCTEMetadataHelpers.isChapterEnd(it)
                    } ?: false
                }
            // Same rules as findNextChapterStart: cues without a start are excluded when fromTime
            // is 0 or more, and ties go to the earliest in input order.
            return candidates
                .filter { (it.data?.range?.start ?: -1.0) >= (fromTime.toDouble()) }
                .sortedBy { it.data?.range?.start ?: -1.0 }
                .firstOrNull()
        }

        /**
         * Find the most recent chapter end cue at or before [fromTime].
         *
         * @param cues Candidate cues list.
         * @param fromTime Time in seconds for the search starting point.
         * @return The previous chapter end [Cue] or null if not found.
         */
        fun findPreviousChapterEnd(cues: List<Cue>, fromTime: Number = 0.0): Cue? {
            val candidates = cues
                .filter { it.type == CueType.SCTE }
                .filter { cue ->
                    val metadata = (cue.data?.content as? SCTECueDataContent)?.metadata
                    metadata?.let {
                        SCTEMetadataHelpers.isChapterEnd(it)
                    } ?: false
                }
            // Same rules as findPreviousChapterStart: cues without a start rank lowest, and ties
            // go to the last in input order.
            return candidates
                .filter { (it.data?.range?.start ?: -1.0) <= (fromTime.toDouble()) }
                .sortedBy { it.data?.range?.start ?: -1.0 }
                .lastOrNull()
        }

        /**
         * Finds all chapters within a program side of the content. It looks at the SCTE chapter cues between the program start and end cues.
         *
         * @param cues List of all available cues.
         * @param programStart The program start cue.
         * @param programEnd The program end cue.
         * @return List of chapter start and end cues within the program boundary.
         */
        fun findChaptersInProgramBoundary(
            cues: List<Cue>,
            programStart: Cue,
            programEnd: Cue
        ): List<Cue> {
            // A program start cue without a range becomes -1.0, so the lower bound then admits
            // every cue starting at -1.0 or later, including cues with no range.
            val programStartTime = programStart.data?.range?.start ?: -1.0
            // A program end cue without a range becomes -1.0, so only cues whose end is also -1.0
            // or less (no range end) survive the upper bound.
            val programEndTime = programEnd.data?.range?.start ?: -1.0

            // Start and end markers come back interleaved in time order; equal starts keep their
            // input order.
            return cues
                .filter { it.type == CueType.SCTE }
                .filter { cue ->
                    val metadata = (cue.data?.content as? SCTECueDataContent)?.metadata
                    metadata?.let {
                        // A cue matching both checks is still returned once, since filter keeps
                        // each element at most once.
                        SCTEMetadataHelpers.isChapterStart(it) || SCTEMetadataHelpers.isChapterEnd(it)
                    } ?: false
                }
                .filter { cue ->
                    val cueStart = cue.data?.range?.start ?: -1.0
                    val cueEnd = cue.data?.range?.end ?: -1.0
                    // Both bounds are inclusive, and the cue's range end is compared with the
                    // program end cue's start. Example: program start at 100 and program end at
                    // 500; a chapter cue spanning 120 to 121 is kept, while one spanning 499 to
                    // 501 is dropped because 501 > 500. A cue with no range end counts as -1.0 and
                    // always passes the upper check.
                    cueStart >= programStartTime && cueEnd <= programEndTime
                }
                .sortedBy { it.data?.range?.start ?: -1.0 }
        }

        /**
         * Finds all chapters within the program side of the content the given search time is inside of.
         *
         * @param cues List of all available cues.
         * @param fromTime Time in seconds from which to start searching.
         * @return List of chapter start and end cues within the program boundary.
         */
        fun findChaptersInActiveProgramBoundary(cues: List<Cue>, fromTime: Number): List<Cue> {
            // Both searches include fromTime itself, so a program start or end exactly at fromTime
            // counts. The two are looked up independently, and nothing checks that the end follows
            // the start.
            val programStart = findPreviousProgramStart(cues, fromTime)
            val programEnd = findNextProgramEnd(cues, fromTime)

            if (programStart != null && programEnd != null) {
                return findChaptersInProgramBoundary(cues, programStart, programEnd)
            }

            // Empty when either boundary is missing, rather than treating the range as open-ended.
            return emptyList()
        }

        /**
         * Find the next program start cue at or after [fromTime].
         *
         * @param cues List of candidate cues.
         * @param fromTime Time in seconds from which to start searching (defaults to 0).
         * @return The next program start [Cue] or null if unavailable.
         */
        fun findNextProgramStart(cues: List<Cue>, fromTime: Number = 0.0): Cue? {
            return cues
                .filter { it.type == CueType.SCTE }
                .filter { cue ->
                    val metadata = (cue.data?.content as? SCTECueDataContent)?.metadata
                    metadata?.let {
                        SCTEMetadataHelpers.isProgramStart(it)
                    } ?: false
                }
                .filter { (it.data?.range?.start ?: -1.0) >= (fromTime.toDouble()) }
                .sortedBy { it.data?.range?.start ?: -1.0 }
                .firstOrNull()
        }

        /**
         * Find the most recent program start at or before [fromTime].
         *
         * @param cues List of candidate cues.
         * @param fromTime Time in seconds for the search starting point.
         * @return The previous program start [Cue] or null if none.
         */
        fun findPreviousProgramStart(cues: List<Cue>, fromTime: Number = 0.0): Cue? {
            val candidates = cues
                .filter { it.type == CueType.SCTE }
                .filter { cue ->
                    val metadata = (cue.data?.content as? SCTECueDataContent)?.metadata
                    metadata?.let {
                        SCTEMetadataHelpers.isProgramStart(it)
                    } ?: false
                }
            // Same rules as findPreviousChapterStart for missing starts and ties.
            return candidates
                .filter { (it.data?.range?.start ?: -1.0) <= (fromTime.toDouble()) }
                .sortedBy { it.data?.range?.start ?: -1.0 }
                .lastOrNull()
        }

        /**
         * Find the next program end cue at or after [fromTime].
         *
         * @param cues List of candidate cues.
         * @param fromTime Time in seconds from which to start searching (defaults to 0).
         * @return The next program end [Cue] or null if not found.
         */
        fun findNextProgramEnd(cues: List<Cue>, fromTime: Number = 0.0): Cue? {
            return cues
                .filter { it.type == CueType.SCTE }
                .filter { cue ->
                    val metadata = (cue.data?.content as? SCTECueDataContent)?.metadata
                    metadata?.let {
                        SCTEMetadataHelpers.isProgramEnd(it)
                    } ?: false
                }
                .filter { (it.data?.range?.start ?: -1.0) >= (fromTime.toDouble()) }
                .sortedBy { it.data?.range?.start ?: -1.0 }
                .firstOrNull()
        }

        /**
         * Find the most recent program end cue at or before [fromTime].
         *
         * @param cues List of candidate cues.
         * @param fromTime Time in seconds for the search starting point.
         * @return The previous program end [Cue] or null.
         */
        fun findPreviousProgramEnd(cues: List<Cue>, fromTime: Number = 0.0): Cue? {
            val candidates = cues
                .filter { it.type == CueType.SCTE }
                .filter { cue ->
                    val metadata = (cue.data?.content as? SCTECueDataContent)?.metadata
                    metadata?.let {
                        SCTEMetadataHelpers.isProgramEnd(it)
                    } ?: false
                }
            // Same rules as findPreviousChapterStart for missing starts and ties.
            return candidates
                .filter { (it.data?.range?.start ?: -1.0) <= (fromTime.toDouble()) }
                .sortedBy { it.data?.range?.start ?: -1.0 }
                .lastOrNull()
        }

        /**
         * Given a provided cue, determine if it is an SCTE Chapter Start marker.
         *
         * @param cue Cue representing the marker.
         * @return True if the cue indicates the beginning of a chapter.
         */
        fun isChapterStart(cue: Cue): Boolean {
            // Non-SCTE cues, content that is not SCTECueDataContent, and null metadata all yield
            // false rather than throwing.
            if (cue.type == CueType.SCTE) {
                val metadata = (cue.data?.content as? SCTECueDataContent)?.metadata
                return metadata?.let {
                    SCTEMetadataHelpers.isChapterStart(it)
                } ?: false
            }
            return false
        }

        /**
         * Only result.cue is read; the other fields of the result play no part.
         */
        fun isChapterStart(result: CueDataEventResult): Boolean =
            isChapterStart(result.cue)

        /**
         * Given a provided cue, determine if it is an SCTE Chapter End marker.
         *
         * @param cue Cue representing the marker.
         * @return True if the cue indicates the end of a chapter.
         */
        fun isChapterEnd(cue: Cue): Boolean {
            if (cue.type == CueType.SCTE) {
                val metadata = (cue.data?.content as? SCTECueDataContent)?.metadata
                return metadata?.let {
                    SCTEMetadataHelpers.isChapterEnd(it)
                } ?: false
            }
            return false
        }

        fun isChapterEnd(result: CueDataEventResult): Boolean =
            isChapterEnd(result.cue)

        /**
         * Checks if this cue is a program start marker.
         *
         * @param cue Cue to evaluate.
         * @return True if this marker indicates a program start.
         */
        fun isProgramStart(cue: Cue): Boolean {
            if (cue.type == CueType.SCTE) {
                val metadata = (cue.data?.content as? SCTECueDataContent)?.metadata
                return metadata?.let {
                    SCTEMetadataHelpers.isProgramStart(it)
                } ?: false
            }
            return false
        }

        fun isProgramStart(result: CueDataEventResult): Boolean =
            isProgramStart(result.cue)

        /**
         * Checks if this cue is a program end marker.
         *
         * @param cue Cue to evaluate.
         * @return True if this marker indicates a program end.
         */
        fun isProgramEnd(cue: Cue): Boolean {
            if (cue.type == CueType.SCTE) {
                val metadata = (cue.data?.content as? SCTECueDataContent)?.metadata
                return metadata?.let {
                    SCTEMetadataHelpers.isProgramEnd(it)
                } ?: false
            }
            return false
        }

        fun isProgramEnd(result: CueDataEventResult): Boolean = isProgramEnd(result.cue)

        /**
         * Checks if this cue is a program overlap start marker.
         *
         * @param cue Cue to evaluate.
         * @return True when the provided cue indicates a program overlap start segment.
         */
        fun isProgramOverlapStart(cue: Cue): Boolean {
            // Same false-on-mismatch rules as isChapterStart; overlap starts are checked
            // separately from program starts here.
            if (cue.type == CueType.SCTE) {
                val metadata = (cue.data?.content as? SCTECueDataContent)?.metadata
                return metadata?.let {
                    SCTEMetadataHelpers.isProgramOverlapStart(it)
                } ?: false
            }
            return false
        }

        fun isProgramOverlapStart(result: CueDataEventResult): Boolean =
            isProgramOverlapStart(result.cue)
    }
}
