// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): an SCTE metadata entry.
package com.bitmovin.player.model.scte

import com.bitmovin.player.model.Metadata

class ScteMessage(val value: String?) : Metadata.Entry {
    override val type: String = "SCTE"
}
