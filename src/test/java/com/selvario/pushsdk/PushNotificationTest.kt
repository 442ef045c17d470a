/*
 * Checks how pushes fetched by URL are shown as Android notifications: text with its placeholders
 * filled, a downloaded banner image, and a carousel whose arrow rebuilds the notification and
 * whose tap opens a gallery. Payloads and images come from the local PushTestServer. What is shown
 * is read back through the shadow NotificationManager, and receipt is read from the events posted
 * to the server.
 */
package com.selvario.pushsdk

import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import com.selvario.pushsdk.utils.PPEventListener
import com.selvario.pushsdk.views.PPSCarouselActivity
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import com.selvario.pushsdk.notification.NotificationManager as PushNotifications

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PushNotificationTest : PushTestBase() {

    /**
     * The shadow is fetched on each access, so every check sees the current notifications.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager)

    private fun png(): ByteArray {
        // Headless AWT lets ImageIO encode a PNG without a display; the 4x4 image is all black.
        System.setProperty("java.awt.headless", "true")
        val out = ByteArrayOutputStream()
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out)
        return out.toByteArray()
    }

    private fun image(path: String) =
        """{"id":"$path","mediaType":"IMAGE","presentation":"CAROUSEL","downloadUrl":"${server.url(path)}","options":{"buttons":[{"url":"https://shop.example$path"}]}}"""

    @Test
    fun standardPushIsShownWithReplacementsAndReportedReceived() {
        server.serve("/push/standard.json", """{"notification":{"id":"n-1","type":"STANDARD","title":"Hello {{name}}","message":"Tip-off at {{time}}","contents":[],"targetUrl":"https://tickets.example/game"}}""")
        // The JSON in the second argument fills the {{name}} and {{time}} placeholders in the
        // title and message.
        PushSDK.handleNotification(server.url("/push/standard.json"), """{"name":"Luka","time":"7:30"}""")

        waitFor("the notification") { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.single()
        assertEquals("Hello Luka", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Tip-off at 7:30", shown.extras.getString(Notification.EXTRA_TEXT))
        waitFor("received") { eventPosted("received") != null }
        assertEquals("n-1", eventPosted("received")!!.getString("notificationId"))
        // The stored row's id is prefixed with the push type, STANDARD-.
        assertTrue(PushSDK.pushDB!!.pushDao().getAllNotifications().single().id.startsWith("STANDARD-"))
    }

    @Test
    fun bannerImageIsLoadedIntoTheNotification() {
        server.serve("/img/banner.png", png())
        server.serve("/push/banner.json", """{"notification":{"id":"n-2","type":"STANDARD","title":"Game day","message":"Doors open","contents":[${image("/img/banner.png")}],"targetUrl":"https://tickets.example/game"}}""")
        PushSDK.handleNotification(server.url("/push/banner.json"))

        waitFor("the banner notification") { notifications.allNotifications.isNotEmpty() }
        // A non-null contentView shows that a custom layout was built, and the hit on the image
        // path shows that the banner was fetched from the server.
        assertNotNull(notifications.allNotifications.single().contentView)
        assertTrue(server.hits.any { it.path == "/img/banner.png" })
    }

    @Test
    fun carouselArrowRebuildsTheNotificationAtTheNextImage() {
        server.serve("/img/1.png", png())
        server.serve("/img/2.png", png())
        server.serve("/push/carousel.json", """{"notification":{"id":"c-1","type":"CAROUSEL","title":"Gear","message":"New jerseys","contents":[${image("/img/1.png")},${image("/img/2.png")}]}}""")
        PushSDK.handleNotification(server.url("/push/carousel.json"))

        waitFor("the carousel notification") { notifications.allNotifications.isNotEmpty() }
        // The id is read back from the SDK, so the rebuilt notification can be checked under the
        // same id.
        val id = PushNotifications.notificationId
        assertEquals("PushSDKChannel", notifications.getNotification(id).channelId)
        // The tap intent is taken from the first notification before the arrow replaces it.
        val tap = shadowOf(notifications.getNotification(id).contentIntent).savedIntent

        val arrow = Bundle().apply {
            putInt("CarousalItemClicked", 2)
            putInt("CarousalItemNotificationId", id)
            putString("CarousalItemContentId", "CAROUSEL-c-1")
            putInt("CarousalItemCurrentIndex", 0)
        }
        // The arrow's extras go to PPEventListener, which rebuilds the notification for content
        // CAROUSEL-c-1 from index 0, keeping its id but moving it to the carousel channel.
        PPEventListener().onReceive(app, Intent().putExtras(arrow))
        assertEquals("PushSDKCAROUSELChannel", notifications.getNotification(id).channelId)

        // Tapping the first notification opens the gallery; its second image links to its own button URL.
        val gallery = Robolectric.buildActivity(PPSCarouselActivity::class.java, tap).setup().get()
        waitFor("the gallery contents") { gallery.findViewById<ImageView>(R.id.carouselImageView).drawable != null }
        // The right button moves the gallery to the second image, and clicking that image opens
        // its own button URL.
        gallery.findViewById<ImageButton>(R.id.rightButton).performClick()
        gallery.findViewById<ImageView>(R.id.carouselImageView).performClick()
        assertEquals("https://shop.example/img/2.png", shadowOf(app).nextStartedActivity.dataString)
    }
}
