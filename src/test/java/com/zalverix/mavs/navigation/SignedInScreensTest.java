/*
 * Opens screens built on BaseNavigationActivity while a profile is stored, and checks that each
 * stays open and fills its content view. It also checks that the drawer header on More and Legal
 * shows the signed-in name and initials, and that it follows a sign-out and a new sign-in across
 * pause and resume. The signedIn helper creates the app's providers and then stores the profile.
 * Teardown clears the session, the static ticket feed and Koin, since all three would otherwise
 * leak into the next test.
 */
package com.zalverix.mavs.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import com.zalverix.ShopActivity;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.LegalActivity;
import com.zalverix.mavs.LollipopVideoListActivity;
import com.zalverix.mavs.MavsFunActivity;
import com.zalverix.mavs.MavsMoneyActivity;
import com.zalverix.mavs.MoreActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TestActivity;
import com.zalverix.mavs.WebViews.ArenaPolicies;
import com.zalverix.mavs.WebViews.Feedback;
import com.zalverix.mavs.WebViews.PrivacyPolicy;
import com.zalverix.mavs.WebViews.TermsOfUse;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;
import com.zalverix.mavs.ticketing.services.TicketJSON;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older screens that have no bottom bar, opened by a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class SignedInScreensTest {

    @After
    public void signOut() throws Exception {
        SSOPreference.getInstance().clearSessionData();
        // The ticket feed is held statically on HomeActivityV2's companion, so a value left by the
        // first test would still be there for the others.
        HomeActivityV2.Companion.setTicket(null);
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Providers are created before the profile is saved, and every screen here is built after both
     * steps.
     */
    private static void signedIn() throws Exception {
        AppStartTest.createProviders();
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"hasError\":false,\"data\":{\"id\":\"41\","
                + "\"firstName\":\"Dana\",\"lastName\":\"Fan\",\"email\":\"fan@example.com\"}}"));
    }

    @Test
    public void screensWithoutABottomBarOpenForASignedInUser() throws Exception {
        // The stored profile gives the first name Dana and the last name Fan.
        signedIn();
        // Mavs Fun opens once the previous home screen has loaded the ticket feed
        HomeActivityV2.Companion.setTicket(new TicketJSON(RuntimeEnvironment.getApplication()));

        // Each screen is checked in turn, and its class name is the failure message, so the report
        // names the screen that broke.
        for (Class<? extends BaseNavigationActivity> screen : Arrays.asList(MoreActivity.class, LegalActivity.class,
                PrivacyPolicy.class, TermsOfUse.class, ArenaPolicies.class, Feedback.class, ShopActivity.class,
                LollipopVideoListActivity.class, MavsFunActivity.class, MavsMoneyActivity.class, TestActivity.class)) {
            BaseNavigationActivity page = Robolectric.buildActivity(screen).setup().get();
            assertFalse(screen.getSimpleName(), page.isFinishing());
            // A content view with no children means the screen set no layout.
            assertTrue(screen.getSimpleName(), ((ViewGroup) page.findViewById(android.R.id.content)).getChildCount() > 0);
        }
    }

    @Test
    public void theDrawerOfMoreAndLegalShowsTheSignedInName() throws Exception {
        signedIn();
        for (Class<? extends BaseNavigationActivity> screen : Arrays.asList(MoreActivity.class, LegalActivity.class)) {
            BaseNavigationActivity page = Robolectric.buildActivity(screen).setup().get();
            // Opens the drawer with the screen's own button, the way a user would.
            page.findViewById(R.id.btn_openDrawerMore).performClick();
            // the signed-in header is inflated over the hidden signed-out one
            View header = ((NavigationView) page.findViewById(R.id.nav_view)).getHeaderView(1);
            assertEquals(screen.getSimpleName(), "Dana Fan", ((TextView) header.findViewById(R.id.profileName)).getText().toString());
            // The initials are the first letters of the first and last names: "Dana" and "Fan"
            // give "DF".
            assertEquals(screen.getSimpleName(), "DF", ((TextView) header.findViewById(R.id.nameInitials)).getText().toString());
        }
    }

    @Test
    public void theDrawerFollowsSignOutAndSignInAgainAndShowsAFirstNameAlone() throws Exception {
        AppStartTest.createProviders();
        // This profile has no last name, so the header should show the first name with no trailing
        // part.
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"hasError\":false,\"data\":{\"id\":\"42\","
                + "\"firstName\":\"Dana\",\"email\":\"dana@example.com\"}}"));
        ActivityController<MoreActivity> more = Robolectric.buildActivity(MoreActivity.class).setup();
        NavigationView drawer = more.get().findViewById(R.id.nav_view);
        assertEquals("Dana", ((TextView) drawer.getHeaderView(1).findViewById(R.id.profileName)).getText().toString());

        // signed out: the signed-out header alone
        SSOPreference.getInstance().clearSessionData();
        // Pausing and resuming is what makes the screen read the session again; the header follows
        // only after that.
        more.pause().resume();
        // Signed out, only the signed-out header at index 0 is left, and it is visible.
        assertEquals(1, drawer.getHeaderCount());
        assertEquals(View.VISIBLE, drawer.getHeaderView(0).getVisibility());

        // signed in again: the signed-in header shows
        signedIn();
        more.pause().resume();
        // After signing in again the signed-in header is added back at index 1 and picks up the
        // full name from the new profile.
        assertEquals(2, drawer.getHeaderCount());
        assertEquals(View.VISIBLE, drawer.getHeaderView(1).getVisibility());
        assertEquals("Dana Fan", ((TextView) drawer.getHeaderView(1).findViewById(R.id.profileName)).getText().toString());
    }
}
