/*
 * Runs the seat flow of SectionSeatsTest after saving an SSO profile and signing in the team, then
 * checks that OK in the seat dialog starts the payment screen. The profile's tmHandleId, 777, is
 * the value the payment screen receives as the account id in its users extra. signOut runs after
 * each test, logging the team out and clearing the saved session so later tests start signed out.
 */
package com.zalverix.mavs.ticketing.activities;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.presencesdk.PresenceSDK;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.ticketing.TicketServerTest;
import com.zalverix.mavs.ticketing.TicketsFlowTest;
import com.zalverix.mavs.ticketing.activities.checkout.CheckoutAndPayActivity;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.Users;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** With a signed-in account and the team login, the cart's checkout goes on to the payment screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamLoginCheckoutTest extends TicketServerTest {

    @After
    public void signOut() {
        // Both the team login and the SSO session outlive the activities, so they are cleared
        // after each test to keep them out of the next one.
        PresenceSDK.getPresenceSDK(RuntimeEnvironment.getApplication()).logOut();
        SSOPreference.getInstance().clearSessionData();
    }

    @Test
    public void checkoutOpensThePaymentScreenForTheSignedInAccount() throws Exception {
        TicketsFlowTest.startFacebookSdk();
        // The only value checked later is tmHandleId 777; the other profile fields fill out a
        // signed-in account.
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"hasError\":false,\"data\":{\"id\":\"41\",\"firstName\":\"Dana\","
                + "\"lastName\":\"Fan\",\"email\":\"dana@example.com\",\"tmHandleId\":\"777\",\"isVerifiedEmail\":true}}"));
        // With the team signed in before any screen opens, OK in the dialog goes on to payment
        // instead of opening the account screen as it does in SectionSeatsTest.
        PresenceSDK.getPresenceSDK(RuntimeEnvironment.getApplication()).signInTeam();
        SectionSeatsTest.loadSeats();
        SectionsActivity seats = SectionSeatsTest.openSection("101");
        SectionSeatsTest.tapSeat(seats, "A", "2");

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent payment = TicketsFlowTest.started(CheckoutAndPayActivity.class);
        // The users extra is a serialized Users object whose account id equals the profile's
        // tmHandleId.
        assertEquals("777", ((Users) payment.getSerializableExtra("users")).getAcct_id());
    }
}
