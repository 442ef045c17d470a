/*
 * Exercises ProfilePageActivity, ProfilePageActivityV2 and ProfilePageActivityV3 under
 * Robolectric. The first page reads the login type and profile id from the "sso pref" preferences
 * and fetches its profile from the local service. The second and third pages show a profile saved
 * through SSOPreference beforehand, in two JSON shapes: fields under data for V2, and under
 * profileData next to linkedAccounts for V3. Tests either click an action and check the activity
 * started, found through AccountServer.started, or check a shown value or toast, or check that a
 * result is taken without throwing.
 */
package com.zalverix.mavs.memberaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.PIDCardDialogActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.activities.editprofileactivity.EditProfileActivity;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.notificationinbox.NotificationInboxActivity;
import com.zalverix.mavs.sso.AccountServer;
import com.zalverix.mavs.sso.EditProfileTest;
import com.zalverix.mavs.sso.ProfilePageActivity;
import com.zalverix.mavs.sso.ProfilePageActivityV2;
import com.zalverix.mavs.sso.ProfilePageActivityV3;
import com.zalverix.mavs.sso.RewardActivity;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;
import com.zalverix.mavs.ticketing.TicketsFlowTest;
import com.zalverix.mavs.ticketing.activities.checkout.LoginActivity;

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
import org.robolectric.shadows.ShadowToast;

/** The three older profile pages: each shows the profile as it keeps it, and its actions open their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class ProfilePagesTest {

    /**
     * Started only through firstPageOfDana; tests of the second and third pages leave it null.
     */
    private LocalServer server;

    /**
     * Runs before each test, ahead of every page built in the test body.
     */
    @Before
    public void facebookSdkStarted() {
        TicketsFlowTest.startFacebookSdk();
    }

    @After
    public void stop() {
        if (server != null) server.stop();
        SSOPreference.getInstance().clearSessionData();
        // Clears the login type and profile id that firstPageOfDana writes, so a
        // ProfilePageActivity built by another test does not pick up that session.
        RuntimeEnvironment.getApplication().getSharedPreferences("sso pref", Context.MODE_PRIVATE).edit().clear().commit();
        GlobalContext.INSTANCE.stopKoin();
    }

    /** The third page, opened on a stored account with no linked accounts. */
    private static ProfilePageActivityV3 thirdPageOfDana() throws Exception {
        // Saved before building, because the page shows the stored profile as soon as setup
        // returns.
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"isSKIAccountCreated\":true,\"linkedAccounts\":[],"
                + "\"profileData\":{\"id\":\"41\",\"firstName\":\"Dana\",\"lastName\":\"Fan\"}}"));
        return Robolectric.buildActivity(ProfilePageActivityV3.class).setup().get();
    }

    /** The first page for Dana's email session, once the service's profile is shown. */
    private ProfilePageActivity firstPageOfDana() throws Exception {
        // The service is needed because this page fetches its profile rather than reading a saved
        // one.
        server = AccountServer.start("/memberaccount/data");
        // commit writes synchronously, so the page sees the email login and profile id when it is
        // created.
        RuntimeEnvironment.getApplication().getSharedPreferences("sso pref", Context.MODE_PRIVATE).edit()
                .putString("primaryLoginType", "email").putString("profileId", "dana@example.com").commit();
        ProfilePageActivity page = Robolectric.buildActivity(ProfilePageActivity.class).setup().get();
        // The fetch completes after setup, so the helper waits until the first name reaches
        // editTextfName.
        AccountServer.await(() -> "Dana".equals(text(page, R.id.editTextfName)));
        return page;
    }

    /**
     * Reads any TextView, EditText included, as a String.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** V1 keeps the session's login type and id, and fetches the profile with its linked accounts from the service. */
    @Test
    public void firstPageFetchesTheProfileAndOpensTicketSignInAndPidCard() throws Exception {
        ProfilePageActivity page = firstPageOfDana();
        assertEquals("Fan", text(page, R.id.editTextlName));
        assertEquals("dana@example.com", text(page, R.id.editTextemail));
        assertEquals("April 5, 1990", text(page, R.id.editTextBirthday));
        assertEquals("Dana Fan", text(page, R.id.tvfb));
        // The first recorded profile request body carries the profile id from the preferences.
        assertTrue(server.bodies("/api/sso/profile").get(0).contains("dana@example.com"));

        page.findViewById(R.id.tvTM).performClick();
        Intent ticketSignIn = AccountServer.started(page, LoginActivity.class);
        // Ticket sign-in is opened with profileActivity as both key and value, the extra
        // CheckoutSignInTest builds its screen with.
        assertEquals("profileActivity", ticketSignIn.getStringExtra("profileActivity"));

        assertEquals(View.VISIBLE, page.findViewById(R.id.tvPIDCard).getVisibility());
        page.findViewById(R.id.tvPIDCard).performClick();
        // The PID card row is visible for this profile, and its click passes the year as a String
        // extra.
        assertEquals("2019", AccountServer.started(page, PIDCardDialogActivity.class).getStringExtra("mfflYear"));

        // Google sign-in starts play-services-auth's own screen, which the manifest declares
        page.findViewById(R.id.tvGoogle).performClick();
        // resolveActivity returns null when nothing handles an intent, so this checks that the
        // started intent resolves to a declared activity, not only that it was started.
        assertNotNull(page.getPackageManager().resolveActivity(AccountServer.started(page, SignInHubActivity.class), 0));
    }

    @Test
    public void firstPageSavesAPickedCountryBeforeAPhoneIsTyped() throws Exception {
        ProfilePageActivity page = firstPageOfDana();

        ((Spinner) page.findViewById(R.id.countrySpinner)).setSelection(2);
        AccountServer.await(() -> "+52".equals(text(page, R.id.editTextPhone)));
        assertTrue(page.findViewById(R.id.saveProfile).isEnabled());
    }

    @Test
    public void secondPageShowsTheStoredProfileAndOpensRewardsAndTickets() throws Exception {
        // Fields sit inside data; the account id shown comes from tmHandleId, and dob is given as
        // year-month-day.
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"data\":{\"id\":\"41\",\"firstName\":\"Dana\","
                + "\"lastName\":\"Fan\",\"email\":\"dana@example.com\",\"country\":\"US\",\"gender\":\"F\","
                + "\"dob\":\"1990-04-05\",\"tmHandleId\":\"777\"}}"));
        ProfilePageActivityV2 page = Robolectric.buildActivity(ProfilePageActivityV2.class).setup().get();

        assertEquals("Dana Fan", text(page, R.id.tvName));
        assertEquals("dana@example.com", text(page, R.id.tvEmail));
        assertEquals("777", text(page, R.id.tvAccountId));
        // 1990-04-05 is shown as April 5, 1990, the same form the first page shows.
        assertEquals("April 5, 1990", ((EditText) page.findViewById(R.id.etDob)).getText().toString());

        page.findViewById(R.id.btnRewards).performClick();
        assertNotNull(AccountServer.started(page, RewardActivity.class));
        page.findViewById(R.id.btnViewTickets).performClick();
        assertNotNull(AccountServer.started(page, TMActivity.class));
    }

    @Test
    public void secondPageOpensAStoredProfileWithAnEmptyLastName() throws Exception {
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"data\":{\"id\":\"42\",\"firstName\":\"Dana\","
                + "\"lastName\":\"\",\"email\":\"dana@example.com\",\"country\":\"US\",\"gender\":\"F\","
                + "\"dob\":\"1990-04-05\",\"tmHandleId\":\"778\"}}"));
        ProfilePageActivityV2 page = Robolectric.buildActivity(ProfilePageActivityV2.class).setup().get();

        // With an empty last name only the first name's initial is shown, and the page still
        // opens.
        assertEquals("D", text(page, R.id.nameInitials));
        assertEquals("April 5, 1990", ((EditText) page.findViewById(R.id.etDob)).getText().toString());
    }

    @Test
    public void thirdPageShowsTheStoredProfileAndOpensItsScreens() throws Exception {
        // The country is shown as stored, "US", not expanded to a name.
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"isSKIAccountCreated\":true,\"linkedAccounts\":[],"
                + "\"profileData\":{\"id\":\"41\",\"firstName\":\"Dana\",\"lastName\":\"Fan\",\"country\":\"US\","
                + "\"barcode\":\"MAVS000041\"}}"));
        ProfilePageActivityV3 page = Robolectric.buildActivity(ProfilePageActivityV3.class).setup().get();

        assertEquals("Dana", text(page, R.id.tvFirstName));
        assertEquals("Fan", text(page, R.id.tvLastName));
        assertEquals("US", text(page, R.id.tvResidence));

        // Each action is clicked in turn and checked through the started intent for its target
        // class.
        page.findViewById(R.id.tvEditProfile).performClick();
        assertNotNull(AccountServer.started(page, EditProfileActivity.class));
        page.findViewById(R.id.viewTicketmaster).performClick();
        assertNotNull(AccountServer.started(page, TMActivity.class));
        page.findViewById(R.id.tvNotificationHistory).performClick();
        assertNotNull(AccountServer.started(page, NotificationInboxActivity.class));
    }

    @Test
    public void thirdPageSaysWhenTwitterCannotLink() throws Exception {
        ProfilePageActivityV3 page = thirdPageOfDana();

        // onClick is called directly with the viewTwitter view; the page answers with the
        // twitter_error toast.
        page.onClick(page.findViewById(R.id.viewTwitter));
        assertEquals(page.getString(R.string.twitter_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thirdPageSaysWhenTheFacebookSignInFails() throws Exception {
        ProfilePageActivityV3 page = thirdPageOfDana();

        page.onClick(page.findViewById(R.id.viewFacebook));
        // The started FacebookActivity intent is answered with an error LoginClient.Result under
        // LoginFragment.RESULT_KEY, carrying access_denied as the error type; the page turns it
        // into the fb_error_auth toast.
        shadowOf(page).receiveResult(AccountServer.started(page, FacebookActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createErrorResult(null, "access_denied", null)));
        assertEquals(page.getString(R.string.fb_error_auth), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thirdPageStaysOpenForAGalleryPhotoThatHasNoFilePath() throws Exception {
        ProfilePageActivityV3 page = thirdPageOfDana();
        // A content Uri made by EditProfileTest from which no file path can be resolved.
        Uri photo = EditProfileTest.galleryPhotoWithoutAPath(page);

        // taking the result must not throw
        shadowOf(page).callOnActivityResult(0, Activity.RESULT_OK, new Intent().setData(photo));
    }
}
