// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): VR settings of a source.
package com.bitmovin.player.config.vr

class VRConfiguration
