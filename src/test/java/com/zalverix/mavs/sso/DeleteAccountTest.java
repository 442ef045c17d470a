/*
 * Deletes an account through the three deletion screens against the /sso/accounts data, then tries
 * to sign in with the same email and password and expects a refusal. Each next screen starts only
 * after a server reply, so the test finds it by polling AccountServer.started inside
 * AccountServer.await. stop stops the server, clears the saved session and stops Koin.
 */
package com.zalverix.mavs.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.accountflow.activities.LoginActivity;
import com.zalverix.mavs.activities.deleteaccount.DeleteAccountFinalActivity;
import com.zalverix.mavs.activities.deleteaccount.DeleteAccountMainActivity;
import com.zalverix.mavs.activities.deleteaccount.DeleteAccountPasswordActivity;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Deleting the signed-in account from the profile details: the account is gone from the service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class DeleteAccountTest {

    private LocalServer server;

    @After
    public void stop() {
        server.stop();
        SSOPreference.getInstance().clearSessionData();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void aDeletedAccountCanNoLongerSignIn() throws Exception {
        // Serves the account data and waits for the device's JWT token before any screen starts.
        server = AccountServer.start("/sso/accounts");
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"hasError\":false,\"data\":{\"id\":\"51\","
                + "\"firstName\":\"Sam\",\"lastName\":\"Court\",\"email\":\"sam@example.com\",\"isVerifiedEmail\":true}}"));
        // as the profile details' Delete Account opens it: the password is checked, then the delete is confirmed
        DeleteAccountPasswordActivity verify = Robolectric.buildActivity(DeleteAccountPasswordActivity.class).setup().get();
        ((TextView) verify.findViewById(R.id.etPassword)).setText("hoops2024");
        // The password is checked against the local server, and only then is the main deletion
        // screen started.
        verify.findViewById(R.id.btnConfirm).performClick();
        // A one-element array lets the lambdas store the intent they find, since a lambda may only
        // capture effectively final locals.
        Intent[] next = {null};
        // started removes the intents it reads, so each poll looks only at intents not seen yet.
        // The wait ends when the main deletion screen's intent appears or after 20 seconds.
        AccountServer.await(() -> (next[0] = AccountServer.started(verify, DeleteAccountMainActivity.class)) != null);
        DeleteAccountMainActivity delete = Robolectric.buildActivity(DeleteAccountMainActivity.class, next[0]).setup().get();
        delete.findViewById(R.id.btnDelete).performClick();
        AccountServer.await(() -> (next[0] = AccountServer.started(delete, DeleteAccountFinalActivity.class)) != null);
        // await does not fail on timeout, so this assertion is what fails if the final screen
        // never started.
        assertNotNull(next[0]);

        // The account-flow LoginActivity, a different class from the checkout LoginActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.etEmailAddress)).setText("sam@example.com");
        ((TextView) login.findViewById(R.id.etPassword)).setText("hoops2024");
        login.findViewById(R.id.btnLogin).performClick();
        View refused = login.findViewById(R.id.layout_login_validation);
        // The validation layout becoming visible marks the refused sign-in.
        AccountServer.await(() -> refused.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, refused.getVisibility());
        // After the deletion and the refused sign-in, no profile is stored.
        assertNull(SSOPreference.getInstance().getProfileObject());
    }
}
