/*
 * Exercises PJDSDK.reportEvent against the local test server from PjdTestBase. Events buffer in
 * EventsManagement's saved list until the last dispatch is older than the 60-second session
 * interval from the settings, and then the next report posts all of them to /events in one batch.
 * Further tests cover keeping events after a failed upload, holding WATCHED events, refusing an
 * empty screen name, the app-level overload, and logout clearing the saved user.
 */
package com.alvoto.analytics

import android.app.Application
import com.alvoto.analytics.constants.PJDEvent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PJDSDKEventsTest : PjdTestBase() {

    @Test
    fun eventsGoOutInOneBatchOnceTheSessionIntervalHasPassed() {
        startSdk()
        lastDispatch(0)
        PJDSDK.reportEvent(app, PJDEvent.VIEWED, "Home", "Tabs")
        PJDSDK.reportEvent(app, PJDEvent.CLICKED, "Home", "Schedule", "Tabs")
        PJDSDK.reportEvent(app, PJDEvent.WATCHED, "Video", "Highlights", hashMapOf("id" to "7"), "Media")
        assertTrue(server.hits("POST", "/events").isEmpty())

        // lastDispatch(0) kept the three earlier reports buffered; 61 s back is past the 60 s
        // session_report_interval in SETTINGS, so this report sends all four in one post.
        lastDispatch(61)
        PJDSDK.reportEvent(app, PJDEvent.VIEWED, "Scores", "Games")
        waitFor("events posted") { server.hits("POST", "/events").isNotEmpty() }

        val post = server.hits("POST", "/events").single()
        assertEquals(KEY, post.authorization)
        val payload = JSONObject(post.body)
        val events = payload.getJSONArray("events")
        assertEquals(listOf("Home", "Home", "Video", "Scores"),
            (0 until events.length()).map { events.getJSONObject(it).getString("screen_name") })
        assertEquals("Schedule", events.getJSONObject(1).getString("label"))
        assertEquals("7", events.getJSONObject(2).getJSONObject("meta").getString("id"))
        assertEquals("android", payload.getString("platform"))
        assertEquals("1.6", payload.getString("sdk_version"))
        // A successful post empties the saved list.
        assertTrue(EventsManagement.savedEventsListFromPreference.isEmpty())
    }

    @Test
    fun eventsOfAFailedUploadAreKeptForTheNextOne() {
        startSdk()
        // The HTTP status stays 200; only the JSON body says 500.
        server.answer("/events", """{"status":500,"error":"down"}""")
        lastDispatch(0)
        PJDSDK.reportEvent(app, PJDEvent.VIEWED, "Home", "Tabs")
        lastDispatch(61)
        PJDSDK.reportEvent(app, PJDEvent.VIEWED, "Scores", "Games")
        // The hit is recorded before the SDK reads the answer, so the test also waits for the
        // in-progress flag to clear.
        waitFor("upload failed") { server.hits("POST", "/events").isNotEmpty() && !Utils.isPostEventRequestInProgress() }

        assertEquals(listOf("Home", "Scores"), EventsManagement.savedEventsListFromPreference.map { it.screenName })
    }

    @Test
    fun watchedEventsWaitEvenAfterTheInterval() {
        startSdk()
        // The interval has passed, yet the WATCHED event stays saved and unsent; reportEndTime
        // fills its endTime.
        lastDispatch(61)
        PJDSDK.reportEvent(app, PJDEvent.WATCHED, "Video", "Games")
        PJDSDK.reportEndTime()
        val saved = EventsManagement.savedEventsListFromPreference.single()
        assertEquals("WATCHED", saved.type)
        assertTrue(!saved.endTime.isNullOrEmpty())
        assertTrue(server.hits("POST", "/events").isEmpty())
    }

    @Test
    fun emptyScreenNameIsRefused() {
        assertThrows(PJDException::class.java) { PJDSDK.reportEvent(app, PJDEvent.VIEWED, "", "Tabs") }
        assertTrue(EventsManagement.savedEventsListFromPreference.isEmpty())
    }

    @Test
    fun onlyBackgroundAndForegroundGoThroughTheAppOverload() {
        // FOREGROUNDED needs no screen name and is saved under "APP", while VIEWED through the
        // same overload throws.
        PJDSDK.reportEvent(app, PJDEvent.FOREGROUNDED)
        assertEquals("APP", EventsManagement.savedEventsListFromPreference.single().screenName)
        assertThrows(PJDException::class.java) { PJDSDK.reportEvent(app, PJDEvent.VIEWED) }
    }

    @Test
    fun screenNameAsThirdArgumentRecordsAScreenEvent() {
        lastDispatch(0)
        PJDSDK.reportEvent(app, PJDEvent.VIEWED, "Home")
        assertEquals("Home", EventsManagement.savedEventsListFromPreference.single().screenName)
    }

    @Test
    fun logoutEventClearsTheSavedUser() {
        lastDispatch(0)
        // Stored as raw JSON; the logout report must leave getUsersObject returning null.
        UsersManagement.saveUsersObject("""{"id":"U7"}""")
        PJDSDK.reportEvent(app, PJDEvent.LOGGEDOUT, "Profile", "Logout")
        assertNull(UsersManagement.getUsersObject())
    }
}
