/*
 * Drives the launcher screen through its three buttons and through the signed-in path, and checks
 * that two other screens build without finishing. The first press finishes the launcher, so each
 * choice is tried on a freshly launched screen, and started then reads the intent that the press
 * produced. The signed-in case is set up only by writing a primary login type into the sign-in
 * preferences before launching.
 */
package com.zalverix.mavs.webmedia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.LauncherActivity;
import com.zalverix.mavs.MavsAccountManagerActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.SplashVideoActivity;
import com.zalverix.mavs.TestActivity;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.sso.ZalverixSignInActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sign-up splash and its three ways on; the splash-video and test screens open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class LauncherScreensTest extends PagesServer {

    /**
     * setup runs create, start, postCreate, resume and visible, so the launcher's start logic has
     * run by the time it is returned.
     */
    private static LauncherActivity launch() {
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    @Test
    public void signUpSplashMarksItselfShownAndEachChoiceOpensItsScreen() {
        LauncherActivity splash = launch();
        // The preferences file is named by a string resource; mode 0 keeps it private to the app.
        SharedPreferences shown = splash.getSharedPreferences(splash.getString(R.string.splashPref), 0);
        assertTrue(shown.getBoolean("SplashScreenShowed", false));
        assertTrue(shown.getBoolean("loginSplashScreenV2", false));
        // nobody has signed in: the splash stays
        assertFalse(splash.isFinishing());

        splash.findViewById(R.id.btnGetTickets).performClick();
        assertNotNull(started(splash, MavsAccountManagerActivity.class));
        assertTrue(splash.isFinishing());

        // The first launcher is already finishing, so the next choice is tried on a new one.
        LauncherActivity again = launch();
        again.findViewById(R.id.btnMavsExclusive).performClick();
        assertNotNull(started(again, ZalverixSignInActivityV2.class));

        LauncherActivity third = launch();
        third.findViewById(R.id.btnNoThanks).performClick();
        assertNotNull(started(third, HomeActivityV2.class));
    }

    @Test
    public void signedInUserGoesOnToTheHomeScreen() {
        SharedPreferences sso = RuntimeEnvironment.getApplication()
                .getSharedPreferences(RuntimeEnvironment.getApplication().getString(R.string.sso_pref), 0);
        // commit writes synchronously, so the login type is in place when the launcher reads it.
        sso.edit().putString(RuntimeEnvironment.getApplication().getString(R.string.primaryLoginType), "EMAIL").commit();

        LauncherActivity splash = launch();
        assertNotNull(started(splash, HomeActivityV2.class));
        // Back from the home screen does not return to the splash
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashVideoAndTestScreensOpen() {
        // Only checks that each screen does not finish itself while it is being set up.
        assertFalse(Robolectric.buildActivity(SplashVideoActivity.class).setup().get().isFinishing());
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertFalse(test.isFinishing());
        assertNotNull(test.findViewById(R.id.base_layout));
    }
}
