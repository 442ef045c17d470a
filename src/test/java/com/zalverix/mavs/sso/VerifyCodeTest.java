/*
 * Drives the reset-password code screen under Robolectric. Each test builds a fresh
 * VerifyCodeActivity through its full lifecycle, types into the digit fields listed in FIELDS,
 * then checks what the screen does next. A full code starts SetNewPasswordActivity and finishes
 * the screen. A missing digit starts nothing and keeps the screen open. Typing one digit moves
 * focus to the next field.
 */
package com.zalverix.mavs.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalverix.mavs.R;
import com.zalverix.mavs.accountflow.activities.SetNewPasswordActivity;
import com.zalverix.mavs.accountflow.activities.VerifyCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Reset-password code screen: six digits lead on to the new-password screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VerifyCodeTest {

    /**
     * Tests index this array by position, so its order must match the screen's field order; the
     * empty-digit test fills only the first five and leaves et6 empty.
     */
    private static final int[] FIELDS = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};

    @Test
    public void sixDigitsOpenTheNewPasswordScreen() {
        VerifyCodeActivity activity = Robolectric.buildActivity(VerifyCodeActivity.class).setup().get();
        // Every field gets the same digit; the test only needs all six filled, not any particular
        // code.
        for (int id : FIELDS) ((EditText) activity.findViewById(id)).setText("4");
        activity.findViewById(R.id.btnVerify).performClick();

        // getNextStartedActivity returns the intent the click started, or null if the screen
        // started nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetNewPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyDigitKeepsTheScreen() {
        VerifyCodeActivity activity = Robolectric.buildActivity(VerifyCodeActivity.class).setup().get();
        // Loops over FIELDS[0] to FIELDS[4] only, so et6 stays blank when Verify is clicked.
        for (int i = 0; i < 5; i++) ((EditText) activity.findViewById(FIELDS[i])).setText("4");
        activity.findViewById(R.id.btnVerify).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void oneDigitMovesFocusToTheSecondField() {
        VerifyCodeActivity activity = Robolectric.buildActivity(VerifyCodeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et1)).setText("7");
        assertTrue(activity.findViewById(R.id.et2).hasFocus());
    }
}
