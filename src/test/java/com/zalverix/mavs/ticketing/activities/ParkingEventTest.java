/*
 * Drives the app from the picked game's arena map to its parking screen under Robolectric and
 * checks the garages and the parking cart that screen fills. openParking does the setup both tests
 * share. It creates the providers and picks the game, builds the arena map and waits for its
 * parking data. It then taps the parking button and builds the parking screen from the intent that
 * tap started. The first test reads the garage rows; the second fills one garage and reads the
 * cart and the row's counters.
 */
package com.zalverix.mavs.ticketing.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.ticketing.TicketFeedTest;
import com.zalverix.mavs.ticketing.TicketServerTest;
import com.zalverix.mavs.ticketing.TicketsFlowTest;
import com.zalverix.mavs.ticketing.models.TXParkingCartModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The arena map's parking comes from the game's parking event, not from the game's seats. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class ParkingEventTest extends TicketServerTest {

    /** The game's arena map, then its parking button: the parking screen it starts. */
    private static ParkingPurchaseActivity openParking() throws Exception {
        AppStartTest.createProviders();
        ArenaMapTest.pickGame();
        ArenaMapActivity arena = Robolectric.buildActivity(ArenaMapActivity.class).setup().get();
        // Both conditions are awaited because the load flag can already be true while the sections
        // list is still null. The button is tapped only once the static parking info holds its
        // sections.
        TicketFeedTest.await(() -> arena.isParkingLoadInitiated && ArenaMapActivity.getParkingInfo().getParkingSectionsDataList() != null);
        arena.findViewById(R.id.parkingBtn).performClick();
        // The parking screen is built from the very intent the button click recorded, so it gets
        // the extras the arena map put there.
        ParkingPurchaseActivity parking = Robolectric.buildActivity(ParkingPurchaseActivity.class,
                TicketsFlowTest.started(ParkingPurchaseActivity.class)).setup().get();
        return parking;
    }

    @Test
    public void parkingListsTheGaragesOfTheParkingEvent() throws Exception {
        ParkingPurchaseActivity parking = openParking();

        ListView garages = parking.findViewById(R.id.lvParking);
        // Exactly two adapter rows, LEXUS first and SILVER second. getView is given a null
        // convertView, so each row is inflated fresh for the check.
        assertEquals(2, garages.getAdapter().getCount());
        assertEquals("LEXUS Parking", ((TextView) garages.getAdapter().getView(0, null, garages).findViewById(R.id.garageTitleTxt)).getText().toString());
        assertEquals("SILVER Parking", ((TextView) garages.getAdapter().getView(1, null, garages).findViewById(R.id.garageTitleTxt)).getText().toString());
    }

    @Test
    public void addTakesEveryOpenSpaceOfAGarage() throws Exception {
        ParkingPurchaseActivity parking = openParking();

        // SILVER has 4 open spaces: four taps on add put all four in the cart
        ListView garages = parking.findViewById(R.id.lvParking);
        // One row view is kept across all four clicks, so its count and remaining texts show the
        // state after the last click.
        View silver = garages.getAdapter().getView(1, null, garages);
        for (int i = 0; i < 4; i++) silver.findViewById(R.id.addBtn).performClick();
        // Each click adds one space under the garage key "SILVER". After four clicks the cart
        // holds 4, the count shows "4" and the remaining text shows 4 - 4 = 0 spaces.
        assertEquals(4, TXParkingCartModel.getInstance().getCartList("SILVER").size());
        assertEquals("4", ((TextView) silver.findViewById(R.id.countTxt)).getText().toString());
        assertEquals("0 spaces available", ((TextView) silver.findViewById(R.id.remainingCountTxt)).getText().toString());
    }
}
