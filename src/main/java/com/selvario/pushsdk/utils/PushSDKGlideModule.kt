package com.selvario.pushsdk.utils

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Glide module of the SDK, from which Glide generates its app-specific API.
 */
@GlideModule
class PushSDKGlideModule : AppGlideModule()
