/*
 * Checks how PushSDK.init asks for location access through the PermissionChecks activity and
 * records each answer in PushSDK.notificationObject. Robolectric shows no dialog, so each test
 * builds the activity that was started and hands it the result directly.
 */
package com.selvario.pushsdk

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import com.selvario.pushsdk.location.PermissionChecks
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PushLocationTest : PushTestBase() {

    private fun askedForLocation(granted: Boolean) {
        // The earlier answer is removed, so the wait below can only pass on this test's answer.
        PushSDK.notificationObject.remove("locationPermission")
        // With these flags, init asks only for fine location.
        PushSDK.init(app, false, false, true)
        val ask = shadowOf(app).nextStartedActivity
        assertEquals(PermissionChecks::class.java.name, ask.component!!.className)
        assertArrayEquals(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), ask.getStringArrayExtra("permissions"))

        val screen = Robolectric.buildActivity(PermissionChecks::class.java, ask).setup().get()
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Request code 1 with a one-element result array answers the single permission the
        // activity asked for.
        screen.onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(result))
        waitFor("the answer") { PushSDK.notificationObject["locationPermission"] == granted }
    }

    @Test
    fun grantedLocationIsRecordedForTheMetadata() = askedForLocation(true)

    @Test
    fun deniedLocationIsRecordedForTheMetadata() = askedForLocation(false)

    @Test
    fun deniedBackgroundLocationKeepsTheFineGrant() {
        PushSDK.notificationObject.remove("locationPermission")
        PushSDK.notificationObject.remove("backgroundLocationPermission")
        PushSDK.init(app, false, true, true)
        // With background location also requested, PermissionChecks is started twice in turn, fine
        // location first and then background; each round answers the activity just started.
        for ((asked, result) in listOf(Manifest.permission.ACCESS_FINE_LOCATION to PackageManager.PERMISSION_GRANTED,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION to PackageManager.PERMISSION_DENIED)) {
            val ask = shadowOf(app).nextStartedActivity
            assertArrayEquals(arrayOf(asked), ask.getStringArrayExtra("permissions"))
            Robolectric.buildActivity(PermissionChecks::class.java, ask).setup().get()
                .onRequestPermissionsResult(1, arrayOf(asked), intArrayOf(result))
            // Once the first answer is in, this wait only runs the main looper once more in the
            // second round.
            waitFor("the answer") { PushSDK.notificationObject.containsKey("locationPermission") }
        }
        waitFor("the background answer") { PushSDK.notificationObject["backgroundLocationPermission"] == false }
        // Denying background access leaves the fine grant recorded as true.
        assertEquals(true, PushSDK.notificationObject["locationPermission"])
    }
}
