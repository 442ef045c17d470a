/*
 * Walks trivia's sign-in path with a ticket account signed in and no team account: ticket sign-in
 * first, then the registration form, then back to trivia. AccountServer.start serves /qkit/data
 * and waits until the device registration holds a JWT token. Each screen is built from the intent
 * its predecessor started, looked up with AccountServer.started. AccountServer.await idles the
 * main looper until that screen finishes, for at most 20 seconds. The games file, the theqkit.data
 * property, the ticket SDK sign-in and the stored session are set up within the test and undone in
 * stop.
 */
package com.zalverix.mavs.qkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;

import com.dranotix.presencesdk.PresenceSDK;
import com.google.firebase.auth.FirebaseAuth;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.Util.GlobalUtils;
import com.zalverix.mavs.activities.registeruser.RegisterUserV2;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.sso.AccountServer;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import live.stream.theq.theqkit.TheQKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Trivia's sign-in gate with no team account: the ticket account signs in, the team account is made, then trivia. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class QKitSignInGateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The Robolectric application for this test, used for the agreement flag and the ticket SDK.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void start() throws Exception {
        server = AccountServer.start("/qkit/data");
        TheQKit.getInstance().logout();
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void stop() {
        server.stop();
        // Signs the ticket SDK out so the sign-in made by the test does not carry into other
        // tests.
        PresenceSDK.getPresenceSDK(app).logOut();
        System.clearProperty("theqkit.data");
        SSOPreference.getInstance().clearSessionData();
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Sets the field's text directly, and any text watchers on the field still run on setText.
     */
    private static void type(RegisterUserV2 form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void ticketAccountSignInGoesOnToMakeTheTeamAccountThenTrivia() throws Exception {
        // Records the trivia agreement up front, so the terms screen is not part of this path.
        GlobalUtils.setQKitAggrement(app);
        File games = folder.newFile("theqkit.json");
        Files.write(games.toPath(), "{\"games\":[{\"id\":\"g-9\",\"title\":\"Halftime\"}]}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("theqkit.data", games.getPath());
        // Signs a ticket account in through the SDK, while this test saves no team profile in
        // SSOPreference.
        PresenceSDK.getPresenceSDK(app).signIn("5150");

        // Built without an intent, as a plain launch of trivia. It must start the ticket-account
        // screen, which is read from this activity's started intents.
        QKitActivity gate = Robolectric.buildActivity(QKitActivity.class).setup().get();
        TMActivity ticketAccount = Robolectric.buildActivity(TMActivity.class, AccountServer.started(gate, TMActivity.class)).setup().get();
        ticketAccount.findViewById(R.id.btnTicketAccountSignIn).performClick();
        // await does not fail when its 20 seconds run out, so the assertNotNull that follows is
        // what catches a screen that never finished.
        AccountServer.await(ticketAccount::isFinishing);

        // The ticket screen, once finished, must have started the registration form.
        Intent register = AccountServer.started(ticketAccount, RegisterUserV2.class);
        assertNotNull(register);
        RegisterUserV2 form = Robolectric.buildActivity(RegisterUserV2.class, register).setup().get();
        type(form, R.id.etFirstName, "Jo Ann");
        type(form, R.id.etLastName, "Lee");
        type(form, R.id.etEmail, "jo.ann@example.com");
        type(form, R.id.etZipCode, "75202");
        type(form, R.id.etPassword, "secret12");
        // The date of birth is set through the date picker dialog that the click opens, not typed.
        // The latest dialog is that picker.
        form.findViewById(R.id.etDob).performClick();
        DatePickerDialog dob = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 5 is June and the date set is 9 June 1992.
        dob.updateDate(1992, 5, 9);
        dob.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the picker's OK button posted, so the form holds the date before the switch is
        // set and sign-up is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((Switch) form.findViewById(R.id.termsSwitch)).setChecked(true);
        form.findViewById(R.id.btnSignUp).performClick();
        // Sign-up calls the local server. The wait ends when the form finishes or after 20
        // seconds.
        AccountServer.await(form::isFinishing);

        Intent trivia = AccountServer.started(form, QKitActivity.class);
        assertNotNull(trivia);
        // The trivia screen started by the form must list the file's one game, "Halftime".
        assertEquals("Halftime", QKitLinkTest.firstGame(Robolectric.buildActivity(QKitActivity.class, trivia).setup().get()));
    }
}
