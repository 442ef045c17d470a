/*
 * Robolectric tests for concession wait times, the check-in flow, the ride request, the location
 * trail service and the share-location step. Setup only takes the application and sets a fixed
 * ANDROID_ID. Each test must call serve first to start a LocalServer on the resource folder it
 * needs, either data or error. Teardown stops that server, and would throw NullPointerException
 * for a test that never called serve. Asynchronous results are polled with AppStartTest.await, and
 * requests are checked through the bodies the server recorded.
 */
package com.zalverix.mavs.gameday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.UpcomingScheduleObject;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.gamedaylatest.CallUberActivity;
import com.zalverix.mavs.gamedaylatest.CheckInActivity;
import com.zalverix.mavs.gamedaylatest.MavsLocationService;
import com.zalverix.mavs.gamedaylatest.activities.CheckInProgressActivity;
import com.zalverix.mavs.gamedaylatest.activities.CheckInShareLocationActivity;
import com.zalverix.mavs.gamedaylatest.activities.CheckinWebViewActivity;
import com.zalverix.mavs.gamedaylatest.activities.GettingToTheGameActivity;
import com.zalverix.mavs.gamedaylatest.viewmodel.CheckInFlowViewModel;
import com.zalverix.mavs.geofencing.services.LocationUpdateService;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.motionloft.MotionloftActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Concession wait times, the arena check-in, the ride request and the location trail, against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class WaitTimesAndCheckInTest {

    private LocalServer server;
    private Application app;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // the first service call registers the device for its token
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-live1");
    }

    @After
    public void stop() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Roots the server at /gameday/<folder>. A folder missing from the test resources makes
     * getResource return null, and toURI throws.
     */
    private void serve(String folder) throws Exception {
        server = new LocalServer(new File(getClass().getResource("/gameday/" + folder).toURI())).http(LocalServer.PORT).start();
    }

    @Test
    public void waitTimesListTheServedConcessions() throws Exception {
        serve("data");
        MotionloftActivity waits = Robolectric.buildActivity(MotionloftActivity.class).setup().get();
        RecyclerView list = waits.findViewById(R.id.rvMotionLoft);
        // The served data holds two concessions. The last-updated text is built from the feed's
        // age.
        AppStartTest.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Last updated on 12 seconds ago", ((TextView) waits.findViewById(R.id.tvLastUpdatedOn)).getText().toString());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the second concession. The list needs the layout pass before it has a view
        // holder there.
        View tacos = list.findViewHolderForAdapterPosition(1).itemView;
        // 430 seconds of waiting
        assertEquals("07", ((TextView) tacos.findViewById(R.id.tvMinute)).getText().toString());
        assertEquals("10", ((TextView) tacos.findViewById(R.id.tvSeconds)).getText().toString());
        assertEquals("Section 312", ((TextView) tacos.findViewById(R.id.tvSectionId)).getText().toString());
        assertEquals("TACOS", ((TextView) tacos.findViewById(R.id.tvFooter)).getText().toString());
    }

    @Test
    public void waitTimesServiceErrorShowsTheErrorDialogWhoseOkClosesTheScreen() throws Exception {
        // The error folder makes the wait-times call fail, so the screen shows its error dialog
        // instead of a list.
        serve("error");
        MotionloftActivity waits = Robolectric.buildActivity(MotionloftActivity.class).setup().get();
        AppStartTest.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(error);
        assertTrue(error.isShowing());
        assertEquals("Something went wrong.", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's handling is posted on the main looper. Idling runs it before finishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waits.isFinishing());
    }

    @Test
    public void checkInShowsTheNextGameAndItsPageLeadsOnToGettingToTheGame() throws Exception {
        serve("data");
        // The game tips off an hour from now (60 * 60000 ms), written in UTC, so it is the next
        // game to check in for.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        UpcomingScheduleObject.Companion.saveUpcomingObject(app, "{\"gid\":\"0022600101\",\"an\":\"Arena\","
                + "\"utcDateTime\":\"" + utc.format(new Date(System.currentTimeMillis() + 60 * 60000)) + "\","
                + "\"h\":{\"tn\":\"Mavericks\",\"ta\":\"DAL\"},\"v\":{\"tn\":\"Lakers\",\"ta\":\"LAL\"}}");

        CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class).setup().get();
        String teams = ((TextView) checkIn.findViewById(R.id.tvMatchTeams)).getText().toString();
        // The away team is named first and the home team last, so only the order is checked, not
        // the text between them.
        assertTrue(teams, teams.startsWith("Lakers") && teams.endsWith("Mavericks"));
        assertTrue(((TextView) checkIn.findViewById(R.id.tvMatchDateAndLocation)).getText().toString().endsWith("Arena"));

        checkIn.findViewById(R.id.btnContinue).performClick();
        // Continue opens the check-in page with its address in the URL extra. The web view must
        // load exactly that address.
        Intent page = shadowOf(checkIn).getNextStartedActivity();
        assertEquals(CheckinWebViewActivity.class.getName(), page.getComponent().getClassName());

        CheckinWebViewActivity web = Robolectric.buildActivity(CheckinWebViewActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("URL"), shadowOf((WebView) web.findViewById(R.id.wv_dynamic)).getLastLoadedUrl());
        web.findViewById(R.id.tvFinish).performClick();
        // Finishing the page starts Getting to the Game and closes the web view.
        assertEquals(GettingToTheGameActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertTrue(web.isFinishing());
    }

    @Test
    public void checkInRefusedForAnotherReasonShowsItAndClosesTheProgressScreen() throws Exception {
        serve("data");
        Intent intent = new Intent(app, CheckInProgressActivity.class).putExtra("GameId", "0022600101");
        CheckInProgressActivity progress = Robolectric.buildActivity(CheckInProgressActivity.class, intent).setup().get();
        // the check-in service's answer for a game whose check-in has closed
        new ViewModelProvider(progress).get(CheckInFlowViewModel.class).onServiceResponse(
                "{\"success\":\"true\",\"hasError\":true,\"message\":\"Check-in is closed for this game\"}", "CHECK_IN_RESPONSE");
        AppStartTest.await(progress::isFinishing);
        assertEquals("Check-in is closed for this game", ShadowToast.getTextOfLatestToast());
        assertTrue(progress.isFinishing());
    }

    @Test
    public void rideRequestOpensTheRideLinkToTheArena() throws Exception {
        serve("data");
        // The ride button builds an ACTION_VIEW link whose query carries the product and the arena
        // as the drop-off.
        CallUberActivity ride = Robolectric.buildActivity(CallUberActivity.class).setup().get();
        ride.findViewById(R.id.btnCallRideUber).performClick();
        Intent link = shadowOf(ride).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        Uri uri = link.getData();
        assertEquals("a1111c8c-c720-46c3-8534-2fcdd730040d", uri.getQueryParameter("product_id"));
        assertEquals("32.7906319", uri.getQueryParameter("dropoff[latitude]"));
        assertEquals("-96.8106269", uri.getQueryParameter("dropoff[longitude]"));
        assertEquals("American Airlines Center", uri.getQueryParameter("dropoff[nickname]"));
    }

    @Test
    public void locationTrailServiceSendsItsLocationsAndSkipsANearbyOneSoonAfter() throws Exception {
        serve("data");
        LocationUpdateService trail = Robolectric.buildService(LocationUpdateService.class).create().get();
        // The job is started with null parameters. Each location is then delivered the way the
        // location client would deliver it.
        trail.onStartJob(null);
        trail.onLocationChanged(location(32.7905, -96.8103));
        AppStartTest.await(() -> !server.bodies("/api/device/geo").isEmpty());
        // The first post to /api/device/geo carries a trail of exactly the one location, with lat
        // and lng as strings.
        JSONObject sent = new JSONObject(server.bodies("/api/device/geo").get(0));
        JSONArray points = sent.getJSONArray("trail");
        assertEquals(1, points.length());
        assertEquals("32.7905", points.getJSONObject(0).getString("lat"));
        assertEquals("-96.8103", points.getJSONObject(0).getString("lng"));
        // the server took the trail: it starts anew
        AppStartTest.await(() -> !new File(app.getFilesDir(), "offline_data.txt").exists());
        assertFalse(new File(app.getFilesDir(), "offline_data.txt").exists());

        // 100 m on, at once: not sent
        trail.onLocationChanged(location(32.7914, -96.8103));
        assertEquals(1, server.bodies("/api/device/geo").size());
        // 2 km on: sent
        trail.onLocationChanged(location(32.8085, -96.8103));
        AppStartTest.await(() -> server.bodies("/api/device/geo").size() == 2);
        assertEquals("32.8085", new JSONObject(server.bodies("/api/device/geo").get(1))
                .getJSONArray("trail").getJSONObject(0).getString("lat"));
    }

    @Test
    public void shareLocationWithLocationAlreadyAllowedStartsTheLocationLookup() throws Exception {
        serve("data");
        // Permission granted and GPS enabled beforehand, so the button goes straight to starting
        // the location service instead of asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent intent = new Intent(app, CheckInShareLocationActivity.class).putExtra("GameId", "0022600101");
        CheckInShareLocationActivity share = Robolectric.buildActivity(CheckInShareLocationActivity.class, intent).setup().get();

        share.findViewById(R.id.btnEnableLocationSharing).performClick();
        Intent lookup = shadowOf(share).getNextStartedService();
        assertNotNull(lookup);
        assertEquals(MavsLocationService.class.getName(), lookup.getComponent().getClassName());
    }

    private static Location location(double lat, double lng) {
        // Only latitude and longitude are set. The fused provider name matches what a location
        // client would report.
        Location l = new Location("fused");
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }
}
