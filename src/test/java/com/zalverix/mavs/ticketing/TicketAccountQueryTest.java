/*
 * Checks that TicketAccountQueryTest's screen links only the member the SDK signed in. The server
 * comes from TicketServerTest. The device is registered first, and then two screens are opened in
 * turn. For member 914 the screen finishes and returns a record with that member's email. For 999
 * the screen stays open with the not-found status text. The SDK is logged out after each test.
 * JUnit runs this subclass @After before the inherited stopServer.
 */
package com.zalverix.mavs.ticketing;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dranotix.presencesdk.PresenceSDK;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketMasterSDK.PresenceResultModel;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.Util.GlobalUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The ticket-account screen links the record of the member the SDK signed in, and no other. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class TicketAccountQueryTest extends TicketServerTest {

    @After
    public void signOut() {
        PresenceSDK.getPresenceSDK(RuntimeEnvironment.getApplication()).logOut();
    }

    /** Opens the screen as the profile page's View Tickets does and signs in. */
    private static TMActivity signIn(String memberId) {
        // The SDK is signed in before the screen is built, so the sign-in button acts on that
        // member.
        PresenceSDK.getPresenceSDK(RuntimeEnvironment.getApplication()).signIn(memberId);
        TMActivity screen = Robolectric.buildActivity(TMActivity.class).setup().get();
        screen.findViewById(R.id.btnTicketAccountSignIn).performClick();
        return screen;
    }

    @Test
    public void theAccountLinkedIsTheOneAskedFor() throws Exception {
        // The device must be registered before the link request is made.
        TicketsFlowTest.registerDevice();
        TMActivity screen = signIn("914");
        // Linking is asynchronous, so the test waits for the screen to finish before it reads the
        // result.
        TicketFeedTest.await(screen::isFinishing);
        PresenceResultModel account = (PresenceResultModel) shadowOf(screen).getResultIntent()
                .getBundleExtra("bundle").getSerializable(GlobalUtils.PRESENCE_DATA);
        assertEquals("max@example.com", account.getEmail());

        // The data holds no record for 999, so this screen must report not found instead of
        // finishing.
        TMActivity unknown = signIn("999");
        TextView status = unknown.findViewById(R.id.tvTicketAccountStatus);
        String notFound = unknown.getString(R.string.ticket_account_not_found);
        // await gives up after its timeout without failing, so the assertion that follows is what
        // fails the test if the text never appears.
        TicketFeedTest.await(() -> notFound.equals(status.getText().toString()));
        assertEquals(notFound, status.getText().toString());
    }
}
