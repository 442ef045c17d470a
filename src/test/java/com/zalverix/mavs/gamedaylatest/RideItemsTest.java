/*
 * Checks that both ride entries start the ride screen, and that the ride screen's request button
 * opens a view link whose drop-off nickname is the arena's. The two entries are the drop-off
 * entrances screen's details link and the first row of the older home screen's bottom sheet. Only
 * the bottom sheet needs the local server for its feed, so that test starts one, and stop shuts it
 * down along with the Koin context the app creates on start. A second test taps the maps entry
 * with no app to handle it and checks that the entrances screen stays open.
 */
package com.zalverix.mavs.gamedaylatest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.gamedaylatest.activities.DropoffEntrancesActivity;
import com.zalverix.mavs.gamedaylatest.model.GameDayParkingModel;
import com.zalverix.mavs.localserver.LocalServer;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ride items of the drop-off entrances screen and of the previous home screen's bottom sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class RideItemsTest {

    /**
     * Started only partway through the ride test, so it may still be null when stop runs.
     */
    private LocalServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        // Clears the value held on the home activity's companion, which is static and would
        // otherwise carry into the next test in the same process.
        HomeActivityV2.Companion.setTicket(null);
        // Koin's global context outlives each Robolectric sandbox, so the app's next start in
        // another test would find it still running.
        GlobalContext.INSTANCE.stopKoin();
    }

    /** The ride screen the item opened: its ride request opens the ride link to the arena. */
    private static void assertRideScreen(Intent opened) {
        assertEquals(CallUberActivity.class.getName(), opened.getComponent().getClassName());
        // Builds the ride screen from the captured intent itself, so whatever extras the entry put
        // on it reach the screen as in a real launch.
        CallUberActivity ride = Robolectric.buildActivity(CallUberActivity.class, opened).setup().get();
        ride.findViewById(R.id.btnCallRideUber).performClick();
        // Robolectric records started activities instead of launching them, so the next one
        // recorded is the link the button fired.
        Intent link = shadowOf(ride).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Reads the nickname as one query parameter of the link's data URI, so the order of the
        // link's other parameters does not matter.
        assertEquals("American Airlines Center", link.getData().getQueryParameter("dropoff[nickname]"));
    }

    @Test
    public void rideItemsOpenTheRideScreen() throws Exception {
        // the entrances screen's "View Uber Details", with the entrance the map screen sends
        GameDayParkingModel entrance = new GameDayParkingModel();
        entrance.setEntranceTitle("Gate A");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DropoffEntrancesActivity.class)
                .putExtra(GlobalConstants.PARKING_INTENT_DATA, entrance);
        DropoffEntrancesActivity dropoff = Robolectric.buildActivity(DropoffEntrancesActivity.class, intent).setup().get();
        dropoff.findViewById(R.id.tvViewUberDetails).performClick();
        assertRideScreen(shadowOf(dropoff).getNextStartedActivity());

        // the previous home screen's bottom sheet, whose ride item comes from the bottom sheet feed
        server = new LocalServer(new File(getClass().getResource("/gamedaylatest/data").toURI())).http(LocalServer.PORT).start();
        // Gives the emulated device a fixed id in its settings before the home screen is built, so
        // the run does not rest on the sandbox default.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-ride");
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        RecyclerView sheet = home.findViewById(R.id.rvBottomSheet);
        // Polls for up to 20 seconds, idling the main looper every 20 ms, until the feed's result
        // sets an adapter on the sheet. On timeout the loop just ends, and the row lookup below
        // then fails.
        for (long end = System.currentTimeMillis() + 20000; sheet.getAdapter() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        sheet.measure(0, 0);
        // A RecyclerView creates view holders only during layout, so without a measure and a
        // layout at 1080 by 1920 the lookup of position 0 would return null.
        sheet.layout(0, 0, 1080, 1920);
        sheet.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnviewTicket).performClick();
        assertRideScreen(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void googleMapsWithNoNavigationAppKeepsTheEntrancesScreen() throws Exception {
        GameDayParkingModel entrance = new GameDayParkingModel();
        entrance.setEntranceTitle("Gate A");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DropoffEntrancesActivity.class)
                .putExtra(GlobalConstants.PARKING_INTENT_DATA, entrance);
        DropoffEntrancesActivity dropoff = Robolectric.buildActivity(DropoffEntrancesActivity.class, intent).setup().get();
        // the device has no app for the navigation scheme
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dropoff.findViewById(R.id.tvGoogleMaps).performClick();
        // The screen still running after the click shows the failed start neither crashed the tap
        // nor finished the screen.
        assertFalse(dropoff.isFinishing());
    }
}
