/*
 * Robolectric tests for PjdTeamView inside a ComponentActivity, fed a team JSON directly or
 * fetched from a local HttpServer. Callbacks record failure codes and messages, a completion count
 * and clicked Published items. Texts are read by walking the Compose semantics tree under the
 * view's first child. Taps are touch events sent to that root at a node's center, and settle
 * advances the main looper between steps.
 */
package com.jalvaza.teamview

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.jalvaza.teamview.data.inforequired.ClientInfo
import com.jalvaza.teamview.data.json.Published
import com.jalvaza.teamview.view.PjdTeamView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.jalvaza.teamview.viewmodel.JsonViewModel
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

/** The team list as the app's team tab uses it: a PjdTeamView in an activity, fed a team JSON. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TeamViewTest {

    private lateinit var teamView: PjdTeamView
    /**
     * Filled by the init callbacks: failures by onFailure as (code, message), clicks by the click
     * callback, completed by the completion callback.
     */
    val failures = mutableListOf<Pair<Int, String>>()
    val clicks = mutableListOf<Published?>()
    var completed = 0

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        teamView = PjdTeamView(activity)
        activity.setContentView(teamView)
    }

    /**
     * Advances the main looper 50 ms per step and returns as soon as until holds, for up to 10 s
     * of wall time. With NEVER, the identity test ends the loop after one pass, so settle(NEVER)
     * is a single 50 ms step.
     */
    fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(5)
        } while (System.currentTimeMillis() < end && until !== NEVER)
    }

    fun init(json: String, info: ClientInfo = ClientInfo("", "", language = "es")) {
        teamView.init(json, info, { code, msg -> failures += code to msg }, { completed++ }, { clicks += it })
        settle { completed > 0 }
        // Five more single steps, 250 ms of looper time, let recomposition and layout run after
        // completion.
        repeat(5) { settle(NEVER) }
    }

    fun initFromServer(info: ClientInfo) {
        teamView.init(info, { code, msg -> failures += code to msg }, { completed++ }, { clicks += it })
        // Also stops on a failure; the failure cases in badServerInputReachOnFailure end with
        // completed still 0.
        settle { completed > 0 || failures.isNotEmpty() }
        repeat(5) { settle(NEVER) }
    }

    /**
     * Expects the view's first child to be the Compose root implementing ViewRootForTest; the cast
     * throws otherwise.
     */
    fun root(): ViewRootForTest = (teamView as ViewGroup).getChildAt(0) as ViewRootForTest

    fun textNodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        // Depth first, parent before children, keeping only nodes that carry a Text property.
        fun walk(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsProperties.Text) != null) out += n
            n.children.forEach { walk(it) }
        }
        // The unmerged tree keeps each text on its own node instead of folding it into a clickable
        // parent.
        walk(root().semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    fun texts(): List<String> =
        textNodes().map { n -> n.config[SemanticsProperties.Text].joinToString("") { it.text } }

    fun tap(text: String) {
        // Matches the whole text exactly; first throws NoSuchElementException when no node
        // matches.
        val node = textNodes().first { n -> n.config[SemanticsProperties.Text].joinToString("") { it.text } == text }
        val b = node.boundsInRoot
        // Center of the bounds in root coordinates: left 0, right 200, top 100 and bottom 140 give
        // (100, 120).
        val x = (b.left + b.right) / 2
        val y = (b.top + b.bottom) / 2
        val view = root().view
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val e = MotionEvent.obtain(t, t, action, x, y, 0)
            view.dispatchTouchEvent(e)
            e.recycle()
        }
        settle(NEVER)
    }

    @Test
    fun showsRowsInDeviceLanguageAndTapsActiveRow() {
        init(TEAM_JSON)

        // header: Spanish title upper-cased; active row: Spanish; coming soon: no "es", so "en"
        // device language "es", else "en", else the first title; themes upper-case by default
        assertEquals(listOf("EQUIPO", "JUGADORES", "PODCAST", "SOON"), texts())
        assertEquals(emptyList<Pair<Int, String>>(), failures)

        tap("JUGADORES")
        assertEquals(1, clicks.size)
        assertEquals("PLAYERS", clicks[0]?.screen)
        // a second tap within the second is dropped by the debounce
        tap("JUGADORES")
        assertEquals(1, clicks.size)
    }

    @Test
    fun unparsableJsonReachesOnFailure() {
        init("{not json")
        assertEquals(listOf(105 to "Invalid JSON data"), failures)
        assertEquals(1, completed)
        assertEquals(emptyList<String>(), texts())
    }

    @Test
    fun serverPathFetchesJsonWithToken() {
        val auth = mutableListOf<String?>()
        // Port 0 on the loopback address takes any free port, which is read back for the URL.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/team") { ex ->
            auth += ex.requestHeaders.getFirst("Authorization")
            val body = TEAM_JSON.toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            initFromServer(ClientInfo("http://localhost:${server.address.port}/team", "jwt-token-12345"))
        } finally {
            // Stopped in finally so the port is released even if initFromServer throws.
            server.stop(0)
        }
        assertEquals(listOf<String?>("jwt-token-12345"), auth)
        assertEquals(listOf("TEAM", "PLAYERS", "PODCAST", "SOON"), texts())
        assertEquals(emptyList<Pair<Int, String>>(), failures)
    }

    @Test
    fun badServerInputReachOnFailure() {
        initFromServer(ClientInfo("not a url", "jwt-token-12345"))
        assertEquals(listOf(101 to "Invalid api url"), failures)
        failures.clear()
        // 10 characters are too short for a token
        initFromServer(ClientInfo("http://localhost:9/team", "0123456789"))
        assertEquals(listOf(102 to "Invalid jwt token"), failures)
        failures.clear()
        // pull-to-refresh before any ClientInfo was given
        JsonViewModel().fetchDataFromServer()
        assertEquals(listOf(103 to "Please provide proper input data"), failures)
        assertEquals(0, completed)
    }

    companion object {
        /**
         * settle compares against this exact instance, so an equivalent lambda would not cut the
         * loop short.
         */
        val NEVER: () -> Boolean = { false }

        /**
         * The COMING_SOON item's en buttonTitle "Soon" is what yields the fourth text, SOON, next
         * to its title PODCAST.
         */
        const val TEAM_JSON = """{"success":true,"message":"ok","data":{"description":"d","serviceName":"team","status":1,"published":[
 {"analyticsTag":"h","launchType":null,"screen":null,"type":"HEADER","titles":[{"languageType":"en","title":"Team"},{"languageType":"es","title":"Equipo"}]},
 {"analyticsTag":"p","launchType":"VIEW","screen":"PLAYERS","type":"ACTIVE","titles":[{"languageType":"en","title":"Players"},{"languageType":"es","title":"Jugadores"}]},
 {"analyticsTag":"c","launchType":"WEB_VIEW","screen":null,"type":"COMING_SOON","titles":[{"languageType":"fr","title":"Balado"},{"languageType":"en","title":"Podcast","buttonTitle":"Soon"}]}
]}}"""
    }
}
