package com.valdano.top.player.config

/**
 * The key a property has in the map form read by the player script.
 */
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class JsName(val name: String)
