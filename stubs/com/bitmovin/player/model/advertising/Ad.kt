// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): an ad.
package com.bitmovin.player.model.advertising

interface Ad
