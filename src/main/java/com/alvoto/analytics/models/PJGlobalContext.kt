/*
 * Process-wide Context holder; reading context before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.alvoto.analytics.models

import android.content.Context

object PJGlobalContext {
    lateinit var context: Context
}
