/*
 * Runs the password-reset screens against a local server started with an accounts path: the first
 * page asks for a verification code by email, and the new-password screen saves and signs in. The
 * helper askCode drives the first page and reads the answer from the activity-scoped view model's
 * LiveData rather than from the views. The second test checks that a refused email leaves the
 * pager on its first page with a toast.
 */
package com.zalverix.mavs.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.accountflow.activities.LoginActivity;
import com.zalverix.mavs.accountflow.activities.ResetPasswordActivity;
import com.zalverix.mavs.accountflow.activities.ResetPasswordStep1Fragment;
import com.zalverix.mavs.accountflow.activities.SetNewPasswordActivity;
import com.zalverix.mavs.accountflow.models.SignupMainModel;
import com.zalverix.mavs.accountflow.viewmodels.AccountFlowViewModel;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.localserver.LocalServer;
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

/** Password reset: the code is asked for a held account only, and the new password then signs in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class ResetPasswordTest {

    private LocalServer server;

    @After
    public void stop() {
        server.stop();
        SSOPreference.getInstance().clearSessionData();
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Asks for the code as the reset screen's first page does, and returns the service's answer as the screen parsed it. */
    private static SignupMainModel askCode(ResetPasswordActivity reset, String email) throws InterruptedException {
        // ViewModelProviders.of(reset) returns the view model scoped to this activity, the same
        // instance its pages use, so this LiveData receives the answer the page posts.
        MutableLiveData<SignupMainModel> answer = ViewModelProviders.of(reset).get(AccountFlowViewModel.class).observableVerificationCodeService();
        // Clearing the value first keeps a previous answer from satisfying the wait below; the
        // second call in a test depends on this.
        answer.setValue(null);
        // The first page is found among the attached fragments. If it is not attached, no request
        // is made and the wait never sees an answer.
        for (Fragment page : reset.getSupportFragmentManager().getFragments()) {
            if (page instanceof ResetPasswordStep1Fragment) {
                ((TextView) page.requireView().findViewById(R.id.etEmailAddress)).setText(email);
                page.requireView().findViewById(R.id.btnGetVerificationCode).performClick();
            }
        }
        AccountServer.await(() -> answer.getValue() != null);
        return answer.getValue();
    }

    @Test
    public void anUnknownEmailIsRefusedAndTheResetPasswordSignsIn() throws Exception {
        server = AccountServer.start("/sso/accounts");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The reset screen is built from the intent the login screen actually started, and the
        // main looper is idled so its pages attach before askCode looks for them.
        login.findViewById(R.id.btnResetPassword).performClick();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                AccountServer.started(login, ResetPasswordActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The unknown email comes back with hasError set and the held one without it; the two
        // calls must each clear the LiveData, which askCode does.
        assertTrue(askCode(reset, "nobody@example.com").getHasError());
        assertFalse(askCode(reset, "sam@example.com").getHasError());

        // the new-password screen with the extras it reads: the account's id and email
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetNewPasswordActivity.class)
                .putExtra("userid", "51").putExtra("email", "sam@example.com");
        SetNewPasswordActivity newPassword = Robolectric.buildActivity(SetNewPasswordActivity.class, intent).setup().get();
        ((TextView) newPassword.findViewById(R.id.etPassword)).setText("rebound77");
        ((TextView) newPassword.findViewById(R.id.etConfirmPassword)).setText("rebound77");
        newPassword.findViewById(R.id.btnSaveandLogIn).performClick();
        // A one-element array lets the wait condition store the intent it found, since a lambda
        // cannot assign a local variable.
        Intent[] home = {null};
        AccountServer.await(() -> (home[0] = AccountServer.started(newPassword, HomeActivity.class)) != null);
        assertNotNull(home[0]);
        // The saved profile's id matches the userid extra, which shows that the new password
        // signed in.
        assertEquals("51", SSOPreference.getInstance().getProfileObject().getData().getId());
    }

    @Test
    public void anUnknownEmailShowsTheErrorOnTheFirstPage() throws Exception {
        server = AccountServer.start("/sso/accounts");
        // Built directly, without the login screen, since only the first page's behaviour is
        // checked.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        askCode(reset, "nobody@example.com");
        // Index 0 means the pager did not move on to the code-entry page after the refusal.
        assertEquals(0, ((ViewPager) reset.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("No account was found for this email.", ShadowToast.getTextOfLatestToast());
    }
}
