/*
 * Tests the TicketJSON loader against the ticketing data served by TicketServerTest. load attaches
 * a listener that records success or error in one-element arrays. await polls a condition while it
 * runs the main looper. A served feed must keep the one future game, its logos, two sections and
 * the season plans. With the server stopped, only the error callback may fire, and the lists stay
 * empty.
 */
package com.zalverix.mavs.ticketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalverix.mavs.ticketing.events.ITicketEvent;
import com.zalverix.mavs.ticketing.models.TXSectionData;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;
import com.zalverix.mavs.ticketing.services.TicketJSON;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ticket feed loader reads the games feed and the season plans from the local server. */
@RunWith(RobolectricTestRunner.class)
public class TicketFeedTest extends TicketServerTest {


    /**
     * The flags are one-element arrays because the anonymous listener can only change the contents
     * of captured final variables. The flags change only when the loader calls the listener.
     */
    static TicketJSON load(boolean[] loaded, boolean[] failed) {
        TicketJSON ticket = new TicketJSON(RuntimeEnvironment.getApplication());
        ticket.addListener(new ITicketEvent() {
            @Override
            public void onDataLoaded() {
                loaded[0] = true;
            }

            @Override
            public void onError() {
                failed[0] = true;
            }
        });
        return ticket;
    }

    /**
     * Polls for up to 20000 ms. Each pass idles the main looper, so posted callbacks run, then
     * sleeps 20 ms. On timeout it returns without failing, so callers must assert afterwards.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void feedKeepsComingGamesSectionsAndSeasonPlans() throws Exception {
        final boolean[] loaded = {false};
        TicketJSON ticket = load(loaded, new boolean[1]);
        // Waiting on onDataLoaded alone is not enough: the season plan list must also be filled
        // before the test reads it.
        await(() -> loaded[0] && !ticket.getSeasonPlanItems().isEmpty());

        assertEquals("mavs", ticket.getDSNMode());
        // the game dated in the past is dropped
        assertEquals(1, ticket.getEventObjects().size());
        TXEventObject game = ticket.getEventObjects().get(0);
        assertEquals("EMA1231", game.id);
        assertEquals("PKA1231", game.parkingId);
        assertEquals("http://localhost:8765/feeds/images/fut.png", game.oppLogoUrl);
        assertEquals("http://localhost:8765/feeds/images/home.png", ticket.getLogosUrlMap().get("Mavericks"));

        // Section 101 keeps its title, its pano id and its heading, compared to within 0.001.
        TXSectionData section = ticket.getSectionData().get("101");
        assertEquals("Section 101", section.title);
        assertEquals("pano101", section.panoId);
        assertEquals(90.5f, section.heading, 0.001f);
        assertEquals(2, ticket.getSectionData().size());

        assertEquals("Full Plan", ticket.getSeasonPlanItems().get(0).planName);
        // The server record shows the single-games feed was actually requested.
        assertTrue(server.recorded().stream().anyMatch(r -> r.path.equals("/feeds/tickets/single-games")));
    }

    @Test
    public void unreachableFeedTellsListenersOfTheErrorAndLeavesListsEmpty() throws Exception {
        // The server is stopped before loading, so the feed requests fail.
        server.stop();
        final boolean[] loaded = {false}, failed = {false};
        TicketJSON ticket = load(loaded, failed);
        // The test waits for either flag, so a wrong outcome also ends the wait instead of running
        // until the timeout.
        await(() -> loaded[0] || failed[0]);

        assertTrue(failed[0]);
        assertFalse(loaded[0]);
        assertEquals("", ticket.getDSNMode());
        assertTrue(ticket.getEventObjects().isEmpty());
        assertTrue(ticket.getSectionData().isEmpty());
    }
}
