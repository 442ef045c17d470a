/*
 * A Robolectric test that checks the route from the device to a parking lot. The map shadows stand
 * in for Google Maps classes in com.google.android.gms.maps, which is instrumented so that they
 * apply. The test starts a local server on the rule's temporary folder and grants fine location
 * with GPS enabled. It opens the parking map as Driving does, reports the device's position and
 * taps a lot. It then clicks Directions until DirectionsActivity is started, checks the route legs
 * in its intent and the footer's navigation URI.
 */
package com.zalverix.mavs.directions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.DirectionsActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.gameday.MapShadows;
import com.zalverix.mavs.gamedaylatest.activities.GameDayParkingActivity;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.sso.AccountServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The parking map's route to a lot runs from where the device is to the lot, and Directions lists its steps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class, shadows = {MapShadows.ShadowSupportMapFragment.class,
        MapShadows.ShadowGoogleMap.class, MapShadows.ShadowMarker.class, MapShadows.ShadowUiSettings.class,
        MapShadows.ShadowCameraUpdateFactory.class, MapShadows.ShadowBitmapDescriptorFactory.class,
        MapShadows.ShadowPolyline.class}, instrumentedPackages = "com.google.android.gms.maps")
public class ParkingDirectionsTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private LocalServer server;

    @After
    public void stop() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void directionsToALotRunFromTheDevicesPosition() throws Exception {
        server = new LocalServer(data.getRoot()).http(LocalServer.PORT).start();
        Application app = RuntimeEnvironment.getApplication();
        // The permission and the GPS provider are set before the activity is built, so both are in
        // place when it is created.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // as the getting-to-the-game screen's Driving opens it
        Intent intent = new Intent(app, GameDayParkingActivity.class).putExtra("ComesFrom", "Driving");
        GameDayParkingActivity parking = Robolectric.buildActivity(GameDayParkingActivity.class, intent).setup().get();
        // Runs the tasks posted to the main looper during setup before the location is delivered.
        shadowOf(Looper.getMainLooper()).idle();
        // the location provider reports the device south-east of the lots
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(32.7851);
        here.setLongitude(-96.8048);
        // Delivers the position directly through the activity's location callback.
        parking.onLocationChanged(here);
        MapShadows.lastMap().tap("SILVER GARAGE");

        // A lambda can only use effectively final locals, so the started intent is held in a
        // one-element array.
        Intent[] directions = {null};
        AccountServer.await(() -> {
            // The click is repeated on each poll until a DirectionsActivity start is found,
            // because the route may not be ready at the first click.
            parking.findViewById(R.id.direction).performClick();
            return (directions[0] = AccountServer.started(parking, DirectionsActivity.class)) != null;
        });
        JSONObject leg = new org.json.JSONArray(directions[0].getStringExtra("Legs")).getJSONObject(0);
        // The first leg is expected to be 0.7 mi and 2 mins, and its first two steps head north
        // and then west.
        assertEquals("0.7 mi", leg.getJSONObject("distance").getString("text"));
        assertEquals("2 mins", leg.getJSONObject("duration").getString("text"));
        assertEquals("Head <b>north</b>", leg.getJSONArray("steps").getJSONObject(0).getString("html_instructions"));
        assertEquals("Head <b>west</b>", leg.getJSONArray("steps").getJSONObject(1).getString("html_instructions"));

        DirectionsActivity screen = Robolectric.buildActivity(DirectionsActivity.class, directions[0]).setup().get();
        ListView list = screen.findViewById(R.id.direction_list);
        // the header, two steps and the footer, whose Navigate goes to the lot
        assertEquals(4, list.getAdapter().getCount());
        // Position 3 is the footer.
        list.getAdapter().getView(3, null, list).findViewById(R.id.navButton).performClick();
        // Here the destination is the lot's latitude and longitude, not a street address.
        assertEquals("google.navigation:q=32.78906,-96.81138", shadowOf(screen).getNextStartedActivity().getData().toString());
    }
}
