// Stand-in for the Bitmovin Player Android 2.x SDK (not served by the registry): receives messages from the player's web UI.
package com.bitmovin.player.ui

interface CustomMessageHandler
