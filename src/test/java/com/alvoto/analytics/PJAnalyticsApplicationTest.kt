/*
 * Runs PJAnalyticsApplication as the app under Robolectric and checks how activity lifecycle
 * drives uploads. With two activities started, stopping one keeps the app in the foreground and
 * posts nothing, while stopping the last marks it as in the background and posts the buffered
 * event to /events. Recreating an activity keeps the app in the foreground and leaves the buffered
 * event saved.
 */
package com.alvoto.analytics

import android.app.Activity
import com.alvoto.analytics.constants.PJDEvent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = PJAnalyticsApplication::class)
class PJAnalyticsApplicationTest : PjdTestBase() {

    @Test
    fun lastActivityStopUploadsBufferedEvents() {
        startSdk()
        // lastDispatch(0) marks a dispatch as just done, so the report below only buffers and does
        // not post by itself.
        lastDispatch(0)
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        PJDSDK.reportEvent(app, PJDEvent.CLICKED, "Home", "Tickets", "Tabs")
        first.pause().stop()
        assertTrue(PJAnalyticsApplication.isAppInForeground)
        assertTrue(server.hits("POST", "/events").isEmpty())

        second.pause().stop()
        assertFalse(PJAnalyticsApplication.isAppInForeground)
        waitFor("upload on stop") { server.hits("POST", "/events").isNotEmpty() }
        val events = JSONObject(server.hits("POST", "/events").single().body).getJSONArray("events")
        assertEquals("Tickets", events.getJSONObject(0).getString("label"))
    }

    @Test
    fun rotationKeepsBufferedEvents() {
        startSdk()
        lastDispatch(0)
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        PJDSDK.reportEvent(app, PJDEvent.CLICKED, "Home", "Tickets", "Tabs")
        screen.recreate()
        assertTrue(PJAnalyticsApplication.isAppInForeground)
        // One event is still in the saved list after recreation, so a configuration change neither
        // uploads it nor drops it.
        assertEquals(1, EventsManagement.savedEventsListFromPreference.size)
    }
}
