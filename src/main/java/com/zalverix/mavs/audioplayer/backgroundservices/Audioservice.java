/*
 * Runs one MediaPlayer for a stream URL inside a foreground service, and pairs it with a
 * MediaSession whose callback sends play and pause to the same resumeMedia and pauseMedia that
 * bound screens call. onStartCommand must run first: it posts the notification, creates the
 * session once and replaces any earlier player. After binding alone, mediaPlayer and
 * transportControls are both null. Preparation is asynchronous, so playback and the flag kept
 * through Utils.setMediaPlaying change only in onPrepared or on failure.
 */
package com.zalverix.mavs.audioplayer.backgroundservices;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.Utils;

/**
 * Plays the live radio stream given by the extra "media" in the foreground, with a notification
 * showing "title" and "description". Screens bind to it through the application class and control
 * it with pauseMedia/resumeMedia and the session's transportControls. Each change of the player's state is
 * broadcast to the audio screens ("AudioPlayerBroadCastForAudioPlayerFragment" with the extra "Type"):
 * EnableInteraction and PlayAudio once the stream plays, PauseAudio and PlayAudio on pause and resume,
 * StopAudio when the stream fails.
 */
public class Audioservice extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "Audioservice";
    /**
     * Shared by startForeground and by removeNotification, so the cancel there targets the
     * notification this service posted.
     */
    private static final int NOTIFICATION_ID = 7001;
    private static final String AUDIO_PLAYER_BROADCAST = "AudioPlayerBroadCastForAudioPlayerFragment";
    private static final String AUDIO_PLAYER_BROADCAST_PERMISSION = "com.zalverix.mavs.AUDIO_PLAYER_BROADCAST_PERMISSION";
    private final IBinder audioBinder = new AudioBinder();
    private MediaPlayer mediaPlayer;
    private MediaSession mediaSession;
    /**
     * Null until the first onStartCommand. Its play and pause go through the session callback to
     * resumeMedia and pauseMedia, and the callback gives every other control no effect.
     */
    public MediaController.TransportControls transportControls;

    public class AudioBinder extends Binder {
        public Audioservice getService() {
            return Audioservice.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return audioBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String media = intent != null ? intent.getStringExtra("media") : null;
        String title = intent != null ? intent.getStringExtra("title") : null;
        String description = intent != null ? intent.getStringExtra("description") : null;
        // Runs on every start, before any player exists. With no extras, the notification carries
        // only the icon.
        startForeground(NOTIFICATION_ID, buildNotification(title, description));
        initMediaSession();
        // A missing or empty URL leaves any earlier player running untouched.
        if (media != null && !media.isEmpty()) {
            initMediaPlayer(media);
        }
        // If the system kills the service, it is not recreated and playback does not come back on
        // its own.
        return START_NOT_STICKY;
    }

    private void initMediaSession() {
        if (mediaSession != null) {
            return;
        }
        mediaSession = new MediaSession(this, TAG);
        mediaSession.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                resumeMedia();
            }

            @Override
            public void onPause() {
                pauseMedia();
            }
        });
        mediaSession.setActive(true);
        transportControls = mediaSession.getController().getTransportControls();
    }

    private void initMediaPlayer(String media) {
        try {
            // A second start with a new URL releases the old stream first, so two streams never
            // play at once.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setDataSource(media);
            // Returns at once; onPrepared or onError continues the flow later.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.d(TAG, "" + e.getMessage());
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            Utils.setMediaPlaying(false, this);
            sendAudioPlayerBroadcast("StopAudio");
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        Utils.setMediaPlaying(true, this);
        sendAudioPlayerBroadcast("EnableInteraction");
        sendAudioPlayerBroadcast("PlayAudio");
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Utils.setMediaPlaying(false, this);
        sendAudioPlayerBroadcast("StopAudio");
        // Returning false tells MediaPlayer the error is unhandled, which would call an
        // OnCompletionListener; none is set, so nothing more runs.
        return false;
    }

    public boolean isMediaPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pauseMedia() {
        // Only a playing player is paused, so PauseAudio is never sent for an absent or already
        // paused one.
        if (isMediaPlaying()) {
            mediaPlayer.pause();
            sendAudioPlayerBroadcast("PauseAudio");
        }
    }

    public void resumeMedia() {
        // The converse of pauseMedia's check: a player that exists and is not playing is started,
        // and PlayAudio is sent.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            sendAudioPlayerBroadcast("PlayAudio");
        }
    }

    private void sendAudioPlayerBroadcast(String type) {
        Intent intent = new Intent(AUDIO_PLAYER_BROADCAST);
        intent.putExtra("Type", type);
        // Limits delivery to receivers in this app, and the permission also requires each receiver
        // to hold it.
        intent.setPackage(getPackageName());
        sendBroadcast(intent, AUDIO_PLAYER_BROADCAST_PERMISSION);
    }

    public void removeForegroundNotification() {
        // Leaves the foreground and removes the notification, but the service and its player keep
        // running.
        stopForeground(true);
    }

    public void removeNotification() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    private Notification buildNotification(String title, String description) {
        String channelId = getString(R.string.notification_channel_general);
        // Channels exist from Android 8.0 on. Creating one that already exists does not replace
        // it, so repeating this on each start keeps a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(
                    new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(title)
                .setContentText(description)
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaSession != null) {
            mediaSession.release();
        }
    }
}
