/*
 * Plays the live radio in Robolectric from a feed file written to a temporary folder, which the
 * firestore.dir property names. Each test writes a live window that began ten minutes ago and
 * builds Audioservice by hand. It registers that service's binder, so screens that bind get this
 * same instance, then opens the home and player screens. lastStream reads the application's
 * started services to find the newest one aimed at Audioservice, and that intent's "media" extra
 * shows which stream was chosen. stop clears the property and Koin.
 */
package com.zalverix.mavs.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.audioplayer.activities.AudioPlayerActivity;
import com.zalverix.mavs.audioplayer.backgroundservices.Audioservice;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The live radio: once the stream plays, the player's pause and change-language controls work. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class RadioTest {

    /**
     * The stream addresses written into the feed, compared later with the service intent's media
     * extra.
     */
    private static final String EN = "http://localhost:8765/radio/en.mp3";
    private static final String ES = "http://localhost:8765/radio/es.mp3";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void stop() {
        System.clearProperty("firestore.dir");
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * The audio feed's live window (English stream and title, with the given further fields) began ten minutes ago on
     * the arena's wall clock.
     */
    private void liveWindowBeganTenMinutesAgo(String fields) throws Exception {
        // Both formats use the America/Chicago zone, so the start is written as wall-clock time
        // there whatever the test machine's zone. For example, 15:00 UTC in July is written as
        // 10:00, Central Daylight Time being UTC-5.
        SimpleDateFormat day = new SimpleDateFormat("MM/dd/yyyy"), time = new SimpleDateFormat("HH:mm");
        day.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
        time.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
        // 10 × 60000 = 600000 ms before now, so the window has already begun when the screens read
        // it.
        Date start = new Date(System.currentTimeMillis() - 10 * 60000);
        // The extra fields go in before the closing braces without a leading comma, giving
        // {"live":{"enAudioUrl":…,"enTitle":"Live radio","startDate":…,"startTime":…,<fields>}},
        // so fields must be one or more comma-separated JSON members.
        Files.write(new File(folder.getRoot(), "audio_feed.json").toPath(), ("{\"live\":{\"enAudioUrl\":\"" + EN
                + "\",\"enTitle\":\"Live radio\",\"startDate\":\"" + day.format(start) + "\",\"startTime\":\""
                + time.format(start) + "\"," + fields + "}}").getBytes(StandardCharsets.UTF_8));
        // Names the folder that holds audio_feed.json, and stop clears it again.
        System.setProperty("firestore.dir", folder.getRoot().getPath());
    }

    /** The latest start (or bind) of the radio service that the screens asked for. */
    private static Intent lastStream(Application app) {
        Intent last = null;
        // getNextStartedService removes each intent as it reads it, so afterwards the queue is
        // empty and a later call sees only services started after this one. The result is null if
        // none targeted Audioservice.
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            if (Audioservice.class.getName().equals(next.getComponent().getClassName())) last = next;
        }
        return last;
    }

    @Test
    public void pauseAndLanguageChangeWorkOnceTheStreamPlays() throws Exception {
        // Adds the Spanish stream and title and a duration of 10800 seconds (three hours), so the
        // window began ten minutes ago and has 2 h 50 min left.
        liveWindowBeganTenMinutesAgo("\"esAudioUrl\":\"" + ES + "\",\"esTitle\":\"Radio en vivo\",\"duration\":10800");
        // the streams as the device's player finds them, and the system binding the screens to the started service
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(EN), new ShadowMediaPlayer.MediaInfo(600000, 0));
        // MediaInfo(600000, 0) gives each stream a 600000 ms (ten-minute) duration and no
        // preparation delay, so preparing completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ES), new ShadowMediaPlayer.MediaInfo(600000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // Created outside any screen so the test calls onStartCommand itself.
        Audioservice service = Robolectric.buildService(Audioservice.class).create().get();
        // Makes bindService calls for Audioservice return this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, Audioservice.class), service.onBind(null));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the main-thread work queued while the home screen was set up.
        shadowOf(Looper.getMainLooper()).idle();
        // Opens the language dialog that the next line reads. Choosing English starts the player
        // screen whose intent is taken after it.
        home.launchAudioPlayerFragmentNew("Mavs");
        ShadowDialog.getLatestDialog().findViewById(R.id.englishDialogLanguageLayout).performClick();
        AudioPlayerActivity player = Robolectric.buildActivity(AudioPlayerActivity.class,
                AppStartTest.started(AudioPlayerActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The newest Audioservice intent must carry the English stream.
        Intent stream = lastStream(app);
        assertEquals(EN, stream.getStringExtra("media"));
        // Pause stays disabled while nothing plays.
        assertFalse(player.ivPause.isEnabled());

        // the stream starts playing: pause works
        service.onStartCommand(stream, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isMediaPlaying());
        assertTrue(player.ivPause.isEnabled());
        player.ivPause.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pause click must reach this same service instance and stop playback.
        assertFalse(service.isMediaPlaying());

        // change language: the Spanish stream is started in place of the English one
        assertTrue(player.findViewById(R.id.changeLanguageLayout).isEnabled());
        player.findViewById(R.id.changeLanguageLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.spanishDialogLanguageLayout).performClick();
        // The title turning to the Spanish feed title marks the switch, and only then is the
        // newest service intent checked.
        AppStartTest.await(() -> "Radio en vivo".equals(player.tvTitle.getText().toString()));
        // The earlier call emptied the queue, so this finds the intent started for the Spanish
        // stream.
        assertEquals(ES, lastStream(app).getStringExtra("media"));
    }

    @Test
    public void aLiveWindowWithAFractionalDurationStillStartsTheStream() throws Exception {
        // The duration is a JSON number with a fraction, 10800.5, and the test requires the
        // English stream to start all the same.
        liveWindowBeganTenMinutesAgo("\"duration\":10800.5");
        Application app = RuntimeEnvironment.getApplication();
        Audioservice service = Robolectric.buildService(Audioservice.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, Audioservice.class), service.onBind(null));

        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Opened directly with the Language extra set to English, skipping the dialog. Only the
        // service intent is checked here, not playback.
        Robolectric.buildActivity(AudioPlayerActivity.class,
                new Intent(app, AudioPlayerActivity.class).putExtra("Language", "English")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EN, lastStream(app).getStringExtra("media"));
    }
}
