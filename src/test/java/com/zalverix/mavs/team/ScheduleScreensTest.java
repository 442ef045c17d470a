/*
 * Tests the two full schedule screens, the schedule intent service and the v2 schedule adapter.
 * Before each test the remoteconfig.file property points the tag-manager keys at a test JSON file,
 * so the v1 screen and the service fetch their feeds from the LocalServer. After each test the
 * server is stopped if started, the property cleared and Koin stopped. The v1 screen splits games
 * over All, Home and Away tabs and stores the next game in the SCHEDULE_PREF preferences. The
 * service writes those preferences too and signals completion with a local broadcast.
 */
package com.zalverix.mavs.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zalverix.mavs.Adapter.TabViewPagerAdapter;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.FullScheduleActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.CacheManager;
import com.zalverix.mavs.activities.scheduleactivity.FullScheduleActivityV2;
import com.zalverix.mavs.activities.scheduleactivity.ScheduleRecyclerAdapter;
import com.zalverix.mavs.activities.scheduleactivity.ScheduleViewModel;
import com.zalverix.mavs.activities.scheduleactivity.scheduleDTO.ScheduleData;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.service.FullScheduleIntentService;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The full schedule screens and the schedule service, against the local schedule feeds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class ScheduleScreensTest {

    /**
     * Every test here except the adapter test assigns it; stop() skips it when null.
     */
    private LocalServer server;

    @Before
    public void pointScheduleKeysHere() throws Exception {
        // the tag-manager keys of the pre-season and season feeds name the local feeds
        System.setProperty("remoteconfig.file", new File(getClass().getResource("/team/remoteconfig.json").toURI()).getPath());
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("remoteconfig.file");
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Selects the tab and idles so the pager creates that tab's fragment view, which requireView
     * needs. It then lays out the tab's list so rows can be read by position.
     */
    private static RecyclerView tabList(TabViewPagerAdapter tabs, ViewPager pager, int tab) {
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = tabs.getItem(tab).requireView().findViewById(R.id.rvFullSchedule);
        TeamScreensTest.layout(list);
        return list;
    }

    @Test
    public void fullScheduleTabsSplitHomeAndAwayGames() throws Exception {
        server = TeamScreensTest.serve("/team/data");
        FullScheduleActivity schedule = Robolectric.buildActivity(FullScheduleActivity.class).setup().get();
        ViewPager pager = schedule.findViewById(R.id.tabViewPagerFullSchedule);
        AppStartTest.await(() -> pager.getAdapter() != null);
        TabLayout tabLayout = schedule.findViewById(R.id.tabLayoutFullSchedule);
        // Three tabs, with index 2 labelled Away; the tabList calls below use 0, 1 and 2.
        assertEquals(3, tabLayout.getTabCount());
        assertEquals("Away", tabLayout.getTabAt(2).getText().toString());
        TabViewPagerAdapter tabs = (TabViewPagerAdapter) pager.getAdapter();

        // upcoming header, 2 games, past header, the pre-season game, then the season's
        RecyclerView all = tabList(tabs, pager, 0);
        // 1 upcoming header + 2 upcoming games + 1 past header + 2 past games = 6 rows.
        assertEquals(6, all.getAdapter().getItemCount());
        assertEquals("Upcoming", TeamScreensTest.text(all, 0, R.id.header_tv_text));
        assertEquals("Spurs vs Mavs", TeamScreensTest.text(all, 1, R.id.uc_schedule_tv_names));
        assertEquals("Past", TeamScreensTest.text(all, 3, R.id.header_tv_text));
        assertEquals("Rockets vs Mavs", TeamScreensTest.text(all, 4, R.id.uc_schedule_tv_names));
        // each score under its own team: the Mavs at home 110, the Rockets 101
        assertEquals("110", TeamScreensTest.text(all, 4, R.id.schedule_tv_h_score));
        assertEquals("101", TeamScreensTest.text(all, 4, R.id.schedule_tv_v_score));

        RecyclerView home = tabList(tabs, pager, 1);
        // Four rows on the home tab, row 1 being the upcoming home game.
        assertEquals(4, home.getAdapter().getItemCount());
        assertEquals("Spurs vs Mavs", TeamScreensTest.text(home, 1, R.id.uc_schedule_tv_names));
        assertEquals("MavsTV, KFAA", TeamScreensTest.text(home, 1, R.id.tv_broadcasters));

        RecyclerView away = tabList(tabs, pager, 2);
        // Four rows on the away tab too, with games at rows 1 and 3.
        assertEquals(4, away.getAdapter().getItemCount());
        assertEquals("Mavs @ Trailblazers", TeamScreensTest.text(away, 1, R.id.uc_schedule_tv_names));
        assertEquals("KFAA, ESPN", TeamScreensTest.text(away, 1, R.id.tv_broadcasters));
        assertEquals("Mavs @ Lakers", TeamScreensTest.text(away, 3, R.id.uc_schedule_tv_names));

        // the next game and its id
        SharedPreferences saved = schedule.getSharedPreferences("SCHEDULE_PREF", Context.MODE_PRIVATE);
        assertEquals("Spurs", saved.getString("FULL_SCHEDULE_VISITOR", null));
        assertEquals("0022500020", saved.getString("FULL_SCHEDULE_GAME_ID", null));
    }

    @Test
    public void scheduleServiceSavesTheNextAndTheLastGame() throws Exception {
        server = TeamScreensTest.serve("/team/data");
        Context app = RuntimeEnvironment.getApplication();
        // AtomicBoolean lets the anonymous receiver set a flag the test thread reads, since the
        // local variable itself must stay effectively final.
        AtomicBoolean done = new AtomicBoolean();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done.set(true);
            }
        }, new IntentFilter("fullScheduleIntentServiceBroadcastReceiver"));

        Robolectric.buildIntentService(FullScheduleIntentService.class, new Intent(app, FullScheduleIntentService.class))
                .create().handleIntent();
        // The broadcast may come after handleIntent returns, so the test polls the flag before
        // reading preferences.
        AppStartTest.await(done::get);
        assertTrue(done.get());
        SharedPreferences saved = app.getSharedPreferences("SCHEDULE_PREF", Context.MODE_PRIVATE);
        assertEquals("Spurs", saved.getString("FULL_SCHEDULE_VISITOR", null));
        // The date is kept as a UTC date-time string with no zone or seconds.
        assertEquals("2026-11-06T01:30", saved.getString("FULL_SCHEDULE_DATE", null));
        assertEquals("Dallas", saved.getString("VENUE", null));
        assertEquals("Lakers", saved.getString("FULL_SCHEDULE_HOMETEAM_PAST", null));
        assertEquals("0022500020", saved.getString("FULL_SCHEDULE_GAME_ID", null));
        // Exactly two requests went to paths starting with /feeds/schedule-0, so any repeated or
        // extra fetch changes the count.
        assertEquals(2, server.recorded().stream().filter(r -> r.path.startsWith("/feeds/schedule-0")).count());
    }

    @Test
    public void fullScheduleV2ListsTheServedSchedule() throws Exception {
        // The v2 screen uses the fixtures under /app/data, which serve /api/schedule.
        server = TeamScreensTest.serve("/app/data");
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "team1-schedule");
        // Only create() runs here, so the cached schedule can be removed before the later
        // lifecycle steps.
        ActivityController<FullScheduleActivityV2> screen = Robolectric.buildActivity(FullScheduleActivityV2.class).create();
        // as on a fresh install, no schedule is cached: the view models keep the application of the first test in this
        // process, where an earlier test's splash may have cached one
        new CacheManager(ViewModelProviders.of(screen.get()).get(ScheduleViewModel.class).getApplication())
                .removeObjectFromPreference("SCHEDULE_FEED_PREF");
        // The remaining steps, start through visible, complete what setup() would have done.
        FullScheduleActivityV2 schedule = screen.start().postCreate(null).resume().visible().get();
        RecyclerView list = schedule.findViewById(R.id.rvScheduleItems);
        AppStartTest.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // The list came from the served feed, shown by the recorded request to /api/schedule.
        assertTrue(server.recorded().stream().anyMatch(r -> r.path.equals("/api/schedule")));
    }

    /**
     * Parses a JSON fragment into ScheduleData with Gson, then sets the upcoming-home flag and UTC
     * date-time after parsing, so they override whatever the JSON held.
     */
    private static ScheduleData upcomingHomeGame(String json, String utcDateTime) {
        ScheduleData game = new Gson().fromJson(json, ScheduleData.class);
        game.setUpcomingHomeGame(true);
        game.setUtcDateTime(utcDateTime);
        return game;
    }

    @Test
    public void recycledUpcomingRowShowsTheNextGameWithNoTimeAndOnlyItsHeader() {
        // Home and visitor team objects shared by both games, spliced into each JSON string.
        String teams = "\"h\":{\"tn\":\"Mavericks\",\"tc\":\"Dallas\"},\"v\":{\"tn\":\"Lakers\",\"tc\":\"Los Angeles\"}";
        ArrayList<ScheduleData> games = new ArrayList<>();
        games.add(upcomingHomeGame("{\"stt\":\"7:30 pm ET\",\"preseason\":true," + teams + "}", "2026-10-09T00:30"));
        // a playoff game whose time is not set yet
        games.add(upcomingHomeGame("{\"stt\":\"TBD\",\"playOff\":true,\"seri\":\"Game 3\"," + teams + "}", "2027-04-25T"));
        // The scroll and click callbacks do nothing; only binding is tested.
        ScheduleRecyclerAdapter adapter = new ScheduleRecyclerAdapter(RuntimeEnvironment.getApplication(), scrollY -> { }, position -> { });
        adapter.setData(games);
        // Both games are upcoming home games, so one holder of row 0's type can be reused for row
        // 1, as recycling would.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        // Binding the pre-season game first sets its time and header. The second bind must
        // overwrite both, which is what the assertions check.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals("TBD", ((TextView) row.itemView.findViewById(R.id.upcomingHome_tvUpcomingDate)).getText().toString());
        // With no start time, the date field shows TBD and the time field a dash.
        assertEquals("-", ((TextView) row.itemView.findViewById(R.id.upcomingHome_tvUpcomingTime)).getText().toString());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.layoutPlayoffsHeader).getVisibility());
        // The pre-season header shown by the first bind must be hidden again for the playoff game.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.layoutPreseasonHeader).getVisibility());
    }
}
