/*
 * Wraps a Tub player behind the VideoEngine interface. Commands from the bridge become player
 * calls, and player events become VideoEngineCommand calls on nexusBridge. Construction runs
 * initializeTub, which builds the adaptation, style and ad configuration and posts the creation of
 * the Tub instance, its views and its listener registration to the container's UI queue. If
 * play()'s UI block runs before that posted setup, engine is still null and the load is abandoned
 * with an error. Shared fields such as _isStarted, _isStopping, _requestedSeekTime, the DRM key
 * queue and the pending token futures tie the event listeners to the command methods. destroy()
 * unregisters the listeners and releases the player and its view on the UI thread.
 */
package com.valdano.top.player.videoEngine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import com.bitmovin.android.exoplayer2.text.CaptionStyleCompat
import com.bitmovin.player.BitmovinPlayer
import com.bitmovin.player.BitmovinPlayerView
import com.bitmovin.player.BitmovinSubtitleView
import com.bitmovin.player.api.event.data.AdBreakFinishedEvent
import com.bitmovin.player.api.event.data.AdBreakStartedEvent
import com.bitmovin.player.api.event.data.AdErrorEvent
import com.bitmovin.player.api.event.data.AdFinishedEvent
import com.bitmovin.player.api.event.data.AdStartedEvent
import com.bitmovin.player.api.event.data.AudioAddedEvent
import com.bitmovin.player.api.event.data.AudioChangedEvent
import com.bitmovin.player.api.event.data.CueEnterEvent
import com.bitmovin.player.api.event.data.CueExitEvent
import com.bitmovin.player.api.event.data.ErrorEvent
import com.bitmovin.player.api.event.data.MetadataParsedEvent
import com.bitmovin.player.api.event.data.MutedEvent
import com.bitmovin.player.api.event.data.PausedEvent
import com.bitmovin.player.api.event.data.PlaybackFinishedEvent
import com.bitmovin.player.api.event.data.PlayingEvent
import com.bitmovin.player.api.event.data.ReadyEvent
import com.bitmovin.player.api.event.data.SeekEvent
import com.bitmovin.player.api.event.data.SeekedEvent
import com.bitmovin.player.api.event.data.SourceUnloadedEvent
import com.bitmovin.player.api.event.data.StallEndedEvent
import com.bitmovin.player.api.event.data.StallStartedEvent
import com.bitmovin.player.api.event.data.SubtitleAddedEvent
import com.bitmovin.player.api.event.data.SubtitleChangedEvent
import com.bitmovin.player.api.event.data.SubtitleRemovedEvent
import com.bitmovin.player.api.event.data.TimeChangedEvent
import com.bitmovin.player.api.event.data.TimeShiftEvent
import com.bitmovin.player.api.event.data.TimeShiftedEvent
import com.bitmovin.player.api.event.data.UnmutedEvent
import com.bitmovin.player.api.event.data.VideoDownloadQualityChangedEvent
import com.bitmovin.player.api.event.data.VideoPlaybackQualityChangedEvent
import com.bitmovin.player.api.event.listener.OnAdBreakFinishedListener
import com.bitmovin.player.api.event.listener.OnAdBreakStartedListener
import com.bitmovin.player.api.event.listener.OnAdErrorListener
import com.bitmovin.player.api.event.listener.OnAdFinishedListener
import com.bitmovin.player.api.event.listener.OnAdStartedListener
import com.bitmovin.player.api.event.listener.OnAudioAddedListener
import com.bitmovin.player.api.event.listener.OnAudioChangedListener
import com.bitmovin.player.api.event.listener.OnCueEnterListener
import com.bitmovin.player.api.event.listener.OnCueExitListener
import com.bitmovin.player.api.event.listener.OnErrorListener
import com.bitmovin.player.api.event.listener.OnMetadataParsedListener
import com.bitmovin.player.api.event.listener.OnMutedListener
import com.bitmovin.player.api.event.listener.OnPausedListener
import com.bitmovin.player.api.event.listener.OnPlaybackFinishedListener
import com.bitmovin.player.api.event.listener.OnPlayingListener
import com.bitmovin.player.api.event.listener.OnReadyListener
import com.bitmovin.player.api.event.listener.OnSeekListener
import com.bitmovin.player.api.event.listener.OnSeekedListener
import com.bitmovin.player.api.event.listener.OnSourceUnloadedListener
import com.bitmovin.player.api.event.listener.OnStallEndedListener
import com.bitmovin.player.api.event.listener.OnStallStartedListener
import com.bitmovin.player.api.event.listener.OnSubtitleAddedListener
import com.bitmovin.player.api.event.listener.OnSubtitleChangedListener
import com.bitmovin.player.api.event.listener.OnSubtitleRemovedListener
import com.bitmovin.player.api.event.listener.OnTimeChangedListener
import com.bitmovin.player.api.event.listener.OnTimeShiftListener
import com.bitmovin.player.api.event.listener.OnTimeShiftedListener
import com.bitmovin.player.api.event.listener.OnUnmutedListener
import com.bitmovin.player.api.event.listener.OnVideoDownloadQualityChangedListener
import com.bitmovin.player.api.event.listener.OnVideoPlaybackQualityChangedListener
import com.bitmovin.player.config.AdaptationConfiguration
import com.bitmovin.player.config.PlayerConfiguration
import com.bitmovin.player.config.StyleConfiguration
import com.bitmovin.player.config.adaptation.VideoAdaptation
import com.bitmovin.player.config.adaptation.data.VideoAdaptationData
import com.bitmovin.player.config.drm.WidevineConfiguration
import com.bitmovin.player.config.media.HLSSource
import com.bitmovin.player.config.media.MediaSourceType
import com.bitmovin.player.config.media.ProgressiveSource
import com.bitmovin.player.config.media.SourceConfiguration
import com.bitmovin.player.config.media.SourceItem
import com.bitmovin.player.config.track.SubtitleTrack
import com.bitmovin.player.integration.comscore.ComScoreConfiguration
import com.bitmovin.player.integration.comscore.ComScoreMetadata
import com.bitmovin.player.integration.comscore.ComScoreUserConsent
import com.bitmovin.player.integration.openmeasurement.OMAnalyticsConfiguration
import com.bitmovin.player.integration.tub.CompanionAdConfiguration
import com.bitmovin.player.integration.tub.CompanionAdContainer
import com.bitmovin.player.integration.tub.CompanionAdListener
import com.bitmovin.player.integration.tub.DrmTokenHandler
import com.bitmovin.player.integration.tub.Tub
import com.bitmovin.player.integration.tub.TubAdPolicy
import com.bitmovin.player.integration.tub.TubConfiguration
import com.bitmovin.player.integration.tub.TubDrmRequest
import com.bitmovin.player.integration.yospace.Ad
import com.bitmovin.player.integration.yospace.AdBreak
import com.bitmovin.player.integration.yospace.BitmovinYospacePlayer
import com.bitmovin.player.integration.yospace.YospaceAssetType
import com.bitmovin.player.integration.yospace.YospaceLiveInitialisationType
import com.bitmovin.player.integration.yospace.config.TruexConfiguration
import com.bitmovin.player.integration.yospace.config.YospaceConfiguration
import com.bitmovin.player.integration.yospace.config.YospaceSourceConfiguration
import com.bitmovin.player.model.MediaType
import com.bitmovin.player.model.buffer.BufferType
import com.bitmovin.player.model.emsg.EventMessage
import com.bitmovin.player.model.scte.ScteMessage
import com.facebook.react.bridge.UiThreadUtil
import com.valdano.nexus.BlockBridge
import com.valdano.top.player.auth.DRMKeyData
import com.valdano.top.player.bridge.call
import com.valdano.top.player.bridge.DRMTokenRequestData
import com.valdano.top.player.bridge.MediaLoadedData
import com.valdano.top.player.bridge.MediaProfileChangedData
import com.valdano.top.player.bridge.MediaResizedData
import com.valdano.top.player.bridge.MediaSeekingData
import com.valdano.top.player.bridge.MediaTimedMetadataData
import com.valdano.top.player.bridge.MuteChangedData
import com.valdano.top.player.bridge.TimeChangedData
import com.valdano.top.player.bridge.VideoEngineCommand
import com.valdano.top.player.bridge.VolumeChangedData
import com.valdano.top.player.captions.CaptionCueAction
import com.valdano.top.player.captions.CaptionTrackAction
import com.valdano.top.player.cms.ContentEntryFileData
import com.valdano.top.player.common.PlaylistItem
import com.valdano.top.player.config.AdCompanionConfig
import com.valdano.top.player.config.PlayConfig
import com.valdano.top.player.config.PlayerFriendlyObstruction
import com.valdano.top.player.config.PlayerFriendlyObstructionPurpose
import com.valdano.top.player.config.convertComscoreMediaType
import com.valdano.top.player.errors.MediaDomain
import com.valdano.top.player.mocks.helpers.MocksHelpers
import com.valdano.top.player.utils.CaptioningManagerUtils
import com.valdano.top.player.utils.TimeRange
import com.valdano.top.player.videoEngine.tub.TubAudioHelpers
import com.valdano.top.player.videoEngine.tub.TubCCHelpers
import com.valdano.top.player.videoEngine.tub.toAdBreak
import com.valdano.top.player.videoEngine.tub.toAdCreative
import java.util.concurrent.Future
import kotlin.text.Charsets

/**
 * One instance owns one Tub player and its views inside container. It implements VideoEngine for
 * playback commands, DrmTokenHandler so the player can ask for fresh DRM tokens through the
 * bridge, and CompanionAdListener so companion ad clicks open the click-through URL.
 */
class TubEngine(
  private val context: Context,
  private val container: ViewGroup,
  private val config: PlayConfig,
  private val nexusBridge: BlockBridge
) :
  VideoEngine,
  DrmTokenHandler,
  CompanionAdListener {

  // Private State
  private var _isDestroyed = false
  /**
   * Set by the first playing event. It decides whether a playing event reports HandleMediaStarted
   * or HandleResumed, and it gates time reports. It is cleared again when the source unloads.
   */
  private var _isStarted = false
  /**
   * Set by stop() so that the next source-unloaded event still reports HandleStopped, even if
   * playback never started.
   */
  private var _isStopping = false
  /**
   * Counts every time-changed event. For live streams, each 20th event triggers propagateAdBreaks.
   */
  private var _timeChangedCount = 0

  /**
   * Only created when captions nativeRendering is true. Otherwise it stays null, and setStyle and
   * the subtitle friendly obstruction have no view to act on.
   */
  private var bitmovinSubtitleView: BitmovinSubtitleView? = null
  /**
   * Created inside the UI-thread block posted by initializeTub and removed from the container by
   * destroyTub.
   */
  private var bitmovinPlayerView: BitmovinPlayerView? = null

  // The TUB player, created on the UI thread in initializeTub()
  var engine: Tub? = null
  /**
   * True when a min or max bitrate is configured. When false, the video adaptation callback
   * returns the player's suggestion unchanged. It is set in initializeTub and recomputed in
   * updateConfig.
   */
  private var hasControlledBitrate = false
  /**
   * Queue of Widevine key requests captured by the prepare-message callback set up in play().
   * refreshDrmToken consumes the oldest entry, so with requests A then B, the first refresh sends
   * A and the second sends B.
   */
  private val drmKeyDatas = mutableListOf<DRMKeyData>()
  /**
   * Pending token futures keyed by the Base64 rawData of the key request. applyDRMToken completes
   * and removes the entry whose id matches. destroyTub replaces the map, so a later applyDRMToken
   * for an older id finds nothing and only logs.
   */
  private var refreshDRMTokenFutures = mutableMapOf<String, java9.util.concurrent.CompletableFuture<String>>()
  /**
   * Target time stored by seek(). The value -1.0 means no seek was requested through seek(). It is
   * reported as fromTime in seek events and reset to -1.0 once a seek finishes.
   */
  private var _requestedSeekTime = -1.0
  /**
   * Kept so that destroyTub can remove exactly the listener instance that initializeTub added to
   * container.
   */
  private var onLayoutChangeListener: View.OnLayoutChangeListener? = null
  /**
   * Set by play() when mocked timed metadata messages are configured. While it is true,
   * onMetadataParsed drops every real metadata event.
   */
  private var disabledTimedMetadata: Boolean = false
  /**
   * Starts with the list given to setInternalFriendlyObstructions. play() appends the subtitle
   * view and the configured obstructions to this same list before registering it. destroyTub
   * resets it to empty.
   */
  private var internalFriendlyObstructions: MutableList<PlayerFriendlyObstruction> = mutableListOf()

  // region [MARK: Listeners]
  /// Reports the loaded media, the ad breaks and readiness once the player is ready
  private val onReadyListener = object : OnReadyListener {
    override fun onReady(event: ReadyEvent) {
      // Sizes come from container, not from the video. The buffered range is computed around the
      // player's current time, or 0.0 when engine is null.
      val data = MediaLoadedData(
        isLive = engine?.isLive,
        isDash = when (engine?.config?.sourceItem?.type) {
          // isDash is true for every adaptive type, HLS and Smooth included. It is false only for
          // progressive sources and when no source type is known.
          MediaSourceType.DASH, MediaSourceType.HLS, MediaSourceType.SMOOTH -> true
          MediaSourceType.PROGRESSIVE -> false
          null -> false
        },
        isVMap = false,
        width = container.width,
        height = container.height,
        duration = when (engine?.isLive != false) {
          true -> -1
          false -> engine?.duration ?: 0.0
        },
        seekableRange = seekableRange,
        bufferedRange = getBufferedRange(currentTime = engine?.currentTime ?: 0.0)
      )

      // The order is deliberate: the loaded data first, then the full ad break list, then ready.
      // Consumers therefore hold the ad breaks before they see the media as ready.
      nexusBridge.call(VideoEngineCommand.HandleMediaLoaded(data))
      propagateAdBreaks()
      nexusBridge.call(VideoEngineCommand.HandleMediaReady)
    }
  }

  /// Configure video quality listeners for requested and played profiles
  private val onVideoDownloadQualityChangedListener = object : OnVideoDownloadQualityChangedListener {
    override fun onVideoDownloadQualityChanged(event: VideoDownloadQualityChangedEvent) {
      // Fires when the player starts downloading a new quality, before it is shown. width and
      // height are the container's size, while toWidth, toHeight and toBitrate describe the new
      // video quality.
      nexusBridge.call(VideoEngineCommand.HandleMediaRequestProfileChanged(MediaProfileChangedData(
        toBitrate = event.newVideoQuality.bitrate,
        width = container.width,
        height = container.height,
        audioId = "",
        toWidth = event.newVideoQuality.width,
        toHeight = event.newVideoQuality.height
      )))
    }
  }

  /**
   * Unlike the download listener, this reports the quality actually being played, through
   * HandleMediaProfileChanged.
   */
  private val onVideoPlaybackQualityChangedListener = object : OnVideoPlaybackQualityChangedListener {
    override fun onVideoPlaybackQualityChanged(event: VideoPlaybackQualityChangedEvent) {
      // The played quality can arrive null. The event is then logged and not forwarded, so the
      // bridge keeps the last profile it was told about.
      if (event.newVideoQuality == null) {
        logger.warning("[onVideoPlaybackQualityChangedListener] Unexpected, `newVideoQuality` is null")
        return
      }

      nexusBridge.call(VideoEngineCommand.HandleMediaProfileChanged(MediaProfileChangedData(
        toBitrate = event.newVideoQuality.bitrate,
        width = container.width,
        height = container.height,
        audioId = "",
        toWidth = event.newVideoQuality.width,
        toHeight = event.newVideoQuality.height
      )))
    }
  }

  /// Configure buffer event listeners to track stalling and buffering states
  private val onStallStartedListener = object : OnStallStartedListener {
    override fun onStallStarted(event: StallStartedEvent) {
      nexusBridge.call(VideoEngineCommand.HandleMediaBufferingStarted)
    }
  }

  private val onStallEndedListener = object : OnStallEndedListener {
    override fun onStallEnded(event: StallEndedEvent) {
      nexusBridge.call(VideoEngineCommand.HandleMediaBufferingFinished)
    }
  }

  private val onPlayingListener = object : OnPlayingListener {
    override fun onPlaying(event: PlayingEvent) {
      // The first playing event after start or unload reports HandleMediaStarted. Every later one,
      // such as after a pause or a stall, reports HandleResumed.
      when (_isStarted) {
        false -> {
          _isStarted = true
          nexusBridge.call(VideoEngineCommand.HandleMediaStarted)
        }
        true -> {
          logger.debug("Resuming playback")
          nexusBridge.call(VideoEngineCommand.HandleResumed)
        }
      }
    }
  }

  /// Configure playback state event listeners for play/pause interactions
  private val onPausedListener = object : OnPausedListener {
    override fun onPaused(event: PausedEvent) {
      nexusBridge.call(VideoEngineCommand.HandlePaused)
    }
  }

  /// Configure time tracking events to monitor playback progress
  private val onTimeChangedListener = object : OnTimeChangedListener {
    override fun onTimeChanged(event: TimeChangedEvent) {
      _timeChangedCount += 1

      // Example: on a live stream, events 20, 40 and 60 each resend the ad break list, because
      // live ad timelines can change. For VOD the list is only sent once, from onReady.
      if (engine?.isLive == true && _timeChangedCount.mod(20) == 0) {
        // Every 20 time changed events, we will re-consider the ad breaks
        propagateAdBreaks()
      }

      // Time events that arrive before the first playing event are counted but not reported.
      if (_isStarted) {
        val currentTime = getCurrentTime(event)
        // duration is always -1 here. mutableDuration carries the duration getter instead, which
        // gives the active ad's duration during an ad and -1 for an infinite duration.
        nexusBridge.call(VideoEngineCommand.HandleTimeChanged(TimeChangedData(
          currentTime = currentTime,
          duration = -1,
          mutableDuration = duration,
          seekableRange = seekableRange,
          buffered = getBufferedRange(currentTime = currentTime)
        )))
      }
    }
  }

  /// Seek event listeners
  private val onSeekListener = object : OnSeekListener {
    override fun onSeek(event: SeekEvent) {
      // Normal seeks and DVR time shifts share handleSeekStarted and handleSeekFinished, so the
      // bridge sees both kinds in the same way.
      handleSeekStarted()
    }
  }

  private val onSeekedListener = object : OnSeekedListener {
    override fun onSeeked(event: SeekedEvent) {
      handleSeekFinished()
    }
  }

  /// DVR-specific seek event listeners
  private val onTimeShiftListener = object : OnTimeShiftListener {
    override fun onTimeShift(event: TimeShiftEvent) {
      // Time shifts use the same started and finished pair as seeks, with the same
      // _requestedSeekTime bookkeeping.
      handleSeekStarted()
    }
  }

  private val onTimeShiftedListener = object : OnTimeShiftedListener {
    override fun onTimeShifted(event: TimeShiftedEvent) {
      handleSeekFinished()
    }
  }

  /// Add listeners to handle mute state changes
  private val onUnmutedListener = object : OnUnmutedListener {
    override fun onUnmuted(event: UnmutedEvent) {
      // Mute state is reported from player events, not from updateMuted, so mute changes made
      // inside the player are reported too.
      nexusBridge.call(VideoEngineCommand.HandleMuteChanged(MuteChangedData(false)))
    }
  }

  private val onMutedListener = object : OnMutedListener {
    override fun onMuted(event: MutedEvent) {
      nexusBridge.call(VideoEngineCommand.HandleMuteChanged(MuteChangedData(true)))
    }
  }

  /// Normalizes SCTE and EMSG metadata entries and forwards them to the bridge
  private val onMetadataParsedListener = object : OnMetadataParsedListener {
    override fun onMetadataParsed(event: MetadataParsedEvent) {
      if (disabledTimedMetadata) {
        // When we're populating with mocked timed metadata, we intentionally want to make sure we block actual metadata
        logger.debug("Suppressing metadata parsed event for: " + event.type)
        return;
      }
      // Every entry of this event shares the same received time (the player position, or null
      // without an engine) and the same start time from the metadata.
      val currentTime = engine?.currentTime
      val startTime = event.metadata.startTime
      val normalizedMetadata: MutableList<Map<String, Any>> = mutableListOf()

      // Iterates indices 0 to length minus 1; an empty metadata list gives an empty range and no
      // bridge calls. Message types other than SCTE and EMSG are skipped.
      for (i in 0..(event.metadata.length() - 1)) {
        val message = event.metadata[i]
        when (message.type) {
          "SCTE" -> {
            val scteMessage = message as ScteMessage
            scteMessage.value?.let { scteValue ->
              if (scteValue.startsWith("/")) {
                normalizedMetadata.add(
                  mapOf(
                    "source" to VideoEngineMetadataSourceType.TAG,
                    "metadataType" to VideoEngineMetadataType.SCTE,
                    "metadata" to mapOf(
                      "subType" to VideoEngineMetadataType.SCTE.value,
                      "attributes" to mapOf("CUE" to scteValue)
                    )
                  )
                )
              }
            }
          }
          "EMSG" -> {
            val eventMessage = message as EventMessage
            // The subtype becomes ID3 when the scheme URI contains "id3" and EMSG otherwise. The
            // top-level metadataType stays EMSG in both cases.
            val subType = if (eventMessage.schemeIdUri.contains("id3")) {
              VideoEngineMetadataType.ID3
            } else {
              VideoEngineMetadataType.EMSG
            }

            normalizedMetadata.add(
              mapOf(
                "source" to VideoEngineMetadataSourceType.EMBEDDED,
                "metadataType" to VideoEngineMetadataType.EMSG,
                "metadata" to mapOf(
                  "subType" to subType.value,
                  "id" to eventMessage.id.toString(),
                  "messageData" to eventMessage.messageData.toString(Charsets.UTF_8)
                )
              )
            )
          }
        }
      }

      // Each normalized entry becomes one HandleMediaTimedMetadataParsed call with no end time.
      // Values are read back from the map with safe casts, so a missing key arrives as null.
      normalizedMetadata.forEach { meta ->
        nexusBridge.call(VideoEngineCommand.HandleMediaTimedMetadataParsed(MediaTimedMetadataData(
          timeReceived = currentTime,
          start = startTime,
          end = null,
          source = meta["source"] as? VideoEngineMetadataSourceType,
          metadataType = meta["metadataType"] as? VideoEngineMetadataType,
          metadata = meta["metadata"] as? Map<String, Any>
        )))
      }
    }
  }

  /// Add source unloaded event listener
  private val onSourceUnloadedListener = object : OnSourceUnloadedListener {
    override fun onSourceUnloaded(event: SourceUnloadedEvent) {
      // Only report a stop once playback has started or a stop was requested
      if (_isStarted || _isStopping) {
        logger.debug("Allowing source unloaded event to translate -> HandleStopped")
        _isStarted = false
        _isStopping = false
        nexusBridge.call(VideoEngineCommand.HandleStopped)
      } else {
        logger.warning("Suppressing this event, we will not invoke HandleStopped as this is likely triggered by a known TUB issue")
      }
    }
  }

  /// Add playback finished event listener
  private val onPlaybackFinishedListener = object : OnPlaybackFinishedListener {
    override fun onPlaybackFinished(event: PlaybackFinishedEvent) {
      nexusBridge.call(VideoEngineCommand.HandleMediaFinished)
    }
  }

  /// Add audio track event listeners
  private val onAudioAddedListener = object : OnAudioAddedListener {
    override fun onAudioAdded(event: AudioAddedEvent) {
      // Each added track is normalized by TubAudioHelpers and reported as an availability change.
      // A track change reports the new track as selected.
      val data = TubAudioHelpers.normalizeTubAudioTrack(audioTrack = event.audioTrack)
      nexusBridge.call(VideoEngineCommand.HandleMediaAudioTrackAvailabilityChanged(data))
    }
  }

  private val onAudioChangedListener = object : OnAudioChangedListener {
    override fun onAudioChanged(event: AudioChangedEvent) {
      val data = TubAudioHelpers.normalizeTubAudioTrack(audioTrack = event.newAudioTrack)
      nexusBridge.call(VideoEngineCommand.HandleMediaAudioTrackSelected(data))
    }
  }

  /// Error handling with detailed domain mapping
  private val onErrorListener = object : OnErrorListener {
    override fun onError(event: ErrorEvent) {
      logger.debug("$event (${event.code} -- ${event.message})")
      // Code 4003 is also logged at error level; every error is logged at debug level first.
      if (event.code == 4003) {
        logger.error("$event")
      }
      var domain: MediaDomain
      // Maps player error codes to a MediaDomain. Example: 3021 maps to DRM, 1020 to Content, and
      // any code not listed here to General.
      when (event.code) {
        1020 -> domain = MediaDomain.Content
        3011, 3021, 4000, 4004 -> domain = MediaDomain.DRM
        else -> domain = MediaDomain.General
      }
      nexusBridge.call(VideoEngineCommand.HandleMediaError(
        code = event.code,
        message = event.message,
        domain = domain
      ))
    }
  }

  /// Configure listeners for ad-related events, including ad breaks, ads, and companions
  private val onAdBreakStartedListener = object : OnAdBreakStartedListener {
    override fun onAdBreakStarted(event: AdBreakStartedEvent) {
      // Prefers the player's active ad break and falls back to the event's break when it is an
      // AdBreak. With neither, nothing is sent to the bridge.
      val adBreak = engine?.activeAdBreak ?: event.adBreak as? AdBreak
      if (adBreak == null) {
        logger.error("onAd: hit an ad break from listener without an active ad break being available. OnAdBreakStartedListener")
        return
      }

      // A break with no ads is only logged; the starting, loaded and started commands are still
      // sent.
      if (adBreak.ads.isEmpty()) {
        logger.warning("Missing ad creatives information in ad break.")
      }

      // Outgoing event handler for ad breaks
      nexusBridge.call(VideoEngineCommand.HandleAdStarting(adBreak.toAdBreak(engine?.isLive)))
      nexusBridge.call(VideoEngineCommand.HandleAdLoaded(duration = adBreak.duration.toDouble()))
      nexusBridge.call(VideoEngineCommand.HandleAdStarted)
    }
  }

  private val onAdBreakFinishedListener = object : OnAdBreakFinishedListener {
    override fun onAdBreakFinished(event: AdBreakFinishedEvent) {
      nexusBridge.call(VideoEngineCommand.HandleAdFinished)
    }
  }

  private val onAdStartedListener = object : OnAdStartedListener {
    override fun onAdStarted(event: AdStartedEvent) {
      // A single ad creative has started
      val ad = engine?.activeAd ?: event.ad as? Ad
      if (ad == null) {
        logger.error("onAd: hit an ad from listener without an active ad. AdStartedListener")
      }

      // The click-through URL and the duration come from the event, not from the ad object.
      val creative = ad.toAdCreative(event.clickThroughUrl, event.duration)

      nexusBridge.call(VideoEngineCommand.HandleAdCreativeStarted(creative))

      logger.debug("OnAdStarted -- $ad")
    }
  }

  private val onAdFinishedListener = object : OnAdFinishedListener {
    override fun onAdFinished(event: AdFinishedEvent) {
      // HandleAdCreativeEnded marks the end of a single creative. HandleAdFinished, from the break
      // listener, marks the end of the whole break.
      nexusBridge.call(VideoEngineCommand.HandleAdCreativeEnded)
    }
  }

  private val onAdErrorListener = object : OnAdErrorListener {
    override fun onAdError(event: AdErrorEvent) {
      // The raw player event is passed to the bridge unchanged.
      nexusBridge.call(VideoEngineCommand.HandleAdError(event))
    }
  }

  /// Configure listeners for managing subtitle events
  private val onSubtitleAddedListener = object : OnSubtitleAddedListener {
    override fun onSubtitleAdded(event: SubtitleAddedEvent) {
      // Added and removed tracks are normalized with false; only a newly selected track is passed
      // true.
      val track = TubCCHelpers.normalizeTubSubtitleTrack(event.subtitleTrack, false)
      nexusBridge.call(VideoEngineCommand.HandleCaptionTrack(CaptionTrackAction.ADDED, track))
    }
  }

  private val onSubtitleChangedListener = object : OnSubtitleChangedListener {
    override fun onSubtitleChanged(event: SubtitleChangedEvent) {
      // A switch first reports the old track as deselected and then the new one as selected.
      // Either track can be null, as when captions are turned on from off or turned off.
      if (event.oldSubtitleTrack != null) {
        val track = TubCCHelpers.normalizeTubSubtitleTrack(event.oldSubtitleTrack, false)
        nexusBridge.call(VideoEngineCommand.HandleCaptionTrack(CaptionTrackAction.DESELECTED, track))
      }

      if (event.newSubtitleTrack != null) {
        val track = TubCCHelpers.normalizeTubSubtitleTrack(event.newSubtitleTrack, true)
        nexusBridge.call(VideoEngineCommand.HandleCaptionTrack(CaptionTrackAction.SELECTED, track))
      }
    }
  }

  private val onSubtitleRemovedListener = object : OnSubtitleRemovedListener {
    override fun onSubtitleRemoved(event: SubtitleRemovedEvent) {
      val track = TubCCHelpers.normalizeTubSubtitleTrack(event.subtitleTrack, false)
      nexusBridge.call(VideoEngineCommand.HandleCaptionTrack(CaptionTrackAction.REMOVED, track))
    }
  }

  private val onCueEnterListener = object : OnCueEnterListener {
    override fun onCueEnter(event: CueEnterEvent) {
      // Cues are reported against the currently active subtitle track id. Without an active track
      // the cue is logged and dropped.
      val activeTrackIdentifier = engine?.subtitle?.id
      if (activeTrackIdentifier == null) {
        logger.error("OnCueEnter: Could not locate parent track identifier")
        return
      }
      val cue = TubCCHelpers.normalizeTubSubtitleCue(activeTrackIdentifier, event.cue)
      nexusBridge.call(VideoEngineCommand.HandleCaptionCue(CaptionCueAction.ENTERED, cue))
    }
  }

  private val onCueExitListener = object : OnCueExitListener {
    override fun onCueExit(event: CueExitEvent) {
      val activeTrackIdentifier = engine?.subtitle?.id
      if (activeTrackIdentifier == null) {
        logger.error("OnCueExit: Could not locate parent track identifier")
        return
      }
      val cue = TubCCHelpers.normalizeTubSubtitleCue(activeTrackIdentifier, event.cue)
      nexusBridge.call(VideoEngineCommand.HandleCaptionCue(CaptionCueAction.EXITED, cue))
    }
  }
  // endregion [MARK: Listeners]

  init {
    // Initialization logic
    initializeTub()
  }

  // region [MARK: View Lifecycle]
  /// Builds the TUB configuration and creates the player on the UI thread.
  ///
  /// It is called internally when creating the TubEngine instance.
  private fun initializeTub() {
    // On every layout change of container, reports the new view size together with the current
    // video quality's width and height, which are null before the player exists.
    val resizeListener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
      nexusBridge.call(VideoEngineCommand.HandleMediaResized(MediaResizedData(
        width = view.width,
        height = view.height,
        toWidth = engine?.videoQuality?.width,
        toHeight = engine?.videoQuality?.height
      )))
    }
    // Stored so that destroyTub can remove the same listener later.
    onLayoutChangeListener = resizeListener
    container.addOnLayoutChangeListener(resizeListener)

    // Linear, VOD and live timeouts are all 25000 ms. The user agent comes from the metadata key
    // "env.useragent", but only when that value is a String.
    val velnodexConfiguration = YospaceConfiguration(
      customUserAgent = config.metadata?.get("env.useragent") as? String,
      defaultLinearTimeoutMs = 25000,
      defaultVodTimeoutMs = 25000,
      defaultLiveTimeoutMs = 25000,
      defaultLiveInitialisationType = YospaceLiveInitialisationType.DIRECT,
      isLoggingEnabled = config.debugConfig?.enabled ?: false
    )

    val tubPlayerConfig = PlayerConfiguration()
    // Bitrate values from the config are multiplied by 1000 before being compared with player
    // bitrates. Example: a startBitrate of 1500 becomes a startup bitrate of 1500000.
    val isJsInitialBitrateSet = config.mediaConfig?.startBitrate != null
    hasControlledBitrate = config.mediaConfig?.minBitrate != null || config.mediaConfig?.maxBitrate != null
    if (hasControlledBitrate) {
      // Fills in the missing bound so that one configured bound is enough: min defaults to 0 and
      // max to positive infinity.
      if (config.mediaConfig?.minBitrate == null) {
        config.mediaConfig?.minBitrate = 0;
      }

      if (config.mediaConfig?.maxBitrate == null) {
        config.mediaConfig?.maxBitrate = Double.POSITIVE_INFINITY;
      }
    }
    val adaptationConfig = AdaptationConfiguration()
    if (isJsInitialBitrateSet) {
      adaptationConfig.startupBitrate = (config.mediaConfig!!.startBitrate!!.toDouble() * 1000).toInt();
    }
    // Keeps the selected video quality within the configured min/max bitrates
    adaptationConfig.videoAdaptation = object : VideoAdaptation {
      // Clamps the player's suggested quality into the configured bitrate window. Example: with
      // profiles at 500000, 1000000, 3000000 and 6000000 and a window of 1000 to 3000 (scaled to
      // 1000000 to 3000000), a suggestion of 6000000 returns the 3000000 profile, 500000 returns
      // the 1000000 profile, and 1000000 is kept.
      override fun onVideoAdaptation(event: VideoAdaptationData): String? {
        if (!hasControlledBitrate) {
          // If our information is incomplete, we will just opt to allow TUB to operate as intended
          return event.suggested
        }
        // Profiles are read from the player at each callback, so newly available qualities are
        // taken into account.
        val availableProfiles = engine?.availableVideoQualities;
        // Now we need to find the selected profile
        // we do this by selecting the first profile where the profile id matches the one
        // we get in the suggested ID
        val selectedProfile = availableProfiles?.firstOrNull { profile ->
          profile.id == event.suggested
        }
        // A suggested id that matches no available profile is returned as is.
        if (selectedProfile == null) {
          logger.warning("The suggested video quality doesn't exist, this is a failure case, returning suggested id")
          return event.suggested
        }
        val filteredProfiles = availableProfiles?.filter { profile ->
          val minBitrate = ((config.mediaConfig!!.minBitrate ?: 0).toDouble() * 1000).toInt()
          // A null or infinite max bound becomes Int.MAX_VALUE, which means no upper limit. Bounds
          // are re-read from config on each call, so updateConfig changes take effect at the next
          // adaptation.
          val maxBitrate = if ((config.mediaConfig!!.maxBitrate != null) && config.mediaConfig!!.maxBitrate!! != Double.POSITIVE_INFINITY) (config.mediaConfig!!.maxBitrate!!.toDouble() * 1000).toInt() else Int.MAX_VALUE

          return@filter profile.bitrate >= minBitrate && profile.bitrate <= maxBitrate
        }
        val sortedProfiles = filteredProfiles?.sortedBy { profile -> profile.bitrate } ?: emptyList()
        // When no profile falls inside the window, the player's suggestion is kept instead of
        // forcing an out-of-range choice.
        if (sortedProfiles.isEmpty()) {
          return event.suggested
        }
        // If the selected profile id exists in the filtered profiles, we will return it
        if (sortedProfiles.firstOrNull { profile -> profile.id == event.suggested } != null) {
          logger.debug("suggested profile is within filtered bitrates")
          return selectedProfile.id
        }

        // Above the window the highest allowed profile is chosen, and below it the lowest, using
        // the profiles sorted by ascending bitrate.
        if (selectedProfile.bitrate < sortedProfiles.first().bitrate) {
          logger.debug("suggested profile is smaller than all filtered bitrates")
          return sortedProfiles.first().id
        }
        if (selectedProfile.bitrate > sortedProfiles.last().bitrate) {
          logger.debug("suggested profile is larger than all filtered bitrates")
          return sortedProfiles.last().id
        }
        return event.suggested
      }
    }
    tubPlayerConfig.adaptationConfiguration = adaptationConfig

    tubPlayerConfig.styleConfiguration = StyleConfiguration()
    // Turns off the player's built-in UI.
    tubPlayerConfig.styleConfiguration?.isUiEnabled = false

    // imaConfiguration is null, so this configuration sets up no IMA ads; ads come from
    // velnodexConfiguration.
    val tubConfiguration = TubConfiguration(
      context = context,
      playerConfiguration = tubPlayerConfig,
      velnodexConfiguration = velnodexConfiguration,
      imaConfiguration = null,
      isDebugMode = config.debugConfig?.enabled ?: false
    )
    // Posted to container's message queue, so it runs on the UI thread after the current work. If
    // destroyTub's UI block has already run, setup is skipped, and the listener registration below
    // becomes a no-op because engine is null.
    container.post {
      when (_isDestroyed) {
        true -> logger.warning("Skipping TUB setup invocation on UI thread, engine has been destroyed.")
        false -> {
          engine = Tub(tubConfiguration)
          engine?.config?.playbackConfiguration?.setAutoplayEnabled(true)
          engine?.config?.tweaksConfiguration?.setUseFiletypeExtractorFallbackForHls(true)
          // Reads the metadata flag as text and compares it case-insensitively. Example: "TRUE"
          // enables it, while a missing key becomes the text "null" and disables it.
          val actuallyUseDrmSessionForClearPeriods = config.metadata?.get("tub.enableDrmSessionForClearPeriods")?.toString().equals("true", ignoreCase = true)
          engine?.config?.tweaksConfiguration?.setUseDrmSessionForClearPeriods(actuallyUseDrmSessionForClearPeriods)
          // This engine answers the player's DRM token refreshes and companion ad clicks.
          engine?.setDrmTokenHandler(this)
          engine?.setCompanionAdListener(this)
          // Ensure that we capture any exceptions thrown here
          try {
            engine?.let {
              bitmovinPlayerView = BitmovinPlayerView(context, it)
              container.addView(bitmovinPlayerView)
              // With native caption rendering, a subtitle view is attached to the player and added
              // above the player view. It uses the system caption style, ignores embedded styles
              // and font sizes, and has 50dp of bottom padding converted to pixels.
              if (config.captionsConfig?.nativeRendering == true) {
                // Initialize the native rendering subtitle view
                bitmovinSubtitleView = BitmovinSubtitleView(context);
                // Assumes the Tub instance is a BitmovinPlayer; a failed cast is caught by the
                // handler below and logged.
                bitmovinSubtitleView?.setPlayer(engine as BitmovinPlayer)
                val style = CaptioningManagerUtils.getCaptionCompatStyle(context)
                bitmovinSubtitleView?.setStyle(style)
                bitmovinSubtitleView?.setApplyEmbeddedStyles(false)
                bitmovinSubtitleView?.setApplyEmbeddedFontSizes(false)
                bitmovinSubtitleView?.setPadding(0, 0, 0, TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 50f, context.resources.displayMetrics).toInt())
                container.addView(bitmovinSubtitleView)
              }
              container.invalidate()
              bitmovinPlayerView?.invalidate()
            }
          } catch (exception: Throwable) {
            logger.error("Exception thrown when setting up BitmovinPlayerView: $exception")
          }
        }
      }

      // Runs after the player is created so that the listeners attach to the new instance, even
      // when view setup threw.
      registerTubEventListeners()
    }
  }
  // endregion [MARK: View Lifecycle]

  override fun setStyle(styles: CaptionStyleCompat, fontSize: Int) {
    // Only affects the native subtitle view. The font size is applied in sp units, and nothing
    // happens when native rendering is off.
    bitmovinSubtitleView?.setStyle(styles)
    bitmovinSubtitleView?.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
  }

  // region [MARK: Helpers]
  // The DRM key data captured in play() is used to request a new DRM token through the bridge
  override fun refreshDrmToken(drmRequest: TubDrmRequest): Future<String> {
    // Each refresh consumes exactly one queued key request, oldest first. With an empty queue, an
    // already-completed future is returned without calling the bridge.
    val keyData = drmKeyDatas.removeFirstOrNull()
    if (keyData == null) {
      logger.error("Unexpected invocation of `refreshDrmToken` - missing DRM key data")
      return java9.util.concurrent.CompletableFuture.completedFuture<String>("")
    }
    val future = java9.util.concurrent.CompletableFuture<String>()

    // The bridge receives the captured key data and is expected to answer through applyDRMToken,
    // using rawData as the id.
    nexusBridge.call(VideoEngineCommand.HandleDRMTokenRequest(DRMTokenRequestData(keyData)))

    // The future is completed in applyDRMToken() once the token arrives
    refreshDRMTokenFutures[keyData.rawData] = future

    // The player waits on this future until applyDRMToken completes it with the token.
    return future
  }

  /// Propagates the ad breaks of TUB's ad timeline to the bridge.
  private fun propagateAdBreaks() {
    // Sends the whole current ad timeline, or an empty list when there is no player or timeline,
    // each break converted with the current live flag.
    val breaks = engine?.adTimeline?.adBreaks ?: listOf()
    nexusBridge.call(VideoEngineCommand.HandleAdBreakListChange(breaks.map { adBreak -> adBreak.toAdBreak(engine?.isLive) }))
  }

  private fun destroyTub() {
    // Listeners must be removed while engine is still set. The UI block below clears engine, after
    // which unregistering would do nothing.
    unregisterTubEventListeners()
    container.removeOnLayoutChangeListener(onLayoutChangeListener)
    onLayoutChangeListener = null
    refreshDRMTokenFutures = mutableMapOf()

    internalFriendlyObstructions = mutableListOf();

    // Player teardown and view removal run on the UI thread. _isDestroyed is set last, so a setup
    // block that runs after this one skips creating a new player.
    UiThreadUtil.runOnUiThread {
      engine?.destroy()
      engine = null
      container.removeView(bitmovinPlayerView)
      bitmovinPlayerView = null
      _isDestroyed = true
    }
  }

  private fun registerTubEventListeners() {
    // Register all event listeners
    engine?.addEventListener(onReadyListener)
    engine?.addEventListener(onVideoDownloadQualityChangedListener)
    engine?.addEventListener(onVideoPlaybackQualityChangedListener)
    engine?.addEventListener(onStallStartedListener)
    engine?.addEventListener(onStallEndedListener)
    engine?.addEventListener(onPlayingListener)
    engine?.addEventListener(onPausedListener)
    engine?.addEventListener(onTimeChangedListener)
    engine?.addEventListener(onSeekListener)
    engine?.addEventListener(onSeekedListener)
    engine?.addEventListener(onTimeShiftListener);
    engine?.addEventListener(onTimeShiftedListener);
    engine?.addEventListener(onUnmutedListener)
    engine?.addEventListener(onMutedListener)
    engine?.addEventListener(onMetadataParsedListener)
    engine?.addEventListener(onSourceUnloadedListener)
    engine?.addEventListener(onPlaybackFinishedListener)
    engine?.addEventListener(onAudioAddedListener)
    engine?.addEventListener(onAudioChangedListener)
    engine?.addEventListener(onErrorListener)
    engine?.addEventListener(onAdBreakStartedListener)
    engine?.addEventListener(onAdBreakFinishedListener)
    engine?.addEventListener(onAdStartedListener)
    engine?.addEventListener(onAdFinishedListener)
    engine?.addEventListener(onAdErrorListener)
    engine?.addEventListener(onSubtitleAddedListener)
    engine?.addEventListener(onSubtitleChangedListener)
    engine?.addEventListener(onSubtitleRemovedListener)
    // The cue listeners are added and removed under the same condition, so registration and
    // unregistration stay paired.
    if (config.captionsConfig?.nativeRendering != true) {
      // Only register captions on the js side if native rendering is disabled
      engine?.addEventListener(onCueEnterListener)
      engine?.addEventListener(onCueExitListener)
    }
  }

  private fun unregisterTubEventListeners() {
    // Clean up listeners
    engine?.removeEventListener(onReadyListener)
    engine?.removeEventListener(onVideoDownloadQualityChangedListener)
    engine?.removeEventListener(onVideoPlaybackQualityChangedListener)
    engine?.removeEventListener(onStallStartedListener)
    engine?.removeEventListener(onStallEndedListener)
    engine?.removeEventListener(onPlayingListener)
    engine?.removeEventListener(onPausedListener)
    engine?.removeEventListener(onTimeChangedListener)
    engine?.removeEventListener(onSeekListener)
    engine?.removeEventListener(onSeekedListener)
    engine?.removeEventListener(onTimeShiftListener);
    engine?.removeEventListener(onTimeShiftedListener);
    engine?.removeEventListener(onUnmutedListener)
    engine?.removeEventListener(onMutedListener)
    engine?.removeEventListener(onMetadataParsedListener)
    engine?.removeEventListener(onSourceUnloadedListener)
    engine?.removeEventListener(onPlaybackFinishedListener)
    engine?.removeEventListener(onAudioAddedListener)
    engine?.removeEventListener(onAudioChangedListener)
    engine?.removeEventListener(onErrorListener)
    engine?.removeEventListener(onAdBreakStartedListener)
    engine?.removeEventListener(onAdBreakFinishedListener)
    engine?.removeEventListener(onAdStartedListener)
    engine?.removeEventListener(onAdFinishedListener)
    engine?.removeEventListener(onAdErrorListener)
    engine?.removeEventListener(onSubtitleAddedListener)
    engine?.removeEventListener(onSubtitleChangedListener)
    engine?.removeEventListener(onSubtitleRemovedListener)
    if (config.captionsConfig?.nativeRendering != true) {
      // Only unregister captions on the js side if native rendering is disabled
      engine?.removeEventListener(onCueEnterListener)
      engine?.removeEventListener(onCueExitListener)
    }
  }

  private fun handleSeekStarted() {
    // fromTime is the time requested through seek(), or -1.0 for seeks made inside the player.
    // toTime is the player's current time when the event fires.
    nexusBridge.call(VideoEngineCommand.HandleMediaSeekingStarted(MediaSeekingData(
      fromTime = _requestedSeekTime,
      toTime = engine?.currentTime
    )))
  }

  private fun handleSeekFinished() {
    val requestedSeekTime = _requestedSeekTime
    // Reset so that a later seek not made through seek() reports -1.0 rather than a stale target.
    _requestedSeekTime = -1.0
    nexusBridge.call(VideoEngineCommand.HandleMediaSeekingFinished(MediaSeekingData(
      fromTime = requestedSeekTime,
      toTime = engine?.currentTime
    )))
  }

  private fun getCurrentTime(event: TimeChangedEvent): Double {
    // The time position from the TUB API is preferred over the time changed event
    return engine?.currentTime ?: event.time
  }

  /**
   * Returns the active ad's duration while an ad plays. Otherwise it returns the content duration,
   * with infinity turned into -1.0, or null when there is no player.
   */
  private val duration: Double?
    get() = when {
      // When this is non-null, we're playing an advertisement and we can just return
      // it immediately.
      engine?.activeAd != null -> engine?.activeAd?.duration
      else -> when (engine?.duration) {
        // An infinite duration (live) is reported as -1
        Double.POSITIVE_INFINITY -> -1.0
        else -> engine?.duration
      }
    }

  /**
   * A missing player or range becomes 0.0 to 0.0.
   */
  private val seekableRange: TimeRange
    get() = TimeRange.createWithEnd(
      start = engine?.seekableRange?.start ?: 0.0,
      end = engine?.seekableRange?.end ?: 0.0,
    )

  /// Returns a time range representing the current media buffering range, if available.
  // The TUB buffer is defined as a range like so
  // |---------------|----------------|-----------------|
  // Start: Current time - Backward Duration Level
  // End: Current time + Forward Duration Level
  /// -- read self as (currentTime - start) ... (currentTime + end)
  private fun getBufferedRange(currentTime: Double): TimeRange {
    // Only the video buffer levels are used. Example: at currentTime 100 with 10 seconds behind
    // and 30 ahead, the range is 90 to 130; missing levels count as 0.
    val backwardBuffer = engine?.buffer?.getLevel(BufferType.BACKWARD_DURATION, MediaType.VIDEO)
    val forwardBuffer = engine?.buffer?.getLevel(BufferType.FORWARD_DURATION, MediaType.VIDEO)
    val backwardDuration = backwardBuffer?.level ?: 0.0
    val forwardDuration = forwardBuffer?.level ?: 0.0

    return TimeRange.createWithEnd(
      start = currentTime - backwardDuration,
      end = currentTime + forwardDuration
    )
  }

  /// Function to apply player state values from the config object
  /// which should happen after the player is loaded/setup.
  private fun applyPlayerValuesFromConfig(config: PlayConfig) {
    // Volume is applied before mute, and setting a positive volume can itself unmute, so muted is
    // applied last to have the final say.
    updateVolume(config.playbackConfig?.volume)
    updateMuted(config.playbackConfig?.muted)
  }

  /// Function to update volume on the media candidate with validation
  private fun updateVolume(volume: Double?) {
    if (volume == null) {
      logger.info("Attempted to update volume but value was null")
      return
    }

    // Clamps the volume to 0..1 and scales it to 0..100. Example: 1.4 becomes 1.0 and 100, while
    // -0.2 becomes 0.0 and 0.
    val safeVolume: Double = minOf(maxOf(volume, 0.0), 1.0)
    val volumeDouble: Double = safeVolume * 100

    // A positive volume while muted unmutes first, so raising the volume is audible.
    if (engine?.isMuted == true && volumeDouble > 0) {
      updateMuted(false)
    }

    // The bridge and the stored config receive the clamped 0..1 value, not the 0..100 value sent
    // to the player.
    nexusBridge.call(VideoEngineCommand.HandleVolumeChanged(volumeData = VolumeChangedData(volume = safeVolume)))
    config.playbackConfig?.volume = safeVolume

    // TUB still uses an integer result to determine volume
    engine?.volume = volumeDouble.toInt()
  }

  private fun updateMuted(newValue: Boolean?) {
    if (newValue == null) {
      logger.info("Attempted to update the mute state but value was null")
      return
    }

    // The stored config is updated right away, while the player call below is queued to the UI
    // thread.
    config.playbackConfig?.muted = newValue

    UiThreadUtil.runOnUiThread {
      when (newValue) {
        true -> engine?.mute()
        false -> engine?.unmute()
      }
    }
  }

  private fun getActiveSubtitleTrack(): SubtitleTrack? {
    // A track with a null id counts as no active track.
    return when (engine?.subtitle?.id) {
      null -> null
      else -> engine?.subtitle
    }
  }

  /// Toggles between subtitle tracks. If the `oldTrack` is not nil, the track will be removed.
  /// If the `newTrack` is not nil, it will be added.
  private fun toggleSubtitleTrack(oldTrack: SubtitleTrack?, newTrack: SubtitleTrack?) {
    // When both tracks are given, captions are first turned off and then set to the new id, which
    // gives two player calls.
    if (oldTrack != null) {
      engine?.setSubtitle(null)
    }

    if (newTrack != null) {
      engine?.setSubtitle(newTrack.id)
    }
  }

  /// Function to update the config object when updated from
  /// javascript.
  override fun updateConfig(config: PlayConfig, dict: Map<String, Any?>) {
    // Merge rules: with no existing mediaConfig the incoming one is adopted whole. Otherwise only
    // keys present in dict["media"] are copied, and an explicit null clears that bound.
    if (config.mediaConfig != null) {
      if (this.config.mediaConfig == null) {
        this.config.mediaConfig = config.mediaConfig;
      } else {
        // Requires dict["media"] to be a map whenever config.mediaConfig is non-null, as the cast
        // is unchecked.
        val mediaConfig = dict["media"] as Map<String, Any?>
        if (mediaConfig.containsKey("minBitrate")) {
          this.config.mediaConfig?.minBitrate = config.mediaConfig?.minBitrate
        }
        if (mediaConfig.containsKey("maxBitrate")) {
          this.config.mediaConfig?.maxBitrate = config.mediaConfig?.maxBitrate
        }
      }
      // Recomputed after the merge. The adaptation callback reads the bounds at each call, so the
      // new window applies to the next quality decision.
      hasControlledBitrate = this.config.mediaConfig?.minBitrate != null || this.config.mediaConfig?.maxBitrate != null
    }

    if (config.playbackConfig != null) {
      if (this.config.playbackConfig == null) {
        this.config.playbackConfig = config.playbackConfig
      } else {
        val playbackConfig = dict["playback"] as Map<String, Any?>
        if (playbackConfig.containsKey("volume")) {
          // Volume and mute go through the same setters used at load, so they reach both the
          // player and the bridge.
          updateVolume(config.playbackConfig?.volume)
        }
        if (playbackConfig.containsKey("muted")) {
          updateMuted(config.playbackConfig?.muted)
        }
      }
    }

    if (config.featuresConfig != null) {
      // We currently only have one feature that we need to handle so we'll go ahead and just modify
      // the top level setting here for now.
      config?.featuresConfig?.ccpa?.let { ccpa ->
        if (ccpa.enabled == true) {
          if (ccpa.doNotSell == true) {
            this.engine?.setComScoreLabel("cs_ucfr", ComScoreUserConsent.DENIED.value)
          } else {
            this.engine?.setComScoreLabel("cs_ucfr", ComScoreUserConsent.GRANTED.value)
          }
        }
      }
    }

    // deal with friendlyObstructions coming in from Js correctly
    config.analyticsConfig?.let { analyticsConfig ->
      analyticsConfig.openMeasurementConfig?.let { openMeasurementConfig ->
        openMeasurementConfig.friendlyObstructions?.let { friendlyObstructions ->
            registerFriendlyObstructions(friendlyObstructions);
        }
      }
    }

    // Companions are updated whenever the `adsConfig` is modified.
    if (config.adsConfig != null) {
      // When companions convert to null, the current companion setup is left in place.
      val companions = convertCompanionConfig(config = config.adsConfig?.companions)
      if (companions != null) {
        // Part of the Tub initialization routine registers the companion config, so we should do the same here
        UiThreadUtil.runOnUiThread {
          engine?.setCompanionAds(companionAdConfiguration = companions)
        }
      }
    }
  }

  /// Feeds the engine with pre-loading actions and loads the content entry into the player.
  ///
  /// - Parameters:
  ///   - data: The media file to play.
  ///   - playlistItem: The playlist item holding the content entry.
  ///   - config: The complete configuration for playback.
  override fun play(data: ContentEntryFileData, playlistItem: PlaylistItem, config: PlayConfig) {
    val sourceConfiguration = SourceConfiguration();
    // MP4 files become a progressive source; every other file type is loaded as HLS.
    val source = when (data.fileType) {
        ContentEntryFileData.MediaFileType.MP4 -> SourceItem(ProgressiveSource(data.url))
        else -> SourceItem(HLSSource(url = data.url))
    }
    var velnodexConfig: YospaceSourceConfiguration? = null
    var adPolicy: TubAdPolicy? = null
    var truexConfig: TruexConfiguration? = null
    var companionAdsConfig: CompanionAdConfiguration? = null

    // Ads are on unless adsConfig.enabled is explicitly false. A live entry uses a LINEAR asset
    // and any other entry uses VOD, both with timed metadata on.
    config.adsConfig?.let { adsConfig ->
      if (adsConfig.enabled != false) {
        val source = playlistItem.entry
        velnodexConfig = when (source.isLive) {
          true -> YospaceSourceConfiguration(
            assetType = YospaceAssetType.LINEAR,
            timedMetadataEnabled = true
          )
          false -> YospaceSourceConfiguration(
            assetType = YospaceAssetType.VOD,
            timedMetadataEnabled = true
          )
        }

        companionAdsConfig = convertCompanionConfig(config = adsConfig.companions);
      }
    }

    // Only side loaded (external) caption sources are added
    if (playlistItem.entry.captions.enabled == true) {
      // Each track URL is used as both url and id, so selectCaptionTrack matches these tracks by
      // their URL.
      playlistItem.entry.captions.sources.filter { it.type == "external" }.forEach { subtitle ->
        subtitle.tracks.forEach { track ->
          val subtitleTrack = SubtitleTrack(
            url = track.url,
            label = track.label,
            id = track.url,
            isForced = false,
            srclang = track.lang
          )
          source.addSubtitleTrack(subtitleTrack)
        }
      }
    }

    // DRM is on unless drmConfig.enabled is explicitly false. Widevine is set up with the
    // configured license server and headers.
    config.drmConfig?.let { drmConfig ->
      if (drmConfig.enabled != false) {
        val widevineConfig = WidevineConfiguration(
          config.drmConfig?.widevine?.licenseServer
        )
        widevineConfig.setHttpHeaders(config.drmConfig?.widevine?.headers)
        // Each key request is Base64 encoded and queued in drmKeyDatas for a later
        // refreshDrmToken. The request bytes themselves are passed on to the player unchanged.
        widevineConfig.setPrepareMessageCallback { keyRequest ->
          // Capture the DRM Key request, so we can re-apply the token when refreshing the
          // DRM Token
          val keyRequestString = Base64.encodeToString(keyRequest, Base64.DEFAULT)
          val drmEntry: DRMKeyData = DRMKeyData(
            rawData = keyRequestString,
            protection = ContentEntryFileData.ContentProtection.WIDEVINE
          )
          drmKeyDatas.add(drmEntry)
          return@setPrepareMessageCallback keyRequest ?: ByteArray(0)
        }
        source.addDRMConfiguration(widevineConfig)
      }
    }

    // When tve is present, enabled must be set, and when it is true, trapDuration and enableTrueX
    // must be set too, because each is read with a non-null assertion.
    config.featuresConfig?.let { featureConfig ->
      featureConfig.tve?.let { tve ->
        if (tve.enabled!!) {
          // The trap duration is converted to Int, and seeking over trap strands is always
          // disabled when this policy applies.
          adPolicy = TubAdPolicy(
            interStrandTrapDuration = tve.trapDuration!!.toInt(),
            disableSeekingOverTrapStrands = true
          )
          if (tve.enableTrueX!!) {
            // Enable TrueX if set
            truexConfig = TruexConfiguration(
              container = container
            )
          }
        }
      }
    }

    sourceConfiguration.addSourceItem(source)

    var comscoreMetadata: ComScoreMetadata? = null
    var comscoreConfig: ComScoreConfiguration? = null
    // ComScore is set up only when analytics is explicitly enabled and the ComScore config is not
    // explicitly disabled; otherwise both values stay null.
    if (config.analyticsConfig?.enabled == true) {
      val ccpa = config.featuresConfig?.ccpa
      config.analyticsConfig?.let { conf ->
        conf.comscoreConfig?.let { comscoreAnalyticsConfig ->
          if (comscoreAnalyticsConfig.enabled != false) {
            // Consent stays UNKNOWN unless CCPA is enabled and the user opted out of sale
            var ucfrValue: ComScoreUserConsent = ComScoreUserConsent.UNKNOWN
            if (ccpa != null) {
              val enabled = ccpa.enabled ?: false
              val doNotSell = ccpa.doNotSell ?: false
              if (enabled && doNotSell) {
                ucfrValue = ComScoreUserConsent.DENIED
              }
            }
            comscoreConfig = ComScoreConfiguration(
              publisherId = comscoreAnalyticsConfig.publisherId,
              applicationName = comscoreAnalyticsConfig.applicationName,
              ucfr = ucfrValue,
              externalMetadataDisabled = true,
              propagateMetadata = comscoreAnalyticsConfig.childDirectedAppMode,
              enableDebugMode = config.debugConfig?.enabled ?: false
            )
            comscoreMetadata = ComScoreMetadata(
              mediaType = convertComscoreMediaType(comscoreAnalyticsConfig.mediaType),
              uniqueContentId = comscoreAnalyticsConfig.uniqueContentId,
              publisherBrandName = comscoreAnalyticsConfig.publisherBrandName,
              programTitle = comscoreAnalyticsConfig.programTitle,
              programId = comscoreAnalyticsConfig.programId,
              episodeTitle = comscoreAnalyticsConfig.episodeTitle,
              episodeId = comscoreAnalyticsConfig.episodeId,
              episodeSeasonNumber = comscoreAnalyticsConfig.episodeSeasonNumber,
              episodeNumber = comscoreAnalyticsConfig.episodeNumber,
              contentGenre = comscoreAnalyticsConfig.contentGenre,
              advertisementLoad = comscoreAnalyticsConfig.advertisementLoad ?: false,
              digitalAirDate = comscoreAnalyticsConfig.digitalAirdate,
              tvAirDate = comscoreAnalyticsConfig.tvAirdate,
              stationTitle = comscoreAnalyticsConfig.stationTitle,
              c3 = comscoreAnalyticsConfig.c3,
              c4 = comscoreAnalyticsConfig.c4,
              c6 = comscoreAnalyticsConfig.c6,
              completeEpisode = comscoreAnalyticsConfig.completeEpisode ?: false,
              feedType = comscoreAnalyticsConfig.feedType
            )
          }
        }
      }
    }

    // Real timed metadata is suppressed when mocked timed metadata messages are configured
    if (MocksHelpers.mocksEnabled(config = config)) {
      // Mocked messages suppress real metadata only when the mock list is non-empty.
      val messages = config.mocks?.timedMetadata?.messages ?: emptyList()
      if (messages.isNotEmpty()) {
        disabledTimedMetadata = true
        logger.debug("Mocked timed metadata in use; real timed metadata will be suppressed.")
      }
    }

    // Reported before loading is queued to the UI thread, so starting always comes ahead of any
    // player event for this load.
    nexusBridge.call(VideoEngineCommand.HandleMediaStarting)
    // Loading is completed on the UI thread.
    UiThreadUtil.runOnUiThread {

    // Built inside the UI block, where the player and view may already exist. If either is
    // missing, the content loads without Open Measurement.
    var openMeasurementConfig: OMAnalyticsConfiguration? = null

    config.analyticsConfig?.let { analyticsConfig ->
      analyticsConfig.openMeasurementConfig?.let { omConfig ->
        if (omConfig.enabled != false) {
            if (engine != null && bitmovinPlayerView != null) {
                openMeasurementConfig = OMAnalyticsConfiguration(
                        context = context,
                        player = engine as BitmovinYospacePlayer,
                        playerView = (bitmovinPlayerView!!),
                        partnerName = "ExamplePartner",
                        isDebugMode = config.debugConfig?.enabled ?: false
                )
            }
          }
        }
      }

      val tubEngine = engine

      if (tubEngine == null) {
        logger.error("Engine was null, unable to play requested content entry: ${data}")
        return@runOnUiThread
      }

      // Arguments are positional, so their order must match load's parameter list. Null entries
      // mean that feature is not configured.
      tubEngine.load(
        sourceConfiguration,
        velnodexConfig,
        adPolicy,
        comscoreMetadata,
        comscoreConfig,
        openMeasurementConfig,
        truexConfig,
        companionAdsConfig
      )

      // Volume and mute are applied after load so that they act on the loaded source.
      applyPlayerValuesFromConfig(config)

      // The start offset seeks the player directly rather than through seek(), so
      // _requestedSeekTime stays -1.0 and this seek reports fromTime -1.0.
      if (config.mediaConfig?.offset != null) {
        tubEngine.seek(config.mediaConfig?.offset!!.toDouble())
      }

      config.analyticsConfig?.openMeasurementConfig?.let { omConfig ->
        // Ensure that we capture any additional statically created friendly obstructions
        // (i.e. native rendering subtitle)
        val playerFriendlyObstructions = internalFriendlyObstructions;
        if (config.captionsConfig?.nativeRendering == true) {
          // Create the player friendly obstruction, we're using a Media Controls
          playerFriendlyObstructions.add(PlayerFriendlyObstruction(
            id = "player.ui.subtitles",
            container = bitmovinSubtitleView,
            purpose = PlayerFriendlyObstructionPurpose.MEDIA_CONTROLS,
            detailReason = "Native Subtitle Rendering View"
          ))
        }
        playerFriendlyObstructions.addAll(omConfig.friendlyObstructions ?: emptyList())
        this.registerFriendlyObstructions(playerFriendlyObstructions)
      }
    }
  }

  private fun registerFriendlyObstructions(friendlyObstructions: List<PlayerFriendlyObstruction>) {
    // Obstructions that do not convert are dropped. The rest are added to the player's Open
    // Measurement session.
    val omFriendlyObstructions = friendlyObstructions.mapNotNull { it.toOMFriendlyObstruction() }
    engine?.addOpenMeasurementFriendlyObstructions(omFriendlyObstructions);
  }

  /// Pause content on the current TubEngine instance
  override fun pause() {
    // Player calls are made on the UI thread
    UiThreadUtil.runOnUiThread {
      this.engine?.pause()
    }
  }

  /// Resume content on the current TubEngine instance
  override fun resume() {
    // Player calls are made on the UI thread
    UiThreadUtil.runOnUiThread {
      this.engine?.play()
    }
  }

  /// Stop the currently active player by unloading its source
  override fun stop() {
    // The flag is set before the unload is queued, so the resulting unload event reports
    // HandleStopped even when playback never started.
    _isStopping = true
    UiThreadUtil.runOnUiThread {
      engine?.unload();
    }
  }

  /// Seeks to a specific time in the current media candidate.
  override fun seek(time: Double) {
    // Stored before seeking so that the seek-started event can report the requested time. The
    // player call is made directly, not queued to the UI thread.
    _requestedSeekTime = time
    this.engine?.seek(time)
  }

  /// Seeks to the live edge
  override fun seekToLive() {
    // The live edge is taken as the end of the seekable range; with no range, nothing happens.
    val end = engine?.seekableRange?.end
    if (end != null) {
      logger.info("seekToLive: ${engine?.seekableRange?.end}");
      engine?.seek((engine?.seekableRange?.end!!))
    }
  }

  override fun selectCaptionTrack(trackId: String) {
    // Finds the first available subtitle whose id equals trackId. Unknown ids are logged and
    // ignored.
    val track = engine?.availableSubtitles?.filter {
      it.id == trackId
    }?.firstOrNull()
    if (track == null) {
      logger.error("Could not match trackId $trackId to a known caption track")
      return;
    }
    toggleSubtitleTrack(oldTrack = getActiveSubtitleTrack(), newTrack = track)
  }

  override fun deselectCaptionTrack(trackId: String) {
    val track = engine?.availableSubtitles?.filter {
      it.id == trackId
    }?.firstOrNull()
    if (track == null) {
      logger.error("Could not match trackId $trackId to a known caption track")
      return;
    }
    // trackId only has to match an available track. Whichever track is active is then turned off,
    // even if it is a different one.
    toggleSubtitleTrack(oldTrack = getActiveSubtitleTrack(), newTrack = null)
  }

  override fun adClicked() {
    // Forwards the user's click on the linear ad to the player.
    this.engine?.onLinearClickThrough();
  }

  /**
   * The id must be the rawData key used in refreshDrmToken. An unknown or already-used id is only
   * logged.
   */
  override fun applyDRMToken(id: String, token: String) {
    logger.info("Applying DRM token")
    // We need to verify that we recently asked for a key
    val thePendingFuture = refreshDRMTokenFutures[id]
    if (thePendingFuture != null) {
      // Then, we should apply it to the future and call complete on the completable
      thePendingFuture.complete(token)
      refreshDRMTokenFutures.remove(id)
    } else {
      logger.info("Applied a DRM token without a matching completable future")
    }
  }
  // endregion

  /// Conversion helpers
  fun convertCompanionConfig(config: AdCompanionConfig?): CompanionAdConfiguration? {
    // Returns null for a null config or a null container list. Containers missing an id, active
    // flag or view group are dropped, and clearOnAdFinished defaults to true.
    val companionAdsConfig = config ?: return null; // Early return if it is null
    val containers = companionAdsConfig.containers?.mapNotNull { container ->
      // Containers missing a required field are skipped
      val id = container.id
      val active = container.active
      val viewGroup = container.container
      if (id == null || active == null || viewGroup == null) {
        logger.error("[TubEngine] Companion ad configuration failed on conversion to Tub expected format, a required property was missing. One or more of id, active, viewGroup was null.");
        return@mapNotNull null;
      }
      CompanionAdContainer(
        id = id,
        viewGroup = viewGroup,
        active = active
      )
    } ?: return null
    var clearOnAdFinished = true
    companionAdsConfig.clearOnAdFinished?.let { clear ->
      clearOnAdFinished = clear
    }
    return CompanionAdConfiguration(
      containers = containers,
      clearOnAdFinished = clearOnAdFinished
    )
  }

  /// Perform all necessary cleanup actions.
  ///
  /// It is required to call this method to completely teardown the player and cleanup all resources.
  override fun destroy() {
    // Teardown is split: listeners and maps are cleared at once, while the player and view are
    // released on the UI thread.
    destroyTub()
  }

  override fun setInternalFriendlyObstructions(friendlyObstructions: List<PlayerFriendlyObstruction>) {
     // Copied into a new mutable list, so later additions in play() do not change the caller's
     // list.
     this.internalFriendlyObstructions = friendlyObstructions.toMutableList();
  }

  override fun onCompanionAdClicked(clickThroughUrl: String) {
    // Check if the url string is valid
    if (URLUtil.isValidUrl(clickThroughUrl)) {
      // Parse the URI
      val uri = Uri.parse(clickThroughUrl)

      // Create an intent to launch an activity
      val intent = Intent(Intent.ACTION_VIEW, uri).apply {
        // Required flag for launching from outside an Activity Context
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
      }
      // Launch the intent
      context.startActivity(intent)
    } else {
      logger.warning("[TubEngine] Invalid companion clickThroughUrl provided")
    }
  }
}
