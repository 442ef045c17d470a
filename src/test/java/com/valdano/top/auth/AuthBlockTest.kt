/*
 * Exercises the Auth block end to end under Robolectric: each test builds a block through
 * NexusRuntime from a config map, calls its callback-based methods and checks the Result each one
 * delivers. A LocalServer serves the MVPD configuration files from the test resources on
 * LocalServer.PORT, and the config URLs point at localhost:8765, so the two must agree. The
 * configuration is fetched off the main thread, so call() collects answers by alternating
 * main-looper idling with short sleeps. Sign-in state is held by AccessEnabler rather than by the
 * test instance, so the @After method signs out and stops the server after every test.
 */
package com.valdano.top.auth

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.valdano.nexus.blocks.Auth
import com.valdano.nexus.runtime.LocalBridge
import com.valdano.nexus.runtime.NexusRuntime
import com.valdano.top.auth.blocks.AuthBlock
import com.valdano.top.auth.engine.events.AuthEngineResponseType
import com.valdano.top.auth.model.AuthConfigBuilder
import com.valdano.top.auth.model.AuthContext
import com.valdano.top.auth.model.AuthError
import com.valdano.top.auth.model.AuthorizationTokenResponse
import com.valdano.top.auth.model.Content
import com.valdano.top.auth.model.DebugLogConfig
import com.valdano.top.auth.model.SSOStatus
import com.valdano.top.auth.services.SSOService
import com.valdano.top.std.logger.LogMessage
import com.zalverix.mavs.localserver.LocalServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthBlockTest {
    /**
     * Base config that newBlock uses by default; tests derive variants with map plus and minus, so
     * removing a key, as invalidConfigIsRefused does with brand, is how a missing value is tested.
     */
    private val config = mapOf(
        "platform" to "android",
        "mvpdConfigURL" to "http://localhost:8765/mvpd/config.json",
        "serviceAppId" to "mavs-app",
        "softwareStatement" to "statement",
        "brand" to "mavs",
        "environment" to "staging",
    )

    /**
     * The server root is two directories above config.json, so the request path /mvpd/config.json
     * resolves to that resource; JUnit builds a new instance per test, so a server starts for each
     * test and signOut stops it.
     */
    private val server = LocalServer(File(javaClass.getResource("/auth/data/mvpd/config.json")!!.toURI()).parentFile.parentFile)
        .http(LocalServer.PORT).start()

    @After
    fun signOut() {
        // Clears the sign-in that signsInAndOutThroughTheEngine sets with signIn("cable"), so a
        // later test does not start authenticated.
        AccessEnabler.signIn(null)
        server.stop()
    }

    /**
     * Runs the tasks queued on the main looper; callbacks the block posts there reach the test
     * only after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds a fresh block on each call; a config the block rejects throws
     * IllegalArgumentException here, which invalidConfigIsRefused relies on.
     */
    private fun newBlock(config: Map<String, Any> = this.config): AuthBlock =
        NexusRuntime.createBlock(RuntimeEnvironment.getApplication(), Auth, config)

    /** Calls the block and waits for its answer (the MVPD configuration is fetched off the main thread). */
    private fun <T> call(block: (callback: (Result<T>) -> Unit) -> Unit): Result<T> {
        // The callback may fire later or from another thread, so result is polled rather than read
        // once.
        var result: Result<T>? = null
        block { result = it }
        // Up to 100 rounds of idle plus a 20 ms sleep, about 2 seconds in all, before failing with
        // "no answer"; the return inside let leaves call itself, because repeat and let are
        // inline.
        repeat(100) {
            idle()
            result?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun signsInAndOutThroughTheEngine() {
        val block = newBlock()

        // A new block starts signed out, and isAuthenticated must agree with the context that
        // prepare returned.
        assertFalse(call<AuthContext> { block.prepare(it) }.getOrThrow().isAuthenticated())
        var authenticated: Boolean? = null
        // isAuthenticated answers through a callback; the test expects that answer after a single
        // idle, with no polling.
        block.isAuthenticated { authenticated = it }
        idle()
        assertEquals(false, authenticated)

        // Signing in on AccessEnabler changes what fetchAuthContext sees, so the authorize and
        // logout calls below depend on coming after this line.
        AccessEnabler.signIn("cable")
        assertTrue(call<AuthContext> { block.fetchAuthContext(it) }.getOrThrow().isAuthenticated())
        // authorize answers with the token issued for the mavs-tv resource; logout must then
        // report the user signed out again.
        assertEquals("stand-in-token", call<AuthorizationTokenResponse> { block.authorize(Content("mavs-tv"), it) }.getOrThrow().token)
        assertFalse(call<AuthContext> { block.logout(it) }.getOrThrow().isAuthenticated())
    }

    @Test
    fun prepareFailsWithAConfigErrorWhenTheMvpdConfigurationCannotBeFetched() {
        // Only mvpdConfigURL is replaced, with a path the test expects the fetch to fail on;
        // prepare must then fail with an AuthError carrying the config error code.
        val block = newBlock(config + ("mvpdConfigURL" to "http://localhost:8765/mvpd/missing.json"))
        val error = call<AuthContext> { block.prepare(it) }.exceptionOrNull()
        assertEquals("CFANNX0100", (error as AuthError).code)
    }

    @Test
    fun authorizeFailsWhenSignedOut() {
        val block = newBlock()
        // Nothing in this test signs in and signOut cleared any earlier sign-in, so authorize must
        // fail with an AuthError.
        val error = call<AuthorizationTokenResponse> { block.authorize(Content("mavs-tv"), it) }.exceptionOrNull()
        assertTrue(error is AuthError)
        assertEquals("AZANAE0401", (error as AuthError).code)
        // Also pins the code that an AuthError built with no arguments carries.
        assertEquals("ITANNX0000", AuthError().code)
    }

    @Test
    fun userMetadataKeyIsNamedByItsArgument() {
        val block = newBlock()
        // A plain key with null arguments comes back as the status key, is passed on as
        // user_metadata_name and is reported as not encrypted.
        val status = call<AuthEngineResponseType.MetadataStatusResponse> { block.fetchMetadata("zip", null, it) }.getOrThrow()
        assertEquals("zip", status.key)
        assertEquals(mapOf("user_metadata_name" to "zip"), status.args)
        assertFalse(status.encrypted)

        // a resource given as MRSS keeps its own equals signs
        val rss = "<rss version=\"2.0\"><channel><title>mavs-tv</title></channel></rss>"
        // For AUTHORIZED_TTL the channel argument is renamed to resource_id and the whole MRSS
        // string is passed through, so the assertion compares it with the original.
        val ttl = call<AuthEngineResponseType.MetadataStatusResponse> { block.fetchMetadata("AUTHORIZED_TTL", mapOf("channel" to rss), it) }.getOrThrow()
        assertEquals(mapOf("resource_id" to rss), ttl.args)
    }

    @Test
    fun invalidConfigIsRefused() {
        // Removing brand from the map makes block creation throw, with the message checked below.
        val error = assertThrows(IllegalArgumentException::class.java) { newBlock(config - "brand") }
        assertEquals("Invalid config passed to AuthBlock", error.message)

        // Every value but brand is given, so build() names brand as the one missing; the later
        // build on the same builder shows that it keeps its earlier values and turns the platform
        // "Android" into "android".
        val builder = AuthConfigBuilder().withPlatform("Android").withMVPDConfigURL("http://localhost:8765/mvpd")
            .withServiceAppId("mavs-app").withClientfulConfiguration("statement")
        assertEquals("Could not build config with missing value: brand",
            assertThrows(IllegalArgumentException::class.java) { builder.build() }.message)
        assertEquals("android", builder.withBrand("mavs").build().platform)
        // A builder with only a platform set must also fail to build.
        assertThrows(IllegalArgumentException::class.java) { AuthConfigBuilder().withPlatform("android").build() }
    }

    @Test
    fun ssoPermissionAnswerArrivesWhenTheHostForwardsIt() {
        // LocalBridge.pair returns two connected ends: native goes to the block, and script lets
        // the test play the engine script's side.
        val (native, script) = LocalBridge.pair()
        val block = Auth.createBlock(native, config)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var status: SSOStatus? = null
        // checkSSOPermission makes the activity request a permission with code 34567; status is
        // set only once the host forwards the system's result.
        block.checkSSOPermission(activity) { status = it.getOrThrow().status }
        assertEquals(34567, shadowOf(activity).lastRequestedPermission.requestCode)

        // Forwarding the result with the same request code is what completes the pending callback
        // with GRANTED.
        SSOService.onRequestPermissionsResult(34567, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(SSOStatus.GRANTED, status)

        // the engine's own check reports a refusal to the script
        var answer: Any? = null
        // The engine's reply arrives on AuthEngine::response, with the status nested under argMap.
        script.listen("AuthEngine::response") { answer = ((it as Map<*, *>)["argMap"] as Map<*, *>)["status"] }
        // A checkPermission command from the script starts the engine's own permission request;
        // idle lets it reach the point of waiting before the denial is forwarded.
        script.send("AuthEngine::command", mapOf("method" to "checkPermission"))
        idle()
        SSOService.onRequestPermissionsResult(34567, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("denied", answer)
    }

    @Test
    fun warnLevelSurvivesTheRoundTrip() {
        val levels = mapOf(LogMessage.Level.Warning to true, LogMessage.Level.Error to true)
        // A config that allows Warning and Error goes through toMap and back through fromMap, and
        // the allowed levels must come back equal.
        assertEquals(levels, DebugLogConfig.fromMap(DebugLogConfig(true, levels).toMap()).allowedLevels)
    }
}
