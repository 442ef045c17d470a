/*
 * Immutable value holding one notification content item; every field is nullable, so any of them
 * may be absent.
 */
package com.selvario.pushsdk.notification

data class Content(
    val defaultContent: Boolean?,
    val downloadUrl: String?,
    val id: String?,
    val presentation: String?,
    val mediaType: String?,
    val name: String?,
    val options: Options?,
    val ttl: Int?
)
