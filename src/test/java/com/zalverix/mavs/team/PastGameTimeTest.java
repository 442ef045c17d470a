/*
 * Checks that FullScheduleActivity shows a past game's start time in US Central time. The
 * remoteconfig.file system property points the remote-config keys at a test JSON file. The
 * LocalServer then serves the schedule feeds those keys name. Teardown stops the server, clears
 * the property and stops Koin.
 */
package com.zalverix.mavs.team;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalverix.mavs.Adapter.TabViewPagerAdapter;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.FullScheduleActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.localserver.LocalServer;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The full schedule (v1) shows a past game's tip-off in Chicago time, as it shows an upcoming game's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class PastGameTimeTest {

    private LocalServer server;

    @After
    public void stop() {
        server.stop();
        System.clearProperty("remoteconfig.file");
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void pastGameShowsItsTipOffInChicagoTime() throws Exception {
        // Set before the screen is built, so the configuration read at start-up already points at
        // the test file.
        System.setProperty("remoteconfig.file", new File(getClass().getResource("/team/remoteconfig.json").toURI()).getPath());
        server = TeamScreensTest.serve("/team/data");
        FullScheduleActivity schedule = Robolectric.buildActivity(FullScheduleActivity.class).setup().get();
        ViewPager pager = schedule.findViewById(R.id.tabViewPagerFullSchedule);
        // The tabs adapter is set only after the feeds load, so the test polls for it.
        AppStartTest.await(() -> pager.getAdapter() != null);
        // Idling lets the pager create its fragments; requireView throws if a fragment's view does
        // not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        // Page 0 is the tab that lists every game.
        RecyclerView all = ((TabViewPagerAdapter) pager.getAdapter()).getItem(0).requireView().findViewById(R.id.rvFullSchedule);
        TeamScreensTest.layout(all);

        // the pre-season game of 2025-10-09 00:30 UTC, below the upcoming games
        assertEquals("Rockets vs Mavs", TeamScreensTest.text(all, 4, R.id.uc_schedule_tv_names));
        // Row 4 follows the upcoming header, two upcoming games and the past header. 00:30 UTC is
        // 7:30 PM the previous evening in Central daylight time (UTC minus 5), so the shown day is
        // one earlier than the feed's.
        assertEquals("Wed, Oct 08, 2025 7:30 PM CT", TeamScreensTest.text(all, 4, R.id.schedule_tv_date));
    }
}
