package com.valdano.top.auth.model

/**
 * An analytics event of the auth flow: a name and its data.
 */
interface AuthAnalyticsEventRepresentable {
    val name: String
    val data: Map<String, Any>?
}
