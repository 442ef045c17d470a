/*
 * Tests the email sign-in screen under Robolectric against the local account service, whose
 * fixture data holds an account with first name Dana. signIn builds the screen with the
 * activityRoute extra, fills both fields and clicks login, then returns the screen so the caller
 * can wait on it. Success saves a profile and opens ProfilePageActivityV2. A wrong password leaves
 * the screen open with nothing saved. A saved primary login type sends the screen home at once.
 */
package com.zalverix.mavs.memberaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.sso.AccountServer;
import com.zalverix.mavs.sso.ProfilePageActivityV2;
import com.zalverix.mavs.sso.ZalverixSignInActivityV2;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The member sign-in with email and password, opened as the profile page sends a signed-out member back to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class EmailSignInTest {

    /**
     * Started only by the tests that reach the service; the saved-login-type test never starts it,
     * hence the null check in stop.
     */
    private LocalServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        // Removes the profile saved on success, so the wrong-password test's null check holds
        // whatever order the tests run in.
        SSOPreference.getInstance().clearSessionData();
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Fills the older sign-in screen, opened as the profile tab opens it, and taps Login. */
    public static ZalverixSignInActivityV2 signIn(String email, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalverixSignInActivityV2.class)
                .putExtra("activityRoute", "ProfilePageActivity");
        ZalverixSignInActivityV2 screen = Robolectric.buildActivity(ZalverixSignInActivityV2.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.etEmail)).setText(email);
        ((EditText) screen.findViewById(R.id.etPassword)).setText(password);
        // Only clicks; the outcome comes back from the service later, so callers await it.
        screen.findViewById(R.id.btnLogin).performClick();
        return screen;
    }

    @Test
    public void aStoredAccountSignsInAndOpensTheProfile() throws Exception {
        server = AccountServer.start("/memberaccount/data");
        ZalverixSignInActivityV2 screen = signIn("dana@example.com", "court1234");

        // Success is seen as the screen finishing, after which the started profile intent and
        // saved profile are checked.
        AccountServer.await(screen::isFinishing);
        assertNotNull(AccountServer.started(screen, ProfilePageActivityV2.class));
        assertEquals("Dana", SSOPreference.getInstance().getProfileObject().getData().getFirstName());
    }

    @Test
    public void aSavedLoginTypeSendsHomeAndClosesTheSignInScreen() {
        // commit writes synchronously, so the login type is in place before setup builds the
        // screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("sso pref", Context.MODE_PRIVATE).edit()
                .putString("primaryLoginType", "email").commit();
        ZalverixSignInActivityV2 screen = Robolectric.buildActivity(ZalverixSignInActivityV2.class).setup().get();

        // No service is started for this test; the redirect comes from the saved preference alone.
        assertNotNull(AccountServer.started(screen, HomeActivityV2.class));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheServiceMessage() throws Exception {
        server = AccountServer.start("/memberaccount/data");
        ZalverixSignInActivityV2 screen = signIn("dana@example.com", "court9999");

        // Waits on the exact message, so an earlier toast with other text cannot end the wait.
        AccountServer.await(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        // The screen stays open and no profile is saved.
        assertFalse(screen.isFinishing());
        assertNull(SSOPreference.getInstance().getProfileObject());
    }
}
