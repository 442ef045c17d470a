// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): an EMSG metadata entry.
package com.bitmovin.player.model.emsg

import com.bitmovin.player.model.Metadata

class EventMessage(val schemeIdUri: String, val id: Long, val messageData: ByteArray) : Metadata.Entry {
    override val type: String = "EMSG"
}
