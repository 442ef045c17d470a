/*
 * Runs SelectDOBActivity on a plain Application with no server and no teardown. A filled date must
 * start TMActivity flagged as coming from registration, while an empty field sets an error on the
 * date field and starts nothing.
 */
package com.zalverix.mavs.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.R;
import com.zalverix.mavs.TicketMasterSDK.TMActivity;
import com.zalverix.mavs.signupactivity.SelectDOBActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Sign-up date of birth: a filled date goes on to the ticket-account screen, an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelectDobTest {

    @Test
    public void aDateOpensTheTicketAccountScreenFromRegistration() {
        SelectDOBActivity activity = Robolectric.buildActivity(SelectDOBActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etDOB)).setText("03/05/1990");
        activity.findViewById(R.id.tvSave).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TMActivity.class.getName(), next.getComponent().getClassName());
        // The flag defaults to false here, so the assertion fails if the extra is missing.
        assertTrue(next.getBooleanExtra(GlobalConstants.IS_ROUTE_FROM_REGISTRATION, false));
    }

    @Test
    public void noDateIsRefused() {
        SelectDOBActivity activity = Robolectric.buildActivity(SelectDOBActivity.class).setup().get();
        // Saving with the field empty starts nothing and sets the error text on the field itself.
        activity.findViewById(R.id.tvSave).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please enter your Date of Birth", ((EditText) activity.findViewById(R.id.etDOB)).getError().toString());
    }
}
