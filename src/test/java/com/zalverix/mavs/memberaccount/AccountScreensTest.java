/*
 * Drives three account screens under Robolectric with no server: the account manager landing
 * opened from game day, the security screen's call button, and the change-password form. Each test
 * builds its activity, clicks views by id, and checks the stored checkbox state, started intents,
 * dialogs, toasts or field errors. Koin is stopped after each test because the app's startup
 * starts it.
 */
package com.zalverix.mavs.memberaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.MavsAccountManagerActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.SecurityActivity;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.activities.changepasswordactivity.ChangePasswordActivity;
import com.zalverix.mavs.sso.AccountServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The ticket account landing, the security call and the change-password form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class AccountScreensTest {

    @After
    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void accountManagerFromGameDayRemembersTheBoxAndOpensTheTicketAccount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MavsAccountManagerActivity.class)
                .putExtra("ACTIVITY_NAME", "GAME_DAY_ACTIVITY");
        MavsAccountManagerActivity landing = Robolectric.buildActivity(MavsAccountManagerActivity.class, intent).setup().get();
        CheckBox dontShow = landing.findViewById(R.id.rbDontShow);
        assertEquals(View.VISIBLE, dontShow.getVisibility());
        dontShow.setChecked(true);
        landing.findViewById(R.id.btnContinue).performClick();

        // After continuing with the box ticked, the stored value reads "checked".
        assertEquals("checked", Utils.isCheckboxChecked());
        Intent account = AccountServer.started(landing, TMActivity.class);
        assertEquals("MavsAccountManagerActivity", account.getStringExtra("activityName"));
    }

    @Test
    public void securityCallsAfterConfirmation() {
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        security.findViewById(R.id.securityButton).performClick();
        // The button first opens a confirmation dialog, and the dial intent is started only after
        // its positive button.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent dial = shadowOf(security).getNextStartedActivity();
        // Skips any other started intents until one with ACTION_DIAL; null means none was started.
        while (dial != null && !Intent.ACTION_DIAL.equals(dial.getAction())) {
            dial = shadowOf(security).getNextStartedActivity();
        }
        assertNotNull(dial);
        assertEquals("tel:5555550100", dial.getData().toString());
    }

    @Test
    public void changePasswordRefusesShortFields() {
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        EditText current = change.findViewById(R.id.etCurrentPassword);
        EditText next = change.findViewById(R.id.etNewPassword);
        EditText confirm = change.findViewById(R.id.etConfirmNewPassword);
        current.setText("court1234");
        // "hoop" has 4 characters, one under the minimum of 5, while the 9-character current
        // password raises no error.
        next.setText("hoop");
        confirm.setText("hoops2024");
        change.findViewById(R.id.tvSave).performClick();

        assertEquals("Please fill all required fields & accept terms and conditions.", ShadowToast.getTextOfLatestToast());
        assertEquals("Must be at least 5 characters long.", next.getError().toString());
        assertNull(current.getError());
        // A refused form keeps the screen open.
        assertTrue(!change.isFinishing());
    }

    @Test
    public void changePasswordCancelCloses() {
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        change.findViewById(R.id.tvCancel).performClick();
        // Cancel finishes the activity without any other check.
        assertTrue(change.isFinishing());
    }
}
