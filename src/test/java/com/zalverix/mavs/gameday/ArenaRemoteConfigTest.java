/*
 * A Robolectric test of the arena tab's game-day cards. It points the system property
 * remoteconfig.file at the test resource /gameday/remote_config.json. It then opens HomeActivity
 * with the arena route and expects two cards in the fragment placed in the home container.
 * Afterwards the property is cleared and Koin is stopped.
 */
package com.zalverix.mavs.gameday;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The arena tab's game-day cards come from the run's remote config values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class ArenaRemoteConfigTest {

    @After
    public void stop() {
        // System properties are global to the JVM, so the file is cleared to keep later tests from
        // reading it.
        System.clearProperty("remoteconfig.file");
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void arenaTabShowsTheCardsOfTheRunsRemoteConfig() throws Exception {
        // The resource URL is turned into a file path. This needs the resource to sit on the file
        // system rather than inside an archive.
        System.setProperty("remoteconfig.file", new File(getClass().getResource("/gameday/remote_config.json").toURI()).getPath());
        Intent route = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(GlobalConstants.NAVIGATION_ROUTE, GlobalConstants.ROUTE_TO_GAMEDAY_ARENA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, route).setup().get();
        // Runs posted work so that the routed fragment and its cards are in place.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment arena = home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
        RecyclerView cards = arena.requireView().findViewById(R.id.rvGameDayCard);
        // Two cards are expected.
        assertEquals(2, cards.getAdapter().getItemCount());
    }
}
