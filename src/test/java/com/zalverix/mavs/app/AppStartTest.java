/*
 * Robolectric tests of app start-up, plus static helpers that other test classes reuse. Before
 * each test a local HTTP server serves the accounts data folder, the remoteconfig.file property
 * points at that folder's remote config, and the manifest's content providers are created. After
 * each test the server stops, the property is cleared and Koin is stopped. The started and await
 * helpers idle the main looper while they poll, so work posted from other threads can reach the UI
 * within their twenty-second limit.
 */
package com.zalverix.mavs.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import acm.zalverix.com.tixanalytics.TixAnalytics;
import com.alvoto.analytics.PJDSDK;
import com.squareup.picasso.Picasso;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.SplashDefaultActivity;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.activity_fragment_v3.fragments.ScheduleFragment;
import com.zalverix.mavs.geofencing.services.RegisterUser;
import com.zalverix.mavs.localserver.LocalServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start as the system does it: Application, launcher splash, then the home screen's schedule tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class AppStartTest {

    private LocalServer server;

    @Before
    public void start() throws Exception {
        File data = new File(getClass().getResource("/app/data/accounts.json").toURI()).getParentFile();
        server = new LocalServer(data).http(LocalServer.PORT).start();
        System.setProperty("remoteconfig.file", new File(data, "remote_config.json").getPath());
        createProviders();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("remoteconfig.file");
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * What the system does before the launcher: creates the content providers the manifest declares, in their init
     * order (Robolectric creates one only on its first use).
     */
    public static void createProviders() throws Exception {
        // a new process has no Picasso yet: the one an earlier test made holds that test's application and its cache
        Field picasso = Picasso.class.getDeclaredField("singleton");
        // The singleton field is private, so reflection is used to reset it. Setting it to null
        // means the next Picasso use does not find an instance left by an earlier test.
        picasso.setAccessible(true);
        picasso.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        // The sort is descending on initOrder, so higher values are created first. For example,
        // providers with orders 100 and 0 are created in that order.
        Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
        for (ProviderInfo provider : providers) {
            // Each provider class is loaded from the manifest name and created with its own
            // ProviderInfo, so its authority and metadata match the manifest. A class that is not
            // a ContentProvider fails the asSubclass cast.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** The next started activity of that class, skipping others (the push SDK asks for permissions at start). */
    public static Intent started(Class<?> activity) throws InterruptedException {
        // Each round idles the main looper, then takes the next recorded start. If there is none,
        // it sleeps 20 ms. A start of another class is consumed, so later calls never see it, and
        // the next start is checked at once. After twenty seconds it returns null, so a caller
        // asserting non-null fails only then.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(20);
            } else if (next.getComponent() != null && activity.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Returns on success or after twenty seconds without saying which, so callers check the
     * condition again afterwards.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void splashRegistersLoadsScheduleAndOpensHome() throws Exception {
        AnalyticsSampleApp app = (AnalyticsSampleApp) RuntimeEnvironment.getApplication();
        // The device id the splash registers with (a device always has one).
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // setup runs the splash through create, start and resume. The activities it launches are
        // only recorded, and started picks out the home intent among them.
        Robolectric.buildActivity(SplashDefaultActivity.class).setup();
        Intent home = started(HomeActivity.class);
        assertNotNull(home);
        assertTrue(home.getBooleanExtra("FromSplashScreen", false));
        // The token must be non-empty by the time home opens, which shows that registration ran
        // against the local server.
        assertFalse(RegisterUser.getJWTToken().isEmpty());

        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        Fragment tab = homeActivity.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
        assertTrue(tab instanceof ScheduleFragment);
        RecyclerView list = tab.requireView().findViewById(R.id.rvScheduleItems);
        // The schedule arrives asynchronously, so the adapter is polled. The two assertions after
        // the wait are what fail on timeout.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertNotNull(list.getAdapter());
        assertTrue(list.getAdapter().getItemCount() > 0);

        // a game's tap opens its ticket link from the ticket mapping
        boolean ticketLink = false;
        // Each row is clicked and every start it records is drained before the next row, so a link
        // is never credited to the wrong row. Any single row that opens the ticket address passes
        // the test.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ((ScheduleFragment) tab).onItemClicked(i);
            for (Intent open = shadowOf(homeActivity).getNextStartedActivity(); open != null;
                 open = shadowOf(homeActivity).getNextStartedActivity()) {
                ticketLink |= "http://localhost:8765/web/tickets".equals(String.valueOf(open.getData()));
            }
        }
        assertTrue(ticketLink);
    }

    @Test
    public void applicationStartsTheAnalyticsAndTicketAnalytics() {
        AnalyticsSampleApp app = (AnalyticsSampleApp) RuntimeEnvironment.getApplication();
        // Both expected values come from string resources, so the check holds whatever values the
        // build's resources contain.
        assertEquals(app.getString(R.string.pjd_sdk_host_url), PJDSDK.host);
        assertEquals(app.getString(R.string.tix_analytics_tracker_id), TixAnalytics.sharedInstance().getTrackerId());
    }
}
