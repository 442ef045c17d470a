/*
 * Builds mock timed-metadata messages that simulate SCTE program and chapter boundaries and ID3
 * tags, plus a check that mocks are switched on in the play config. Boundary builders compute end
 * times with applyNumericOffsetToTiming, so a timing may be a number or a relative expression
 * string, and they return ordered lists of start and end messages. Every SCTE message passes
 * through createSegmentationSCTE and then createSCTE, which fires on the process time when one is
 * given and on the start time otherwise.
 */
package com.valdano.top.player.mocks.helpers

import com.valdano.top.player.config.PlayConfig
import com.valdano.top.player.metadata.scte.SCTESegmentationProperties
import com.valdano.top.player.metadata.scte.SCTESegmentationType
import com.valdano.top.player.metadata.scte.SCTESpliceCommandType
import com.valdano.top.player.mocks.MockMessage
import com.valdano.top.player.mocks.MockMessageTriggerName
import com.valdano.top.player.mocks.MockMessageType
import com.valdano.top.player.mocks.support.types.IMockTimedMetadataMessageContents
import com.valdano.top.player.mocks.support.types.MockTimedMetadataID3MessageContents
import com.valdano.top.player.mocks.support.types.MockTimedMetadataMessageData
import com.valdano.top.player.mocks.support.types.MockTimedMetadataSCTEMessageContents
import com.valdano.top.player.videoEngine.VideoEngineMetadataType

class MocksHelpers {

  companion object {
    /**
     * True only when debugConfig exists and its enabled and enableMocks flags are both true; a
     * null debugConfig or a null flag yields false.
     */
    fun mocksEnabled(config: PlayConfig): Boolean {
      return (config.debugConfig?.enabled == true && config.debugConfig?.enableMocks == true)
    }

    /**
     * Returns exactly two messages, chapter start then chapter end, with the same metadata. The
     * end is the start shifted by duration, so offset 30 and duration 15 put the end at 45.0; a
     * string offset turns the end into an expression string.
     */
    fun createChapterBoundary(data: MockChapterBoundaryConfig): List<MockMessage<MockTimedMetadataMessageData<IMockTimedMetadataMessageContents>>> {

      val offset = applyNumericOffsetToTiming(data.offset, data.duration)
      // The end process time exists only when a start process time was given, and it is shifted by
      // the same duration.
      val processTime = data.processTime?.let { applyNumericOffsetToTiming(it, data.duration) }

      return listOf(
        createChapterStart(
          MockChapterConfig(
            startTime = data.offset,
            processTime = data.processTime,
            metadata = data.metadata
          )
        ),
        createChapterEnd(
          MockChapterConfig(
            startTime = offset,
            processTime = processTime,
            metadata = data.metadata
          )
        )
      )
    }

    fun createChapterEnd(data: MockChapterConfig): MockMessage<MockTimedMetadataMessageData<IMockTimedMetadataMessageContents>> {
      // A missing metadata map falls back to an empty one, so the descriptor carries only the
      // segmentation subType.
      return createSegmentationSCTE(SCTESegmentationType.CHAPTER_END, data.metadata ?: mapOf(), data.startTime, data.processTime)
    }

    fun createChapterStart(data: MockChapterConfig): MockMessage<MockTimedMetadataMessageData<IMockTimedMetadataMessageContents>> {
      return createSegmentationSCTE(SCTESegmentationType.CHAPTER_START, data.metadata ?: mapOf(), data.startTime, data.processTime)
    }

    fun createProgramBoundary(data: MockProgramBoundaryConfig) =
      createProgramBoundary(data.assetId, data.offset, data.duration.toDouble(), data.processTime, data.programChapters)

    /**
     * Emits program start, then any chapters, then program end, in that order; offset 100 with
     * duration 60 puts the end at 160.0.
     */
    fun createProgramBoundary(
      assetId: Int,
      offset: Any,
      duration: Double,
      processTime: Any? = null,
      programChapters: List<MockProgramChapterConfig>? = null
    ): List<MockMessage<MockTimedMetadataMessageData<IMockTimedMetadataMessageContents>>> {
      val endTime = applyNumericOffsetToTiming(offset, duration)
      val endProcessTime = processTime?.let { applyNumericOffsetToTiming(it, duration) }
      val events = mutableListOf<MockMessage<MockTimedMetadataMessageData<IMockTimedMetadataMessageContents>>>()

      events.add(
        createProgramStart(
          assetId = assetId,
          startTime = offset,
          processTime = processTime
        )
      )

      // Chapter offsets are measured from the program's start offset, not from its process time.
      if (programChapters !== null) {
        events.addAll(createProgramChapters(programChapters, offset))
      }

      events.add(
        createProgramEnd(
          assetId = assetId,
          startTime = endTime,
          processTime = endProcessTime
        )
      )

      return events
    }

    fun createProgramBoundarySet(data: MockProgramBoundarySetConfig) =
      createProgramBoundarySet(data.assetIds, data.offset, data.duration.toDouble(), data.processTime, data.programChapters)

    /**
     * Lays programs back to back, one per asset id, each lasting the same duration. With offset
     * 10, duration 30 and ids [1, 2], program 1 spans 10.0 to 40.0 and program 2 spans 40.0 to
     * 70.0. A repeated id gets its own consecutive slot.
     */
    fun createProgramBoundarySet(
      assetIds: List<Int>,
      offset: Any,
      duration: Double,
      processTime: Any? = null,
      programChapters: Map<Int, List<MockProgramChapterConfig>>? = null,
    ): List<MockMessage<MockTimedMetadataMessageData<IMockTimedMetadataMessageContents>>> {

      // Running distance from offset to the current program's start; it grows by duration after
      // each asset.
      var offsetDuration = 0.0
      val events = mutableListOf<MockMessage<MockTimedMetadataMessageData<IMockTimedMetadataMessageContents>>>()

      assetIds.forEach { assetId ->
        val nextDuration = offsetDuration + duration
        val startTime = applyNumericOffsetToTiming(offset, offsetDuration)
        // Process times get the same shift as start and end, and stay null when no base process
        // time was supplied.
        val startProcessTime = processTime?.let { applyNumericOffsetToTiming(it, offsetDuration) }
        val endTime = applyNumericOffsetToTiming(offset, nextDuration)
        val endProcessTime = processTime?.let { applyNumericOffsetToTiming(it, nextDuration) }

        events.add(
          createProgramStart(
            assetId = assetId,
            startTime = startTime,
            processTime = startProcessTime
          )
        )

        // Chapters are added only for assets that have an entry in the map, and they are placed
        // relative to that asset's own start time.
        if (programChapters !== null && programChapters[assetId] !== null) {
          events.addAll(createProgramChapters(programChapters[assetId]!!, startTime))
        }

        events.add(
          createProgramEnd(
            assetId = assetId,
            startTime = endTime,
            processTime = endProcessTime
          )
        )

        offsetDuration = nextDuration
      }

      return events
    }

    fun createProgramEnd(data: MockProgramConfig): MockMessage<MockTimedMetadataMessageData<IMockTimedMetadataMessageContents>> {
      return createProgramEnd(data.assetId, data.startTime, data.processTime)
    }

    /**
     * Start and end messages differ only in segmentation subType; both store the asset id under
     * the airing-id property.
     */
    fun createProgramEnd(assetId: Int, startTime: Any, processTime: Any? = null): MockMessage<MockTimedMetadataMessageData<IMockTimedMetadataMessageContents>> {
      return createSegmentationSCTE(
        SCTESegmentationType.PROGRAM_END,
        mapOf(SCTESegmentationProperties.AIRING_ID.value to assetId),
        startTime,
        processTime
      )
    }

    fun createProgramStart(data: MockProgramConfig): MockMessage<MockTimedMetadataMessageData<IMockTimedMetadataMessageContents>> {
      return createProgramStart(data.assetId, data.startTime, data.processTime)
    }

    fun createProgramStart(assetId: Int, startTime: Any, processTime: Any? = null): MockMessage<MockTimedMetadataMessageData<IMockTimedMetadataMessageContents>> {
      return createSegmentationSCTE(
        SCTESegmentationType.PROGRAM_START,
        mapOf(SCTESegmentationProperties.AIRING_ID.value to assetId),
        startTime,
        processTime
      )
    }

    /**
     * Puts the segmentation fields in a descriptor keyed "Segmentation" under a time-signal
     * command. The subType entry is written first, so a caller's data map with a subType key would
     * replace it.
     */
    fun createSegmentationSCTE(type: SCTESegmentationType, data: Map<String, Any?>, startTime: Any, processTime: Any? = null): MockMessage<MockTimedMetadataMessageData<IMockTimedMetadataMessageContents>> {
      return createSCTE(
        SCTESpliceCommandType.TIME_SIGNAL,
        mapOf("Segmentation" to mapOf("subType" to type.value) + data),
        startTime,
        processTime
      )
    }

    /**
     * Because processTime ?: startTime feeds both triggers and retriggers, a message can fire at a
     * different content time from the start time in its payload.
     */
    fun createSCTE(command: SCTESpliceCommandType, descriptors: Map<String, Map<String, Any?>>, startTime: Any, processTime: Any? = null): MockMessage<MockTimedMetadataMessageData<IMockTimedMetadataMessageContents>> {
      return MockMessage(
        type = MockMessageType.TIMED_METADATA,
        triggers = mapOf(MockMessageTriggerName.CONTENT_TIME to (processTime ?: startTime)),
        retriggers = mapOf(MockMessageTriggerName.CONTENT_TIME to (processTime ?: startTime)),
        data = MockTimedMetadataMessageData(
          VideoEngineMetadataType.SCTE,
          MockTimedMetadataSCTEMessageContents(command.value, descriptors),
          startTime
        )
      )
    }

    /**
     * Uses the same trigger rule as createSCTE, but the payload is an ID3 entry built from id and
     * message.
     */
    fun createID3(id: String, message: String, startTime: Any, processTime: Any? = null): MockMessage<MockTimedMetadataMessageData<IMockTimedMetadataMessageContents>> {
      return MockMessage(
        type = MockMessageType.TIMED_METADATA,
        triggers = mapOf(MockMessageTriggerName.CONTENT_TIME to (processTime ?: startTime)),
        retriggers = mapOf(MockMessageTriggerName.CONTENT_TIME to (processTime ?: startTime)),
        data = MockTimedMetadataMessageData(
          VideoEngineMetadataType.ID3,
          MockTimedMetadataID3MessageContents(id, message),
          startTime
        )
      )
    }
  }
}
