/*
 * Tests ArenaMapActivity for the single game in the ticketing data. pickGame registers the device,
 * loads the feed, stores it on HomeActivityV2 and selects the first game in the cart. openArena
 * builds the activity and waits until the parking load has started and the sections list is
 * filled. The tests check the priced section and the seats intent after a second tap. They check
 * which listener the filter model holds while the full-screen view pauses and resumes. They also
 * check that each seat-count toggle filters the sections. The filter model is a singleton, so
 * @After puts it back to one seat.
 */
package com.zalverix.mavs.ticketing.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.ticketing.TicketFeedTest;
import com.zalverix.mavs.ticketing.TicketServerTest;
import com.zalverix.mavs.ticketing.TicketsFlowTest;
import com.zalverix.mavs.ticketing.activities.fragments.FiltersFragment;
import com.zalverix.mavs.ticketing.activities.fragments.SectionsListFragment;
import com.zalverix.mavs.ticketing.models.TXCartModel;
import com.zalverix.mavs.ticketing.models.TXFilterModel;
import com.zalverix.mavs.ticketing.models.dataobjects.TXSectionsListDO;
import com.zalverix.mavs.ticketing.services.TicketJSON;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The arena map of one game lists the sections with prices from the ticketing service; a second tap on a section opens its seats. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class ArenaMapTest extends TicketServerTest {


    /** Loads the feed and picks its game as the tickets list does. */
    public static void pickGame() throws Exception {
        // The device token must exist before the feed and price requests, so registration runs
        // first.
        TicketsFlowTest.registerDevice();
        TicketJSON ticket = TicketsFlowTest.loadTicket();
        HomeActivityV2.Companion.setTicket(ticket);
        TXCartModel.getInstance().onEventSelected(ticket.getEventObjects().get(0), RuntimeEnvironment.getApplication(),
                "", String.class.getMethod("length"));
    }

    /** Opens the arena map of the picked game once its sections are listed. */
    static ArenaMapActivity openArena() throws Exception {
        pickGame();
        ArenaMapActivity arena = Robolectric.buildActivity(ArenaMapActivity.class).setup().get();
        // The fragment is found by its container id in the activity's fragment manager.
        SectionsListFragment list = (SectionsListFragment) arena.getFragmentManager().findFragmentById(R.id.sections_list);
        // the device registration, the prices and the parking prices come first, then the list is filled
        TicketFeedTest.await(() -> arena.isParkingLoadInitiated);
        // The section list is read only after the activity reports loaded data and the fragment
        // holds at least one section.
        TicketFeedTest.await(() -> arena.isDataLoaded && list.getData() != null && !list.getData().isEmpty());
        return arena;
    }

    @After
    public void oneSeatAgain() {
        // the filter model is the app's one instance: later tests start from one seat, as a new process would
        if (TXFilterModel.getInstance().getConsecutiveSeatsCount() != 1) TXFilterModel.getInstance().resetFilters();
    }

    @Test
    public void sectionsComeWithPricesAndASecondTapOpensTheSeats() throws Exception {
        ArenaMapActivity arena = openArena();
        SectionsListFragment list = (SectionsListFragment) arena.getFragmentManager().findFragmentById(R.id.sections_list);

        ArrayList<TXSectionsListDO> sections = list.getData();
        // Section 101 comes back with price 45 and 5 seats, and it is the only section listed.
        assertEquals(1, sections.size());
        assertEquals("101", sections.get(0).id);
        assertEquals("45", sections.get(0).price);
        assertEquals("5", sections.get(0).seats);
        // The prices request to /api/tickets/combined carries evtname=EMA1231, the event id of the
        // game pickGame selected.
        assertTrue(server.recorded().stream().anyMatch(r -> r.path.equals("/api/tickets/combined")
                && r.query.contains("evtname=EMA1231")));

        ListView rows = list.view.findViewById(R.id.listView);
        // Position 0 is clicked twice with no view, and the seats intent is looked for only after
        // the second click.
        rows.performItemClick(null, 0, 0);
        rows.performItemClick(null, 0, 0);
        Intent seats = TicketsFlowTest.started(SectionsActivity.class);
        assertNotNull(seats);
        // The file name is "section" plus the section id, 101. The pano id is the pano101 the feed
        // gives for that section.
        assertEquals("section101", seats.getStringExtra(SectionsActivity.FILE_NAME));
        assertEquals("pano101", seats.getStringExtra(ArenaMapActivity.PANO_ID));
    }

    @Test
    public void theFullScreenViewLetsGoOfTheFilterModelWhileItIsAway() throws Exception {
        ArenaMapActivity arena = openArena();
        // The full-screen button starts PanoFullScreenActivity, which is then built from the
        // started intent.
        arena.onClick(arena.fullScreenBtn);
        ActivityController<PanoFullScreenActivity> pano =
                Robolectric.buildActivity(PanoFullScreenActivity.class, TicketsFlowTest.started(PanoFullScreenActivity.class)).setup();
        // While the full-screen activity is resumed, the filter model's listener is that activity.
        // After it pauses the listener is something else, and after it resumes the listener is the
        // activity again.
        assertSame(pano.get(), filterListener());
        pano.pause();
        assertNotSame(pano.get(), filterListener());
        pano.resume();
        assertSame(pano.get(), filterListener());
    }

    /**
     * Reads the private "listener" field of the filter singleton through reflection.
     */
    private static Object filterListener() throws Exception {
        Field listener = TXFilterModel.class.getDeclaredField("listener");
        listener.setAccessible(true);
        return listener.get(TXFilterModel.getInstance());
    }

    @Test
    public void eachSeatCountToggleShowsItsNumberAndFiltersTheSectionsByIt() throws Exception {
        ArenaMapActivity arena = openArena();
        SectionsListFragment list = (SectionsListFragment) arena.getFragmentManager().findFragmentById(R.id.sections_list);
        FiltersFragment filters = (FiltersFragment) arena.getFragmentManager().findFragmentById(R.id.filtersFragment);
        int[] toggles = {R.id.seatBtn1, R.id.seatBtn2, R.id.seatBtn3, R.id.seatBtn4, R.id.seatBtn5, R.id.seatBtn6, R.id.seatBtn7, R.id.seatBtn8};
        // section 101 has three seats side by side at most; the last tap puts one seat back
        for (int count = 8; count >= 1; count--) {
            ToggleButton toggle = filters.view.findViewById(toggles[count - 1]);
            toggle.performClick();
            assertTrue(toggle.isChecked());
            // Each toggle's text must be its own seat count.
            assertEquals(String.valueOf(count), toggle.getText().toString());
            assertEquals(count > 3 ? 0 : 1, list.getData().size());
        }
    }
}
