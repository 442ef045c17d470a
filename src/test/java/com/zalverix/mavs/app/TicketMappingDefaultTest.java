/*
 * Checks that every game on the schedule opens the same single ticket link. The test starts a
 * LocalServer, creates the providers, registers a device and waits for its JWT token, then opens
 * the schedule tab through HomeTabsTest. It calls the fragment's item handler for each position
 * and collects the data URI of every activity started after each call. Finally it compares that
 * set with one expected link, and the @After method stops the server and Koin.
 */
package com.zalverix.mavs.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.activity_fragment_v3.fragments.ScheduleFragment;
import com.zalverix.mavs.geofencing.services.RegisterUser;
import com.zalverix.mavs.localserver.LocalServer;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Without a run's remote config, the in-app defaults map no game to a ticket page of its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class, shadows = ShadowCastContext.class, instrumentedPackages = "com.google.android.gms.cast.framework")
public class TicketMappingDefaultTest {

    private LocalServer server;

    @After
    public void stop() {
        // No null check is needed because the single test always starts the server.
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void everyGameOfTheScheduleOpensTheTeamsTicketPage() throws Exception {
        File data = new File(getClass().getResource("/app/data/accounts.json").toURI()).getParentFile();
        server = new LocalServer(data).http(LocalServer.PORT).start();
        AppStartTest.createProviders();
        // The schedule is opened only after this registration has stored a non-empty JWT token.
        new RegisterUser(RuntimeEnvironment.getApplication(), "device-defaults").register();
        AppStartTest.await(() -> !RegisterUser.getJWTToken().isEmpty());

        HomeActivity home = HomeTabsTest.open(GlobalConstants.ROUTE_TO_SCHEDULE);
        ScheduleFragment tab = (ScheduleFragment) HomeTabsTest.tab(home);
        RecyclerView list = tab.requireView().findViewById(R.id.rvScheduleItems);
        AppStartTest.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Set<String> links = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The click handler is called directly by position, so item views never need to be
            // laid out.
            tab.onItemClicked(i);
            // All Intents recorded since the last click are drained; Intents without a data URI
            // are ignored.
            for (Intent open = shadowOf(home).getNextStartedActivity(); open != null; open = shadowOf(home).getNextStartedActivity()) {
                if (open.getData() != null) links.add(open.getData().toString());
            }
        }
        // Set equality means at least one click opened a link, and every link opened was this same
        // page.
        assertEquals(Set.of("https://www.dranotix.com/Sample-Team-tickets/artist/805932"), links);
    }
}
