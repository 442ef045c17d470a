/*
 * Drives the older profile, rewards and new-password screens in Robolectric against a local
 * account server serving the "/memberservice/pages" fixture. It checks that an edit, a Facebook
 * unlink and a newly made loyalty account are still there after a reopen or a fresh sign-in, and
 * that a profile the server does not hold gets error messages and no stored change. Every test
 * starts the server and keeps it in the shared field for teardown. Teardown wipes the session, the
 * "sso pref" preferences and Koin, because all three outlive a single test in the same process.
 * Waits use AccountServer.await on a condition, and the assertion after each wait repeats that
 * condition so the test fails there if the wait returns unmet.
 */
package com.zalverix.mavs.memberservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.editprofileactivity.EditProfileActivity;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.sso.AccountServer;
import com.zalverix.mavs.sso.NewPasswordActivity;
import com.zalverix.mavs.sso.ProfilePageActivity;
import com.zalverix.mavs.sso.ProfilePageActivityV2;
import com.zalverix.mavs.sso.ProfilePageActivityV3;
import com.zalverix.mavs.sso.RewardActivity;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;
import com.zalverix.mavs.ticketing.TicketsFlowTest;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older account pages' edits, unlink and loyalty account are kept by the services, which refuse an account they do not hold. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class OlderAccountPagesTest {

    /**
     * Each test must assign this before anything else, because stop() calls it without a null
     * check.
     */
    private LocalServer server;

    /**
     * Runs before every test, so the Facebook SDK is started before any screen is built.
     */
    @Before
    public void facebookSdkStarted() {
        TicketsFlowTest.startFacebookSdk();
    }

    @After
    public void stop() {
        // The server is stopped first, then the stored state is cleared, so the next test starts
        // with no leftover login.
        server.stop();
        SSOPreference.getInstance().clearSessionData();
        // Clears the whole "sso pref" file as well, because the first-page test writes its login
        // keys straight into it, so no key carries over.
        RuntimeEnvironment.getApplication().getSharedPreferences("sso pref", Context.MODE_PRIVATE).edit().clear().commit();
        // Koin's global context is stopped so the next test's application can start it again.
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * The cast to TextView also covers EditText fields, since EditText extends TextView; an id for
     * any other kind of view throws ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The first profile page for the stored login, once the profile service's profile is shown. */
    private static ProfilePageActivity openFirstPage(String firstName) throws InterruptedException {
        // setup() takes the page through create, start and resume, so it is already showing when
        // the wait begins.
        ProfilePageActivity page = Robolectric.buildActivity(ProfilePageActivity.class).setup().get();
        // Waiting for a given first name picks which load counts: after a save, waiting for the
        // new name makes sure the fields come from the server's updated profile and not the
        // earlier one.
        AccountServer.await(() -> firstName.equals(text(page, R.id.editTextfName)));
        return page;
    }

    /** Edits on the phone number screen that the field opens, as the edit page reads its answer. */
    private static void enterPhone(EditProfileActivity edit, String phone) {
        // The tap starts a screen for a result; that screen is never built. If the tap started
        // nothing, the result lookup returns null and the next step throws.
        edit.findViewById(R.id.etPhone).performClick();
        // The answer is sent back as RESULT_OK with the phone in the "DATA" extra, the same way
        // the phone screen would return it.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("DATA", phone));
    }

    @Test
    public void anEditOnTheFirstProfilePageIsKept() throws Exception {
        // Uses the pages fixture, which holds the seeded members these tests sign in as.
        server = AccountServer.start("/memberservice/pages");
        // Sets up the stored login by writing the login type and profile id straight into
        // preferences, without a sign-in, which is all the first page needs to load the profile.
        RuntimeEnvironment.getApplication().getSharedPreferences("sso pref", Context.MODE_PRIVATE).edit()
                .putString("primaryLoginType", "email").putString("profileId", "ann@example.com").commit();
        ProfilePageActivity page = openFirstPage("Ann");
        ((EditText) page.findViewById(R.id.editTextfName)).setText("Annie");
        ((EditText) page.findViewById(R.id.editTextPhone)).setText("2145550123");
        // Saving sends both edited fields; the wait ends when the success toast appears.
        page.findViewById(R.id.saveProfile).performClick();
        AccountServer.await(() -> page.getString(R.string.updated_success_msg).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(page.getString(R.string.updated_success_msg), ShadowToast.getTextOfLatestToast());

        // A fresh page instance waits for the new name, which proves the server returned the edit
        // and not the cached screen.
        ProfilePageActivity reopened = openFirstPage("Annie");
        assertEquals("Annie", text(reopened, R.id.editTextfName));
        assertEquals("2145550123", text(reopened, R.id.editTextPhone));
        // The birthday was never edited; checking it shows the save left the other fields as they
        // were.
        assertEquals("March 14, 1993", text(reopened, R.id.editTextBirthday));
    }

    @Test
    public void anEditOnTheThirdProfilePageIsKept() throws Exception {
        server = AccountServer.start("/memberservice/pages");
        // Signs in through the older sign-in flow so the session holds a real server profile
        // before the third page opens.
        ProfileUpdateTest.signIn("ann@example.com", "assist2024");
        ProfilePageActivityV3 page = Robolectric.buildActivity(ProfilePageActivityV3.class).setup().get();
        page.findViewById(R.id.tvEditProfile).performClick();
        // AccountServer.started returns the intent that the edit tap launched, so the edit screen
        // is built as if the app had opened it.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class,
                AccountServer.started(page, EditProfileActivity.class)).setup().get();
        enterPhone(edit, "2145550123");
        ((TextView) edit.findViewById(R.id.etGender)).setText("Female");
        // The save sends the phone given through the result and the gender typed into the field; a
        // dialog appears whether it succeeds or fails, and its text tells which.
        edit.findViewById(R.id.tvSave).performClick();
        AccountServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Profile Updated Successfully", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Both pages are built fresh with no intent, so the values they show come from the stored
        // profile the save updated.
        assertEquals("Female", text(Robolectric.buildActivity(ProfilePageActivityV3.class).setup().get(), R.id.tvGender));
        assertEquals("2145550123", text(Robolectric.buildActivity(EditProfileActivity.class).setup().get(), R.id.etPhone));
    }

    @Test
    public void anUnlinkOnRewardsIsKept() throws Exception {
        server = AccountServer.start("/memberservice/pages");
        // The profile page that signIn returns holds the Rewards button that opens the
        // linked-accounts screen.
        ProfilePageActivityV2 profile = ProfileUpdateTest.signIn("ann@example.com", "assist2024");
        profile.findViewById(R.id.btnRewards).performClick();
        RewardActivity rewards = Robolectric.buildActivity(RewardActivity.class,
                AccountServer.started(profile, RewardActivity.class)).setup().get();
        // The Facebook field shows the linked account's first and last name until it is unlinked.
        assertEquals("Ann Post", text(rewards, R.id.etFb));
        // Tapping the field asks for confirmation; the positive button sends the unlink request.
        rewards.findViewById(R.id.etFb).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An empty field is the sign that the unlink went through on the screen.
        AccountServer.await(() -> text(rewards, R.id.etFb).isEmpty());
        assertEquals(rewards.getString(R.string.Facebook_Account_unlinked), ShadowToast.getTextOfLatestToast());

        // the next sign-in brings no linked Facebook account
        SSOPreference.getInstance().clearSessionData();
        // Signing in again reloads the profile from the server, so an empty list of linked
        // accounts shows the server removed the link and not only the local copy.
        ProfileUpdateTest.signIn("ann@example.com", "assist2024");
        assertTrue(SSOPreference.getInstance().getProfileObject().getLinkedAccounts().isEmpty());
    }

    /** Rewards opens the member's loyalty account where there is none; its Get Barcode makes the card's barcode. */
    @Test
    public void rewardsMakesTheLoyaltyAccountAndItsBarcode() throws Exception {
        server = AccountServer.start("/memberservice/pages");
        // This member starts with no loyalty account, so opening Rewards has to create one.
        ProfilePageActivityV2 profile = ProfileUpdateTest.signIn("bo@example.com", "block2024");
        profile.findViewById(R.id.btnRewards).performClick();
        Intent open = AccountServer.started(profile, RewardActivity.class);
        // This first instance is not kept; building it is what starts the account creation, and
        // the wait below tracks that through the stored profile.
        Robolectric.buildActivity(RewardActivity.class, open).setup();
        AccountServer.await(() -> Boolean.TRUE.equals(SSOPreference.getInstance().getProfileObject().getIsSKIAccountCreated()));
        // The loyalty id the server returned is saved into the stored profile's data.
        assertEquals("ski-72", SSOPreference.getInstance().getProfileObject().getData().getSkiDataId());

        // A second instance is built from the same intent only after the account flag is set, so
        // it opens against a profile that already has the account.
        RewardActivity rewards = Robolectric.buildActivity(RewardActivity.class, open).setup().get();
        rewards.findViewById(R.id.btnGetBarcode).performClick();
        // The button turns INVISIBLE once the barcode has been made, which is the signal to check
        // the image.
        AccountServer.await(() -> rewards.findViewById(R.id.btnGetBarcode).getVisibility() == View.INVISIBLE);
        assertNotNull(((ImageView) rewards.findViewById(R.id.ivBarCode)).getDrawable());

        SSOPreference.getInstance().clearSessionData();
        ProfileUpdateTest.signIn("bo@example.com", "block2024");
        // After a fresh sign-in the barcode comes back from the server, so it was kept there and
        // not only drawn on the screen.
        assertEquals("MAVS72", SSOPreference.getInstance().getProfileObject().getData().getBarcode());
    }

    /** Each refuses an account the services do not hold: the unlink on Rewards, the third page's edit, the older new password. */
    @Test
    public void anUnknownAccountIsRefused() throws Exception {
        // No sign-in happens here: the session is filled by hand with an account, id 99, and a
        // Facebook link that the server does not hold.
        server = AccountServer.start("/memberservice/pages");
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"isSKIAccountCreated\":true,"
                + "\"linkedAccounts\":[{\"accountType\":\"facebook\",\"profileId\":\"fb-99\",\"firstName\":\"No\",\"lastName\":\"Body\"}],"
                + "\"data\":{\"id\":\"99\",\"firstName\":\"No\",\"lastName\":\"Body\"},\"profileData\":{\"id\":\"99\",\"firstName\":\"No\",\"lastName\":\"Body\"}}"));
        // Built with no intent, so the screen reads only the profile stored by hand above.
        RewardActivity rewards = Robolectric.buildActivity(RewardActivity.class).setup().get();
        rewards.findViewById(R.id.etFb).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountServer.await(() -> "No facebook account is linked".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No facebook account is linked", ShadowToast.getTextOfLatestToast());
        // The refused unlink leaves the linked name on the screen.
        assertEquals("No Body", text(rewards, R.id.etFb));

        // The edit screen also runs on the stored profile for the unknown account.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        enterPhone(edit, "2145550123");
        edit.findViewById(R.id.tvSave).performClick();
        AccountServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Something went wrong. Please try again later.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The extra profile attributes are still null, so the refused save stored nothing locally.
        assertNull(SSOPreference.getInstance().getAdditionalProfileAttributes());

        // The email and temporary password arrive as extras, the way the older reset flow hands
        // them to this screen.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("email", "nobody@example.com").putExtra("tempPassword", "temp1234");
        NewPasswordActivity newPassword = Robolectric.buildActivity(NewPasswordActivity.class, intent).setup().get();
        ((EditText) newPassword.findViewById(R.id.et_checkout_password)).setText("court1234");
        newPassword.findViewById(R.id.tvResetBtn).performClick();
        AccountServer.await(() -> newPassword.getString(R.string.server_error_message).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(newPassword.getString(R.string.server_error_message), ShadowToast.getTextOfLatestToast());
        // On a server error the screen stays open, so the user can try again.
        assertFalse(newPassword.isFinishing());
    }
}
