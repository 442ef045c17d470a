/*
 * Runs SingInLauncherActivity under the analytics application in two cases: with nothing stored,
 * the sign-in button opens TMActivity in login/sign-up mode and finishes the launcher; with a
 * primary login type stored in the shared preferences, setup alone goes to HomeActivityV2. Koin is
 * stopped after each test.
 */
package com.zalverix.mavs.sso;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.activities.accountactivity.SingInLauncherActivity;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The old account launcher: sign-in goes to the ticket-account screen; a stored login type skips to home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class SignInLauncherTest {

    @After
    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void signInOpensTheTicketAccountSignIn() {
        // Nothing is stored in the preferences, so the launcher stays open and waits for the
        // button.
        SingInLauncherActivity activity = Robolectric.buildActivity(SingInLauncherActivity.class).setup().get();
        activity.findViewById(R.id.btnSignIn).performClick();

        Intent next = AccountServer.started(activity, TMActivity.class);
        // The route extra defaults to false here, so it must be present and true; the launcher
        // also finishes, leaving it off the back stack.
        assertTrue(next.getBooleanExtra(GlobalConstants.ROUTE_LOGIN_SIGN_UP, false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStoredLoginTypeGoesHome() {
        AnalyticsSampleApp app = (AnalyticsSampleApp) RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE, and commit() writes the value synchronously, so it is in the
        // preferences before the activity reads them during setup.
        app.getSharedPreferences(app.getString(R.string.sso_pref), 0).edit()
                .putString(app.getString(R.string.primaryLoginType), "email").commit();
        SingInLauncherActivity activity = Robolectric.buildActivity(SingInLauncherActivity.class).setup().get();

        // No click is made: the stored login type alone sends setup to home.
        assertNotNull(AccountServer.started(activity, HomeActivityV2.class));
    }
}
