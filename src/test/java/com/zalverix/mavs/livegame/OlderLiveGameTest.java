/*
 * Checks the older live game screen and its background poller against the local server's recorded
 * requests to the live feed path. The first test waits for at least three requests, destroys the
 * screen, and checks that none arrive for longer than one 15-second poll interval. The second
 * starts with the feed file missing, then copies it in and asks the poller's singleton to check
 * again, expecting the home score to show on the screen.
 */
package com.zalverix.mavs.livegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.gamedaylive.GameDayLive;
import com.zalverix.mavs.gamedaylive.services.LiveBackgroundService;
import com.zalverix.mavs.localserver.LocalServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The older live game screen's poller of the live feed stops with the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class OlderLiveGameTest {

    /**
     * Requests are recorded under this path, and the file the server serves for it is this path
     * plus .json under its data folder.
     */
    private static final String LIVE_FEED = "/feeds/live/game";

    private LocalServer server;

    @After
    public void stop() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void pollerStopsWhenTheScreenCloses() throws Exception {
        server = new LocalServer(new File(getClass().getResource("/livegame/data").toURI())).http(LocalServer.PORT).start();
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-older");
        ActivityController<GameDayLive> live = Robolectric.buildActivity(GameDayLive.class).setup();
        // the screen's own request, the poller's first look and its first poll
        AppStartTest.await(() -> server.bodies(LIVE_FEED).size() >= 3);
        assertTrue(server.bodies(LIVE_FEED).size() >= 3);

        live.pause().stop().destroy();
        // The count at destroy time; any request after this would mean the poller is still
        // running.
        int asked = server.bodies(LIVE_FEED).size();
        // the poller asks every 15 s
        long end = System.currentTimeMillis() + 17000;
        // 17 s of wall clock is 2 s past one 15-second interval, and idling every 50 ms runs any
        // work posted to the main looper.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(asked, server.bodies(LIVE_FEED).size());
    }

    @Test
    public void pollerShowsTheGameWhenTheScreensOwnRequestFailed() throws Exception {
        // the live feed is missing when the screen opens: its own request and the poller's first look fail
        File data = Files.createTempDirectory("older-live").toFile();
        // Only the directories are made and the file is not written, so requests for the feed fail
        // until the copy below.
        File feed = new File(data, LIVE_FEED + ".json");
        feed.getParentFile().mkdirs();
        server = new LocalServer(data).http(LocalServer.PORT).start();
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-older");
        ActivityController<GameDayLive> live = Robolectric.buildActivity(GameDayLive.class).setup();
        // Two recorded requests, the screen's own and the poller's first look, both failing.
        AppStartTest.await(() -> server.bodies(LIVE_FEED).size() >= 2);
        // Lets the main-thread handling of those failures finish before the feed appears.
        shadowOf(Looper.getMainLooper()).idle();

        // the feed is back: the poller looks again and pushes the game to the screen
        Files.copy(new File(getClass().getResource("/livegame/data" + LIVE_FEED + ".json").toURI()).toPath(), feed.toPath());
        // Asks the poller to check at once instead of waiting for its next interval.
        LiveBackgroundService.getInstance().checkLiveGame();
        TextView home = live.get().findViewById(R.id.gd_tv_home_score);
        AppStartTest.await(() -> "40".equals(home.getText().toString()));
        assertEquals("40", home.getText().toString());
        // Destroying the screen stops the poller, as the first test checks, so it doesn't outlive
        // this test.
        live.pause().stop().destroy();
    }
}
