/*
 * Sends data-only RemoteMessages to the app's FirebaseMessagingService and reads back the posted
 * notifications from the shadow NotificationManager. For each notification it takes the
 * "urlToOpen" extra from the intent saved in its content PendingIntent. The links are gathered
 * into sets, so the order of posting does not matter and two notifications with the same link
 * count as one.
 */
package com.zalverix.mavs.pushmessages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.FirebaseCloudMessaging.FirebaseMessagingService;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each push notification's tap opens its own link, also when an earlier one is still unopened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class PushTapTest {

    @After
    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Builds a message with only a data payload, using the message, urlToOpen and messageGuid
     * keys, with a different guid for each message.
     */
    private static RemoteMessage message(String text, String link, String guid) {
        Bundle data = new Bundle();
        data.putString("message", text);
        data.putString("urlToOpen", link);
        data.putString("messageGuid", guid);
        return new RemoteMessage(data);
    }

    @Test
    public void eachOfTwoNotificationsOpensItsOwnLink() throws Exception {
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        service.onMessageReceived(message("Tip-off at 7:30", "https://team.example/news", "guid-1"));
        // Makes sure the two messages do not arrive in the same millisecond.
        Thread.sleep(5);
        service.onMessageReceived(message("Seats left tonight", "https://team.example/tickets", "guid-2"));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Set<String> links = new HashSet<>();
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            links.add(shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("urlToOpen"));
        }
        // Two distinct links are expected: if the second notification replaced the first, or both
        // carried the same link, the set would hold only one.
        assertEquals(Set.of("https://team.example/news", "https://team.example/tickets"), links);
    }

    @Test
    public void aMessageWithoutALinkAfterOneForThePushSdkIsPostedWithoutALink() throws Exception {
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        service.onMessageReceived(message("Tip-off at 7:30", "https://team.example/news", "guid-1"));
        Bundle rich = new Bundle();
        // This message carries only a "root" key and none of the keys the other messages use.
        rich.putString("root", "http://localhost:8765/push/rich-1.json");
        service.onMessageReceived(new RemoteMessage(rich));
        Bundle plain = new Bundle();
        plain.putString("message", "Doors open at 6");
        // The last message has text but no link and no guid.
        service.onMessageReceived(new RemoteMessage(plain));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Set<String> links = new HashSet<>();
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            // String.valueOf turns a missing extra into "null", because Set.of, used below,
            // rejects null elements.
            links.add(String.valueOf(shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("urlToOpen")));
        }
        // the first message's own, and none for the last one
        assertEquals(Set.of("https://team.example/news", "null"), links);
    }
}
