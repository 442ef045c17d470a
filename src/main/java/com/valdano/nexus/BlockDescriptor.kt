package com.valdano.nexus

/**
 * Describes a block: its script resource and how its native side is made over a bridge.
 */
interface BlockDescriptor<T> {
    val scriptResource: Int

    fun createBlock(bridge: BlockBridge, config: Any?): T
}
