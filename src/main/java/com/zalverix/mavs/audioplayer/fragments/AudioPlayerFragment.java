/*
 * Hosts the live audio player screen. It reads the chosen language from its arguments and listens
 * to the Firestore audio feed for per-language URLs, titles, thumbnails and schedule. While the
 * feed says the stream is live, it fills the views and has the application object start the
 * Audioservice. Play and pause taps reach the service through the application object; the service
 * answers through a broadcast whose Type extra toggles buttons, re-enables controls or closes the
 * screen. Switching language in the dialog stops the service and re-registers the feed listener,
 * and a static open flag gates live handling and the stop broadcast.
 */
package com.zalverix.mavs.audioplayer.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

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
import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.audioplayer.backgroundservices.Audioservice;
import com.zalverix.mavs.audioplayer.dialog.LanguageDialog;
import com.zalverix.mavs.audioplayer.interfaces.OnDialogClickListener;

import java.util.List;

public class AudioPlayerFragment extends Fragment {
    View rootView;
    private CastPlayer castPlayer;
    Context playAudioComesFromContext;
    /**
     * ivPlay and ivPause act as one toggle: every method here that shows one of them hides the
     * other.
     */
    public ImageView ivTitle,ivPlay,ivPause,ivSoundDown,ivSoundUp;
    public TextView tvTitle,tvDate;
    private RelativeLayout changeLanguageLayout;
    private LinearLayout mainLayout;
    Activity activity;
    Intent playerIntent;
    private Toolbar toolbar;
    private boolean isBottomLayoutGoneFromHome = false;
    /**
     * Static, so it is shared by every instance; it is true from init until onDestroy, and it lets
     * the feed listener and the StopAudio broadcast act only while a player screen is open.
     */
    public static boolean isAudioPlayerFragmentOpen = false;
    /**
     * Every pick compares language to "English" only, so any other non-empty value selects the es
     * fields, and an empty language keeps the feed listener from starting playback. The en/es and
     * schedule fields are overwritten by each feed document that carries the key.
     */
    String language = "",enAudioUrl="",enSubtitle="",enThumbnail="",
            enTitle="",esAudioUrl="",esSubtitle="",esThumbnail="",esTitle="",status="",startDate="",startTime="";
    /**
     * Whole-number duration from the feed, passed with startDate and startTime to
     * Utils.getIsAudioLive.
     */
    long duration = 0;
    LanguageDialog languageDialog;
    private SeekBar seekBar;
    public ImageView ivChromeCast;
    private CastContext mCastContext;
    private CastSession mCastSession;
    private String coverImageForChromecast = "https://media-cdn.example/android/stickers/logo1024by1024.png";
    private SessionManagerListener<CastSession> mSessionManagerListener;
    /**
     * Only one feed listener is kept: initFireStoreAudioFeed removes the previous one before
     * registering, and onDestroy removes the last.
     */
    private ListenerRegistration audioFeedRegistration;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must be a BaseNavigationActivity, or this cast throws; the field then
        // supplies the application context, toasts and back navigation.
        activity = (BaseNavigationActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_audio_player, container, false);
        isAudioPlayerFragmentOpen = false;
        rootView = root;
        // Order matters: init reads the language and looks up the views that setData and
        // clickListeners use, and setData starts the feed listener, which writes into those views.
        init(root);
        setData();
        clickListeners();
        registerAudioPlayerBroadcast();
        return root;
    }

    private void init(View root) {
        // The arguments Bundle must be present; its Language value decides whether the en or es
        // fields are shown and played.
        language = getArguments().getString("Language");
        isAudioPlayerFragmentOpen = true;
        ivTitle = root.findViewById(R.id.ivTitle);
        ivPlay = root.findViewById(R.id.ivPlay);
        ivPause = root.findViewById(R.id.ivPause);
        ivSoundDown = root.findViewById(R.id.ivSoundDown);
        ivSoundUp = root.findViewById(R.id.ivSoundUp);
        ivChromeCast = root.findViewById(R.id.ivChromeCast);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvDate = root.findViewById(R.id.tvDate);
        changeLanguageLayout = root.findViewById(R.id.changeLanguageLayout);
        mainLayout = root.findViewById(R.id.mainLayout);
        seekBar = root.findViewById(R.id.seekBar);

    }

    private void setData() {

        // When the saved media-playing flag is set, the title, image and subtitle come from the
        // application object rather than the feed, and the buttons mirror the service's current
        // state. If the service object is gone, the flag is cleared instead.
        if(Utils.getMediaPlaying(activity)){
            tvTitle.setText(((AnalyticsSampleApp) activity.getApplicationContext()).getTitle());
            Glide.with(activity.getApplicationContext()).load(((AnalyticsSampleApp) activity.getApplicationContext()).getTitleImageURL()).into(ivTitle);
            tvDate.setText(((AnalyticsSampleApp) activity.getApplicationContext()).getDescription());
            if(((AnalyticsSampleApp) activity.getApplicationContext()).getAudioServiceFromAppClass()==null){
                Utils.setMediaPlaying(false,  activity);
            } else if(((AnalyticsSampleApp) activity.getApplicationContext()).getAudioServiceFromAppClass().isMediaPlaying()){
                playAudio();
            }
            else {
                pauseAudio();
            }
        }
        else {
            // Controls stay disabled until an EnableInteraction broadcast arrives. On the first
            // creation of the view, the feed fields have not been filled yet, so these lines show
            // their initial values until the listener delivers a snapshot.
            disableInteraction();
                tvTitle.setText(language.equals("English")?enTitle:esTitle);
                Glide.with(this).load(language.equals("English")?enThumbnail:esThumbnail).into(ivTitle);
                tvDate.setText(language.equals("English")?enSubtitle:esSubtitle);
        }
        // Runs in both branches, so the feed is watched even when restoring an already playing
        // session.
        initFireStoreAudioFeed(activity,"AudioPlayerFragment");
    }

    private void clickListeners() {
        ivPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pauseAudioForFragment();
            }
        });

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudioForFragment();
            }
        });

        changeLanguageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Liveness here is checked against the schedule held by HomeActivity's companion,
                // not this fragment's startDate, startTime and duration; when that schedule is not
                // live, the tap does nothing.
                if (Utils.getIsAudioLive(HomeActivity.Companion.getStartDate(),
                        HomeActivity.Companion.getStartTime(), HomeActivity.Companion.getDuration())){
                    launchAudioPlayerFragment();
                }
            }
        });
    }

    private void launchAudioPlayerFragment() {
        // Maps which URLs the feed supplied to a dialog type. For example, enAudioUrl set and
        // esAudioUrl "" falls past the first two checks and yields "English". The four checks
        // cover every combination, so type is never left as "".
        String type = "";
        if (!enAudioUrl.equals("") && !esAudioUrl.equals("")) {
            type = "BothAvailable";
        } else if (enAudioUrl.equals("") && esAudioUrl.equals("")) {
            type = "BothEmpty";
        } else if (!enAudioUrl.equals("")) {
            type = "English";
        } else if (!esAudioUrl.equals("")) {
            type = "Spanish";
        }
        launchLanguageDialog(type);
    }

    private void launchLanguageDialog(String type) {
        languageDialog = new LanguageDialog(activity, type, new OnDialogClickListener() {
            @Override
            public void onDialogClick(String name) {
                // "Close" does nothing here. Picking a language whose URL is still empty only
                // shows a toast and keeps the current stream.
                if (!name.equals("Close")) {
                    if (name.equals("English") && enAudioUrl.equals("")) {
                        Toast.makeText(activity.getApplicationContext(), "There's no english stream available now", Toast.LENGTH_SHORT).show();
                    } else if (name.equals("Spanish") && esAudioUrl.equals("")) {
                        Toast.makeText(activity.getApplicationContext(), "There's no spanish stream available now", Toast.LENGTH_SHORT).show();
                    }else {
                        ((AnalyticsSampleApp) activity.getApplicationContext()).stopAudioServiceFromAppClass(false);
                        // The service is stopped before language changes; playAudio starts a new
                        // service only when the application reports none bound.
                        language = name;
                        // Controls stay disabled during the switch until an EnableInteraction
                        // broadcast re-enables them.
                        disableInteraction();
                        // Each switch replaces the earlier snapshot listener.
                        // The new listener's first snapshot drives audioStatusIsLive with the new
                        // language.
                        initFireStoreAudioFeed(activity,"AudioPlayerFragment");
                    }
                }
            }
        });
        // The window exists once the Dialog is constructed, so its background can be made
        // transparent before show(), letting the layout's own background show.
        languageDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        languageDialog.show();
    }

    private void initFireStoreAudioFeed(Context context, String comesFrom) {
        // Uses the fragment's getString, so the fragment must be attached; the context argument is
        // only passed on to audioStatusIsLive and then playAudio.
        String firestoreCollection = getString(R.string.firestore_audio_feed);
        try {
            // Removing first keeps a single listener even when the language dialog calls this
            // repeatedly.
            if (audioFeedRegistration != null) {
                audioFeedRegistration.remove();
            }
            audioFeedRegistration = FirebaseFirestore.getInstance()
                    .collection(firestoreCollection)
                    .addSnapshotListener(new EventListener<QuerySnapshot>() {
                        @Override
                        public void onEvent(QuerySnapshot querySnapshot, FirebaseFirestoreException error) {
                            // Errors are logged and the snapshot is ignored, leaving all fields as
                            // they were.
                            if (error!=null) {
                                Log.d("AudioPlayerActivity",error.getMessage());
                                return;
                            }
                            if (querySnapshot!=null){
                                List<DocumentSnapshot> documents=querySnapshot.getDocuments();
                                // Fields are updated document by document, and the live check runs
                                // after each document with data. A collection holding several
                                // documents can therefore reach the live or stop branch more than
                                // once per snapshot, with the later document's values winning.
                                for (DocumentSnapshot documentSnapshot:documents){
                                    if (documentSnapshot!=null&&documentSnapshot.getData()!=null){
                                        if (documentSnapshot.getData().containsKey("enAudioUrl")){
                                            enAudioUrl = documentSnapshot.getData().get("enAudioUrl").toString();
                                        }
                                        if (documentSnapshot.getData().containsKey("enSubtitle")){
                                            enSubtitle = documentSnapshot.getData().get("enSubtitle").toString();
                                        }
                                        if (documentSnapshot.getData().containsKey("enThumbnail")){
                                            enThumbnail = documentSnapshot.getData().get("enThumbnail").toString();
                                        }
                                        if (documentSnapshot.getData().containsKey("enTitle")){
                                            enTitle = documentSnapshot.getData().get("enTitle").toString();
                                        }
                                        if (documentSnapshot.getData().containsKey("esAudioUrl")){
                                            esAudioUrl = documentSnapshot.getData().get("esAudioUrl").toString();
                                        }
                                        if (documentSnapshot.getData().containsKey("esSubtitle")){
                                            esSubtitle = documentSnapshot.getData().get("esSubtitle").toString();
                                        }
                                        if (documentSnapshot.getData().containsKey("esThumbnail")){
                                            esThumbnail = documentSnapshot.getData().get("esThumbnail").toString();

                                        }
                                        if (documentSnapshot.getData().containsKey("esTitle")){
                                            esTitle = documentSnapshot.getData().get("esTitle").toString();

                                        }
                                        if (documentSnapshot.getData().containsKey("status")){
                                            status = documentSnapshot.getData().get("status").toString();

                                        }
                                        if (documentSnapshot.getData().containsKey("startDate")){
                                            startDate = documentSnapshot.getData().get("startDate").toString();

                                        }
                                        if (documentSnapshot.getData().containsKey("startTime")){
                                            startTime = documentSnapshot.getData().get("startTime").toString();

                                        }
                                        if (documentSnapshot.getData().containsKey("duration")){
                                            // A duration that is not a whole number, such as
                                            // "90.5", is truncated to whole units.
                                            duration = (long) Double.parseDouble(documentSnapshot.getData().get("duration").toString());
                                        }
                                        // start playback while live, otherwise stop the service
                                        if(isAudioPlayerFragmentOpen && !language.equals("")){
                                            // Uses the feed's own schedule fields, just updated
                                            // above, rather than HomeActivity's.
                                            if(Utils.getIsAudioLive(startDate, startTime, duration)){
                                                audioStatusIsLive(context,comesFrom);
                                            }else {
                                                // Any open language dialog is closed first; the stop
                                                // call here passes true, whereas a language switch
                                                // passes false.
                                                if (languageDialog != null && languageDialog.isShowing()){
                                                    languageDialog.dismiss();
                                                }
                                                ((AnalyticsSampleApp)activity.getApplicationContext()).stopAudioServiceFromAppClass(true);
                                            }
                                        }
                                    }
                                }
                            }else {
                                Log.d("AudioPlayerActivity","null in onEvent Change");
                            }
                        }
                    });
        } catch (Exception e) {
            // Only the registration call is guarded; an exception thrown inside onEvent happens
            // later and is not caught here.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener stops snapshots from touching views and the service after the
        // fragment is gone. The receiver is unregistered from the same activity it was registered
        // with, and the static flag is cleared so neither the stop broadcast nor live handling
        // acts afterwards.
        if (audioFeedRegistration != null) {
            audioFeedRegistration.remove();
            audioFeedRegistration = null;
        }
        getActivity().unregisterReceiver(audioPlayerBroadCast);
        isAudioPlayerFragmentOpen = false;
    }

    BroadcastReceiver audioPlayerBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The Type extra selects the action. StopAudio acts only while the player is open: it
            // closes any language dialog, shows a toast and navigates back.
            String type = intent.getStringExtra("Type");
            if (type.equals("EnableInteraction")){
                enableInteraction();
            }else if (type.equals("PauseAudio")){
                pauseAudio();
            }else if (type.equals("PlayAudio")){
                playAudio();
            }else if (type.equals("StopAudio")){
                if (isAudioPlayerFragmentOpen){
                    if(languageDialog != null && languageDialog.isShowing()) {
                        languageDialog.dismiss();
                    }
                    Toast.makeText(activity.getApplicationContext(), "There's no live stream available now", Toast.LENGTH_SHORT).show();
                    activity.onBackPressed();
                }
            }
        }
    };

    /**
     * These two only switch the buttons to match the service's state reported by broadcast or
     * saved flag; unlike the ...ForFragment methods, they do not call the service.
     */
    private void pauseAudio() {
        ivPlay.setVisibility(View.VISIBLE);
        ivPause.setVisibility(View.GONE);
    }

    private void playAudio() {
        ivPlay.setVisibility(View.GONE);
        ivPause.setVisibility(View.VISIBLE);
    }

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
     * The buttons are updated first, so the tap shows even when no service exists. With no
     * service, only the media-playing flag is cleared; otherwise both pauseMedia and the transport
     * controls' pause are called.
     */
    private void pauseAudioForFragment() {
        ivPause.setVisibility(View.GONE);
        ivPlay.setVisibility(View.VISIBLE);
        if(((AnalyticsSampleApp) activity.getApplicationContext()).getAudioServiceFromAppClass()==null){
            Utils.setMediaPlaying(false,  activity);
        }
        else {
            ((AnalyticsSampleApp) activity.getApplicationContext()).getAudioServiceFromAppClass().pauseMedia();
            ((AnalyticsSampleApp) activity.getApplicationContext()).getAudioServiceFromAppClass().transportControls.pause();
        }
    }

    /**
     * Mirror of pauseAudioForFragment: with no service, the flag is cleared and the buttons still
     * show the playing state; otherwise resumeMedia and the transport controls' play are called.
     */
    private void playAudioForFragment() {
        ivPause.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.GONE);
        if(((AnalyticsSampleApp) activity.getApplicationContext()).getAudioServiceFromAppClass()==null){
            Utils.setMediaPlaying(false,  activity);
        }
        else {
            ((AnalyticsSampleApp) activity.getApplicationContext()).getAudioServiceFromAppClass().resumeMedia();
            ((AnalyticsSampleApp) activity.getApplicationContext()).getAudioServiceFromAppClass().transportControls.play();
        }
    }

    /**
     * Only the pause button and the language row are toggled; ivPlay stays enabled throughout.
     */
    public void enableInteraction() {
        ivPause.setEnabled(true);
        changeLanguageLayout.setEnabled(true);
    }

    public void disableInteraction() {
        ivPause.setEnabled(false);
        changeLanguageLayout.setEnabled(false);
    }

    /**
     * Starts the service through the application object only when it reports no bound service, so
     * a call while one is bound does nothing. The intent extras media, title, description and
     * comesfrom carry the chosen stream to Audioservice.
     */
    public void playAudio(Context context, String comesFrom, String audioUrl, String title, String subtitle) {
        if (!((AnalyticsSampleApp) activity.getApplicationContext()).getAudioBoundFromAppClass()) {
            this.playAudioComesFromContext = context;
            playerIntent = new Intent(context, Audioservice.class);
            playerIntent.putExtra("media", audioUrl);
            playerIntent.putExtra("title", title);
            playerIntent.putExtra("description", subtitle);
            playerIntent.putExtra("comesfrom", comesFrom);
            ((AnalyticsSampleApp) activity.getApplicationContext()).startAudioServiceFromAppClass(playerIntent);
            checkIfChromeCastSessionConnected();
        }
    }

    /**
     * Every value is picked by comparing language to "English". The mini player receives the title
     * and subtitle read back from the text views just set, so it matches the screen.
     */
    private void audioStatusIsLive(Context context, String comesFrom) {
        tvTitle.setText(language.equals("English")?enTitle:esTitle);
        Glide.with(activity.getApplicationContext()).load(language.equals("English")?enThumbnail:esThumbnail).into(ivTitle);
        tvDate.setText(language.equals("English")?enSubtitle:esSubtitle);
        ivPause.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.GONE);
        ((AnalyticsSampleApp) activity.getApplicationContext()).setDataForMiniAudioPlayer(language.equals("English")?enThumbnail:esThumbnail,
                tvTitle.getText().toString(), tvDate.getText().toString());
            playAudio(context, comesFrom, language.equals("English")?enAudioUrl:esAudioUrl,
                    language.equals("English")?enTitle:esTitle, language.equals("English")?enSubtitle:esSubtitle);
    }

    /**
     * Only broadcasts with this action, from senders holding the named permission, reach the
     * receiver. It is registered on each view creation and unregistered in onDestroy.
     */
    private void registerAudioPlayerBroadcast() {
        requireActivity().registerReceiver(
                audioPlayerBroadCast,
                new IntentFilter("AudioPlayerBroadCastForAudioPlayerFragment"),
                "com.zalverix.mavs.AUDIO_PLAYER_BROADCAST_PERMISSION", null
        );
    }
}
