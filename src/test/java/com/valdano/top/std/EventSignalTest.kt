/*
 * Unit tests of the event signal and of the player event collection built on it. A once listener
 * hears only the first dispatch, and a detached binding hears nothing after it is detached. A
 * collection forwards each dispatch to its per-type and catch-all listeners until unlistenAll
 * removes them all.
 */
package com.valdano.top.std

import com.valdano.top.player.events.PlayerEventType
import com.valdano.top.player.events.PlayerEvents
import com.valdano.top.player.events.PlayerReadyResult
import com.valdano.top.player.events.MediaPausedResult
import com.valdano.top.std.events.EventSignal
import org.junit.Assert.assertEquals
import org.junit.Test

class EventSignalTest {
    @Test
    fun onceListenersHearOneDispatchAndDetachedOnesNone() {
        val signal = EventSignal.create<String, Int>("count")
        val heard = mutableListOf<String>()
        signal.once { heard.add("once $it") }
        val binding = signal.listen { heard.add("listen $it") }
        // Both listeners hear dispatch 1. By dispatch 2 the once listener has been used up and the
        // other binding has been detached, so dispatch 2 adds nothing to the list.
        signal.dispatch(1)
        binding.detach()
        signal.dispatch(2)
        assertEquals(listOf("once 1", "listen 1"), heard)
    }

    @Test
    fun aCollectionListensByTypeAndUnlistensAll() {
        val events = PlayerEvents()
        val heard = mutableListOf<PlayerEventType>()
        events.listen(mapOf(PlayerEventType.PLAYER_READY to { _: Any -> heard.add(PlayerEventType.PLAYER_READY) }))
        events.listen { type, _ -> heard.add(type) }
        events.playerReady.dispatch(PlayerReadyResult(emptyMap<String, Any>()))
        events.unlistenAll()
        events.mediaPaused.dispatch(MediaPausedResult(emptyMap<String, Any>()))
        // PLAYER_READY appears twice because the typed listener and the catch-all both hear it.
        // The mediaPaused dispatch comes after unlistenAll, so no one hears it.
        assertEquals(listOf(PlayerEventType.PLAYER_READY, PlayerEventType.PLAYER_READY), heard)
        assertEquals(events.length, 71)
    }
}
