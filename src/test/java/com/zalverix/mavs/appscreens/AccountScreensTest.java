/*
 * Tests the sign-in, sign-up, password reset, jersey, profile edit, inbox and rewards screens
 * against an AccountServer started on the appscreens data folder before each test. SSOPreference
 * is a process-wide instance, so each test's saved profile is cleared in @After, along with
 * stopping the server and Koin. signedIn stores a profile directly to skip signing in, and the
 * other helpers build SignupActivity with the extras its callers send. Each test clicks views,
 * picks up the Intent a screen started through AccountServer.started, builds the next screen from
 * it, and checks the JSON bodies the server recorded per path.
 */
package com.zalverix.mavs.appscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.R;
import com.zalverix.mavs.accountflow.TextArcCopy;
import com.zalverix.mavs.accountflow.activities.EditProfileActivity;
import com.zalverix.mavs.accountflow.activities.LoginActivity;
import com.zalverix.mavs.accountflow.activities.ProfilePageActivity;
import com.zalverix.mavs.accountflow.activities.ResetPasswordActivity;
import com.zalverix.mavs.accountflow.activities.ResetPasswordStep1Fragment;
import com.zalverix.mavs.accountflow.activities.SignupActivity;
import com.zalverix.mavs.accountflow.activities.UpdatePasswordActivity;
import com.zalverix.mavs.accountflow.fragments.SignupStep1Fragment;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.app.HomeTabsTest;
import com.zalverix.mavs.app.ShadowCastContext;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.notificationinbox.NotificationInboxActivity;
import com.zalverix.mavs.sso.AccountServer;
import com.zalverix.mavs.sso.RewardActivity;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The account screens, each opened as its caller opens it, against the local server's accounts (src/test/resources/appscreens/data). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class, shadows = ShadowCastContext.class, instrumentedPackages = "com.google.android.gms.cast.framework")
public class AccountScreensTest {

    private LocalServer server;

    /**
     * The folder is found through a file it contains; AccountServer serves the accounts and other
     * responses from it.
     */
    static File data() throws Exception {
        return new File(AccountScreensTest.class.getResource("/appscreens/data/accounts.json").toURI()).getParentFile();
    }

    @Before
    public void start() throws Exception {
        server = AccountServer.start(data());
    }

    @After
    public void stop() {
        server.stop();
        // Without this, a profile saved by one test would make the next test start signed in.
        SSOPreference.getInstance().clearSessionData();
        GlobalContext.INSTANCE.stopKoin();
    }

    private static void signedIn() throws Exception {
        // Stores a profile in the shape of a server reply (hasError plus data), with id 41, so
        // screens behave as signed in without a sign-in request.
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"hasError\":false,\"data\":{\"id\":\"41\",\"firstName\":\"Dana\","
                + "\"lastName\":\"Fan\",\"email\":\"fan@example.com\",\"country\":\"Canada\",\"dob\":\"1990-05-17\",\"isVerifiedEmail\":true}}"));
    }

    /** Opens sign-up from the account screen and fills the first step's name, email and password. */
    private static SignupActivity signupWithNameEmailAndPassword() {
        // These are the extras the account prompt sends; JobsTest checks the same ComesFrom value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignupActivity.class)
                .putExtra("ComesFrom", "AccountLaunch").putExtra("IsGameDayScreen", false);
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, intent).setup().get();
        // Idling commits the fragment transaction, so the SignupStep1 tag can be found.
        idle();
        View form = signup.getSupportFragmentManager().findFragmentByTag("SignupStep1").requireView();
        ((TextView) form.findViewById(R.id.etFirstName)).setText("Rory");
        ((TextView) form.findViewById(R.id.etLastName)).setText("Baines");
        ((TextView) form.findViewById(R.id.etEmailAddress)).setText("rory@example.com");
        ((TextView) form.findViewById(R.id.etPassword)).setText("baseline42");
        ((TextView) form.findViewById(R.id.etConfirmPassword)).setText("baseline42");
        return signup;
    }

    /** The number the jersey editor shows for a stored profile with this jersey number. */
    private static String jerseyEditShirtNumber(String jerseyNumber) throws Exception {
        // The jersey number is placed into the JSON text unchanged, so "00" stays a two-character
        // string.
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"hasError\":false,\"data\":{\"id\":\"41\",\"firstName\":\"Dana\","
                + "\"lastName\":\"Fan\",\"nameOnJersey\":\"FAN\",\"jerseyNumber\":\"" + jerseyNumber + "\",\"jerseyType\":\"Icon Edition\"}}"));
        // With ComesFrom set to UpdateJersey, the activity shows the jersey step under the tag
        // "UpdateJersey".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignupActivity.class).putExtra("ComesFrom", "UpdateJersey");
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, intent).setup().get();
        idle();
        Fragment step3 = signup.getSupportFragmentManager().findFragmentByTag("UpdateJersey");
        return ((TextView) step3.requireView().findViewById(R.id.tvShirtNumber)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInRefusesAnInvalidEmailOrAWrongPasswordAndSignsInAnAccountTheServerHolds() throws Exception {
        // as the account tab opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_TEAM, false)
                .putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_GAMEDAY, false)
                .putExtra(GlobalConstants.ROUTE_LISTEN_LIVE_FROM_LATEST, false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        TextView email = login.findViewById(R.id.etEmailAddress);
        ((TextView) login.findViewById(R.id.etPassword)).setText("court-side-7");

        // This address lacks a domain suffix, so the click should be refused before any request is
        // sent.
        email.setText("fan@example");
        login.findViewById(R.id.btnLogin).performClick();
        // The sleep and idle give a request time to arrive, so the empty list shows that none was
        // sent.
        Thread.sleep(300);
        idle();
        assertTrue(server.bodies("/api/account/signin").isEmpty());

        // a wrong password is refused with the failure text, which a good sign-in takes away
        email.setText("fan@example.com");
        ((TextView) login.findViewById(R.id.etPassword)).setText("court-side-8");
        login.findViewById(R.id.btnLogin).performClick();
        View refused = login.findViewById(R.id.tvLabelWeCouldNotSignYouIn);
        // The refusal comes from the server's reply, so the test waits until the label is actually
        // shown.
        AccountServer.await(refused::isShown);
        assertTrue(((TextView) refused).getText().toString().startsWith("We could not sign you in"));
        ((TextView) login.findViewById(R.id.etPassword)).setText("court-side-7");
        login.findViewById(R.id.btnLogin).performClick();
        AccountServer.await(() -> SSOPreference.getInstance().getProfileObject() != null);
        assertEquals("Dana", SSOPreference.getInstance().getProfileObject().getData().getFirstName());
        // Advances the main looper by 300 ms so work it posted with a delay runs before the label
        // is checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(refused.isShown());
        // Finds the HomeActivity Intent that the login screen started after signing in.
        Intent home = AccountServer.started(login, HomeActivity.class);
        assertNotNull(home);
        assertEquals("ROUTE_TO_PROFILE", home.getStringExtra("NAVIGATION_ROUTE"));
    }

    @Test
    public void signInSendsTheEmailWithoutTheSpacesTypedAroundIt() throws Exception {
        // Built without the extras the account tab sends, unlike the first test.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.etEmailAddress)).setText(" fan@example.com ");
        ((TextView) login.findViewById(R.id.etPassword)).setText("court-side-7");
        login.findViewById(R.id.btnLogin).performClick();
        AccountServer.await(() -> SSOPreference.getInstance().getProfileObject() != null);
        // The recorded body holds the email with the surrounding spaces removed.
        assertEquals("fan@example.com", new JSONObject(server.bodies("/api/account/signin").get(0)).getString("email"));
        assertEquals("Dana", SSOPreference.getInstance().getProfileObject().getData().getFirstName());
    }

    @Test
    public void createAccountGoesThroughItsStepsToTheJersey() throws Exception {
        SignupActivity signup = signupWithNameEmailAndPassword();
        SignupStep1Fragment step1 = (SignupStep1Fragment) signup.getSupportFragmentManager().findFragmentByTag("SignupStep1");
        View form = step1.requireView();
        // the country list from the app's countries file: Canada needs no zip code
        step1.onItemClick(null, null, 1, 1);
        form.findViewById(R.id.etBirthDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so 1992, 2, 8 sets 8 March 1992.
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(), 1992, 2, 8);
        form.findViewById(R.id.btnNext).performClick();
        // Idling commits the move to step 2 after Next.
        idle();

        Fragment step2 = signup.getSupportFragmentManager().findFragmentByTag("SignupStep2");
        assertNotNull(step2);
        step2.requireView().findViewById(R.id.btnGetSigned).performClick();
        // Step 3 appears only after the server's sign-up reply, so the test waits for its tag.
        AccountServer.await(() -> signup.getSupportFragmentManager().findFragmentByTag("SignupStep3") != null);
        JSONObject sent = new JSONObject(server.bodies("/api/account/signup").get(0));
        assertEquals("rory@example.com", sent.getString("email"));
        assertEquals("Canada", sent.getString("country"));
        // no zip code (Canada) is sent as a JSON null, not as the text "null"
        assertTrue(sent.isNull("zipCode"));
        Fragment step3 = signup.getSupportFragmentManager().findFragmentByTag("SignupStep3");
        // The name on the shirt is the last name in capitals: "Baines" becomes "BAINES".
        assertEquals("BAINES", ((TextArcCopy) step3.requireView().findViewById(R.id.tvNameOnShirt3)).getText().toString());
    }

    @Test
    public void createAccountAsksAUnitedStatesFanForTheBirthDate() throws Exception {
        SignupActivity signup = signupWithNameEmailAndPassword();
        SignupStep1Fragment step1 = (SignupStep1Fragment) signup.getSupportFragmentManager().findFragmentByTag("SignupStep1");
        View form = step1.requireView();
        // Position 0 is the country that needs a zip code, here 75201; no birth date is set, so
        // Next shows a toast instead of moving on.
        step1.onItemClick(null, null, 0, 0);
        ((TextView) form.findViewById(R.id.etZipCode)).setText("75201");
        form.findViewById(R.id.btnNext).performClick();
        idle();
        assertEquals(signup.getString(R.string.enter_your_birthdate), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jerseyEditShowsTheSavedNumber() throws Exception {
        // A two-digit number is shown unchanged.
        assertEquals("23", jerseyEditShirtNumber("23"));
    }

    @Test
    public void jerseyNumberDoubleZeroShowsInTheJerseyEditAndOnTheProfilePage() throws Exception {
        // For "00" the editor shows "0", while the profile page shows its second shirt-digit
        // image.
        assertEquals("0", jerseyEditShirtNumber("00"));
        // The page reads the profile that jerseyEditShirtNumber just stored.
        ProfilePageActivity page = Robolectric.buildActivity(ProfilePageActivity.class).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivSecondShirtNumber).getVisibility());
    }

    @Test
    public void resetPasswordSendsTheCodeRequestAndShowsTheClosingPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnResetPassword).performClick();
        Intent intent = AccountServer.started(login, ResetPasswordActivity.class);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        ViewPager pager = reset.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        // Idling attaches the pager's fragments, so step 1 can be found among them by type.
        idle();
        View step1 = null;
        for (Fragment page : reset.getSupportFragmentManager().getFragments()) {
            if (page instanceof ResetPasswordStep1Fragment) step1 = page.requireView();
        }
        assertNotNull(step1);
        ((TextView) step1.findViewById(R.id.etEmailAddress)).setText("fan@example.com");
        step1.findViewById(R.id.btnGetVerificationCode).performClick();
        // The pager moves to page 1 only after the code request succeeds.
        AccountServer.await(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("fan@example.com", new JSONObject(server.bodies("/api/account/reset-code").get(0)).getString("email"));
    }

    @Test
    public void profileEditMenuOpensTheDetailsWhichSaveTheEdit() throws Exception {
        signedIn();
        HomeActivity home = HomeTabsTest.open(GlobalConstants.ROUTE_TO_PROFILE);
        idle();
        Fragment profile = home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
        profile.requireView().findViewById(R.id.tvEditProfile).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The edit menu holds three items, one of which is Edit Details.
        assertEquals(3, menu.getMenu().size());
        assertEquals("Edit Details", menu.getMenu().findItem(R.id.menuEditDetails).getTitle().toString());
        // The listener is called directly with the item, which stands in for tapping it.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuEditDetails));
        Intent intent = AccountServer.started(home, EditProfileActivity.class);
        assertNotNull(intent);

        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        TextView first = edit.findViewById(R.id.etFirstName);
        assertEquals("Dana", first.getText().toString());
        assertEquals("fan@example.com", ((TextView) edit.findViewById(R.id.tvEmailAddress)).getText().toString());
        first.setText("Danielle");
        edit.findViewById(R.id.tvSave).performClick();
        // Saving finishes the activity once the update succeeds, so the wait ends on isFinishing.
        AccountServer.await(edit::isFinishing);
        assertTrue(edit.isFinishing());
        // the last update is the edit (the profile tab sends one of its own when it opens)
        List<String> updates = server.bodies("/api/account/update-profile");
        JSONObject sent = new JSONObject(updates.get(updates.size() - 1));
        assertEquals("Danielle", sent.getString("firstName"));
        assertEquals("41", sent.getString("id"));
        // An absent zip code is sent as JSON null, as in sign-up.
        assertTrue(sent.isNull("zipCode"));
        assertEquals("Danielle", SSOPreference.getInstance().getProfileObject().getData().getFirstName());
    }

    @Test
    public void changePasswordFromTheDetailsSendsTheNewPassword() throws Exception {
        signedIn();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        edit.findViewById(R.id.tvUpdatePassword).performClick();
        Intent intent = AccountServer.started(edit, UpdatePasswordActivity.class);
        UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class, intent).setup().get();
        ((TextView) update.findViewById(R.id.etPassword)).setText("court-side-7");
        ((TextView) update.findViewById(R.id.etNewPassword)).setText("fastbreak99");
        ((TextView) update.findViewById(R.id.etConfirmPassword)).setText("fastbreak99");
        update.findViewById(R.id.btnSave).performClick();
        // Waits for both the recorded request and the dialog shown after the reply.
        AccountServer.await(() -> !server.bodies("/api/account/change-password").isEmpty() && ShadowDialog.getLatestDialog() != null);
        JSONObject sent = new JSONObject(server.bodies("/api/account/change-password").get(0));
        assertEquals("41", sent.getString("id"));
        assertEquals("court-side-7", sent.getString("oldPassword"));
        assertEquals("fastbreak99", sent.getString("newPassword"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void inboxListsTheServedNotifications() throws Exception {
        signedIn();
        NotificationInboxActivity inbox = Robolectric.buildActivity(NotificationInboxActivity.class).setup().get();
        RecyclerView list = inbox.findViewById(R.id.rvNotificationInbox);
        AccountServer.await(() -> list.getAdapter() != null);
        // The adapter holds the two notifications the server returns from the data folder.
        assertEquals(2, list.getAdapter().getItemCount());
        // Layout is needed so that a view holder exists for position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Doors open at 6", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void rewardsFacebookLinkStartsTheFacebookSignIn() throws Exception {
        // as the system does at app start: the Facebook SDK's init provider of the manifest, with its settings
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.zalverix.mavs.FacebookInitProvider");
        // A profile with a rewards account created and no linked accounts, which is what the
        // Facebook link starts from.
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"isSKIAccountCreated\":true,\"linkedAccounts\":[],"
                + "\"data\":{\"id\":\"41\",\"firstName\":\"Dana\",\"lastName\":\"Fan\",\"skiDataId\":\"ski-41\"}}"));
        RewardActivity rewards = Robolectric.buildActivity(RewardActivity.class).setup().get();
        rewards.findViewById(R.id.etFb).performClick();
        // A non-null Intent means tapping the link started the Facebook sign-in activity.
        assertNotNull(AccountServer.started(rewards, FacebookActivity.class));
    }
}
