/*
 * Walks the account creation screens one at a time under Robolectric. Each step is built from the
 * intent that the previous step started, which AccountServer.started returns. Robolectric only
 * records started activities and does not launch them. Steps keep what was entered in static
 * fields of SSODataModel, which two tests set or read directly to begin mid-flow or to check what
 * a step stored. The local service is started only by the tests that reach it; it records request
 * bodies per path and keeps created accounts for the tests to query.
 */
package com.zalverix.mavs.memberaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.sso.AccountServer;
import com.zalverix.mavs.sso.CreateAccountBDActivity;
import com.zalverix.mavs.sso.CreateAccountCountryActivity;
import com.zalverix.mavs.sso.CreateAccountEmailActivity;
import com.zalverix.mavs.sso.CreateAccountNameActivity;
import com.zalverix.mavs.sso.ProfilePageActivityV2;
import com.zalverix.mavs.sso.SSOmodel.SSODataModel;
import com.zalverix.mavs.sso.ZalverixSignInActivityV2;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Create account from the sign-in screen: email and password, name, birth date, country; the service keeps the account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class CreateAccountTest {

    /**
     * Left null by the tests that never start the service, hence the check in stop.
     */
    private LocalServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        // Clears the profile that a successful creation saves, so a later test reading
        // getProfileObject does not see it.
        SSOPreference.getInstance().clearSessionData();
        GlobalContext.INSTANCE.stopKoin();
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void theFourStepsMakeAnAccountTheServiceHolds() throws Exception {
        server = AccountServer.start("/memberaccount/data");
        ZalverixSignInActivityV2 signIn = Robolectric.buildActivity(ZalverixSignInActivityV2.class).setup().get();
        // No extras are needed here; the Create Account button starts the email step, which
        // started then finds.
        signIn.findViewById(R.id.btnCreateAccount).performClick();

        CreateAccountEmailActivity emailStep = Robolectric.buildActivity(CreateAccountEmailActivity.class,
                AccountServer.started(signIn, CreateAccountEmailActivity.class)).setup().get();
        EditText email = emailStep.findViewById(R.id.et_checkout_email);
        // Focus is given first so that clearFocus below is a real focus loss; without it the
        // check-email request is never sent and the wait below is never satisfied.
        email.requestFocus();
        type(emailStep, R.id.et_checkout_email, "sam@example.com");
        type(emailStep, R.id.et_checkout_password, "hoops2024");
        email.clearFocus();
        // leaving the field asks the service whether the email is taken
        AccountServer.await(() -> !server.bodies("/api/sso/check-email").isEmpty());
        // Clicked only once the check-email request has been recorded by the service.
        emailStep.findViewById(R.id.btnRegisterUser).performClick();

        CreateAccountNameActivity nameStep = Robolectric.buildActivity(CreateAccountNameActivity.class,
                AccountServer.started(emailStep, CreateAccountNameActivity.class)).setup().get();
        type(nameStep, R.id.et_fName, "Sam");
        type(nameStep, R.id.et_lName, "Hooper");
        nameStep.findViewById(R.id.btnRegisterUser).performClick();

        CreateAccountBDActivity birthStep = Robolectric.buildActivity(CreateAccountBDActivity.class,
                AccountServer.started(nameStep, CreateAccountBDActivity.class)).setup().get();
        birthStep.findViewById(R.id.et_DOB).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 6 is July: the date picked is July 14, 1995, as
        // the third test checks.
        picker.updateDate(1995, 6, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        birthStep.findViewById(R.id.btnRegisterUser).performClick();

        CreateAccountCountryActivity countryStep = Robolectric.buildActivity(CreateAccountCountryActivity.class,
                AccountServer.started(birthStep, CreateAccountCountryActivity.class)).setup().get();
        // The country step opens with United States already filled, so only the zip code is typed.
        assertEquals("United States", ((EditText) countryStep.findViewById(R.id.etCountry)).getText().toString());
        type(countryStep, R.id.etZipCode, "75201");
        countryStep.findViewById(R.id.btnRegisterUser).performClick();

        // Creation goes through the service; the country step finishes and starts
        // ProfilePageActivityV2 once it is done.
        AccountServer.await(countryStep::isFinishing);
        assertNotNull(AccountServer.started(countryStep, ProfilePageActivityV2.class));
        // account looks the account up by email; non-null means the service kept it.
        Object held = server.account("sam@example.com");
        assertNotNull(held);
        // The first recorded create body is checked by substring for fields gathered across the
        // steps: password from step one, names from step two, zip from step four.
        String sent = server.bodies("/api/sso/create").get(0);
        assertTrue(sent.contains("\"firstName\":\"Sam\"") && sent.contains("\"lastName\":\"Hooper\"")
                && sent.contains("\"zipcode\":\"75201\"") && sent.contains("\"password\":\"hoops2024\""));
        // The created profile is also saved locally, where SSOPreference returns it.
        assertEquals("Sam", SSOPreference.getInstance().getProfileObject().getData().getFirstName());
    }

    @Test
    public void aCheckoutSignUpWhoseAccountHasNoTicketAccountShowsTheError() throws Exception {
        server = AccountServer.start("/memberaccount/data");
        // Fills the earlier steps' static fields so the country step can be built alone with no
        // intent.
        SSODataModel.setEmEmail("kai@example.com");
        SSODataModel.setEmPassword("hoops2024");
        // The ticketing flag is static; the finally block turns it off so later tests in the same
        // process do not run the country step in that mode.
        SSODataModel.setIsTicketingFlowActive(true);
        try {
            CreateAccountCountryActivity countryStep = Robolectric.buildActivity(CreateAccountCountryActivity.class).setup().get();
            type(countryStep, R.id.etZipCode, "75201");
            countryStep.findViewById(R.id.btnRegisterUser).performClick();

            // Waits for any toast to appear, then checks that it is the generic server error.
            AccountServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(countryStep.getString(R.string.server_error_message), ShadowToast.getTextOfLatestToast());
            // The member account is still created on the service even though the step reports the
            // error.
            assertNotNull(server.account("kai@example.com"));
        } finally {
            SSODataModel.setIsTicketingFlowActive(false);
        }
    }

    @Test
    public void theBirthStepKeepsThePickedDateInTheServiceFormatAndNoUnchosenGender() throws Exception {
        // Cleared first because SSODataModel is static and could still hold a gender from another
        // test.
        SSODataModel.setEmGender(null);
        CreateAccountBDActivity birthStep = Robolectric.buildActivity(CreateAccountBDActivity.class).setup().get();
        birthStep.findViewById(R.id.et_DOB).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1995, 6, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main looper tasks so the picked date is written to the field before
        // submitting.
        shadowOf(Looper.getMainLooper()).idle();
        birthStep.findViewById(R.id.btnRegisterUser).performClick();

        // The same date is shown in long form but stored as year-month-day: picker month 6 becomes
        // July on screen and 07 in storage.
        assertEquals("July 14, 1995", ((EditText) birthStep.findViewById(R.id.et_DOB)).getText().toString());
        assertEquals("1995-07-14", SSODataModel.getEmDOB());
        // Submitting without choosing a gender leaves it null, not a default.
        assertNull(SSODataModel.getEmGender());
    }

    @Test
    public void anEmptyEmailIsRefusedAtTheFirstStep() throws Exception {
        CreateAccountEmailActivity emailStep = Robolectric.buildActivity(CreateAccountEmailActivity.class).setup().get();
        type(emailStep, R.id.et_checkout_password, "hoops2024");
        // Only the password is typed; the email field stays empty.
        emailStep.findViewById(R.id.btnRegisterUser).performClick();

        assertEquals("Please fix the errors above.", ShadowToast.getTextOfLatestToast());
        // started returns null here, meaning no name step was opened.
        assertNull(AccountServer.started(emailStep, CreateAccountNameActivity.class));
    }
}
