package com.valdano.top.player.config

/**
 * Marks a config class whose map form is read by the player script.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class JsData
