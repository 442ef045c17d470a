/*
 * Opens NewPasswordActivity with an email and a temporary password as extras, then checks the
 * field rules, the refusal of the temporary password, and the route home followed by a sign-in
 * against the local server. The validation test needs no server because the checks run as the text
 * changes. stop() resets the server, session and Koin after each test.
 */
package com.zalverix.mavs.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** New password after a temporary one: letters and digits, 8 or more, not the temporary one; then home, and it signs in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class NewPasswordTest {

    /**
     * Only the first test starts a server, so stop() checks for null.
     */
    private LocalServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        SSOPreference.getInstance().clearSessionData();
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * The screen reads the account email and the temporary password from these two extras; the
     * temporary one is what the new password is compared with.
     */
    private NewPasswordActivity open() {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("email", "fan@example.com").putExtra("tempPassword", "temp1234");
        return Robolectric.buildActivity(NewPasswordActivity.class, intent).setup().get();
    }

    @Test
    public void aValidPasswordOpensHomeAndThenSignsIn() throws Exception {
        server = AccountServer.start();
        NewPasswordActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_checkout_password)).setText("court1234");
        activity.findViewById(R.id.tvResetBtn).performClick();

        // Finishing is the sign that the reply was handled; only then is the home intent looked
        // for.
        AccountServer.await(activity::isFinishing);
        assertNotNull(AccountServer.started(activity, HomeActivityV2.class));

        // A separate sign-in screen uses the new password against the same server, and the saved
        // profile's id shows that the sign-in succeeded.
        ZalverixSignInActivityV2 signIn = Robolectric.buildActivity(ZalverixSignInActivityV2.class).setup().get();
        ((EditText) signIn.findViewById(R.id.etEmail)).setText("fan@example.com");
        ((EditText) signIn.findViewById(R.id.etPassword)).setText("court1234");
        signIn.findViewById(R.id.btnLogin).performClick();
        AccountServer.await(() -> SSOPreference.getInstance().getProfileObject() != null);
        assertEquals("41", SSOPreference.getInstance().getProfileObject().getData().getId());
    }

    @Test
    public void lettersOnlyOrTooShortIsAnError() {
        NewPasswordActivity activity = open();
        EditText password = activity.findViewById(R.id.et_checkout_password);
        TextInputLayout layout = activity.findViewById(R.id.input_layout_password);

        // Eight letters with no digit: the layout shows an error and the button stays disabled.
        password.setText("abcdefgh");
        assertTrue(layout.isErrorEnabled());
        assertFalse(activity.findViewById(R.id.tvResetBtn).isEnabled());
        // Has letters and digits but only four characters, so it is still an error.
        password.setText("ab12");
        assertTrue(layout.isErrorEnabled());
        // Eight characters with both letters and digits clear the error and enable the button; the
        // error updates as text is set, with no click needed.
        password.setText("abc12345");
        assertFalse(layout.isErrorEnabled());
        assertTrue(activity.findViewById(R.id.tvResetBtn).isEnabled());
    }

    @Test
    public void theTemporaryPasswordIsRefused() {
        NewPasswordActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_checkout_password)).setText("temp1234");
        activity.findViewById(R.id.tvResetBtn).performClick();

        assertEquals(activity.getString(R.string.samePassworderror), ShadowToast.getTextOfLatestToast());
        assertNull(AccountServer.started(activity, HomeActivityV2.class));
    }
}
