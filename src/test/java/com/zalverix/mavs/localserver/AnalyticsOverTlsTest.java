/*
 * Starts the local server over HTTPS with a key store from the test resources, and points the
 * JVM's default trust store at the matching trust file. It then initializes the analytics SDK with
 * the app's host setting and waits up to 15 s for the SDK's first request. That first recorded
 * request must be the project settings path.
 */
package com.zalverix.mavs.localserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alvoto.analytics.PJDSDK;
import com.zalverix.mavs.R;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * The analytics SDK puts https:// before its host setting (pjd_sdk_host_url): it reaches the local replacement over
 * TLS once the run's trust store holds the replacement's certificate (and the JDK's TLS runs: Conscrypt off).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AnalyticsOverTlsTest {

    private static LocalServer server;

    @BeforeClass
    public static void start() throws Exception {
        // The parent of the hosts resource is the localserver resource root, which holds the tls
        // and data folders.
        File root = new File(AnalyticsOverTlsTest.class.getResource("/localserver/hosts").toURI()).getParentFile();
        // The JDK's default SSLContext reads these properties when it is first created, so they
        // are set before the SDK makes its first https call.
        System.setProperty("javax.net.ssl.trustStore", new File(root, "tls/trust.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        server = new LocalServer(new File(root, "data"))
                .https(LocalServer.HTTPS_PORT, new File(root, "tls/server.p12"), "changeit").start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void projectSettingsAreFetchedFromTheDataFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PJDSDK.INSTANCE.initialize(app, "project-1", app.getString(R.string.pjd_sdk_host_url));
        long end = System.currentTimeMillis() + 15000;
        // Polls every 20 ms while idling the main looper, and stops at the first recorded request
        // or after 15 s.
        while (server.recorded().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(!server.recorded().isEmpty() && server.recorded().get(0).path.equals("/project/settings"));
    }
}
