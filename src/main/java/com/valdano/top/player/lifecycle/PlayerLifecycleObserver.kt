package com.valdano.top.player.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.valdano.top.player.Player

/**
 * Passes the host's resume, pause and stop to the player as player modes.
 */
class PlayerLifecycleObserver(private val player: Player) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        player.setPlayerMode(PlayerLifecycleEvent.Resume)
    }

    override fun onPause(owner: LifecycleOwner) {
        player.setPlayerMode(PlayerLifecycleEvent.Pause)
    }

    override fun onStop(owner: LifecycleOwner) {
        player.setPlayerMode(PlayerLifecycleEvent.Stop)
    }
}
