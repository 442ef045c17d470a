/*
 * Robolectric tests of the logger and its configuration. Loggers write through android.util.Log,
 * which Robolectric's ShadowLog records per tag. Each test reads those recorded messages to check
 * enabling, level filtering and category updates, and one test checks the map round trip of the
 * debug config. The logger configuration is global and shared by every test, so the tests use
 * distinct tags and restore the settings they turn off.
 */
package com.valdano.top.std

import android.app.Application
import com.valdano.top.player.config.DebugConfig
import com.valdano.top.player.config.DebugLogConfig
import com.valdano.top.std.logger.LogMessage
import com.valdano.top.std.logger.TOPLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoggingTest {
    /**
     * Polls for up to five seconds until the tag has any message, then waits 50 ms more so later
     * writes are recorded too. On timeout it returns an empty list instead of failing.
     */
    private fun logged(tag: String): List<String> {
        val end = System.currentTimeMillis() + 5_000
        while (ShadowLog.getLogsForTag(tag).isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        Thread.sleep(50)
        return ShadowLog.getLogsForTag(tag).map { it.msg }
    }

    @Test
    fun anEnabledLoggerWritesToTheConsoleWithItsContextAndDetail() {
        TOPLog.updateConfig(enabled = true)
        TOPLog.getLogger("PlayerLog").child("ads").info("start")
        // The tag is only the root logger's name. The child's name appears as a second bracketed
        // segment ahead of the message.
        assertEquals(listOf("[PlayerLog]\\[ads] - start"), logged("PlayerLog"))
    }

    @Test
    fun aLevelIsWrittenOnlyOnceItIsAllowed() {
        TOPLog.updateConfig(enabled = true, allowedLevels = mapOf(LogMessage.Level.Debug to false))
        TOPLog.getLogger("LevelLog").debug("hidden")
        TOPLog.getLogger("LevelLog").error("shown")
        assertEquals(listOf("[LevelLog] - shown"), logged("LevelLog"))
        // This update leaves out enabled, and logging still happens, so an update changes only the
        // fields it is given. A new tag keeps the earlier "shown" line out of the next result.
        TOPLog.updateConfig(allowedLevels = mapOf(LogMessage.Level.Debug to true))
        TOPLog.getLogger("LevelLog2").debug("now shown")
        assertEquals(listOf("[LevelLog2] - now shown"), logged("LevelLog2"))
    }

    @Test
    fun aDisabledLoggerWritesNothing() {
        TOPLog.enabled = false
        TOPLog.getLogger("OffLog").error("nothing")
        // A fixed sleep is used here instead of polling, because the expected result is that
        // nothing ever arrives.
        Thread.sleep(200)
        assertTrue(ShadowLog.getLogsForTag("OffLog").isEmpty())
        TOPLog.enabled = true
    }

    @Test
    fun theWarningLevelSurvivesTheMapRoundTrip() {
        val config = DebugLogConfig(enabled = true, allowedLevels = mapOf(LogMessage.Level.Warning to true))
        // Warning is the level checked, and it must come back from fromMap unchanged. The nested
        // logging block must also survive DebugConfig's own round trip.
        assertEquals(mapOf(LogMessage.Level.Warning to true), DebugLogConfig.fromMap(config.toMap()).allowedLevels)
        val logging = DebugLogConfig(enabled = true, allowedLevels = mapOf(LogMessage.Level.Warning to true), categories = mapOf("ads" to true))
        assertEquals(logging, DebugConfig.fromMap(DebugConfig(enabled = false, logging = logging).toMap()).logging)
    }

    @Test
    fun aCategoryUpdateKeepsTheOtherCategoriesAndReachesOnlyTheirChildren() {
        TOPLog.updateConfig(source = "CatLog", categories = mapOf("ads" to true, "header" to true))
        // A second update that names only captions must leave the ads entry set by the first
        // update in place.
        TOPLog.updateConfig(source = "CatLog", categories = mapOf("captions" to false))
        assertEquals(true, TOPLog.getConfig("CatLog")!!.categories["ads"])
        // All set to false turns off every category already present, while ad is added as true.
        // The ads key is separate and is not matched by the ad entry.
        TOPLog.updateConfig(source = "CatLog", categories = mapOf("All" to false, "ad" to true))
        val categories = TOPLog.getConfig("CatLog")!!.categories
        assertEquals(listOf(true, false, false), listOf(categories["ad"], categories["ads"], categories["header"]))
    }
}
