/*
 * Drives the checkout LoginActivity against the /sso/tickets data. A mistyped email must show the
 * warning once focus leaves the field. After the email is corrected and a PIN entered, Login must
 * be enabled and sign in through the local server, returning the user with RESULT_OK. start
 * readies the Facebook SDK, the server and the home screen's static ticket feed before the screen
 * is built. stop clears the feed, stops the server and stops Koin.
 */
package com.zalverix.mavs.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.ticketing.TicketsFlowTest;
import com.zalverix.mavs.ticketing.activities.checkout.LoginActivity;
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

/** The checkout sign-in after a mistyped email: once the email is corrected the Login button works again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class CheckoutEmailCorrectionTest {

    private LocalServer server;

    @Before
    public void start() throws Exception {
        // The Facebook SDK is started through TicketsFlowTest's helper before any ticket screen
        // exists.
        TicketsFlowTest.startFacebookSdk();
        // Also registers the device and waits for its JWT token, as AccountServer.start does.
        server = AccountServer.start("/sso/tickets");
        // the ticket screens open only while the home screen holds the ticket feed
        HomeActivityV2.Companion.setTicket(new TicketJSON(RuntimeEnvironment.getApplication()));
    }

    @After
    public void stop() {
        // The ticket feed is static, so it is cleared to keep later tests from seeing this one's.
        HomeActivityV2.Companion.setTicket(null);
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void correctedEmailSignsIn() throws Exception {
        // opened as the older profile page links a ticket account
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LoginActivity.class).putExtra("profileActivity", "profileActivity")).setup().get();
        EditText email = login.findViewById(R.id.tvLoginEmail);
        EditText pin = login.findViewById(R.id.tvLoginPassword);
        // The test types with focus on the email field and then moves focus to the PIN field, and
        // relies on that order to run the email check.
        email.requestFocus();
        // "pat@example" has no dot after the @, so the warning is expected.
        email.setText("pat@example");
        pin.requestFocus();
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_login_email_warning).getVisibility());

        email.requestFocus();
        email.setText("pat@example.com");
        pin.requestFocus();
        pin.setText("pin12345");
        // With a well-formed email and a PIN the button must be enabled again.
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        login.findViewById(R.id.btnLogin).performClick();

        // Waits, for at most 20 seconds, for the screen to finish after the server answers.
        AccountServer.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The Users object comes back serialized in the result intent's "users" extra. "777" is
        // the account id expected from the /sso/tickets data.
        assertEquals("777", ((Users) shadowOf(login).getResultIntent().getSerializableExtra("users")).getAcct_id());
    }
}
