package com.valdano.top.player.auth

import com.valdano.top.player.cms.ContentEntryFileData

/**
 * A captured DRM key request (Base64) and the protection it is for.
 */
data class DRMKeyData(
    val rawData: String,
    val protection: ContentEntryFileData.ContentProtection
)
