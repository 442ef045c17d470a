/*
 * Drives the provider picker of the Auth block under Robolectric: an AuthPickerCoordinator is
 * attached to a block, cast to PickerDelegate, and to its events, and each request to present the
 * picker turns into a started activity. Robolectric does not launch the activities itself, so the
 * test takes each started Intent from the shadow application or activity and builds the next
 * screen from it by hand. Providers come either from the MVPD configuration a LocalServer serves
 * or from a configuration dispatched straight on the presentPicker event. waitFor polls the main
 * looper with short sleeps because the configuration is fetched off the main thread.
 */
package com.valdano.top.auth

import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.valdano.nexus.blocks.Auth
import com.valdano.nexus.runtime.NexusRuntime
import com.valdano.top.auth.blocks.PickerDelegate
import com.valdano.top.auth.events.CommandType.PresentPickerResult
import androidx.recyclerview.widget.RecyclerView
import com.valdano.top.auth.model.Darkphase
import com.valdano.top.auth.model.Provider
import com.valdano.top.auth.picker.AuthPickerCoordinator
import com.valdano.top.auth.picker.DarkphaseActivity
import com.valdano.top.auth.picker.PickerHelpActivity
import com.valdano.top.auth.picker.PrimaryPickerAdapter
import com.valdano.top.auth.picker.RememberedProviderActivity
import com.valdano.top.auth.picker.PickerLoginActivity
import com.valdano.top.auth.picker.PrimaryPickerActivity
import com.valdano.top.auth.picker.R
import com.valdano.top.auth.picker.SearchProvidersActivity
import com.valdano.top.auth.picker.SelectingProviderActivity
import com.zalverix.mavs.localserver.LocalServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthPickerTest {
    /**
     * Sets the production environment and a helpURL; that URL is what the help screen is expected
     * to load in rememberedProviderHelpAndDarkphaseScreens.
     */
    private val config = mapOf(
        "mvpdConfigURL" to "http://localhost:8765/mvpd/config.json", "serviceAppId" to "mavs-app",
        "softwareStatement" to "statement", "brand" to "mavs", "environment" to "production",
        "helpURL" to "http://localhost:8765/help")
    /**
     * The root is two levels above config.json so /mvpd/... paths map to the test resources; one
     * server starts per test instance and stop() ends it.
     */
    private val server = LocalServer(File(javaClass.getResource("/auth/data/mvpd/config.json")!!.toURI()).parentFile.parentFile)
        .http(LocalServer.PORT).start()

    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Up to 100 rounds of idle plus a 20 ms sleep, about 2 seconds, before the test fails.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(100) {
            idle()
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    @Test
    fun loginPresentsThePickerThenSearchAndSelectLeadToTheProviderLogin() {
        val app = RuntimeEnvironment.getApplication()
        // Connecting the runtime directly gives the test the native end, so it can listen for
        // engine commands before the block is created on that same end.
        val native = NexusRuntime.connect(app, Auth.scriptResource, config)
        val engineCommands = mutableListOf<Any?>()
        // Records the method of every command sent to the engine, so the end of the test can check
        // which one came last.
        native.listen("AuthEngine::command") { engineCommands.add((it as Map<*, *>)["method"]) }
        val block = Auth.createBlock(native, config)
        // The coordinator is created only for its wiring to block.events; the test does not keep
        // the instance.
        AuthPickerCoordinator(app, block as PickerDelegate, block.events)

        // the providers come from the MVPD configuration the local server serves
        block.login { }
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val pickerIntent = shadowOf(app).nextStartedActivity
        assertEquals(PrimaryPickerActivity::class.java.name, pickerIntent.component!!.className)

        // The screen is built from the captured intent, because no activity is started from it
        // automatically.
        val picker = Robolectric.buildActivity(PrimaryPickerActivity::class.java, pickerIntent).setup().get()
        // The title is expected as "Mavs", capitalised, although the brand in the block config is
        // "mavs".
        assertEquals("Mavs", picker.title)
        // Show more opens the full provider search.
        picker.findViewById<TextView>(R.id.show_more_text).performClick()
        val searchIntent = shadowOf(picker).nextStartedActivity
        assertEquals(SearchProvidersActivity::class.java.name, searchIntent.component!!.className)

        val search = Robolectric.buildActivity(SearchProvidersActivity::class.java, searchIntent).setup().get()
        val list = search.findViewById<ListView>(R.id.provider_list_view)
        val query = search.findViewById<EditText>(R.id.search_providers_edit_text)
        // The served configuration lists three providers; "FIB" narrows the list to "Fiber Co", so
        // matching ignores case, and an empty query brings back all three. Filtering lands
        // asynchronously, hence waitFor.
        assertEquals(3, list.adapter.count)
        query.setText("FIB")
        waitFor { list.adapter.count == 1 }
        assertEquals("Fiber Co", (list.adapter.getView(0, null, list) as TextView).text)
        query.setText("")
        waitFor { list.adapter.count == 3 }

        // Position 1 is the second provider, whose login URL is checked below.
        list.performItemClick(null, 1, 0)
        val selectingIntent = shadowOf(search).nextStartedActivity
        assertEquals(SelectingProviderActivity::class.java.name, selectingIntent.component!!.className)
        // The controller is kept so the activity can be recreated below.
        val selectingController = Robolectric.buildActivity(SelectingProviderActivity::class.java, selectingIntent).setup()
        idle()
        val loginIntent = shadowOf(selectingController.get()).nextStartedActivity
        assertEquals(PickerLoginActivity::class.java.name, loginIntent.component!!.className)
        // The provider's login URL travels as the EXTRA_PICKER_LOGIN_URL extra.
        assertEquals("http://localhost:8765/mvpd/dish/login", loginIntent.getStringExtra(AuthPickerCoordinator.EXTRA_PICKER_LOGIN_URL))
        // turning the screen does not open the provider's login a second time
        selectingController.recreate()
        idle()
        // The application's queue must stay empty after recreate, so no second login start was
        // made.
        assertNull(shadowOf(app).nextStartedActivity)
        selectingController.pause()

        // leaving the picker cancels the sign-in
        Robolectric.buildActivity(PrimaryPickerActivity::class.java, pickerIntent).setup().get().onBackPressed()
        // Pressing back on a picker built from the same intent must send cancelAuthentication as
        // the last engine command.
        assertEquals("cancelAuthentication", engineCommands.last())
    }

    @Test
    fun rememberedProviderHelpAndDarkphaseScreens() {
        val app = RuntimeEnvironment.getApplication()
        val block = NexusRuntime.createBlock(app, Auth, config)
        AuthPickerCoordinator(app, block as PickerDelegate, block.events)

        // One provider, dish, is in every id list and is also the remembered provider; with this
        // configuration the coordinator is expected to open RememberedProviderActivity rather than
        // the primary picker.
        val remembered = mapOf(
            "helpURL" to "http://localhost:8765/help",
            "mvpdConfiguration" to mapOf("brand" to "Mavs", "mvpd" to listOf(mapOf("id" to "dish", "displayName" to "Dish Net"))),
            "sortedProviderListData" to mapOf("enabledProviderIds" to arrayListOf("dish"), "visibleProviderIds" to arrayListOf("dish"),
                "primaryProviderIds" to arrayListOf("dish")),
            "rememberedProvider" to mapOf("id" to "dish", "displayName" to "Dish Net"))
        // deserialized gives a nullable result, so the !! fails the test at once if the map is not
        // accepted; dispatching on presentPicker skips login and the network.
        block.events.presentPicker.dispatch(PresentPickerResult.deserialized(mapOf("configuration" to remembered))!!)
        idle()
        val rememberedIntent = shadowOf(app).nextStartedActivity
        assertEquals(RememberedProviderActivity::class.java.name, rememberedIntent.component!!.className)
        val rememberedScreen = Robolectric.buildActivity(RememberedProviderActivity::class.java, rememberedIntent).setup().get()
        assertEquals("Mavs", rememberedScreen.findViewById<TextView>(R.id.toolbar_title).text)
        // The login button starts SelectingProviderActivity with the remembered provider as a
        // Serializable extra.
        rememberedScreen.findViewById<Button>(R.id.loginButton).performClick()
        val selected = shadowOf(rememberedScreen).nextStartedActivity.getSerializableExtra(SelectingProviderActivity.SELECTED_PROVIDER)
        assertEquals("dish", (selected as Provider).id)

        // Show providers opens the primary picker, and its help menu item opens a web view that
        // loads the configured helpURL.
        rememberedScreen.findViewById<Button>(R.id.showProvidersButton).performClick()
        val picker = Robolectric.buildActivity(PrimaryPickerActivity::class.java, shadowOf(rememberedScreen).nextStartedActivity).setup().get()
        shadowOf(picker).clickMenuItem(R.id.help)
        val help = Robolectric.buildActivity(PickerHelpActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        assertEquals("http://localhost:8765/help", shadowOf(help.findViewById<WebView>(R.id.help_web_view)).lastLoadedUrl)

        // a provider in its dark phase shows its message; without a logo its name is shown
        val adapter = PrimaryPickerAdapter(picker, arrayListOf(Provider("dark", "Dark TV", Darkphase("Back soon", null, null))))
        val holder = adapter.onCreateViewHolder(picker.findViewById<RecyclerView>(R.id.primary_picker_recycler_view), 0)
        adapter.onBindViewHolder(holder, 0)
        // Lets any view updates posted during binding run before the name's visibility is read.
        idle()
        val name = holder.layout.findViewById<TextView>(R.id.primary_display_name)
        assertEquals(View.VISIBLE, name.visibility)
        assertEquals("Dark TV", name.text)
        // Clicking a dark-phase tile starts DarkphaseActivity from the picker, and that screen
        // shows the Darkphase message.
        holder.layout.performClick()
        val dark = Robolectric.buildActivity(DarkphaseActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        assertEquals("Back soon", dark.findViewById<TextView>(R.id.message_textView).text)
    }
}
