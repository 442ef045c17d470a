/*
 * Checks the PushSDK builder: build opens the database and takes the server authority from its
 * string resource, keys of five characters or fewer are refused, and setting the FCM token
 * registers the subscriber with the server.
 */
package com.selvario.pushsdk

import android.app.Application
import com.selvario.pushsdk.model.room.NotificationData
import com.selvario.pushsdk.utils.AWSAuthority
import com.selvario.pushsdk.utils.PushSDKException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PushSDKInitTest : PushTestBase() {

    @Test
    fun initOpensTheDatabaseAndBuildSetsTheServerFromItsSetting() {
        PushSDK.init(app, false, true, false).setServerKey("abcdef").setSecretKey("ghijkl").build()
        assertEquals("localhost:8766/v1", app.getString(R.string.push_server_authority))
        // build copies the push_server_authority resource into AWSAuthority.awsAuthority;
        // PushTestBase points gateWayAuthority, a separate field, at the local server.
        assertEquals(app.getString(R.string.push_server_authority), AWSAuthority.awsAuthority)
        val dao = PushSDK.pushDB!!.pushDao()
        dao.insertNotificationData(NotificationData("n1", 0, "v1", "{}", "", "", 0, false))
        assertEquals("v1", dao.findNotificationById("n1")!!.contentId)
    }

    @Test
    fun keysOfFiveCharactersOrFewerAreRefused() {
        val builder = PushSDK.init(app, false, true, false)
        // The same builder is reused. The server key is checked first, so a five-character server
        // key fails with its own message even when the secret is valid; six characters pass.
        val keyError = assertThrows(PushSDKException::class.java) {
            builder.setServerKey("abcde").setSecretKey("ghijkl").build()
        }
        assertEquals("Server key not set", keyError.message)
        val secretError = assertThrows(PushSDKException::class.java) {
            builder.setServerKey("abcdef").setSecretKey("12345").build()
        }
        assertEquals("Server Secret not set", secretError.message)
    }

    @Test
    fun setFCMTokenRegistersTheSubscriber() {
        PushSDK.setFCMToken("fcm-token-1")
        assertEquals("fcm-token-1", PushSDK.getFCMToken())
        waitFor("register") { server.posts("/v1/subscriber/register").isNotEmpty() }
        val hit = server.posts("/v1/subscriber/register").single()
        // The server key is sent in the x-api-key header.
        assertEquals("test-push-key", hit.apiKey)
        val body = JSONObject(hit.body)
        assertEquals("fcm-token-1", body.getString("fcmToken"))
        assertNotNull(body.getJSONObject("deviceInfo").getString("modelIdentifier"))
        // The device id in the body is the one PushSDK reports; PushTestBase clears the cached id
        // before each test.
        assertEquals(PushSDK.getDeviceId(), body.getString("deviceId"))
        assertEquals("Android", body.getJSONObject("metadata").getString("deviceOS"))
    }
}
