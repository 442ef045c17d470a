/*
 * Opens the Profile tab of HomeActivity with a stored profile that has no ticket account linked.
 * It runs the link flow through TMActivity and checks that an update-profile body marks the
 * account as connected and that the tile's text moves on. The local server starts before each test
 * and is stopped afterwards, along with a logout from PresenceSDK and a clear of both stored
 * sessions, so no linked state carries over.
 */
package com.zalverix.mavs.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dranotix.presencesdk.PresenceSDK;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import java.util.List;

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
import org.robolectric.shadows.ShadowActivity;

/** The Profile tab's ticket tile: the linked ticket account is sent to the profile and the tile shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class ProfileTicketTileTest {

    /**
     * The tile's prompt while no ticket account is linked; the test waits for the text to change
     * away from it.
     */
    private static final String CONNECT = "Connect your Ticketmaster account";

    private LocalServer server;

    @Before
    public void start() throws Exception {
        // Always started here, which is why stop() calls server.stop() without a null check.
        server = AccountServer.start("/sso/tickets");
    }

    @After
    public void stop() {
        server.stop();
        // The SDK keeps its own signed-in state, so logging out here keeps the handle signed in
        // during the test out of later tests.
        PresenceSDK.getPresenceSDK(RuntimeEnvironment.getApplication()).logOut();
        SSOPreference.getInstance().clearSessionData();
        SSOPreference.getInstance().clearTMSessionData();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void linkingFromTheTileSendsTheLinkAndTheTileShowsIt() throws Exception {
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"hasError\":false,\"data\":{\"id\":\"41\","
                + "\"firstName\":\"Dana\",\"lastName\":\"Fan\",\"email\":\"dana.fan@example.com\",\"isVerifiedEmail\":true,"
                + "\"accountCreationTimeStamp\":\"2024-10-01\"}}"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_profile);
        shadowOf(Looper.getMainLooper()).idle();
        TextView todo = home.findViewById(R.id.tvLabelIncompleteItem);
        // The tile's first text is checked only after the first update-profile body has reached
        // the server.
        AccountServer.await(() -> !server.bodies("/api/account/update-profile").isEmpty());
        assertEquals(CONNECT, todo.getText().toString());

        home.findViewById(R.id.layoutTicketmasterProfile).performClick();
        // The tile may start other activities first, so the queue is read until TMActivity's
        // intent appears.
        ShadowActivity.IntentForResult link = shadowOf(home).getNextStartedActivityForResult();
        while (!TMActivity.class.getName().equals(link.intent.getComponent().getClassName())) {
            link = shadowOf(home).getNextStartedActivityForResult();
        }
        // The SDK is signed in with the handle directly, so the screen's sign-in button finds an
        // account without a real login.
        PresenceSDK.getPresenceSDK(RuntimeEnvironment.getApplication()).signIn("4021");
        // TMActivity is built from the intent the tile started, so it gets the same extras as in
        // the app.
        TMActivity ticketAccount = Robolectric.buildActivity(TMActivity.class, link.intent).setup().get();
        ticketAccount.findViewById(R.id.btnTicketAccountSignIn).performClick();
        AccountServer.await(ticketAccount::isFinishing);
        // The result code and data that TMActivity set before finishing are handed back to the
        // home screen as its activity result.
        shadowOf(home).receiveResult(link.intent, shadowOf(ticketAccount).getResultCode(), shadowOf(ticketAccount).getResultIntent());

        AccountServer.await(() -> !CONNECT.equals(todo.getText().toString()));
        List<String> sent = server.bodies("/api/account/update-profile");
        // The last body is the one sent after linking; earlier bodies come from opening the tab.
        JSONObject linked = new JSONObject(sent.get(sent.size() - 1));
        assertTrue(linked.getBoolean("connectedTM"));
        assertEquals("4021", linked.getString("tmHandleId"));
        // With the ticket account linked, the tile moves on to the next incomplete item, the
        // profile photo.
        assertEquals("Add your profile photo", todo.getText().toString());
        assertEquals("dana.fan@example.com", ((TextView) home.findViewById(R.id.tvChangeIntoTicketmaster)).getText().toString());
    }
}
