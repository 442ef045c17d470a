/*
 * Aliases for bridge maps: JsonObject allows null values and JsonMap does not.
 */
package com.valdano.top.auth.engine.events

typealias JsonObject = Map<String, Any?>

typealias JsonMap = Map<String, Any>
