/*
 * Robolectric tests that drive the push-message service, the token upload, the settings switch,
 * the first account prompt and HomeActivityV2, and check what each one posts, stores or starts.
 * Tests that need the app's services start a LocalServer on the test data folder and keep it in
 * the server field; the @After method stops it only when a test started one, and then stops Koin.
 * Server replies arrive asynchronously, so those tests poll a preference or a view state while
 * idling the main looper, and then read the request bodies the server recorded for a path. Each
 * test that talks to the server first sets its own ANDROID_ID.
 */
package com.zalverix.mavs.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.zalverix.mavs.AccountLaunchActivity;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.SettingsActivity;
import com.zalverix.mavs.SplashDefaultActivity;
import com.zalverix.mavs.FirebaseCloudMessaging.FCMTokenRefresh;
import com.zalverix.mavs.FirebaseCloudMessaging.FirebaseMessagingService;
import com.zalverix.mavs.accountflow.activities.SignupActivity;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.localserver.LocalServer;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Push messages, notification settings, the account prompt and the previous home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class JobsTest {

    /**
     * Stays null in the push and account-prompt tests, which start no server.
     */
    private LocalServer server;

    @After
    public void stop() {
        // Without this check the two server-less tests would fail in teardown with a
        // NullPointerException.
        if (server != null) {
            server.stop();
        }
        // Koin's global context outlives the test; if it is left started, the next test's
        // Application would find Koin already running when it starts it again.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void pushMessageNotifiesAndOpensSplashWithTheLink() {
        // This bundle becomes the message's data payload; the assertions below show which keys the
        // service reads back.
        Bundle data = new Bundle();
        data.putString("message", "Tip-off at 7:30");
        data.putString("urlToOpen", "www.team.example/news");
        data.putString("messageGuid", "guid-1");
        // setupService creates the service and runs onCreate, and the message is then handed to it
        // directly, so no Firebase connection is involved.
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow NotificationManager keeps every notification posted in this test, so exactly
        // one means one message made one notification.
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        // The shadow PendingIntent gives back the Intent it wraps, so it can be checked without
        // sending it.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashDefaultActivity.class.getName(), open.getComponent().getClassName());
        // A link without a scheme gets http:// before it is opened.
        assertEquals("http://www.team.example/news", open.getStringExtra("urlToOpen"));
        // The guid passes through unchanged, unlike the link.
        assertEquals("guid-1", open.getStringExtra("messageGuid"));
    }

    @Test
    public void tokenSentToServerTurnsNotificationsOn() throws Exception {
        // The data folder is found through a file it is known to contain, and the server serves
        // its responses from that folder.
        File data = new File(getClass().getResource("/app/data/accounts.json").toURI()).getParentFile();
        server = new LocalServer(data).http(LocalServer.PORT).start();
        Context app = RuntimeEnvironment.getApplication();
        // Sets this test's device id before the upload reads it.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-3");

        // The upload runs asynchronously; the loop below polls for up to 20 s, idling the main
        // looper every 20 ms so callbacks posted to it can run, and stops early once the flag
        // reads "true".
        new FCMTokenRefresh(app).sendTokenToServer("fcm-token-1");
        long end = System.currentTimeMillis() + 20000;
        while (!"true".equals(app.getSharedPreferences("com.zalverix.mavs.gcmcloudmessaging", 0)
                .getString("NOTIFICATION_ENABLED", "")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked again after the loop because the loop also ends on the timeout.
        assertEquals("true", app.getSharedPreferences("com.zalverix.mavs.gcmcloudmessaging", 0)
                .getString("NOTIFICATION_ENABLED", ""));
        // bodies(path) lists the request bodies recorded for that path in arrival order; the first
        // should carry the token.
        assertTrue(server.bodies("/api/device/notification-token").get(0).contains("fcm-token-1"));
    }

    @Test
    public void settingsSwitchOffSendsNoTokenAndTurnsNotificationsOff() throws Exception {
        File data = new File(getClass().getResource("/app/data/accounts.json").toURI()).getParentFile();
        server = new LocalServer(data).http(LocalServer.PORT).start();
        Context app = RuntimeEnvironment.getApplication();
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-5");
        // commit writes synchronously, so the flag is already "true" when the activity is built
        // and the switch starts checked.
        app.getSharedPreferences("com.zalverix.mavs.gcmcloudmessaging", 0).edit().putString("NOTIFICATION_ENABLED", "true").commit();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch notifications = settings.findViewById(R.id.switchNotifications);
        // This confirms the precondition that turning the switch off depends on.
        assertTrue(notifications.isChecked());
        notifications.setChecked(false);
        // The default passed to getString here is "true", so a missing key does not end the wait
        // early: only an explicit empty string does.
        AppStartTest.await(() -> "".equals(app.getSharedPreferences("com.zalverix.mavs.gcmcloudmessaging", 0)
                .getString("NOTIFICATION_ENABLED", "true")));
        assertEquals("", app.getSharedPreferences("com.zalverix.mavs.gcmcloudmessaging", 0).getString("NOTIFICATION_ENABLED", "true"));
        // With notifications off, the upload carries "N/A" instead of a token.
        assertEquals("N/A", new JSONObject(server.bodies("/api/device/notification-token").get(0)).getString("pnToken"));
    }

    @Test
    public void firstAccountPromptOffersMaybeLaterAndRegisters() {
        AccountLaunchActivity prompt = Robolectric.buildActivity(AccountLaunchActivity.class).setup().get();
        // On this first prompt the "maybe later" link is shown and the bottom navigation is
        // hidden.
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.tvMayBeLater).getVisibility());
        assertEquals(View.GONE, prompt.findViewById(R.id.navigation).getVisibility());

        ((Button) prompt.findViewById(R.id.btnRegister)).performClick();
        // Robolectric records startActivity calls instead of launching them, and this returns the
        // next recorded Intent.
        Intent next = shadowOf(prompt).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), next.getComponent().getClassName());
        // SignupActivity reads ComesFrom to learn its caller; AccountScreensTest opens it the same
        // way.
        assertEquals("AccountLaunch", next.getStringExtra("ComesFrom"));
    }

    @Test
    public void previousHomeLoadsTheTicketFeedAndShowsTheHomeFeed() throws Exception {
        File data = new File(getClass().getResource("/app/data/accounts.json").toURI()).getParentFile();
        server = new LocalServer(data).http(LocalServer.PORT).start();
        // the first service call registers the device for its token
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-4");

        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        RecyclerView feed = home.findViewById(R.id.rvHomeItems);
        RecyclerView actions = home.findViewById(R.id.rvBottomSheet);
        // Waits until both lists have adapters and the ticket held by the HomeActivityV2 companion
        // has events, since both feeds fill in from asynchronous service replies.
        AppStartTest.await(() -> feed.getAdapter() != null && actions.getAdapter() != null
                && !HomeActivityV2.Companion.getTicket().getEventObjects().isEmpty());
        // the tweet is left out of the feed; the past game is left out of the ticket feed
        assertEquals(1, feed.getAdapter().getItemCount());
        assertEquals(1, actions.getAdapter().getItemCount());
        // The one event left in the ticket feed is the one with this id.
        assertEquals("EMA1231", HomeActivityV2.Companion.getTicket().getEventObjects().get(0).id);
    }
}
