/*
 * Checks the promotions form after a valid entry is posted. A local server serves the
 * "/promotions/data" fixture, the device is registered until it holds a JWT, and the form is
 * opened for the promo code "SUMMER". The test waits for the form to build its two buttons, fills
 * the name, email and first checkbox, and taps Enter Now. Once the result dialog shows, it checks
 * that the server got the posted entry and that only the tapped button was disabled.
 */
package com.zalverix.mavs.promotions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.geofencing.services.RegisterUser;
import com.zalverix.mavs.localserver.LocalServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The promotions form after a good entry is posted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class PromoFormButtonsTest {

    private LocalServer server;

    /**
     * Koin is stopped before the server; the server field must have been set by the test, because
     * there is no null check.
     */
    @After
    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
        server.stop();
    }

    /**
     * Checks the condition before each pass, and on each pass idles the main looper and then
     * sleeps 20 ms. It gives up after 20000 ms without throwing, so the assertions that follow
     * decide whether the test fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void postingTheEntryDisablesTheTappedButtonOnly() throws Exception {
        // The server is started on LocalServer.PORT and serves files from the fixture folder found
        // on the test classpath.
        server = new LocalServer(new File(getClass().getResource("/promotions/data").toURI())).http(LocalServer.PORT).start();
        // The form is opened only after registration has stored a non-empty JWT, so its requests
        // are made with a token.
        new RegisterUser(RuntimeEnvironment.getApplication(), "device-promo").register();
        await(() -> RegisterUser.getJWTToken() != null && !RegisterUser.getJWTToken().isEmpty());
        Intent promo = new Intent(RuntimeEnvironment.getApplication(), MavsV2PromoActivity.class).putExtra("PROMO_CODE", "SUMMER");
        MavsV2PromoActivity form = Robolectric.buildActivity(MavsV2PromoActivity.class, promo).setup().get();
        LinearLayout fields = form.findViewById(R.id.ll_data_column), buttons = form.findViewById(R.id.ll_btn_layout);
        // The buttons are added only after the campaign loads; two children means both Enter Now
        // and the other button are there.
        await(() -> buttons.getChildCount() == 2);

        ((EditText) fields.getChildAt(0)).setText("Sam");
        ((EditText) fields.getChildAt(1)).setText("sam@team.example");
        ((CheckBox) ((LinearLayout) form.findViewById(R.id.ll_checkboxes)).getChildAt(0)).setChecked(true);
        Button enter = (Button) buttons.getChildAt(0), noThanks = (Button) buttons.getChildAt(1);
        assertEquals("Enter Now", enter.getText().toString());
        enter.performClick();
        // The wait ends when a dialog is showing, which happens after the entry is posted.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // server.bodies lists the request bodies posted to that path; a non-empty list shows the
        // entry was sent.
        assertFalse(server.bodies("/api/promotions/campaign").isEmpty());
        assertFalse(enter.isEnabled());
        assertTrue(noThanks.isEnabled());
    }
}
