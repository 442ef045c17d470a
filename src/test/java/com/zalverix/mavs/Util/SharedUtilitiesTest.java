/*
 * Robolectric tests of the shared network, form and remote-config helpers, run against the
 * application context. They use Robolectric's shadowed connectivity service and its record of the
 * toasts shown.
 */
package com.zalverix.mavs.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.zalverix.mavs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared helpers of the screens: the network check (offline, checkConnection tells the user with a
 * toast, checkConnectionWithoutToast stays silent), the e-mail check and the remote-config lookup's
 * fallback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedUtilitiesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Clearing the shadow's active network info is what makes both connection checks report
     * offline. Robolectric resets state for each test, so the offline state stays in that test.
     */
    private void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void onlineNoToast() {
        assertTrue(MavsNetworkConnection.checkConnection(context));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void offlineToastsOnlyWhenAsked() {
        goOffline();
        // The silent check runs first, so the null toast right after it proves that check showed
        // nothing. The other check then shows the no-network string.
        assertFalse(MavsNetworkConnection.checkConnectionWithoutToast(context));
        assertNull(ShadowToast.getLatestToast());

        assertFalse(MavsNetworkConnection.checkConnection(context));
        assertEquals(context.getString(R.string.models_no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emailCheck() {
        assertTrue(FormValidation.isValidEmail("fan@team.example"));
        assertFalse(FormValidation.isValidEmail("fan@"));
        assertFalse(FormValidation.isValidEmail(""));
        // Null input must return false instead of throwing.
        assertFalse(FormValidation.isValidEmail(null));
    }

    @Test
    public void tagManagerFallsBackToItsDefault() {
        // An unknown setting key makes initTagManager return the default passed to the
        // constructor.
        assertEquals("http://localhost:8080/none",
                new MavsTagManager(context, "NO_SUCH_SETTING", "http://localhost:8080/none").initTagManager());
    }
}
