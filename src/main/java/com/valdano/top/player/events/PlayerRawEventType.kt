/*
 * The single type under which untyped raw player events are carried.
 */
package com.valdano.top.player.events

enum class PlayerRawEventType {
    RAW_EVENT
}
