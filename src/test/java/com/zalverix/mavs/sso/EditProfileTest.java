/*
 * Drives EditProfileActivity under Robolectric against a local account server started in each
 * test, and checks both what the screen shows and the JSON body it posts to the additional-info
 * path. Each test saves a profile through SSOPreference before the activity is built, so the
 * screen has stored data to show and an id to send. Results from the field editor, the camera and
 * the gallery are handed back with receiveResult, so none of those activities really runs.
 * Assertions wait on AccountServer.await for a visible effect of the server's reply, and stop()
 * resets the server, the stored session and Koin after each test.
 */
package com.zalverix.mavs.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.TextView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.editprofileactivity.EditFieldActivity;
import com.zalverix.mavs.activities.editprofileactivity.EditProfileActivity;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Editing the profile's extra details: the stored profile is shown, a new phone number is saved as additional info. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class EditProfileTest {

    /**
     * Set by each test; stop() skips it while null, so a test that fails before starting the
     * server still tears down.
     */
    private LocalServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        // The stored session and the Koin context are process-wide; clearing both here keeps one
        // test's profile and dependency setup out of the next test.
        SSOPreference.getInstance().clearSessionData();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void aNewPhoneNumberIsSaved() throws Exception {
        server = AccountServer.start();
        // The id in this profile is what the posted body must carry as appUserId. There is no
        // country field, and the country view is then expected to show a dash.
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"data\":{\"id\":\"41\",\"firstName\":\"Dana\","
                + "\"lastName\":\"Fan\",\"email\":\"fan@example.com\",\"zipCode\":\"75201\"}}"));
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // The first-name view is expected to show the first and last name joined by a space, not
        // the first name alone.
        assertEquals("Dana Fan", ((TextView) activity.findViewById(R.id.etFirstName)).getText().toString());
        assertEquals("-", ((TextView) activity.findViewById(R.id.etCountry)).getText().toString());

        // The phone row starts EditFieldActivity for a result. The test takes that pending intent
        // and answers RESULT_OK with the new number under the DATA extra, the key the screen reads
        // from the reply.
        activity.findViewById(R.id.etPhone).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditFieldActivity.class.getName(), edit.getComponent().getClassName());
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("DATA", "214-555-0100"));
        // Saving is asynchronous, so nothing is asserted until the success dialog shows.
        activity.findViewById(R.id.tvSave).performClick();

        // Waiting for the dialog, not just the request body, means the reply has also been handled
        // on screen, so both the body and the message can be checked.
        AccountServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // get(0) is the first body posted to this path. The server is new in each test, so no
        // earlier body can be there.
        JSONObject sent = new JSONObject(server.bodies("/api/account/additional-info").get(0));
        assertEquals("214-555-0100", sent.getString("phoneNumber"));
        assertEquals("41", sent.getString("appUserId"));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(done).getMessage().toString().contains("Profile Updated Successfully"));
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedIsSaved() throws Exception {
        server = AccountServer.start();
        // Only the id and email are stored; the id is enough for the saved body to name the user.
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"data\":{\"id\":\"41\",\"email\":\"fan@example.com\"}}"));
        // The camera permission is granted beforehand, so the camera choice is not held up by a
        // permission request in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A fake camera activity is registered with an IMAGE_CAPTURE filter in the DEFAULT
        // category. An implicit capture intent then resolves to an app, because implicit
        // startActivity matching requires CATEGORY_DEFAULT.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capturing);
        ActivityController<EditProfileActivity> screen = Robolectric.buildActivity(EditProfileActivity.class).setup();

        screen.get().findViewById(R.id.tvUpdateProfile).performClick();
        // In this test the neutral button of the photo dialog is the camera choice. Idling the
        // main looper runs whatever the click posted before the started intents are read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Other activities may be started before the capture, so the queue is read until an
        // IMAGE_CAPTURE action appears. If none comes, the next call returns null and the loop
        // fails with a NullPointerException.
        ShadowActivity.IntentForResult started = shadowOf(screen.get()).getNextStartedActivityForResult();
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction())) {
            started = shadowOf(screen.get()).getNextStartedActivityForResult();
        }
        Intent capture = started.intent;
        // the screen is recreated while the camera app is open; then the camera writes the photo
        EditProfileActivity activity = screen.recreate().get();
        // The output Uri belongs to the intent made before recreation; the recreated activity must
        // still resolve it.
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40x40 ARGB bitmap compressed to PNG gives real image bytes. PNG is lossless, so the
        // quality of 100 has no effect.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The bytes go into the app's external Pictures directory under the Uri's last path
        // segment, as a file. They are also registered with the shadow content resolver, so the
        // photo can be read either by path or by Uri.
        Files.write(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getLastPathSegment()).toPath(), png.toByteArray());
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // The capture result has no data intent; the photo can only be found through the output
        // Uri saved earlier.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        activity.findViewById(R.id.tvSave).performClick();

        AccountServer.await(() -> !server.bodies("/api/account/additional-info").isEmpty());
        assertTrue(new JSONObject(server.bodies("/api/account/additional-info").get(0)).has("avatar"));
    }

    @Test
    public void aGalleryPickWithoutAFilePathLeavesTheScreenWorking() throws Exception {
        server = AccountServer.start();
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"data\":{\"id\":\"41\",\"email\":\"fan@example.com\"}}"));
        // Read storage is granted beforehand, so the gallery choice is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        activity.findViewById(R.id.tvUpdateProfile).performClick();
        // In this test the positive button of the photo dialog is the gallery choice. The
        // started-intent queue is then read until the ACTION_PICK intent appears, in the same way
        // as for the camera.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        while (!Intent.ACTION_PICK.equals(pick.intent.getAction())) pick = shadowOf(activity).getNextStartedActivityForResult();
        Uri picked = galleryPhotoWithoutAPath(activity);
        // The pick result carries only a content Uri; the provider behind it reports no file path.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        activity.findViewById(R.id.tvSave).performClick();

        // Both the dialog and a posted body are awaited. The appUserId check then shows that the
        // save went through after the pathless pick.
        AccountServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !server.bodies("/api/account/additional-info").isEmpty());
        assertEquals("41", new JSONObject(server.bodies("/api/account/additional-info").get(0)).getString("appUserId"));
    }

    /** A gallery photo whose picking app's provider answers with the file's name and size, not its path. */
    public static Uri galleryPhotoWithoutAPath(Activity screen) {
        // The cursor returns only the DISPLAY_NAME and SIZE columns, so a lookup of a file-path
        // column finds nothing. The content itself is served as PNG bytes through
        // registerInputStream. The reported size of 90 comes only from the cursor and need not
        // match the PNG's length.
        Uri picked = Uri.parse("content://com.example.files/picked.png");
        RoboCursor noPath = new RoboCursor();
        noPath.setColumnNames(Arrays.asList(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE));
        noPath.setResults(new Object[][] {{"picked.png", 90L}});
        shadowOf(screen.getContentResolver()).setCursor(picked, noPath);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        return picked;
    }
}
