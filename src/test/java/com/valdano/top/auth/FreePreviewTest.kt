/*
 * Checks that the Auth block's fetchFreePreviewToken fails until AuthScript grants a free preview
 * for the resource, and then returns a token and an expiry taken from that grant. The grant is
 * kept by AuthScript across tests, so the @After method withdraws it by granting null.
 */
package com.valdano.top.auth

import android.app.Application
import android.os.Looper
import com.valdano.nexus.blocks.Auth
import com.valdano.nexus.runtime.AuthScript
import com.valdano.nexus.runtime.NexusRuntime
import com.valdano.top.auth.blocks.AuthBlock
import com.valdano.top.auth.model.AuthError
import com.valdano.top.auth.model.ContentType
import com.valdano.top.auth.model.FreePreviewConfiguration
import com.valdano.top.auth.model.FreePreviewContent
import com.valdano.top.auth.model.FreePreviewTokenResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A free preview is a trial: the block gets a token for it only while one is granted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FreePreviewTest {
    private val config = mapOf(
        "platform" to "android", "mvpdConfigURL" to "http://localhost:8765/mvpd/config.json", "serviceAppId" to "mavs-app",
        "softwareStatement" to "statement", "brand" to "mavs", "environment" to "staging",
    )

    @After
    fun withdraw() = AuthScript.grantFreePreview("mavs-tv", null)

    /**
     * Assumes the answer arrives after one idle of the main looper; result!! fails the test if it
     * has not.
     */
    private fun token(block: AuthBlock): Result<FreePreviewTokenResponse> {
        var result: Result<FreePreviewTokenResponse>? = null
        block.fetchFreePreviewToken(FreePreviewConfiguration("mavs-tv", FreePreviewContent(ContentType.MEDIA_ID, "game-7"))) { result = it }
        shadowOf(Looper.getMainLooper()).idle()
        return result!!
    }

    @Test
    fun aFreePreviewIsRefusedUnlessGranted() {
        val block: AuthBlock = NexusRuntime.createBlock(RuntimeEnvironment.getApplication(), Auth, config)
        assertEquals("FVANNX0301", (token(block).exceptionOrNull() as AuthError).code)

        // The grant time is a Double of milliseconds; the expiration Date must equal it cut to a
        // Long.
        val until = System.currentTimeMillis() + 3_600_000.0
        AuthScript.grantFreePreview("mavs-tv", until)
        val granted = token(block).getOrThrow()
        // The token joins resource id, content type and media id with colons.
        assertEquals("mavs-tv:mediaId:game-7", granted.token)
        assertEquals(until.toLong(), granted.expirationDate!!.time)
    }
}
