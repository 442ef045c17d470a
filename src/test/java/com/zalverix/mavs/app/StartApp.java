/*
 * One test that runs the launch path once and prints what it sees instead of asserting. The two
 * servers are created in @BeforeClass and kept in static fields, because they must be listening
 * before Robolectric creates the Application for the test; they are stopped in @AfterClass. The
 * test sets a device id, creates the providers, builds the splash and looks for a started
 * HomeActivity, returning early if there is none. Otherwise it builds the home screen from the
 * splash's Intent, waits for schedule items, lays the list out, and prints the visible text, then
 * the HTTPS requests the SDK server recorded.
 */
package com.zalverix.mavs.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.SplashDefaultActivity;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.localserver.LocalServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the program as the system does, under Robolectric: the Application, the manifest's content providers, the
 * launcher splash, then the home screen, against the local replacement of the app's services (data folder:
 * -Dapp.data, default the test data; plain HTTP, and HTTPS for the analytics and push SDKs; remote config values from
 * remote_config.json there), and prints what the home screen shows and the hits the SDKs sent over HTTPS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class StartApp {

    /**
     * Plain-HTTP server for the app's own service calls.
     */
    private static LocalServer server;
    /**
     * HTTPS server that receives the analytics and push SDK traffic; its recorded() list is
     * printed at the end.
     */
    private static LocalServer sdkServer;

    /** Before the Application starts: its analytics SDK asks for its settings at once. */
    @BeforeClass
    public static void serve() throws Exception {
        // The app.data property overrides the data folder; without it, the folder holding the test
        // accounts.json is used.
        String folder = System.getProperty("app.data");
        File data = folder != null ? new File(folder)
                : new File(StartApp.class.getResource("/app/data/accounts.json").toURI()).getParentFile();
        // PKCS#12 keystore that holds the HTTPS server's certificate; "changeit" is passed as its
        // password on the next lines.
        File tls = new File(StartApp.class.getResource("/localserver/tls/server.p12").toURI());
        server = new LocalServer(data).http(LocalServer.PORT).start();
        sdkServer = new LocalServer(data).https(LocalServer.HTTPS_PORT, tls, "changeit").start();
        // Only set when absent, so a remoteconfig.file given on the command line takes precedence
        // over the data folder's file.
        if (System.getProperty("remoteconfig.file") == null) {
            System.setProperty("remoteconfig.file", new File(data, "remote_config.json").getPath());
        }
    }

    @AfterClass
    public static void stop() {
        server.stop();
        sdkServer.stop();
    }

    @Test
    public void start() throws Exception {
        AnalyticsSampleApp app = (AnalyticsSampleApp) RuntimeEnvironment.getApplication();
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        AppStartTest.createProviders();
        Robolectric.buildActivity(SplashDefaultActivity.class).setup();
        // Gives the Intent the splash used to start HomeActivity, or null if it did not start one.
        Intent next = AppStartTest.started(HomeActivity.class);
        System.out.println("== started: " + (next == null ? "no home screen" : next.getComponent().getClassName()));
        if (next == null) {
            return;
        }
        // Building with the splash's Intent gives the home screen the same extras the real launch
        // would.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        RecyclerView list = home.findViewById(R.id.rvScheduleItems);
        // The null check on list is part of the condition, so the wait keeps polling instead of
        // throwing if the view is not found.
        AppStartTest.await(() -> list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates item views only during layout, so without measure and layout at a
        // 1080 x 1920 screen size the printed tree would hold no list text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        System.out.println("== home screen, tab: "
                + home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container).getClass().getSimpleName());
        print(home.getWindow().getDecorView());
        // The SDKs send asynchronously, so the listing waits until at least one hit has been
        // recorded.
        AppStartTest.await(() -> !sdkServer.recorded().isEmpty());
        System.out.println("== hits over HTTPS (analytics and push SDKs):");
        for (LocalServer.Recorded hit : sdkServer.recorded()) {
            System.out.println("  " + hit.method + " " + hit.path);
        }
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped, so only shown text is printed, one line per view.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
