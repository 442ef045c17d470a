/*
 * Links and unlinks a ticket account on ProfilePageActivity against the memberservice fixture
 * data, where the stored email login belongs to an account with first name Kim. The ticket sign-in
 * result is supplied by handing a Users extra back to the page. Each later check reopens a fresh
 * page, so what it shows comes from the service and not from the earlier page's state. The waits
 * count recorded profile and unlink requests to know when the service has taken each change.
 */
package com.zalverix.mavs.memberservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.sso.AccountServer;
import com.zalverix.mavs.sso.ProfilePageActivity;
import com.zalverix.mavs.ticketing.TicketsFlowTest;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.Users;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The first profile page links a ticket account and unlinks it; the profile service keeps what was done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class LinkProfileTest {

    /**
     * Assigned in the test body, so stop checks it for null.
     */
    private LocalServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        // Removes the login type and profile id written by the test, so later tests that build
        // profile pages start without them.
        RuntimeEnvironment.getApplication().getSharedPreferences("sso pref", Context.MODE_PRIVATE).edit().clear().commit();
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Opens the page for the stored login and waits for the profile the service gives. */
    private static ProfilePageActivity open() throws InterruptedException {
        // Each call builds a new page, which fetches the profile from the service again.
        ProfilePageActivity page = Robolectric.buildActivity(ProfilePageActivity.class).setup().get();
        AccountServer.await(() -> "Kim".equals(((TextView) page.findViewById(R.id.editTextfName)).getText().toString()));
        return page;
    }

    @Test
    public void aLinkedTicketAccountIsKeptUntilUnlinked() throws Exception {
        TicketsFlowTest.startFacebookSdk();
        server = AccountServer.start("/memberservice/data");
        RuntimeEnvironment.getApplication().getSharedPreferences("sso pref", Context.MODE_PRIVATE).edit()
                .putString("primaryLoginType", "email").putString("profileId", "kim@example.com").commit();
        ProfilePageActivity page = open();
        TextView ticketAccount = page.findViewById(R.id.tvTM);
        // An empty tvTM means no ticket account is linked yet.
        assertEquals("", ticketAccount.getText().toString());

        // the ticket account sign-in hands back the signed-in ticket account
        ticketAccount.performClick();
        // The tvTM click starts ticket sign-in for a result; its intent is reused below to deliver
        // the answer.
        ShadowActivity.IntentForResult signIn = shadowOf(page).getNextStartedActivityForResult();
        Users users = new Users();
        users.setEmail("kim.tickets@example.com");
        users.setName_first("Kim");
        users.setName_last("Rim");
        users.setAcct_id("812");
        // The account goes under "users", the key the ticket sign-in screen returns it with in
        // CheckoutSignInTest.
        shadowOf(page).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("users", users));
        // Two profile bodies in all: one from the fetch in open and one more after the result was
        // received.
        AccountServer.await(() -> server.bodies("/api/sso/profile").size() == 2);

        // A fresh page shows the linked email, which it can only have got from the service.
        TextView kept = open().findViewById(R.id.tvTM);
        assertEquals("kim.tickets@example.com", kept.getText().toString());
        kept.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Four profile bodies by then: two from before, one from the second open, and one after
        // the unlink, alongside a single unlink request.
        AccountServer.await(() -> server.bodies("/api/sso/unlink-profile").size() == 1 && server.bodies("/api/sso/profile").size() == 4);
        // A third fresh page shows tvTM empty again.
        assertEquals("", ((TextView) open().findViewById(R.id.tvTM)).getText().toString());
    }
}
