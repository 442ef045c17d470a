/*
 * Describes the video engine block: it supplies the player script resource and builds a
 * VideoEngineBlockImpl on the bridge, with a Handler bound to the main looper so the block can
 * post work to the main thread.
 */
package com.valdano.nexus.blocks

import android.os.Handler
import android.os.Looper
import com.valdano.nexus.BlockBridge
import com.valdano.nexus.BlockDescriptor
import com.valdano.top.player.R
import com.valdano.top.player.videoEngine.VideoEngineBlock
import com.valdano.top.player.videoEngine.VideoEngineBlockImpl

object VideoEngine : BlockDescriptor<VideoEngineBlock> {
    override val scriptResource: Int = R.raw.player
    override fun createBlock(bridge: BlockBridge, config: Any?): VideoEngineBlock {
        return VideoEngineBlockImpl(
            bridge = bridge,
            handler = Handler(Looper.getMainLooper())
        )
    }
}
