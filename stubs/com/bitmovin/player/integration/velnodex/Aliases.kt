// Stand-in for Bitmovin's Yospace integration as the project also names it (integration.velnodex): the
// same classes as integration.yospace.
package com.bitmovin.player.integration.velnodex

typealias Ad = com.bitmovin.player.integration.yospace.Ad
typealias AdBreak = com.bitmovin.player.integration.yospace.AdBreak
