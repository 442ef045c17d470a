/*
 * Tests the games list that TicketsActivity builds from the ticket feed held by HomeActivityV2,
 * the empty list when the feed fails, and the redirect home from a ticketing screen that has no
 * feed. The static helpers are shared with the other ticketing tests. loadTicket loads the feed,
 * and registerDevice waits for a token. started waits for a given activity to be started, and
 * startFacebookSdk sets up the Facebook init provider.
 */
package com.zalverix.mavs.ticketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketsActivity;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.geofencing.services.RegisterUser;
import com.zalverix.mavs.ticketing.activities.ArenaMapActivity;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.services.TicketJSON;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The games list built from HomeActivityV2's ticket feed, and the gate of the ticketing screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class TicketsFlowTest extends TicketServerTest {


    /**
     * Waits for either callback and returns the loader whatever the outcome. After a failure its
     * lists are empty.
     */
    public static TicketJSON loadTicket() throws InterruptedException {
        final boolean[] loaded = {false}, failed = {false};
        TicketJSON ticket = TicketFeedTest.load(loaded, failed);
        TicketFeedTest.await(() -> loaded[0] || failed[0]);
        return ticket;
    }

    /** The launcher registers the device at start; the ticketing service calls carry its token. */
    public static void registerDevice() throws InterruptedException {
        // Registers with the fixed id "device-1" and waits until a non-empty JWT token is held.
        new RegisterUser(RuntimeEnvironment.getApplication(), "device-1").register();
        TicketFeedTest.await(() -> !RegisterUser.getJWTToken().isEmpty());
    }

    /** As the system does at app start on a device: the Facebook SDK's init provider (the cart screens read its context). */
    public static void startFacebookSdk() {
        // Sets up the Facebook provider under this authority, the way the system would at app
        // start.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.zalverix.mavs.FacebookInitProvider");
    }

    /**
     * Polls for up to 10000 ms. Each pass idles the main looper and takes the next started intent
     * from the application. Intents for other activities are consumed and dropped without a sleep.
     * The method returns null on timeout, so callers assert on the result.
     */
    public static Intent started(Class<?> activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(20);
            } else if (next.getComponent() != null && activity.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void gamesListShowsTheFeedsEventsAndATapOpensTheArenaMap() throws Exception {
        // The feed must be set before TicketsActivity is built, because the list is read from it.
        HomeActivityV2.Companion.setTicket(loadTicket());
        TicketsActivity tickets = Robolectric.buildActivity(TicketsActivity.class).setup().get();

        ListView list = tickets.findViewById(R.id.lvTickets);
        assertEquals(1, list.getAdapter().getCount());
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.tickets_tv_mavsvsopp);
        assertEquals("Mavs vs Future Rivals", row.getText().toString());

        // The item click is called directly with a null view, so position 0 drives the selection.
        tickets.onItemClick(list, null, 0, 0);
        assertNotNull(started(ArenaMapActivity.class));
        // The click copies the game's event and parking ids from the feed into the cart singleton.
        assertEquals("EMA1231", TXCartModel.getInstance().getEventId());
        assertEquals("PKA1231", TXCartModel.getInstance().getParkingEventId());
    }

    @Test
    public void emptyFeedSaysNoGames() throws Exception {
        // With the server down, loadTicket returns after onError with empty lists.
        server.stop();
        HomeActivityV2.Companion.setTicket(loadTicket());
        TicketsActivity tickets = Robolectric.buildActivity(TicketsActivity.class).setup().get();

        assertEquals(0, ((ListView) tickets.findViewById(R.id.lvTickets)).getAdapter().getCount());
        TextView noGames = tickets.findViewById(R.id.tvNoGames);
        assertEquals(View.VISIBLE, noGames.getVisibility());
        assertEquals("No Games", noGames.getText().toString());
    }

    @Test
    public void withoutTheTicketFeedATicketingScreenSendsTheUserHome() throws Exception {
        // No feed is set, because the base class cleared it. Only create is run, and that alone
        // must start the home activity and finish the arena screen.
        ActivityController<ArenaMapActivity> arena = Robolectric.buildActivity(ArenaMapActivity.class).create();

        Intent home = started(HomeActivityV2.class);
        assertNotNull(home);
        // The home intent must carry FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(arena.get().isFinishing());
    }
}
