/*
 * Serves a live game's feed from a temporary data folder through the local server, opens one of
 * two live game center activities, walks its tabs, then swaps the feed file and checks that the
 * score and the timeline follow the next poll. A third test strips the overtime fields from the
 * feed and checks that the box score lists four quarters. start writes the feed before the server
 * starts and saves a game that tipped off half an hour ago. serve later overwrites the same file,
 * so the server answers with the new content. settle idles the main looper until the server's
 * request count stops growing.
 */
package com.zalverix.mavs.livegame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.UpcomingScheduleObject;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.livev2.GameDayLive;
import com.zalverix.mavs.livev2.GameDayLiveV2;
import com.zalverix.mavs.livev2.fragments.BoxScoreFragment;
import com.zalverix.mavs.livev2.fragments.TimelineFragment;
import com.zalverix.mavs.localserver.LocalServer;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The game center of a live game follows the feed's next changes after the user has gone through its tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class LiveGameTabsTest {

    /**
     * Relative to the temporary root; the server's root is the data folder under it, so the live
     * box score request maps to this file.
     */
    private static final String FEED = "data/api/live/boxscore/0022600301.json";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServer server;
    private File feed;

    @Before
    public void start() throws Exception {
        File data = folder.newFolder("data");
        feed = new File(folder.getRoot(), FEED);
        feed.getParentFile().mkdirs();
        // The file exists before the server starts, so the very first request already finds it.
        serve(FEED);
        server = new LocalServer(data).http(LocalServer.PORT).start();
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-tabs");
        saveGameUnderway();
    }

    /** The schedule's next game, which tipped off half an hour ago. */
    static void saveGameUnderway() {
        // Minute precision in UTC; 30 * 60000 ms is 30 minutes, so the stored start lies half an
        // hour before now.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The gid matches FEED's game id; h holds the home side and v the visitors.
        UpcomingScheduleObject.Companion.saveUpcomingObject(RuntimeEnvironment.getApplication(), "{\"gid\":\"0022600301\","
                + "\"utcDateTime\":\"" + utc.format(new Date(System.currentTimeMillis() - 30 * 60000)) + "\","
                + "\"h\":{\"tn\":\"Mavericks\",\"ta\":\"DAL\"},\"v\":{\"tn\":\"Rockets\",\"ta\":\"HOU\"}}");
    }

    @After
    public void stop() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    /** The game's feed as the service serves it from now on. */
    private void serve(String resource) throws Exception {
        try (InputStream in = getClass().getResourceAsStream("/livegame/" + resource)) {
            // REPLACE_EXISTING lets a later serve("next.json") overwrite the file the server is
            // already serving.
            Files.copy(in, feed.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Test
    public void gameCenterFollowsTheFeedAfterGoingThroughItsTabs() throws Exception {
        followsTheFeed(Robolectric.buildActivity(GameDayLive.class).setup().get());
    }

    @Test
    public void arenaGameCenterFollowsTheFeedAfterGoingThroughItsTabs() throws Exception {
        // This activity is built from an explicit intent that carries FLAG_ACTIVITY_NEW_TASK,
        // while the other test builds GameDayLive with the default intent.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GameDayLiveV2.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        followsTheFeed(Robolectric.buildActivity(GameDayLiveV2.class, open).setup().get());
    }

    @Test
    public void boxScoreListsTheQuartersOfAFeedWithoutOvertimeScores() throws Exception {
        // a game in regulation whose feed leaves the overtime scores out
        JSONObject game = new JSONObject(new String(Files.readAllBytes(feed.toPath()), StandardCharsets.UTF_8));
        // Removes ot1 to ot10 under data.g from both vls and hls; removing a key that is absent
        // changes nothing.
        for (String team : new String[]{"vls", "hls"}) {
            JSONObject side = game.getJSONObject("data").getJSONObject("g").getJSONObject(team);
            for (int ot = 1; ot <= 10; ot++) side.remove("ot" + ot);
        }
        // Rewritten before the activity opens, so its first load already lacks the overtime
        // fields.
        Files.write(feed.toPath(), game.toString().getBytes(StandardCharsets.UTF_8));
        GameDayLive live = Robolectric.buildActivity(GameDayLive.class).setup().get();
        TextView home = live.findViewById(R.id.gd_tv_home_score_box);
        AppStartTest.await(() -> "78".equals(home.getText().toString()));
        assertEquals("78", home.getText().toString());
        RecyclerView quarters = null;
        for (Fragment f : live.getSupportFragmentManager().getFragments()) {
            if (f instanceof BoxScoreFragment) quarters = f.requireView().findViewById(R.id.quarterOTRecyclerView);
        }
        RecyclerView list = quarters;
        AppStartTest.await(() -> list.getAdapter() != null);
        // One item per regulation quarter, with no overtime entries added.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    private void followsTheFeed(FragmentActivity live) throws Exception {
        TextView home = live.findViewById(R.id.gd_tv_home_score_box);
        // 78 is the home score in the feed served at start.
        AppStartTest.await(() -> "78".equals(home.getText().toString()));
        assertEquals("78", home.getText().toString());

        // from BOX SCORE to TIMELINE and HIGHLIGHTS, then back and on to MATCHUP
        TabLayout tabs = live.findViewById(R.id.tabLayout);
        // settle follows each selection, so the requests a tab starts are answered before the next
        // switch.
        for (int tab : new int[]{1, 0, 1, 2, 3}) {
            tabs.getTabAt(tab).select();
            settle();
        }

        // the next poll brings a new basket: the score and, back on TIMELINE, its play
        serve("next.json");
        // Moving the looper clock 15 seconds ahead reaches the next poll, which now reads
        // next.json; the await lets the reply reach the view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        AppStartTest.await(() -> "81".equals(home.getText().toString()));
        assertEquals("81", home.getText().toString());
        // Leaving for tab 2 and coming back to tab 1 shows the timeline again with the new play.
        tabs.getTabAt(2).select();
        settle();
        tabs.getTabAt(1).select();
        settle();
        RecyclerView plays = null;
        for (Fragment f : live.getSupportFragmentManager().getFragments()) {
            if (f instanceof TimelineFragment) plays = f.requireView().findViewById(R.id.rvTimeline);
        }
        // the shot chart row, the quarter's header and its two plays
        assertEquals(4, plays.getAdapter().getItemCount());
    }

    /** Runs the main looper until the requests that a tab change starts are answered. */
    private void settle() throws InterruptedException {
        // -1 never equals a size, so the loop always runs at least once.
        int seen = -1;
        // Ends once a full round of 15 idles 20 ms apart (about 300 ms) records no new request;
        // each new request buys another round.
        while (seen != server.recorded().size()) {
            seen = server.recorded().size();
            for (int i = 0; i < 15; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }
    }
}
