/*
 * Robolectric tests for the older live-game screens, the past-game box score, two live fragments
 * hosted on their own, and the old live feed service, all against a LocalServer rooted at
 * /gameday/data. Setup also gives the device a fixed ANDROID_ID. Teardown removes the task of the
 * LiveBackgroundService singleton before it stops the server and Koin, so polling left by one test
 * does not reach the next. Polling is proven by counting the server's recorded requests for the
 * live feed path. Broadcasts are found through the application's shadow.
 */
package com.zalverix.mavs.gameday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.UpcomingScheduleObject;
import com.zalverix.mavs.activities.boxscoreactivity.BoxScoreActivity;
import com.zalverix.mavs.app.AppStartTest;
import com.google.gson.Gson;
import com.zalverix.mavs.gamedaylive.GameDayLive;
import com.zalverix.mavs.gamedaylive.fragments.LiveHeaderFragment;
import com.zalverix.mavs.gamedaylive.fragments.LiveScoreFragment;
import com.zalverix.mavs.gamedaylive.pojo.GameDayModel;
import com.zalverix.mavs.gamedaylive.services.LiveBackgroundService;
import com.zalverix.mavs.livev2.GameDayLiveV2;
import com.zalverix.mavs.livev2.fragments.BoxScoreFragment;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.service.GameDayLiveService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The older live game screen, the past game's box score and the old live feed service, against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class LiveGameScreensTest {

    /**
     * Only requests for exactly this path are counted. Each poll of the live game adds one.
     */
    private static final String LIVE_FEED = "/feeds/live/game";

    private LocalServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = new LocalServer(new File(getClass().getResource("/gameday/data").toURI())).http(LocalServer.PORT).start();
        app = RuntimeEnvironment.getApplication();
        // A fixed device id, the same string the check-in tests use, so requests that carry it are
        // the same in every run.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-live1");
        // as the system does at app start: Picasso's provider of the manifest (the video rows load thumbnails)
        AppStartTest.createProviders();
    }

    @After
    public void stop() {
        // LiveBackgroundService is reached through a static instance that outlives the activity,
        // so its task is removed here explicitly.
        LiveBackgroundService.getInstance().removeAsyncTask();
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Counts the recorded requests whose path equals LIVE_FEED. With three polls this returns 3,
     * and other paths do not count.
     */
    private int liveFeedRequests() {
        int n = 0;
        for (LocalServer.Recorded r : server.recorded()) if (r.path.equals(LIVE_FEED)) n++;
        return n;
    }

    @Test
    public void olderLiveGameShowsScorePlaysVideosAndPlayersWhileItsServicePolls() throws Exception {
        GameDayLive live = Robolectric.buildActivity(GameDayLive.class).setup().get();
        TextView home = live.findViewById(R.id.gd_tv_home_score);
        // The home score appears only once the first feed has loaded, so the other views are read
        // only after it has.
        AppStartTest.await(() -> "78".equals(home.getText().toString()));
        assertEquals("78", home.getText().toString());
        assertEquals("71", ((TextView) live.findViewById(R.id.gd_tv_away_score)).getText().toString());
        assertEquals("28", ((TextView) live.findViewById(R.id.tv_gd_box_hm_1)).getText().toString());
        assertEquals("05:12", ((TextView) live.findViewById(R.id.tv_live_header_time_remaining)).getText().toString());
        assertEquals(2, ((ListView) live.findViewById(R.id.lv_gd_play_by_play)).getAdapter().getCount());
        assertEquals(1, ((RecyclerView) live.findViewById(R.id.lv_gd_videos)).getAdapter().getItemCount());

        // the background service polls the live game and pushes each feed to the screen (with the records)
        TextView record = live.findViewById(R.id.gd_iv_home_win_loss);
        // The home record comes with a later feed push. At least three live-feed requests show the
        // service kept polling rather than loading once.
        AppStartTest.await(() -> "(30-12)".equals(record.getText().toString()) && liveFeedRequests() >= 3);
        assertEquals("(30-12)", record.getText().toString());
        assertTrue(liveFeedRequests() >= 3);

        // refresh fills the team tabs with their players, the home team's being selected
        live.findViewById(R.id.iv_gd_refresh_btn).performClick();
        // idleFor runs main-looper work posted with delays of up to two seconds, which covers what
        // the refresh click schedules.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewPager pager = live.findViewById(R.id.gd_player_details_view_pager);
        // Position 1 is the home team's tab. Its fragment is read from the pager's adapter, and
        // its player list must hold the two players served.
        assertEquals(1, pager.getCurrentItem());
        Fragment homeTab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView names = homeTab.requireView().findViewById(R.id.gd_lv_players_name);
        assertNotNull(names.getAdapter());
        assertEquals(2, names.getAdapter().getItemCount());
    }

    @Test
    public void boxScoreShowsThePastGameFromTheLaunchingRow() throws Exception {
        // The extras a schedule row passes. With gameType home the label reads HOME, and the date
        // is shown as passed, not reformatted.
        Intent row = new Intent(app, BoxScoreActivity.class)
                .putExtra("gameId", "0022600050")
                .putExtra("gameDate", "Dec 01, 2026")
                .putExtra("gameType", "home")
                .putExtra("isHomeTeamWinner", true);
        BoxScoreActivity box = Robolectric.buildActivity(BoxScoreActivity.class, row).setup().get();
        assertEquals("HOME", ((TextView) box.findViewById(R.id.tvAwayLabel)).getText().toString());
        assertEquals("Dec 01, 2026", ((TextView) box.findViewById(R.id.boxscore_tvPastDate)).getText().toString());

        TextView home = box.findViewById(R.id.gd_tv_home_score_box);
        // The box score is fetched after the screen opens, so the test waits for the home total
        // before reading the quarters, abbreviation and record.
        AppStartTest.await(() -> "112".equals(home.getText().toString()));
        assertEquals("112", home.getText().toString());
        assertEquals("104", ((TextView) box.findViewById(R.id.gd_tv_away_score_box)).getText().toString());
        assertEquals("28", ((TextView) box.findViewById(R.id.tv_gd_box_hm_4)).getText().toString());
        assertEquals("26", ((TextView) box.findViewById(R.id.tv_gd_box_aw_1)).getText().toString());
        assertEquals("PHX", ((TextView) box.findViewById(R.id.gd_tv_away_abbr)).getText().toString());
        assertEquals("12-8", ((TextView) box.findViewById(R.id.gd_iv_home_win_loss_box)).getText().toString());
    }

    @Test
    public void olderGameCenterShowsTheScheduledGamesScoreAndItsBoxScoreTab() throws Exception {
        // the schedule's current game, which tipped off half an hour ago; the arena screen opens this one with no extras
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        UpcomingScheduleObject.Companion.saveUpcomingObject(app, "{\"gid\":\"0022600120\","
                + "\"utcDateTime\":\"" + utc.format(new Date(System.currentTimeMillis() - 30 * 60000)) + "\","
                + "\"h\":{\"tn\":\"Mavericks\",\"ta\":\"DAL\"},\"v\":{\"tn\":\"Suns\",\"ta\":\"PHX\"}}");
        // No extras are given, so the screen has to take its game from the saved schedule object.
        Intent open = new Intent(app, GameDayLiveV2.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GameDayLiveV2 live = Robolectric.buildActivity(GameDayLiveV2.class, open).setup().get();
        TextView home = live.findViewById(R.id.gd_tv_home_score_box);
        AppStartTest.await(() -> "104".equals(home.getText().toString()));
        assertEquals("104", home.getText().toString());
        assertEquals("101", ((TextView) live.findViewById(R.id.gd_tv_away_score_box)).getText().toString());
        assertEquals("31-12", ((TextView) live.findViewById(R.id.gd_iv_home_win_loss_box)).getText().toString());

        // its tabs take their host's game: the BOX SCORE tab is selected with the totals, the four quarters and the overtime
        assertEquals(2, ((ViewPager) live.findViewById(R.id.viewPager)).getCurrentItem());
        View box = null;
        // The BoxScoreFragment is found among the attached fragments. If none is attached, box
        // stays null and the next line throws.
        for (Fragment f : live.getSupportFragmentManager().getFragments()) if (f instanceof BoxScoreFragment) box = f.requireView();
        TextView homeTotal = box.findViewById(R.id.tv_gd_box_hm_total);
        AppStartTest.await(() -> "104".equals(homeTotal.getText().toString()));
        assertEquals("104", homeTotal.getText().toString());
        assertEquals("101", ((TextView) box.findViewById(R.id.tv_gd_box_aw_total)).getText().toString());
        // Five rows are the four quarters plus the single overtime period of the served game.
        assertEquals(5, ((RecyclerView) box.findViewById(R.id.quarterOTRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void liveHeaderShowsTheLastPlaysScoreAndQuarter() {
        // A bare AppCompatActivity hosts the fragment. commitNow attaches it synchronously, so
        // requireView works right after.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveHeaderFragment header = new LiveHeaderFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, header).commitNow();
        GameDayModel game = new Gson().fromJson("{\"g\":{\"stt\":\"3rd Qtr\",\"cl\":\"05:12\",\"lpla\":{\"hs\":78,\"vs\":71},"
                + "\"hls\":{\"tn\":\"Mavericks\"},\"vls\":{\"tn\":\"Trail Blazers\"}}}", GameDayModel.class);
        // The scores come from the last play's hs and vs fields, not from per-quarter sums.
        header.getLiveHeaderData(game);
        View view = header.requireView();
        assertEquals("78", ((TextView) view.findViewById(R.id.gd_tv_home_score)).getText().toString());
        assertEquals("71", ((TextView) view.findViewById(R.id.gd_tv_away_score)).getText().toString());
        assertEquals("3rd Qtr", ((TextView) view.findViewById(R.id.tv_live_header_quarter)).getText().toString());
    }

    @Test
    public void liveScoreHeaderCountsOvertimePoints() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveScoreFragment score = new LiveScoreFragment();
        // The framework FragmentManager is used, so LiveScoreFragment is a platform
        // android.app.Fragment, and its view is read with getView.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, score).commitNow();
        // The quarter and overtime points match the totals: home 28+30+25+27+12 = 122 and away
        // 30+25+27+28+10 = 120. These are also the s values, so the shown totals agree whichever
        // source the fragment takes.
        score.setLiveGameData("{\"g\":{\"gid\":\"0022600101\",\"stt\":\"OT\",\"cl\":\"00:00\",\"hls\":{\"tn\":\"Mavericks\","
                + "\"q1\":28,\"q2\":30,\"q3\":25,\"q4\":27,\"ot1\":12,\"s\":122},\"vls\":{\"tn\":\"Suns\",\"q1\":30,\"q2\":25,"
                + "\"q3\":27,\"q4\":28,\"ot1\":10,\"s\":120}}}", "live");
        assertEquals("122", ((TextView) score.getView().findViewById(R.id.tv_gd_live_fragment_home_score)).getText().toString());
        assertEquals("120", ((TextView) score.getView().findViewById(R.id.tv_gd_live_fragment_away_score)).getText().toString());
    }

    @Test
    public void liveServicePollsTheFeedAndBroadcastsIt() throws Exception {
        // startCommand(0, 1) delivers one start with no flags and start id 1. The finally block
        // destroys the service so it stops polling even when an assertion fails.
        ServiceController<GameDayLiveService> service = Robolectric.buildService(GameDayLiveService.class).create().startCommand(0, 1);
        try {
            AppStartTest.await(() -> liveBroadcast() != null && liveFeedRequests() >= 2);
            Intent sent = liveBroadcast();
            assertNotNull(sent);
            // The broadcast carries the raw feed JSON in the liveJsonDatam extra. The served
            // game's gid identifies it.
            assertTrue(sent.getStringExtra("liveJsonDatam").contains("\"gid\":\"0022600101\""));
            assertTrue(liveFeedRequests() >= 2);
        } finally {
            service.destroy();
        }
    }

    /**
     * Returns the first broadcast the application sent with action LIVE_SERVICE, or null if there
     * is none yet.
     */
    private Intent liveBroadcast() {
        for (Intent i : shadowOf(app).getBroadcastIntents()) if ("LIVE_SERVICE".equals(i.getAction())) return i;
        return null;
    }
}
