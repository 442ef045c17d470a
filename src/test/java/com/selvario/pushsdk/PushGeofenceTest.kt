/*
 * Checks that the push SDK stores a geofence delivered in a push, reports entry into it and its
 * registration as events posted to /v1/event, and posts nothing for other transitions. Transitions
 * go straight to GeofenceBroadcastReceiver through intents shaped like Play services geofencing
 * events. The stored fence is looked up by its segmentId rather than its id.
 */
package com.selvario.pushsdk

import android.app.Application
import android.content.Intent
import android.location.Location
import com.google.android.gms.location.Geofence
import com.selvario.pushsdk.location.GeofenceBroadcastReceiver
import com.selvario.pushsdk.networking.APIController
import com.selvario.pushsdk.notification.GeoFence
import java.util.Date
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PushGeofenceTest : PushTestBase() {

    /**
     * The triggering location sits at the fence's centre, and the list of triggering geofences is
     * left empty.
     */
    private fun transition(type: Int) = Intent("pushsdk.action.ACTION_GEOFENCE_EVENT")
        .putExtra("com.google.android.location.intent.extra.transition", type)
        .putExtra("com.google.android.location.intent.extra.geofence_list", ArrayList<ByteArray>())
        .putExtra("com.google.android.location.intent.extra.triggering_location",
            Location("gps").apply { latitude = 32.79; longitude = -96.81 })

    @Test
    fun geofenceOfAPushIsStoredAndItsEntryReported() {
        server.serve("/push/fence.json", """{"geofence":{"id":"g-1","segmentId":"arena","latitude":32.79,"longitude":-96.81,"radius":150.0,"createdAt":"2026-01-01T00:00:00Z"}}""")
        PushSDK.handleNotification(server.url("/push/fence.json"))
        waitFor("the stored fence") { PushSDK.pushDB!!.pushDao().findGeoFenceById("arena") != null }
        // The radius from the JSON, 150.0, is kept as a float on the stored row.
        assertEquals(150f, PushSDK.pushDB!!.pushDao().findGeoFenceById("arena")!!.radius)

        GeofenceBroadcastReceiver().onReceive(app, transition(Geofence.GEOFENCE_TRANSITION_ENTER))
        waitFor("the entry event") { server.posts("/v1/event").isNotEmpty() }
        val hit = server.posts("/v1/event").single()
        // The event carries the server key set in PushTestBase as its secret query parameter.
        assertEquals("secret=test-push-key", hit.query)
        val body = JSONObject(hit.body)
        assertEquals("entry", body.getString("subType"))
        // The latitude in the metadata is sent as a string.
        assertEquals("32.79", body.getJSONObject("metadata").getJSONObject("location").getString("latitude"))
    }

    @Test
    fun aFenceThatPlayServicesRegisteredIsReportedCreated() {
        // Play services calls this back once it holds the fence; it is not on this machine.
        APIController.onGeoFenceRegistered(GeoFence("g-2", "arena", 32.79, -96.81, 150f, null, Date(0)))
        waitFor("the created event") { server.posts("/v1/event").isNotEmpty() }
        val body = JSONObject(server.posts("/v1/event").single().body)
        assertEquals("created", body.getString("subType"))
        // A created event names the fence's segmentId in its eventData.
        assertEquals("arena", body.getJSONObject("eventData").getString("segmentId"))
    }

    @Test
    fun otherTransitionsAndActionsAreNotReported() {
        // Dwell is not one of the reported transitions, and the exit intent carries a different
        // action, so neither may post.
        GeofenceBroadcastReceiver().onReceive(app, transition(Geofence.GEOFENCE_TRANSITION_DWELL))
        GeofenceBroadcastReceiver().onReceive(app, transition(Geofence.GEOFENCE_TRANSITION_EXIT).setAction("other"))
        // The pause gives background threads time to post; the waitFor then runs the main looper
        // once before checking that nothing arrived.
        Thread.sleep(300)
        waitFor("nothing") { true }
        assertEquals(0, server.posts("/v1/event").size)
    }
}
