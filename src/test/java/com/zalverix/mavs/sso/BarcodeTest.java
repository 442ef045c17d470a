/*
 * Renders the barcode screen from a profile saved in SSOPreference, then decodes the ImageView's
 * bitmap with ZXing's CODE_128 reader to confirm the bars carry the stored text. A profile without
 * a barcode must leave the image with no drawable. stop clears the saved session and Koin, so each
 * test starts from its own profile.
 */
package com.zalverix.mavs.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The member's barcode screen: the stored barcode number drawn as a CODE_128 barcode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class BarcodeTest {

    @After
    public void stop() {
        SSOPreference.getInstance().clearSessionData();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void theMembersBarcodeIsDrawn() throws Exception {
        // Saved before the activity is built, so the profile is present when the screen is
        // created.
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"data\":{\"id\":\"41\",\"barcode\":\"MAVS000041\"}}"));
        BarcodeActivity activity = Robolectric.buildActivity(BarcodeActivity.class).setup().get();

        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivBarCode)).getDrawable()).getBitmap();
        // Copies the ARGB pixels row by row, with a stride equal to the width, into the single
        // array that RGBLuminanceSource takes.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns the luminance into black and white. decode throws
        // NotFoundException if it finds no barcode, and that fails the test.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals("MAVS000041", new Code128Reader().decode(image).getText());
    }

    @Test
    public void noBarcodeDrawsNothing() throws Exception {
        // The profile has an id but no barcode field.
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"data\":{\"id\":\"41\"}}"));
        BarcodeActivity activity = Robolectric.buildActivity(BarcodeActivity.class).setup().get();
        assertNull(((ImageView) activity.findViewById(R.id.ivBarCode)).getDrawable());
    }
}
