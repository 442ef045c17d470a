/*
 * Checks PJDSDK.initialize. startSdk runs it twice, yet the settings endpoint is fetched once,
 * with the project key as Authorization and 1.6 as x-appversion, and the 60-second interval is
 * kept. A cached timestamp pushed back past the refresh duration brings a second fetch, and an
 * empty host throws PJDException carrying the EXCEPTION_HOST message.
 */
package com.alvoto.analytics

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PJDSDKInitTest : PjdTestBase() {

    @Test
    fun initializeFetchesSettingsOnceAndKeepsTheSessionInterval() {
        startSdk()
        val fetch = server.hits("GET", "/project/settings").single()
        assertEquals(KEY, fetch.authorization)
        assertEquals("1.6", fetch.appVersion)
        // The second start found the cached settings fresh and saved their interval.
        assertEquals(60f, Utils.getSessionDuration())
    }

    @Test
    fun staleCachedSettingsAreFetchedAgain() {
        startSdk()
        // 3,601,000 ms is one second more than an hour, just past the 3600 of
        // container_refresh_duration in SETTINGS, so the cached settings count as stale.
        app.getSharedPreferences("PROJECT_SETTINGS_PREF", 0).edit()
            .putLong("TIME_STAMP", System.currentTimeMillis() - 3_601_000).commit()
        PJDSDK.initialize(app, KEY, server.host)
        waitFor("second settings fetch") { server.hits("GET", "/project/settings").size == 2 }
    }

    @Test
    fun emptyHostIsRefused() {
        val e = assertThrows(PJDException::class.java) { PJDSDK.initialize(app, KEY, "") }
        assertEquals(com.alvoto.analytics.models.MessagesUtil.EXCEPTION_HOST, e.message)
    }
}
