/*
 * Carries display settings for a content item from a push payload, such as zoom mode, full-screen,
 * scrubbing permission and action buttons.
 */
package com.selvario.pushsdk.notification

data class Options(
        val orientation:        String,
        val zoomMode:           String,
        val allowPreview:       Boolean,
        val allowScrubbing:     Boolean,
        val allowSharing:       Boolean,
        val fullScreen:         Boolean,
        val useEmbeddedPlayer:  Boolean,
        val buttons:            List<Button>    = emptyList()
)
