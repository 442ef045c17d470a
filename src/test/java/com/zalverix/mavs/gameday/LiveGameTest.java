package com.zalverix.mavs.gameday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.UpcomingScheduleObject;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.livev2.GameDayLive;
import com.zalverix.mavs.localserver.LocalServer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The live game center shows a live game's score from the served box score, and asks for it again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class LiveGameTest {

    private static final String BOX_SCORE = "/api/live/boxscore/0022600101";

    private LocalServer server;

    @After
    public void stop() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void liveGameShowsTheServedScoreAndPollsAgain() throws Exception {
        File data = new File(getClass().getResource("/gameday/livegame" + BOX_SCORE + ".json").toURI())
                .getParentFile().getParentFile().getParentFile().getParentFile();
        server = new LocalServer(data).http(LocalServer.PORT).start();
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-live");
        // the schedule's next game, which tipped off half an hour ago
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        UpcomingScheduleObject.Companion.saveUpcomingObject(RuntimeEnvironment.getApplication(), "{\"gid\":\"0022600101\","
                + "\"utcDateTime\":\"" + utc.format(new Date(System.currentTimeMillis() - 30 * 60000)) + "\","
                + "\"h\":{\"tn\":\"Mavericks\",\"ta\":\"DAL\"},\"v\":{\"tn\":\"Lakers\",\"ta\":\"LAL\"}}");

        GameDayLive live = Robolectric.buildActivity(GameDayLive.class).setup().get();
        TextView home = live.findViewById(R.id.gd_tv_home_score_box);
        TextView away = live.findViewById(R.id.gd_tv_away_score_box);
        AppStartTest.await(() -> "78".equals(home.getText().toString()));
        assertEquals("78", home.getText().toString());
        assertEquals("71", away.getText().toString());

        int asked = server.bodies(BOX_SCORE).size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        AppStartTest.await(() -> server.bodies(BOX_SCORE).size() > asked);
        assertTrue(server.bodies(BOX_SCORE).size() > asked);
    }
}
