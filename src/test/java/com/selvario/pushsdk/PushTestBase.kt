package com.selvario.pushsdk

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.selvario.pushsdk.model.room.NotificationDatabase
import com.selvario.pushsdk.networking.APIController
import com.selvario.pushsdk.utils.AWSAuthority
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the SDK as the app does (init, keys, build) against the local push server, with a fresh
 * notification database for each test.
 */
abstract class PushTestBase {
    lateinit var server: PushTestServer
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startPush() {
        server = PushTestServer()
        // a new process has no device id in memory yet: the one an earlier test made is not in this test's preferences
        APIController.uniqueID = null
        PushSDK.init(app, false, true, false)
            .setServerKey("test-push-key").setSecretKey("test-push-secret")
            .setSmallIcon(R.mipmap.pps_ic_launcher).setDebug(true).build()
        AWSAuthority.gateWayAuthority = server.authority
        PushSDK.pushDB = Room.inMemoryDatabaseBuilder(app, NotificationDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun stopPush() = server.close()

    /** Runs the main looper until [done] holds; the SDK works on Volley, AsyncTask and Glide threads. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    fun eventPosted(status: String) =
        server.posts("/v1/notification/event").map { JSONObject(it.body) }.firstOrNull { it.optString("status") == status }
}
