/*
 * Drives the ticket account sign-in screen under Robolectric against a local account service, with
 * the profileActivity extra set. Before any screen is built, each test starts the service from the
 * memberaccount fixture data and sets the home screen's ticket feed. stop undoes both and stops
 * Koin, so this static state does not carry into the next test. One test signs in directly. The
 * other opens registration from the sign-in screen, completes it, and hands its result back to the
 * sign-in screen as the platform would deliver it.
 */
package com.zalverix.mavs.memberaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.sso.AccountServer;
import com.zalverix.mavs.ticketing.TicketsFlowTest;
import com.zalverix.mavs.ticketing.activities.checkout.LoginActivity;
import com.zalverix.mavs.ticketing.activities.checkout.RegistrationActivity;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.Users;
import com.zalverix.mavs.ticketing.services.TicketJSON;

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

/** The ticket account sign-in, opened for a result as the older profile page links a ticket account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class CheckoutSignInTest {

    /**
     * Assigned in start; stop checks for null because startFacebookSdk can throw before the
     * assignment runs.
     */
    private LocalServer server;

    /**
     * Runs before each test, so the ticket feed is in place before openFromProfile builds
     * LoginActivity.
     */
    @Before
    public void start() throws Exception {
        TicketsFlowTest.startFacebookSdk();
        server = AccountServer.start("/memberaccount/data");
        // the ticket screens open only while the home screen holds the ticket feed
        HomeActivityV2.Companion.setTicket(new TicketJSON(RuntimeEnvironment.getApplication()));
    }

    @After
    public void stop() {
        // The ticket feed is held in a companion and so outlives each activity; it is cleared here
        // so it does not reach the next test.
        HomeActivityV2.Companion.setTicket(null);
        if (server != null) server.stop();
        // Stops the global Koin context so the next test starts without one.
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Builds LoginActivity through the full setup lifecycle with profileActivity as both key and
     * value, the same extra ProfilePagesTest expects the profile page to send; callers then read
     * the result code and result intent it sets.
     */
    private static LoginActivity openFromProfile() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("profileActivity", "profileActivity");
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Sets text directly; the id must name an EditText, or the cast throws ClassCastException.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void theTicketAccountSignsInAndGoesBackToTheProfile() throws Exception {
        LoginActivity login = openFromProfile();
        type(login, R.id.tvLoginEmail, "pat@example.com");
        type(login, R.id.tvLoginPassword, "pin12345");
        login.findViewById(R.id.btnLogin).performClick();

        // The login click goes to the local service, so the test waits for the screen to finish
        // before reading the result it set.
        AccountServer.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The signed-in account comes back as a Serializable Users extra under "users", the key
        // LinkProfileTest feeds to the profile page.
        Users users = (Users) shadowOf(login).getResultIntent().getSerializableExtra("users");
        assertEquals("777", users.getAcct_id());
        assertEquals("Pat", users.getName_first());
        // The account id is also kept in the user_login_data preferences, opened with mode 0
        // (private); the default "" would make this assertion fail.
        assertEquals("777", login.getSharedPreferences("user_login_data", 0).getString("acct_id", ""));
    }

    @Test
    public void registerReturnsTheNewTicketAccount() throws Exception {
        LoginActivity login = openFromProfile();
        login.findViewById(R.id.btnRegister).performClick();
        // Registration is started for a result, so it is taken from the shadow's
        // started-for-result record rather than launched.
        ShadowActivity.IntentForResult register = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegistrationActivity.class.getName(), register.intent.getComponent().getClassName());

        // Building RegistrationActivity from the captured intent gives it exactly the extras the
        // sign-in screen sent.
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, register.intent).setup().get();
        type(registration, R.id.etRegistrationFirstName, "Sam");
        type(registration, R.id.etRegistrationLastName, "Hooper");
        type(registration, R.id.etRegistrationEmail, "sam@example.com");
        type(registration, R.id.etRegistrationPassword, "pin98765");
        registration.findViewById(R.id.btnRegistrationSubmit).performClick();
        AccountServer.await(registration::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(registration).getResultCode());

        // the new account goes back through the sign-in screen to its caller
        shadowOf(login).receiveResult(register.intent, Activity.RESULT_OK, shadowOf(registration).getResultIntent());
        // Receiving RESULT_OK from registration also finishes the sign-in screen, and its own
        // result carries the registered name and email.
        assertTrue(login.isFinishing());
        Users users = (Users) shadowOf(login).getResultIntent().getSerializableExtra("users");
        assertEquals("sam@example.com", users.getEmail());
        assertEquals("Sam", users.getName_first());
        assertEquals("Hooper", users.getName_last());
    }
}
