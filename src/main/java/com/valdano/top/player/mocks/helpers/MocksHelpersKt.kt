/*
 * Timing arithmetic and chapter expansion for the mock helpers. Numeric timings are added or
 * subtracted, and string timings become relative expressions. createProgramChapters turns a
 * chapter list into consecutive start and end message pairs after a program start.
 */
package com.valdano.top.player.mocks.helpers

import com.valdano.top.player.mocks.MockMessage
import com.valdano.top.player.mocks.support.types.IMockTimedMetadataMessageContents
import com.valdano.top.player.mocks.support.types.MockTimedMetadataMessageData

// String timings are relative expressions; anything else is treated as a number
private fun isAbsoluteTiming(value: Any?): Boolean {
  return !(value is String)
}

// Numeric timings are combined directly; otherwise an expression string "timing(op)offset" is built
internal fun applyNumericOffsetToTiming(timing: Any?, offset: Any?, operation: String? = "+"): Any {
  // Any non-String value that reaches here is cast to Number, and the result is a Double, so (10,
  // 5) gives 15.0.
  if (isAbsoluteTiming(timing) && isAbsoluteTiming(offset)) {
    val offsetNumber = (offset as Number).toDouble()
    val timingNumber = (timing as Number).toDouble()

    return when (operation) {
      "+" -> timingNumber + offsetNumber
      "-" -> timingNumber - offsetNumber
      else -> ""
    }
  }

  // If either side is a string the result is an expression, so ("t", 5) gives "t(+)5".
  return "$timing($operation)$offset"
}

internal fun createProgramChapters(programChapters: List<MockProgramChapterConfig>, programStartTime: Any?): List<MockMessage<MockTimedMetadataMessageData<IMockTimedMetadataMessageContents>>> {
  var lastDuration = 0.0
  val events = mutableListOf<MockMessage<MockTimedMetadataMessageData<IMockTimedMetadataMessageContents>>>()
  programChapters.forEach { programChapter ->
    val chapterStartOffset = programChapter.startOffset ?: 0.0
    val chapterDuration = programChapter.duration
    val chapterProcessTime = programChapter.processTime
    val metadata = programChapter.data
    // Each chapter starts where the previous one ended plus its own startOffset gap. With chapters
    // {start 0, duration 10} and {start 5, duration 20} at program start 100, they span
    // 100.0–110.0 and 115.0–135.0.
    val startOffset = lastDuration + chapterStartOffset.toDouble()
    // The processTime shift is added to the relative offsets before the program start, so -2 makes
    // the first chapter above fire at 98.0 while it still reports 100.0.
    val startProcessOffset = chapterProcessTime?.let { applyNumericOffsetToTiming(startOffset, it) }

    val nextDuration = startOffset + chapterDuration.toDouble()
    val endProcessOffset = chapterProcessTime?.let { applyNumericOffsetToTiming(nextDuration, it) }

    val chapterStartTime = applyNumericOffsetToTiming(programStartTime, startOffset)
    val chapterStartProcessTime = startProcessOffset?.let { applyNumericOffsetToTiming(programStartTime, it) }

    val chapterEndTime = applyNumericOffsetToTiming(programStartTime, nextDuration)
    val chapterEndProcessTime = endProcessOffset?.let { applyNumericOffsetToTiming(programStartTime, it) }

    lastDuration = nextDuration

    events.add(
      MocksHelpers.createChapterStart(
        MockChapterConfig(
          startTime = chapterStartTime,
          processTime = chapterStartProcessTime,
          metadata = metadata
        )
      )
    )

    events.add(
      MocksHelpers.createChapterEnd(
        MockChapterConfig(
          startTime = chapterEndTime,
          processTime = chapterEndProcessTime,
          metadata = metadata
        )
      )
    )
  }
  return events
}
