/*
 * Robolectric tests, using native graphics, of the ticketing screens against the local server's
 * ticket data. Before each test the server starts and the Facebook SDK is started through
 * TicketsFlowTest. After each test the static ticket on HomeActivityV2 and the TXCartModel cart
 * are cleared, then Koin and the server are stopped. One test reads the two tabs of the season
 * screen. One follows the parking button from the arena map into the parking purchase list. One
 * fills a section until a ninth seat is refused.
 */
package com.zalverix.mavs.appscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.seasonTicketing.activities.TicketSeasonActivity;
import com.zalverix.mavs.seasonTicketing.fragments.SeasonEventsFragment;
import com.zalverix.mavs.seasonTicketing.fragments.SingleEventFragment;
import com.zalverix.mavs.ticketing.TicketFeedTest;
import com.zalverix.mavs.ticketing.TicketsFlowTest;
import com.zalverix.mavs.ticketing.activities.ArenaMapActivity;
import com.zalverix.mavs.ticketing.activities.ParkingPurchaseActivity;
import com.zalverix.mavs.ticketing.activities.SectionSeatsTest;
import com.zalverix.mavs.ticketing.activities.SectionsActivity;
import com.zalverix.mavs.ticketing.activities.ArenaMapTest;
import com.zalverix.mavs.ticketing.models.TXCartModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Season tickets, parking purchase and a section's seat limit, against the ticket data of src/test/resources/appscreens/data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TicketScreensTest {

    /**
     * Started in start and stopped last in stop.
     */
    private LocalServer server;

    @Before
    public void start() throws Exception {
        server = new LocalServer(AccountScreensTest.data()).http(LocalServer.PORT).start();
        TicketsFlowTest.startFacebookSdk();
    }

    @After
    public void stop() {
        // The ticket set here and the seats added here live in static or singleton state, so both
        // are cleared after every test.
        HomeActivityV2.Companion.setTicket(null);
        TXCartModel.getInstance().reset();
        GlobalContext.INSTANCE.stopKoin();
        server.stop();
    }

    @Test
    public void seasonTicketsListTheSingleGamesAndThePlans() throws Exception {
        // The device is registered and the ticket is set on HomeActivityV2 before the season
        // activity is built.
        TicketsFlowTest.registerDevice();
        HomeActivityV2.Companion.setTicket(TicketsFlowTest.loadTicket());
        TicketSeasonActivity season = Robolectric.buildActivity(TicketSeasonActivity.class).setup().get();
        ListView games = null;
        ListView plans = null;
        // Each tab's list is taken from whichever attached fragment matches. A list stays null if
        // its tab is not attached.
        for (Fragment tab : season.getSupportFragmentManager().getFragments()) {
            if (tab instanceof SingleEventFragment) games = tab.requireView().findViewById(R.id.lvTickets);
            if (tab instanceof SeasonEventsFragment) plans = tab.requireView().findViewById(R.id.lvEventDetails);
        }
        // the past game is left out
        assertEquals(1, games.getAdapter().getCount());
        // One season plan is expected.
        assertEquals(1, plans.getAdapter().getCount());
        assertNotNull(season.findViewById(R.id.navigation));
    }

    @Test
    public void parkingFromTheArenaMapListsTheGaragesInAShortList() throws Exception {
        // A game is picked before the arena map is built.
        ArenaMapTest.pickGame();
        ArenaMapActivity arena = Robolectric.buildActivity(ArenaMapActivity.class).setup().get();
        // There are two waits: the first until the parking info and its list exist, the second
        // until the list holds exactly three sections. Splitting them keeps the size check from
        // reading a null list.
        TicketFeedTest.await(() -> ArenaMapActivity.getParkingInfo() != null
                && ArenaMapActivity.getParkingInfo().getParkingSectionsDataList() != null);
        TicketFeedTest.await(() -> ArenaMapActivity.getParkingInfo().getParkingSectionsDataList().size() == 3);
        arena.findViewById(R.id.parkingBtn).performClick();
        Intent intent = TicketsFlowTest.started(ParkingPurchaseActivity.class);
        assertNotNull(intent);

        // Built from the intent the parking button started.
        ParkingPurchaseActivity parking = Robolectric.buildActivity(ParkingPurchaseActivity.class, intent).setup().get();
        ListView garages = parking.findViewById(R.id.lvParking);
        assertEquals(3, garages.getAdapter().getCount());
        TextView first = garages.getAdapter().getView(0, null, garages).findViewById(R.id.garageTitleTxt);
        // The first garage row is titled "101 Parking".
        assertEquals("101 Parking", first.getText().toString());
        // two or more garages: the list is held to 110 dp
        int short110 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, parking.getResources().getDisplayMetrics());
        assertEquals(short110, garages.getLayoutParams().height);
    }

    @Test
    public void aSectionOfTwelveSeatsRefusesTheNinth() throws Exception {
        SectionSeatsTest.loadSeats();
        SectionsActivity seats = SectionSeatsTest.openSection("103");
        // Six seats in row A plus B1 and B2 make eight cart entries.
        for (int n = 1; n <= 6; n++) SectionSeatsTest.tapSeat(seats, "A", String.valueOf(n));
        SectionSeatsTest.tapSeat(seats, "B", "1");
        SectionSeatsTest.tapSeat(seats, "B", "2");
        assertEquals(8, TXCartModel.getInstance().getCartList().size());

        SectionSeatsTest.tapSeat(seats, "B", "3");
        // The ninth tap, B3, leaves the cart at eight and shows an alert dialog instead.
        assertEquals(8, TXCartModel.getInstance().getCartList().size());
        AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
        // android.R.id.message is the dialog's message view, which must mention the limit of 8.
        assertTrue(((TextView) limit.findViewById(android.R.id.message)).getText().toString().contains("Maximum seat limit is 8"));
    }
}
