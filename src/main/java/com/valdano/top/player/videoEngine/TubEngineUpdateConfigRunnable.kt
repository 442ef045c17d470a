/*
 * Runnable that, when run, clears the TubEngine's companion ad containers and then applies the
 * given configuration, doing nothing while its engine is null.
 */
package com.valdano.top.player.videoEngine

import com.bitmovin.player.integration.tub.CompanionAdConfiguration

internal class TubEngineUpdateConfigRunnable(
    private val configuration: CompanionAdConfiguration,
    private val tubEngine: TubEngine
) : Runnable {
    override fun run() {
        tubEngine.engine?.let {
            it.clearCompanionAdContainers(configuration)
            it.updateCompanionAdConfiguration(configuration)
        }
    }
}
