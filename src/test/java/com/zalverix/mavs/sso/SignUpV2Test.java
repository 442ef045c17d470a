/*
 * Drives the last two pages of SignUpActivityV2's pager, gender and then terms with opt-ins,
 * through the views of the attached fragments. A full run must post one additional-info body with
 * the gender, user id and email opt-in, finish, and start RegistrationCompleteActivity, whose
 * button then opens home. With no gender chosen the pager stays on page 0, and with the privacy
 * policy off nothing is sent. stop() resets the server, session and Koin.
 */
package com.zalverix.mavs.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.registrationcompleteactivity.RegistrationCompleteActivity;
import com.zalverix.mavs.signupactivity.SignUpActivityV2;
import com.zalverix.mavs.signupactivity.SignUpCompleteProcessFragment;
import com.zalverix.mavs.signupactivity.SignUpGenderFragment;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Sign-up's last steps: gender, then terms and opt-ins, sent as additional info; then the welcome screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class SignUpV2Test {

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
     * Returns the view of the first attached fragment of the given type, or throws an
     * AssertionError naming that type, so a missing page fails the test with a clear message.
     */
    private static View page(SignUpActivityV2 activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void genderAndTermsAreSentThenWelcomeThenHome() throws Exception {
        server = AccountServer.start();
        // The stored first name and id show up later as the welcome greeting and as appUserId.
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"data\":{\"id\":\"41\",\"firstName\":\"Dana\",\"lastName\":\"Fan\"}}"));
        SignUpActivityV2 activity = Robolectric.buildActivity(SignUpActivityV2.class).setup().get();
        View gender = page(activity, SignUpGenderFragment.class);
        ((RadioButton) gender.findViewById(R.id.rbAccountFemale)).setChecked(true);
        gender.findViewById(R.id.tvSave).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());

        View last = page(activity, SignUpCompleteProcessFragment.class);
        ((Switch) last.findViewById(R.id.switch_TermsOfUse)).setChecked(true);
        ((Switch) last.findViewById(R.id.switch_PrivacyPolicy)).setChecked(true);
        ((Switch) last.findViewById(R.id.switch_EnableEmailNotification)).setChecked(true);
        last.findViewById(R.id.btnRegisterNow).performClick();

        // Finishing is the sign that the server's reply was handled; the body is read only after
        // that.
        AccountServer.await(activity::isFinishing);
        JSONObject sent = new JSONObject(server.bodies("/api/account/additional-info").get(0));
        // The checked radio button is sent as the word Female.
        assertEquals("Female", sent.getString("gender"));
        assertEquals("41", sent.getString("appUserId"));
        assertTrue(sent.getBoolean("emailOptIn"));
        Intent welcome = AccountServer.started(activity, RegistrationCompleteActivity.class);
        assertNotNull(welcome);

        // The welcome screen is built from the intent that sign-up actually started, and it greets
        // the user by first name followed by a comma.
        RegistrationCompleteActivity done = Robolectric.buildActivity(RegistrationCompleteActivity.class, welcome).setup().get();
        assertEquals("Dana,", ((TextView) done.findViewById(R.id.tvUserName)).getText().toString());
        done.findViewById(R.id.btnReturnHome).performClick();
        assertNotNull(AccountServer.started(done, HomeActivityV2.class));
    }

    @Test
    public void noGenderOrTermsSendsNothing() {
        SignUpActivityV2 activity = Robolectric.buildActivity(SignUpActivityV2.class).setup().get();
        // With no radio button checked, saving shows a toast and the pager stays at index 0.
        page(activity, SignUpGenderFragment.class).findViewById(R.id.tvSave).performClick();
        assertEquals("Please specify gender", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());

        View last = page(activity, SignUpCompleteProcessFragment.class);
        ((Switch) last.findViewById(R.id.switch_TermsOfUse)).setChecked(true);
        last.findViewById(R.id.btnRegisterNow).performClick();
        assertEquals("Please accept term of use and privacy policy.", ShadowToast.getTextOfLatestToast());
        assertNull(AccountServer.started(activity, RegistrationCompleteActivity.class));
    }
}
