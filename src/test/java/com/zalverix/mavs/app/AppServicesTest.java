/*
 * Robolectric tests of start-up work the application does outside the launcher. Each Firestore
 * test points the firestore.dir property at a resource folder and idles the main looper. It then
 * checks whether the upgrade screen starts and reads the application's force-upgrade flag. The
 * registration test checks that a failed registration starts the maintenance screen. After each
 * test the property, the flag and the Koin container are reset, since all three are process-wide
 * and would otherwise leak into the next test.
 */
package com.zalverix.mavs.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.ForceUpgradeActivity;
import com.zalverix.mavs.ServerMaintenanceActivity;
import com.zalverix.mavs.geofencing.services.RegisterUser;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What the Application starts: force upgrade from Firestore; device registration failing into maintenance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class AppServicesTest {

    @After
    public void stop() {
        System.clearProperty("firestore.dir");
        AnalyticsSampleApp.Companion.setForceUpgradeEnabled(false);
        GlobalContext.INSTANCE.stopKoin();
    }

    private Intent startWithFirestore(String folder) throws Exception {
        // The folder is found through its forceupgrade.json resource, so a folder without that
        // file fails here on a null resource.
        File dir = new File(getClass().getResource("/app/" + folder + "/forceupgrade.json").toURI()).getParentFile();
        System.setProperty("firestore.dir", dir.getPath());
        // The Application's snapshot listener is delivered on the main looper, as Firestore does.
        shadowOf(Looper.getMainLooper()).idle();
        return AppStartTest.started(ForceUpgradeActivity.class);
    }

    @Test
    public void newerVersionInFirestoreForcesTheUpgradeScreen() throws Exception {
        assertNotNull(startWithFirestore("firestore-upgrade"));
        assertTrue(AnalyticsSampleApp.Companion.isForceUpgradeEnabled());
    }

    @Test
    public void sameVersionStartsNothing() throws Exception {
        // A null result means no upgrade screen started within the twenty-second window of
        // started, so this case always takes the full wait.
        assertNull(startWithFirestore("firestore-current"));
        assertFalse(AnalyticsSampleApp.Companion.isForceUpgradeEnabled());
    }

    @Test
    public void secondFailedRegistrationOpensServerMaintenance() throws Exception {
        // Nothing listens at the registration address here.
        Application app = RuntimeEnvironment.getApplication();
        new RegisterUser(app, "device-2").register();
        assertNotNull(AppStartTest.started(ServerMaintenanceActivity.class));
    }
}
