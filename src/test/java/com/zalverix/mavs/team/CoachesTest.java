/*
 * Walks from the home screen to the coaches list, against a LocalServer serving the fixtures under
 * /team/data. The test opens HomeActivity on the team route and taps the Coaches row through
 * HomeTabsTest helpers. It then takes the intent that row started and builds CoachesActivity with
 * it, so the screen loads its list as it would when launched from that row. Teardown stops the
 * server, if one was started, and Koin.
 */
package com.zalverix.mavs.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.CoachesActivity;
import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.app.HomeTabsTest;
import com.zalverix.mavs.app.ShadowCastContext;
import com.zalverix.mavs.localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** From the home screen's Mavs tab, the team view's Coaches row opens the coaches list of the coaches feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class, shadows = ShadowCastContext.class, instrumentedPackages = "com.google.android.gms.cast.framework")
public class CoachesTest {

    /**
     * Stays null if serve throws before assigning it, which is why stop() checks it.
     */
    private LocalServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void coachesRowOfTheTeamTabShowsTheCoaches() throws Exception {
        server = TeamScreensTest.serve("/team/data");
        // Pins the device id to a value used only by this test, before any screen reads it.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "team1-coaches");
        HomeActivity home = HomeTabsTest.open(GlobalConstants.ROUTE_TO_MAVS);
        Fragment team = HomeTabsTest.tab(home);
        HomeTabsTest.tapTeamRow(team, "Coaches");
        // started returns the intent that launched CoachesActivity, or null if the row launched
        // nothing, hence the assertNotNull.
        Intent coaches = AppStartTest.started(CoachesActivity.class);
        assertNotNull(coaches);

        CoachesActivity screen = Robolectric.buildActivity(CoachesActivity.class, coaches).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvCoaches);
        // The adapter is set only once the feed has been read, so the test polls until it exists.
        AppStartTest.await(() -> list.getAdapter() != null);
        // the header row, then one row a coach of the feed
        assertEquals(3, list.getAdapter().getItemCount());
        // Laying the list out creates view holders for positions 0 to 2, which text() needs before
        // it can read them.
        TeamScreensTest.layout(list);
        assertEquals("Coaches", TeamScreensTest.text(list, 0, R.id.coachBiography));
        assertEquals("Jordan Reyes, Head Coach: fourth season on the bench, after nine seasons as an assistant.",
                TeamScreensTest.text(list, 1, R.id.coachBiography));
        assertEquals("Sam Okafor, Assistant Coach: runs the defense and the player development program.",
                TeamScreensTest.text(list, 2, R.id.coachBiography));
    }
}
