package com.zalverix.mavs.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.editprofileactivity.EditFieldActivity;
import com.zalverix.mavs.activities.editprofileactivity.EditProfileActivity;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Editing the profile's extra details: the stored profile is shown, a new phone number is saved as additional info. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class EditProfileTest {

    private LocalServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        SSOPreference.getInstance().clearSessionData();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void aNewPhoneNumberIsSaved() throws Exception {
        server = AccountServer.start();
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"data\":{\"id\":\"41\",\"firstName\":\"Dana\","
                + "\"lastName\":\"Fan\",\"email\":\"fan@example.com\",\"zipCode\":\"75201\"}}"));
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        assertEquals("Dana Fan", ((TextView) activity.findViewById(R.id.etFirstName)).getText().toString());
        assertEquals("-", ((TextView) activity.findViewById(R.id.etCountry)).getText().toString());

        activity.findViewById(R.id.etPhone).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditFieldActivity.class.getName(), edit.getComponent().getClassName());
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("DATA", "214-555-0100"));
        activity.findViewById(R.id.tvSave).performClick();

        AccountServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        JSONObject sent = new JSONObject(server.bodies("/api/account/additional-info").get(0));
        assertEquals("214-555-0100", sent.getString("phoneNumber"));
        assertEquals("41", sent.getString("appUserId"));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(done).getMessage().toString().contains("Profile Updated Successfully"));
    }
}
