/*
 * Runs a live audio screen that reads stream details from a Firestore collection and starts a
 * background audio service, held by the application class, when the stream is live. onCreate runs
 * init to bind views and read the chosen language, setData to fill the screen and subscribe to the
 * feed, clickListeners, and finally registers a broadcast receiver. Each feed snapshot overwrites
 * the English and Spanish fields; while the screen is open and a language is set, it either starts
 * playback for that language or stops the service once the stream is no longer live. The service
 * reports back through the receiver, which swaps the play and pause icons, re-enables the controls
 * or closes the screen. The static isAudioPlayerFragmentOpen flag gates both the listener and the
 * receiver, and onDestroy clears it.
 */
package com.zalverix.mavs.audioplayer.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.audioplayer.backgroundservices.Audioservice;
import com.zalverix.mavs.audioplayer.dialog.LanguageDialog;
import com.zalverix.mavs.audioplayer.interfaces.OnDialogClickListener;

/**
 * The type Audio player activity.
 */
public class AudioPlayerActivity extends AppCompatActivity {

    /**
     * The Toolbar.
     */
    private Toolbar toolbar;
    private boolean isBottomLayoutGoneFromHome = false;
    /**
     * The player image views.
     */
    public ImageView ivTitle, ivPlay, ivPause, ivSoundDown, ivSoundUp, ivChromeCast;
    /**
     * The Tv title and date.
     */
    public TextView tvTitle, tvDate;

    private SeekBar seekBar;
    /**
     * The Activity.
     */
    Activity activity;
    /**
     * The Player intent.
     */
    Intent playerIntent;
    /**
     * The Play audio comes from context.
     */
    Context playAudioComesFromContext;

    /**
     * The Language.
     */
    String language = "", enAudioUrl = "", enSubtitle = "", enThumbnail = "", enTitle = "", esAudioUrl = "", esSubtitle = "", esThumbnail = "", esTitle = "", status = "", startDate = "", startTime = "";
    /**
     * Length of the live window from the feed's duration field; Utils.getIsAudioLive uses it with
     * startDate and startTime to decide whether the stream is live.
     */
    long duration = 0;

    /**
     * The Is audio player fragment open.
     */
    public static boolean isAudioPlayerFragmentOpen = false;

    /**
     * The Language dialog.
     */
    LanguageDialog languageDialog;
    /**
     * The root view.
     */
    View rootView;
    /**
     * The Main layout.
     */
    private LinearLayout mainLayout;

    /**
     * The Change language layout.
     */
    private RelativeLayout changeLanguageLayout;


    private CastPlayer castPlayer;
    private CastContext mCastContext;
    private CastSession mCastSession;
    private SessionManagerListener<CastSession> mSessionManagerListener;
    /**
     * Handle to the single active snapshot listener. Keeping it lets each resubscription and
     * onDestroy remove the old listener, so only one callback at a time overwrites the fields and
     * starts playback.
     */
    private ListenerRegistration audioFeedRegistration;
    private String coverImageForChromecast = "https://media.example/android/stickers/logo1024by1024.png";

    /**
     * The order matters: setData reads the views and language that init loads. The receiver is
     * registered only after the views exist, because its handlers change them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        // Cleared first; init then sets it to true, so the feed listener created in setData sees
        // the screen as open.
        isAudioPlayerFragmentOpen = false;
        activity = this;
        init();
        setData();
        clickListeners();
        registerAudioPlayerBroadcast();

    }

    /**
     * Reads the language from the "Language" extra and binds the views. The extra is expected to
     * be present, because setData and the feed listener call equals on it.
     */
    private void init() {
        language = getIntent().getStringExtra("Language");
        isAudioPlayerFragmentOpen = true;
        ivTitle = findViewById(R.id.ivTitle);
        ivPlay = findViewById(R.id.ivPlay);
        ivPause = findViewById(R.id.ivPause);
        ivSoundDown = findViewById(R.id.ivSoundDown);
        ivSoundUp = findViewById(R.id.ivSoundUp);
        ivChromeCast = findViewById(R.id.ivChromeCast);


        tvTitle = findViewById(R.id.tvTitle);
        tvDate = findViewById(R.id.tvDate);


        changeLanguageLayout = findViewById(R.id.changeLanguageLayout);

        mainLayout = findViewById(R.id.mainLayout);
        seekBar = findViewById(R.id.seekBar);

    }

    /**
     * When playback is already flagged, the screen shows the title, image and description held by
     * the application object, and the icons follow the service state. Otherwise it disables the
     * controls and shows this language's feed fields, which are still empty strings until the
     * first snapshot arrives. Both paths then subscribe to the feed.
     */
    private void setData() {

        if (Utils.getMediaPlaying(activity)) {

            tvTitle.setText(((AnalyticsSampleApp) activity.getApplicationContext()).getTitle());
            Glide
                    .with(activity.getApplicationContext())
                    .load(((AnalyticsSampleApp) activity.getApplicationContext()).getTitleImageURL())
                    .into(ivTitle);
            tvDate.setText(((AnalyticsSampleApp) activity.getApplicationContext()).getDescription());

            // If the application holds no service, the stored playing flag is set back to false
            // and the icons are left unchanged.
            if (((AnalyticsSampleApp) activity.getApplicationContext()).getAudioServiceFromAppClass() == null) {
                Utils.setMediaPlaying(false, activity);
            } else {
                if (((AnalyticsSampleApp) activity.getApplicationContext()).getAudioServiceFromAppClass().isMediaPlaying()) {
                    playAudio();
                } else {
                    pauseAudio();
                }
            }
        } else {

            // Controls stay disabled until the service sends an EnableInteraction broadcast.
            disableInteraction();

            // Any language value other than "English" selects the Spanish fields.
            tvTitle.setText(language.equals("English") ? enTitle : esTitle);
            Glide
                    .with(this)
                    .load(language.equals("English") ? enThumbnail : esThumbnail)
                    .into(ivTitle);
            tvDate.setText(language.equals("English") ? enSubtitle : esSubtitle);

        }


        // Every call replaces the previous snapshot listener on the collection. The language-change
        // path calls this again.
        initFireStoreAudioFeed(activity, "AudioPlayerFragment");

    }


    /**
     * Both buttons delegate to the service helpers, which update the icons before they call the
     * service.
     */
    private void clickListeners() {
        ivPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseAudioForFragment();
            }
        });

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudioForFragment();
            }
        });


        // The dialog opens only when the schedule values held by HomeActivity count as live. In
        // every other case the click does nothing.
        changeLanguageLayout.setOnClickListener(v -> {
            if (Utils.getIsAudioLive(HomeActivity.Companion.getStartDate(),
                    HomeActivity.Companion.getStartTime(), HomeActivity.Companion.getDuration())) {
                launchAudioPlayerFragment();
            }
        });

    }


    /**
     * Maps which stream URLs are non-empty to a mode for the dialog. For example, enAudioUrl "x"
     * with esAudioUrl "" yields "English", and both non-empty yields "BothAvailable".
     */
    private void launchAudioPlayerFragment() {
        String buttonText = "";
        if (!enAudioUrl.equals("") && !esAudioUrl.equals("")) {
            buttonText = "BothAvailable";
        } else if (enAudioUrl.equals("") && esAudioUrl.equals("")) {
            buttonText = "BothEmpty";
        } else if (!enAudioUrl.equals("")) {
            buttonText = "English";
        } else if (!esAudioUrl.equals("")) {
            buttonText = "Spanish";
        }

        launchLanguageDialog(buttonText);
    }

    /**
     * On a choice other than "Close": if the chosen language has no URL, a toast is shown and
     * current playback is kept. Otherwise the current service is stopped, the new language is
     * stored, the controls are disabled, and the feed is subscribed again, so the next snapshot
     * starts the new stream through audioStatusIsLive.
     */
    private void launchLanguageDialog(String buttonText) {
        languageDialog = new LanguageDialog(activity, buttonText, new OnDialogClickListener() {
            @Override
            public void onDialogClick(String text) {
                if (!text.equals("Close")) {
                    if (text.equals("English") && enAudioUrl.equals("")) {
                        Toast.makeText(activity.getApplicationContext(), "There's no english stream available now", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (text.equals("Spanish") && esAudioUrl.equals("")) {
                        Toast.makeText(activity.getApplicationContext(), "There's no spanish stream available now", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ((AnalyticsSampleApp) activity.getApplicationContext()).stopAudioServiceFromAppClass(false);
                    // Must be set before resubscribing, because the listener reads language to
                    // choose the fields and the URL.
                    language = text;
                    disableInteraction();
                    initFireStoreAudioFeed(activity, "AudioPlayerFragment");
                }
            }
        });
        // Clears the window's default background so only the dialog's own layout is drawn.
        languageDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        languageDialog.show();
    }

    /**
     * The collection name comes from a string resource. context and comesFrom are passed unchanged
     * to audioStatusIsLive and from there into the service intent.
     */
    private void initFireStoreAudioFeed(Context context, String comesFrom) {

        String audioFeed = getString(R.string.firestore_audio_feed);

        try {
            // The try below covers only the registration. Exceptions thrown later inside onEvent
            // are not caught by it.
            if (audioFeedRegistration != null) {
                // Removing the old registration before adding a new one keeps later snapshots from
                // reaching a stale listener.
                audioFeedRegistration.remove();
            }
            // Firestore calls this listener once with the current documents and again on each
            // change.
            audioFeedRegistration = FirebaseFirestore.getInstance().collection(audioFeed).addSnapshotListener(new EventListener<QuerySnapshot>() {
                @Override
                public void onEvent(QuerySnapshot value,
                                    FirebaseFirestoreException error) {


                    // On error the fields keep their previous values and nothing else happens.
                    if (error != null) {
                        Log.d("AudioPlayerActivity", error.getMessage());
                        return;
                    }
                    if (value != null) {
                        // Every document writes into the same fields. With several documents, the
                        // last one that holds a key sets its value, and a missing key keeps the
                        // earlier value. The live check below runs once per document.
                        for (DocumentSnapshot documentSnapshot : value.getDocuments()) {
                            if (documentSnapshot != null && documentSnapshot.getData() != null) {
                                if (documentSnapshot.getData().containsKey("enAudioUrl")) {
                                    enAudioUrl = documentSnapshot.getData().get("enAudioUrl").toString();
                                }

                                if (documentSnapshot.getData().containsKey("enSubtitle")) {
                                    enSubtitle = documentSnapshot.getData().get("enSubtitle").toString();
                                }

                                if (documentSnapshot.getData().containsKey("enThumbnail")) {
                                    enThumbnail = documentSnapshot.getData().get("enThumbnail").toString();
                                }

                                if (documentSnapshot.getData().containsKey("enTitle")) {
                                    enTitle = documentSnapshot.getData().get("enTitle").toString();
                                }

                                if (documentSnapshot.getData().containsKey("esAudioUrl")) {
                                    esAudioUrl = documentSnapshot.getData().get("esAudioUrl").toString();
                                }

                                if (documentSnapshot.getData().containsKey("esSubtitle")) {
                                    esSubtitle = documentSnapshot.getData().get("esSubtitle").toString();
                                }

                                if (documentSnapshot.getData().containsKey("esThumbnail")) {
                                    esThumbnail = documentSnapshot.getData().get("esThumbnail").toString();
                                }
                                if (documentSnapshot.getData().containsKey("esTitle")) {
                                    esTitle = documentSnapshot.getData().get("esTitle").toString();
                                }
                                if (documentSnapshot.getData().containsKey("status")) {
                                    status = documentSnapshot.getData().get("status").toString();
                                }
                                if (documentSnapshot.getData().containsKey("startDate")) {
                                    startDate = documentSnapshot.getData().get("startDate").toString();
                                }
                                if (documentSnapshot.getData().containsKey("startTime")) {
                                    startTime = documentSnapshot.getData().get("startTime").toString();
                                }
                                if (documentSnapshot.getData().containsKey("duration")) {
                                    // A duration that is not a whole number, such as "90.5",
                                    // is truncated to whole units.
                                    duration = (long) Double.parseDouble(documentSnapshot.getData().get("duration").toString());
                                }

                                // The listener only acts while the screen is open and a language
                                // has been chosen. Before that, it only updates the fields.
                                if (isAudioPlayerFragmentOpen) {
                                    if (!language.equals("")) {
                                        // A live stream refreshes the screen and may start
                                        // playback. A stream that is not live closes any open
                                        // dialog and stops the service, with true as the argument.
                                        if (Utils.getIsAudioLive(startDate, startTime, duration)) {
                                            audioStatusIsLive(context, comesFrom);
                                        } else {
                                            if (languageDialog != null && languageDialog.isShowing()) {
                                                languageDialog.dismiss();
                                            }
                                            ((AnalyticsSampleApp) activity.getApplicationContext()).stopAudioServiceFromAppClass(true);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A snapshot that is null without an error is only logged.
                        Log.d("AudioPlayerActivity", "null in onEvent Change");
                    }
                }
            });
        } catch (Exception e) {
            // Only failures during registration reach this catch. It logs the stack trace, so the
            // screen can stay without a feed listener.
            e.printStackTrace();
        }
    }


    /**
     * The receiver is unregistered and the listener removed, so no later broadcast or snapshot
     * touches this screen's views. Clearing the flag makes the listener and receiver checks fail
     * from here on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(audioPlayerBroadCast);
        if (audioFeedRegistration != null) {
            audioFeedRegistration.remove();
            audioFeedRegistration = null;
        }
        isAudioPlayerFragmentOpen = false;
    }


    /**
     * Changes the icons only; the service is not called. pauseAudioForFragment is the path that
     * pauses playback.
     */
    private void pauseAudio() {
        ivPlay.setVisibility(View.VISIBLE);
        ivPause.setVisibility(View.GONE);
    }

    /**
     * Changes the icons only. It is used when the receiver or setData reports that the service is
     * playing.
     */
    private void playAudio() {
        ivPlay.setVisibility(View.GONE);
        ivPause.setVisibility(View.VISIBLE);

    }


    /**
     * Acts on the "Type" extra, which must be present. StopAudio is handled only while the screen
     * is open: it closes the dialog, shows a toast and leaves the screen through a back press.
     */
    BroadcastReceiver audioPlayerBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("Type");
            if (type.equals("EnableInteraction")) {
                enableInteraction();
            } else if (type.equals("PauseAudio")) {
                pauseAudio();
            } else if (type.equals("PlayAudio")) {
                playAudio();
            } else if (type.equals("StopAudio")) {
                if (isAudioPlayerFragmentOpen) {
                    if (languageDialog != null && languageDialog.isShowing()) {
                        languageDialog.dismiss();
                    }
                    Toast.makeText(activity.getApplicationContext(), "There's no live stream available now", Toast.LENGTH_SHORT).show();
                    activity.onBackPressed();
                }
            }

        }
    };

    /**
     * Shows the pause icon and hides the play icon.
     */
    private void onChromecastDisconnected() {
        ivPause.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.GONE);
    }

    private void checkIfChromeCastSessionConnected() {
        if (mCastSession != null) {
            mCastSession.isConnected();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkIfChromeCastSessionConnected();
    }

    /**
     * The icons swap at once. The service is then paused both directly and through its transport
     * controls. With no service held, only the stored playing flag is cleared.
     */
    private void pauseAudioForFragment() {
        ivPause.setVisibility(View.GONE);
        ivPlay.setVisibility(View.VISIBLE);

        if (((AnalyticsSampleApp) activity
                .getApplicationContext()).getAudioServiceFromAppClass() == null) {
            Utils.setMediaPlaying(false, activity);
        } else {
            ((AnalyticsSampleApp) activity
                    .getApplicationContext()).getAudioServiceFromAppClass().pauseMedia();
            ((AnalyticsSampleApp) activity
                    .getApplicationContext()).getAudioServiceFromAppClass().transportControls.pause();
        }

    }

    /**
     * Mirrors pauseAudioForFragment. It resumes the media and calls play on the transport
     * controls, or clears the stored flag when no service is held.
     */
    private void playAudioForFragment() {
        ivPause.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.GONE);

        if (((AnalyticsSampleApp) activity
                .getApplicationContext()).getAudioServiceFromAppClass() == null) {
            Utils.setMediaPlaying(false, activity);
        } else {
            ((AnalyticsSampleApp) activity
                    .getApplicationContext()).getAudioServiceFromAppClass().resumeMedia();
            ((AnalyticsSampleApp) activity
                    .getApplicationContext()).getAudioServiceFromAppClass().transportControls.play();
        }
    }



    /**
     * Enable interaction.
     */
    public void enableInteraction() {
        // Affects only the pause button and the language layout; the play button stays enabled
        // throughout.
        ivPause.setEnabled(true);
        changeLanguageLayout.setEnabled(true);
    }

    /**
     * Disable interaction.
     */
    public void disableInteraction() {
        ivPause.setEnabled(false);
        changeLanguageLayout.setEnabled(false);
    }


    /**
     * Play audio.
     *
     * @param context     the context
     * @param comesFrom   the comes from
     * @param mediaUrl    the media url
     * @param title       the title
     * @param description the description
     */
    public void playAudio(Context context, String comesFrom, String mediaUrl,
                          String title, String description) {

        // The service is started only when the application reports it is not bound. Later live
        // snapshots therefore do nothing once playback is running. For example, the first live
        // snapshot starts the service, and the next one, with bound true, changes nothing.
        if (!((AnalyticsSampleApp) activity.getApplicationContext()).getAudioBoundFromAppClass()) {
            playAudioComesFromContext = context;
            playerIntent = new Intent(context, Audioservice.class);
            // The stream URL, title, description and origin are sent to Audioservice as extras on
            // the start intent.
            playerIntent.putExtra("media", mediaUrl);
            playerIntent.putExtra("title", title);
            playerIntent.putExtra("description", description);
            playerIntent.putExtra("comesfrom", comesFrom);
            ((AnalyticsSampleApp) activity.getApplicationContext()).startAudioServiceFromAppClass(playerIntent);

            checkIfChromeCastSessionConnected();
        }

    }

    /**
     * Fills the screen with the chosen language's fields and shows the pause icon. The mini player
     * data is built from the text now on screen, then playback of the matching URL is requested.
     */
    private void audioStatusIsLive(Context context, String comesFrom) {

        tvTitle.setText(language.equals("English") ? enTitle : esTitle);
        Glide
                .with(activity.getApplicationContext())
                .load(language.equals("English") ? enThumbnail : esThumbnail)
                .into(ivTitle);
        tvDate.setText(language.equals("English") ? enSubtitle : esSubtitle);

        ivPause.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.GONE);

        ((AnalyticsSampleApp) activity.getApplicationContext()).setDataForMiniAudioPlayer(language.equals("English") ? enThumbnail : esThumbnail,
                tvTitle.getText().toString(), tvDate.getText().toString());


        // The URL, title and subtitle all come from the same language as the screen text, so the
        // service and the screen stay in agreement.
        playAudio(context, comesFrom, (language.equals("English") ? enAudioUrl : esAudioUrl),
                (language.equals("English") ? enTitle : esTitle), (language.equals("English") ? enSubtitle : esSubtitle));
    }

    /**
     * Listens for one action and accepts it only from senders holding the given permission. This
     * registration must stay paired with the unregisterReceiver call in onDestroy.
     */
    private void registerAudioPlayerBroadcast() {
        registerReceiver(audioPlayerBroadCast, new IntentFilter("AudioPlayerBroadCastForAudioPlayerFragment"),
                "com.zalverix.mavs.AUDIO_PLAYER_BROADCAST_PERMISSION", null);
    }


}
