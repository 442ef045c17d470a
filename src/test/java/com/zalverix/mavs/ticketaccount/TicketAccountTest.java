/*
 * Tests the path from HomeActivity's Profile tab to the ticket-account screen TMActivity. Each
 * test starts a LocalServer on the ticketaccount data folder and gives the device a fixed id.
 * Afterwards it stops the server, logs out of PresenceSDK and stops Koin. The single test opens
 * the screen twice from the same home activity. The first time the SDK is not signed in, and the
 * screen must cancel. The second time the SDK is signed in, and the screen must return the linked
 * account and send its id to the ticket command endpoint. Finally the home tile must show the
 * account's email.
 */
package com.zalverix.mavs.ticketaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dranotix.presencesdk.PresenceSDK;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketMasterSDK.PresenceResultModel;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.Util.GlobalUtils;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import java.io.File;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The Profile tab's ticket tile opens the ticket-account screen, whose sign-in links the account for the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class TicketAccountTest {

    private LocalServer server;

    @Before
    public void start() throws Exception {
        // The folder that holds ticket-accounts.json becomes the server root.
        File data = new File(getClass().getResource("/ticketaccount/data/ticket-accounts.json").toURI()).getParentFile();
        server = new LocalServer(data).http(LocalServer.PORT).start();
        // Gives the device a fixed id before any activity is built.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-tm");
    }

    @After
    public void stop() {
        server.stop();
        // The test itself signs in on the SDK, so logging out here keeps that sign-in from
        // reaching the next test.
        PresenceSDK.getPresenceSDK(RuntimeEnvironment.getApplication()).logOut();
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Taps the Profile tab's ticket tile and opens the screen it starts. */
    private static TMActivity openFromTile(HomeActivity home) throws InterruptedException {
        // The screen is built from the intent the tile actually started, so it gets the same
        // extras the app sends.
        home.findViewById(R.id.layoutTicketmasterProfile).performClick();
        Intent next = AppStartTest.started(TMActivity.class);
        return Robolectric.buildActivity(TMActivity.class, next).setup().get();
    }

    @Test
    public void ticketTileOffersSignInAndLinksTheSignedInAccountOnly() throws Exception {
        // The site profile is saved before home is built, so the Profile tab opens for a signed-in
        // user.
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"hasError\":false,\"data\":{\"id\":\"41\","
                + "\"firstName\":\"Dana\",\"lastName\":\"Fan\",\"isVerifiedEmail\":true}}"));
        // The route extra makes HomeActivity open on the Profile tab.
        Intent route = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(GlobalConstants.NAVIGATION_ROUTE, GlobalConstants.ROUTE_TO_PROFILE);
        // The controller is kept so the home activity can be paused and resumed at the end.
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class, route).setup();
        HomeActivity home = homeController.get();

        // Not signed in on the ticket-account SDK: the sign-in returns no account.
        TMActivity screen = openFromTile(home);
        Button signIn = screen.findViewById(R.id.btnTicketAccountSignIn);
        assertEquals(View.VISIBLE, signIn.getVisibility());
        signIn.performClick();
        // With no SDK sign-in, the screen finishes as canceled and returns no result intent.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getResultIntent());

        // Signed in (the test's own call): the member's customer record is linked and handed back.
        PresenceSDK.getPresenceSDK(RuntimeEnvironment.getApplication()).signIn("4021");
        // The first screen has finished, so a fresh one is opened from the same tile.
        TMActivity linked = openFromTile(home);
        ((Button) linked.findViewById(R.id.btnTicketAccountSignIn)).performClick();
        // Linking waits on a request to the local server, so the test polls until the screen
        // finishes.
        AppStartTest.await(linked::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(linked).getResultCode());
        PresenceResultModel account = (PresenceResultModel) shadowOf(linked).getResultIntent()
                .getBundleExtra("bundle").getSerializable(GlobalUtils.PRESENCE_DATA);
        assertEquals("dana.fan@example.com", account.getEmail());
        assertEquals("4021", account.getMemberId());
        // The first recorded body sent to /api/tickets/command carries the member id as
        // command1.acct_id.
        assertEquals("4021", new JSONObject(server.bodies("/api/tickets/command").get(0)).getJSONObject("command1").getString("acct_id"));

        // Back on the Profile tab, the tile shows the linked account.
        homeController.pause().resume();
        assertEquals("dana.fan@example.com", ((TextView) home.findViewById(R.id.tvChangeIntoTicketmaster)).getText().toString());
    }
}
