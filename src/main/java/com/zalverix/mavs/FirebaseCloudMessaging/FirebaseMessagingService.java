/*
 * Receives Firebase data messages and either hands them to PushSDK or posts a local notification
 * that opens SplashDefaultActivity. onMessageReceived copies the data map into a JSONObject and
 * stores its fields in instance fields. It then routes on the "root" key: a non-empty value goes
 * to PushSDK.handleNotification, and otherwise sendNotification builds a notification from
 * message, urlToOpen, messageGuid and title. New tokens are only passed on to the superclass.
 */
package com.zalverix.mavs.FirebaseCloudMessaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.selvario.pushsdk.PushSDK;
import com.zalverix.mavs.R;
import com.zalverix.mavs.SplashDefaultActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private final String SHARD_PREF = "com.zalverix.mavs.gcmcloudmessaging";
    String message;
    String urlToOpen;
    String messageGuid;
    String title;
    String pushURL, URL;
    private final Context mContext;

    public FirebaseMessagingService() {
        mContext = this;
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    private Notification.Builder mBuilder;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("MSG", "onMessageReceived: " + remoteMessage.getData());

        JSONObject messageJson = new JSONObject();

        // Each data entry is copied as a string value. A key whose put throws is skipped, and the
        // remaining keys are still copied.
        for (String key : remoteMessage.getData().keySet()) {
            try {
                messageJson.put(key, remoteMessage.getData().get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // These are instance fields. Except for urlToOpen and root, each is assigned only when its
            // key is present, and a message without that key keeps the value left by an earlier
            // message on the same service instance.
            if (messageJson.has("message")) {
                message = messageJson.getString("message");
            }
            // isNull is true when the key is absent, so a message without urlToOpen clears the
            // field instead of reusing an earlier link.
            if (!messageJson.isNull("urlToOpen")) {
                urlToOpen = messageJson.getString("urlToOpen");
            } else {
                urlToOpen = null;
            }
            if (!messageJson.isNull("messageGuid")) {
                messageGuid = messageJson.getString("messageGuid");
            }
            if (!messageJson.isNull("title")) {
                title = messageJson.getString("title");
            }
            // Here has() decides rather than isNull(). A missing root clears pushURL, so an
            // earlier message's value cannot send this one to PushSDK.
            if (messageJson.has("root")) {
                pushURL = messageJson.getString("root");
            } else {
                pushURL = null;
            }
            // An empty root counts as absent, and the message falls through to the local
            // notification path.
            if (pushURL != null && !pushURL.isEmpty()) {
                PushSDK.handleNotification(pushURL, null);
            } else {
                sendNotification(message, urlToOpen, messageGuid, title);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendNotification(String message, String urlToOpen, String messageGuid, String title) {
        // The current time in milliseconds, cut to an int and made positive, serves as both the
        // PendingIntent request code and the notification id. Notifications posted at different
        // moments therefore normally get different ids, so they do not replace each other or share
        // one PendingIntent.
        int notificationId = Math.abs(Long.valueOf(System.currentTimeMillis()).intValue());
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // URL is reset first so that a message without urlToOpen passes a null extra rather than
        // the previous notification's link.
        URL = null;
        if (urlToOpen != null && !urlToOpen.isEmpty()) {
            if (!urlToOpen.contains("http://") && !urlToOpen.contains("https://")) {
                URL = "http://" + urlToOpen;
            } else {
                URL = urlToOpen;
            }
        }

        Intent newIntent = new Intent(this, SplashDefaultActivity.class);
        newIntent.putExtra("urlToOpen", URL);
        newIntent.putExtra("messageGuid", messageGuid);
        newIntent.putExtra("title", title);
        // If SplashDefaultActivity is already in the task, the activities above it are cleared
        // before it receives this intent.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent intent;
        // Android 12 and later require a PendingIntent to declare its mutability, hence
        // FLAG_IMMUTABLE on those versions. FLAG_ONE_SHOT lets each pending intent be sent only
        // once.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getActivity(getApplicationContext(), notificationId, newIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = PendingIntent.getActivity(getApplicationContext(), notificationId, newIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        String channelId = getString(R.string.notification_channel_general);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // The visible title is the fixed string "Mavs" in both the collapsed and expanded forms.
        // The payload's title travels only as an intent extra.
        bigTextStyle.setBigContentTitle("Mavs");
        bigTextStyle.bigText(message);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.notification_icon)
                        .setContentTitle("Mavs")
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setStyle(bigTextStyle)
                        .setSound(defaultSoundUri)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(intent);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every notification, using the same resource id the builder
            // was given, so the posted notification lands on this channel.
            NotificationChannel channel = new NotificationChannel(channelId, "Mavs Channel", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // The fixed tag together with notificationId identifies this notification to the
        // NotificationManager for any later update or cancel.
        notificationManager.notify("com.zalverix.mavs", notificationId, notificationBuilder.build());
    }
}
