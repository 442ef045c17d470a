package com.alvoto.analytics

import android.app.Application
import com.alvoto.analytics.models.PJGlobalContext
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment

/**
 * Starts each test with a local analytics server, the SDK's scheme set to plain http for it, and
 * no buffered events.
 */
abstract class PjdTestBase {
    lateinit var server: PjdTestServer
    val app: Application get() = RuntimeEnvironment.getApplication()
    /** The app's own scheme, put back after each test. */
    private lateinit var appScheme: String

    @Before
    fun startServer() {
        server = PjdTestServer()
        server.answer("/project/settings", SETTINGS)
        // Utils and EventsManagement take this context when first used, as after any SDK entry point.
        PJGlobalContext.context = app
        appScheme = Utils.scheme
        Utils.scheme = "http://"
        Utils.setPostEventRequestInProgress(false)
        EventsManagement.clearEventsData()
    }

    /** Initializes the SDK as the app does; the settings fetched are cached, and a second start keeps their interval. */
    fun startSdk() {
        PJDSDK.initialize(app, KEY, server.host)
        waitFor("project settings cached") {
            app.getSharedPreferences("PROJECT_SETTINGS_PREF", 0).contains("JSON_OBJECT")
        }
        PJDSDK.initialize(app, KEY, server.host)
    }

    /** Marks the last dispatch as [secondsAgo] seconds ago. */
    fun lastDispatch(secondsAgo: Long) = Utils.setLastDispatchedTime(System.currentTimeMillis() / 1000 - secondsAgo)

    @After
    fun stopServer() {
        server.close()
        Utils.scheme = appScheme
    }

    /** Waits for the SDK's network threads until [done] holds. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.nanoTime() + 15_000_000_000L
        while (!done()) {
            check(System.nanoTime() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    companion object {
        const val KEY = "test-project-key"
        const val SETTINGS =
            """{"status":200,"body":{"message":"ok","data":{"session_report_interval":60,"container_refresh_duration":3600}}}"""
    }
}
