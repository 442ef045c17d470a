/*
 * Robolectric tests of the getting-to-the-game screens, with the Google Maps classes replaced by
 * MapShadows. The helper pick builds GettingToTheGameActivity, clicks one option and returns the
 * intent that the click started. Each test builds the target activity from that intent, runs the
 * main looper, then reads or taps markers on the map that MapShadows.lastMap() returns. The cases
 * cover the parking lots, the arena entrances, Navigate with no lot routed, and a location grant
 * that arrives after create but before setup completes. Koin is stopped after each test.
 */
package com.zalverix.mavs.gameday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.gamedaylatest.activities.GameDayEntranceActivity;
import com.zalverix.mavs.gamedaylatest.activities.GameDayParkingActivity;
import com.zalverix.mavs.gamedaylatest.activities.GettingToTheGameActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Getting to the game: driving opens the parking map with its lots, walking the arena map with its entrances. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class, shadows = {MapShadows.ShadowSupportMapFragment.class,
        MapShadows.ShadowGoogleMap.class, MapShadows.ShadowMarker.class, MapShadows.ShadowUiSettings.class,
        MapShadows.ShadowCameraUpdateFactory.class, MapShadows.ShadowBitmapDescriptorFactory.class,
        MapShadows.ShadowPolyline.class}, instrumentedPackages = "com.google.android.gms.maps")
public class GameDayMapsTest {

    @After
    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
    }

    // Returns the next intent started by the click, or null if the click started none.
    private static Intent pick(int way) throws InterruptedException {
        GettingToTheGameActivity ways = Robolectric.buildActivity(GettingToTheGameActivity.class).setup().get();
        ways.findViewById(way).performClick();
        return shadowOf(ways).getNextStartedActivity();
    }

    @Test
    public void drivingShowsTheParkingLotsAndATapPicksOne() throws Exception {
        Intent intent = pick(R.id.drivingParkingLayout);
        assertEquals(GameDayParkingActivity.class.getName(), intent.getComponent().getClassName());
        GameDayParkingActivity parking = Robolectric.buildActivity(GameDayParkingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MapShadows.ShadowGoogleMap map = MapShadows.lastMap();
        assertNotNull(map);
        // Seven lot titles are expected, in the order the markers were added.
        assertEquals(Arrays.asList("A LOT (YELLOW)", "F LOT (BLUE)", "E LOT (BLUE)", "BOX OFFICE", "LEXUS GARAGE",
                "SILVER GARAGE", "D LOT (PURPLE)"), map.titles());

        map.tap("SILVER GARAGE");
        // Tapping a marker puts its title into tvTapIconTitle.
        assertEquals("SILVER GARAGE", ((TextView) parking.findViewById(R.id.tvTapIconTitle)).getText().toString());
    }

    @Test
    public void walkingShowsTheArenaEntrancesAndATapPicksOne() throws Exception {
        Intent intent = pick(R.id.walkingLayout);
        // The walking option marks its intent with ComesFrom set to "Walking".
        assertEquals("Walking", intent.getStringExtra("ComesFrom"));
        GameDayEntranceActivity entrances = Robolectric.buildActivity(GameDayEntranceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MapShadows.ShadowGoogleMap map = MapShadows.lastMap();
        // Six entrances are expected, in marker order.
        assertEquals(Arrays.asList("Plaza Entrance South", "West Entrance", "North Entrance", "East Entrance",
                "NE Platinum Entrance", "SE Platinum Entrance"), map.titles());

        map.tap("North Entrance");
        assertEquals("North Entrance", ((TextView) entrances.findViewById(R.id.tvTapIconTitle)).getText().toString());
    }

    @Test
    public void parkingNavigateBeforeALotIsRoutedStartsNoNavigation() throws Exception {
        Intent intent = pick(R.id.drivingParkingLayout);
        GameDayParkingActivity parking = Robolectric.buildActivity(GameDayParkingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Each call removes one started intent, so the loop drains every start made during setup.
        // After it, only a start from the Navigate click could be seen.
        while (shadowOf(parking).getNextStartedActivity() != null) {
        }

        parking.findViewById(R.id.navigate).performClick();
        // With no lot routed, Navigate starts nothing.
        assertNull(shadowOf(parking).getNextStartedActivity());
    }

    @Test
    public void parkingTakesALocationGrantThatComesBeforeTheMap() throws Exception {
        Intent intent = pick(R.id.drivingParkingLayout);
        // Only create() runs, so setup stops short of start and resume.
        GameDayParkingActivity parking = Robolectric.buildActivity(GameDayParkingActivity.class, intent).create().get();
        // the user allows location before the map has been handed over
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The activity's own request code is passed, with one granted result for fine location.
        parking.onRequestPermissionsResult(GameDayParkingActivity.MY_PERMISSIONS_REQUEST_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        MapShadows.ShadowGoogleMap map = MapShadows.lastMap();
        // After the looper idles, the map holds all seven lot markers and has my-location turned
        // on, so the earlier grant was applied.
        assertEquals(7, map.titles().size());
        assertTrue(map.map.isMyLocationEnabled());
    }
}
