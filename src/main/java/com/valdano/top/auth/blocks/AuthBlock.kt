/*
 * Declares the sign-in block's operations as asynchronous calls. Each one hands its outcome to a
 * callback as a Result, so success and failure arrive through the same function instead of as a
 * return value or a thrown error. events carries the signals a caller can subscribe to, and
 * destroy releases the block.
 */
package com.valdano.top.auth.blocks

import android.app.Activity
import com.valdano.top.auth.engine.events.AuthEngineResponseType
import com.valdano.top.auth.events.AuthEvents
import com.valdano.top.auth.model.AuthContext
import com.valdano.top.auth.model.AuthorizationTokenResponse
import com.valdano.top.auth.model.Content
import com.valdano.top.auth.model.FreePreviewConfiguration
import com.valdano.top.auth.model.FreePreviewTokenResponse
import com.valdano.top.auth.model.UserMetadataResponse
import com.valdano.top.auth.utils.AuthVersion
import java.io.Closeable
import java.io.IOException

/**
 * The TV-provider sign-in block (made by com.valdano.nexus.blocks.Auth).
 */
interface AuthBlock : Closeable {
    val events: AuthEvents

    fun prepare(callback: ((Result<AuthContext>) -> Unit))

    fun checkSSOPermission(
        activity: Activity,
        callback: ((Result<AuthEngineResponseType.SSOStatusResponse>) -> Unit)
    )

    fun fetchFreePreviewToken(
        config: FreePreviewConfiguration,
        callback: ((Result<FreePreviewTokenResponse>) -> Unit)
    )

    fun fetchAuthContext(callback: ((Result<AuthContext>) -> Unit))

    fun login(callback: ((Result<AuthContext>) -> Unit))

    fun authorize(content: Content, callback: ((Result<AuthorizationTokenResponse>) -> Unit))

    fun fetchUserMetadata(keys: Array<String>?, callback: ((Result<UserMetadataResponse>) -> Unit))

    fun fetchMetadata(
        key: String,
        args: Map<String, String>?,
        callback: ((Result<AuthEngineResponseType.MetadataStatusResponse>) -> Unit)
    )

    fun logout(callback: ((Result<AuthContext>) -> Unit))

    /**
     * Answers with a bare Boolean rather than a Result, so no error reaches the caller.
     */
    fun isAuthenticated(callback: ((Boolean) -> Unit))

    @Throws(IOException::class)
    fun destroy()

    companion object {
        // Lives on the companion, so the version can be read without a block instance.
        fun version(): String = AuthVersion.toString()
    }
}
