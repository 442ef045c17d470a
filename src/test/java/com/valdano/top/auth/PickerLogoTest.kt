/*
 * Checks that the picker's tiles load each provider's logo over HTTP or else show its name. It
 * serves a configuration with logos from a LocalServer, registers Picasso's content provider by
 * hand so Picasso gets a context, starts login to bring up the picker, then lays the RecyclerView
 * out at a fixed size so its view holders exist. waitFor advances the looper clock as well as
 * idling, which the image hand-over needs.
 */
package com.valdano.top.auth

import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import com.valdano.nexus.blocks.Auth
import com.valdano.nexus.runtime.NexusRuntime
import com.valdano.top.auth.blocks.PickerDelegate
import com.valdano.top.auth.picker.AuthPickerCoordinator
import com.valdano.top.auth.picker.PrimaryPickerActivity
import com.valdano.top.auth.picker.R
import com.zalverix.mavs.localserver.LocalServer
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The picker's tiles show each provider's logo from the MVPD configuration, or its name where it gives none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickerLogoTest {
    /**
     * Points at with-logos.json, so this test's providers carry logo URLs.
     */
    private val config = mapOf(
        "mvpdConfigURL" to "http://localhost:8765/mvpd/with-logos.json", "serviceAppId" to "mavs-app",
        "softwareStatement" to "statement", "brand" to "mavs", "environment" to "production")
    private val server = LocalServer(File(javaClass.getResource("/auth/data/mvpd/with-logos.json")!!.toURI()).parentFile.parentFile)
        .http(LocalServer.PORT).start()

    @After
    fun stop() = server.stop()

    /** Waits with the clock running (Picasso hands a loaded image over after a short delay). */
    private fun waitFor(check: () -> Boolean) {
        // Up to 200 rounds, each moving the main looper clock 50 ms and sleeping 20 ms.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    @Test
    fun tilesShowTheProvidersLogoOrName() {
        val app = RuntimeEnvironment.getApplication()
        // as the system does at start: Picasso's provider, as the manifest declares it, gives Picasso its context
        val picasso = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            .first { it.name == PicassoProvider::class.java.name }
        Robolectric.setupContentProvider(PicassoProvider::class.java, picasso.authority)
        val block = NexusRuntime.createBlock(app, Auth, config)
        AuthPickerCoordinator(app, block as PickerDelegate, block.events)
        block.login { }
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val picker = Robolectric.buildActivity(PrimaryPickerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val tiles = picker.findViewById<RecyclerView>(R.id.primary_picker_recycler_view)
        // Without an explicit measure and layout the RecyclerView has no size and binds no
        // holders, so findViewHolderForAdapterPosition would return null.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        tiles.layout(0, 0, 1080, 1920)

        val cable = tiles.findViewHolderForAdapterPosition(0)!!.itemView
        waitFor { cable.findViewById<ImageView>(R.id.primary_picker_image).drawable != null }
        assertNotNull(cable.findViewById<ImageView>(R.id.primary_picker_image).drawable)
        // Once the logo is loaded the name stays invisible; dish has no logo, so its name becomes
        // visible instead.
        assertEquals(View.INVISIBLE, cable.findViewById<TextView>(R.id.primary_display_name).visibility)
        val dish = tiles.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.primary_display_name)
        waitFor { dish.visibility == View.VISIBLE }
        assertEquals("Dish Net", dish.text)
        // The last PNG the server recorded is cable's logo, so the image was requested from the
        // path in the served configuration.
        assertEquals("/mvpd/logos/cable.png", server.recorded().last { it.path.endsWith(".png") }.path)
    }
}
