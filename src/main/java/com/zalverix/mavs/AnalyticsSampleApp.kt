/*
 * Initializes Firebase, Crashlytics, the PJD and TixAnalytics SDKs, the push SDK and Koin when the
 * process starts. It also registers a Firestore listener that opens ForceUpgradeActivity when a
 * remote version number exceeds versionCode. The class also keeps app-wide audio state.
 * startAudioServiceFromAppClass starts and binds Audioservice, and audioConnection records the
 * bound service in audioSrv and audioBound, which the stop and countdown paths read. A single
 * countdown timer, when it finishes while media is playing, stops the service and broadcasts
 * StopAudio to whichever player screen is flagged as open.
 */
package com.zalverix.mavs

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.util.Log
import acm.zalverix.com.tixanalytics.TixAnalytics
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.alvoto.analytics.PJDSDK
import com.alvoto.analytics.constants.DebugLog
import com.selvario.pushsdk.PushSDK
import com.selvario.pushsdk.interfaces.NotificationDataFields
import com.zalverix.mavs.Util.Utils
import com.zalverix.mavs.accountflow.activities.ProfilePageActivity
import com.zalverix.mavs.audioplayer.activities.AudioPlayerActivity
import com.zalverix.mavs.audioplayer.backgroundservices.Audioservice
import com.zalverix.mavs.audioplayer.fragments.AudioPlayerFragment
import com.zalverix.mavs.gamedaylatest.activities.GameDayArena
import dagger.hilt.android.HiltAndroidApp
import org.koin.core.context.startKoin

@HiltAndroidApp
class AnalyticsSampleApp : Application() {
    companion object {
        private val TAG = "AnalyticsSampleApp"
        /**
         * Set to true by the Firestore listener and readable without an instance. No code here
         * sets it back to false.
         */
        var isForceUpgradeEnabled = false
        var IS_MAVS_ACCOUNT_COMING_SHOWN = true
        /**
         * Assigned at the start of onCreate, so it is null until the Application has been created.
         */
        var appContext: Context? = null
            private set
    }

    /**
     * The Google Analytics trackers the screens report to.
     */
    enum class TrackerName {
        APP_TRACKER
    }

    private val trackers = HashMap<TrackerName, Tracker>()

    private val FORCE_UPGRADE_FIREBASE_KEY = "android_forceupgrade_version"
    var audioSrv: Audioservice? = null
    var audioBound = false
    /**
     * The threshold the remote value is compared against. An upgrade is flagged only when the
     * remote value is strictly greater: 9300 triggers it, while 9255 or 0 does not.
     */
    var versionCode = 9255

    var countDownTimer: CountDownTimer? = null
    var titleImageURL: String? = null
    var description: String? = null
    var title: String? = null
    override fun onCreate() {
        super.onCreate()
        appContext = this
        Log.i(TAG, "onCreate: ")
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        initializePJDSDK()
        TixAnalytics.sharedInstance().init(this, getString(R.string.tix_analytics_tracker_id))
        // Only registers the snapshot listener; its callbacks arrive later and keep arriving on
        // every change to the collection.
        isForcedUpgradeRequired()

        val pushSDKBuilder: NotificationDataFields = PushSDK.init(this, false)
        pushSDKBuilder.setSmallIcon(R.drawable.notification_icon)
            .setLargeIcon(R.drawable.ic_launcher)
            .setServerKey(getString(R.string.push_api_key))
            .setSecretKey(getString(R.string.push_api_secret)).build()

        // Started with an empty configuration block, so no modules are declared here.
        startKoin {
        }
    }

    /**
     * onServiceConnected casts the binder to Audioservice.AudioBinder and stores its service.
     * onServiceDisconnected clears only audioBound and leaves audioSrv holding the last service.
     */
    var audioConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder: Audioservice.AudioBinder = service as Audioservice.AudioBinder
            audioSrv = binder.service
            audioBound = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            audioBound = false
        }
    }

    fun isForcedUpgradeRequired() {
        // Declared outside the listener, so the value carries over across documents and snapshots.
        // A document without the key is checked against the last value seen.
        var versionCodeFromFirebase = 0L
        val firestoreCollectionName = getString(R.string.firestore_forceupgrade)
        try {
            FirebaseFirestore.getInstance().collection(firestoreCollectionName)
                .addSnapshotListener(EventListener<QuerySnapshot> { snapshots, e ->
                    if (e != null) {
                        Log.d(TAG, e.message!!)
                        return@EventListener
                    }
                    if (snapshots != null) {
                        // Every document is checked on its own, so each document whose value
                        // exceeds versionCode starts ForceUpgradeActivity.
                        for (snapshot in snapshots.documents) {
                            if (snapshot != null && snapshot.data != null) {
                                // The cast expects the field to be stored as a Firestore integer,
                                // which the SDK returns as Long.
                                if (snapshot.data!!
                                        .containsKey(FORCE_UPGRADE_FIREBASE_KEY)
                                ) versionCodeFromFirebase =
                                    snapshot.data!![FORCE_UPGRADE_FIREBASE_KEY] as Long
                                if (versionCodeFromFirebase != 0L && versionCodeFromFirebase > versionCode) {
                                    isForceUpgradeEnabled = true
                                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is
                                    // started from the Application context rather than from an
                                    // activity.
                                    startActivity(
                                        Intent(
                                            this@AnalyticsSampleApp,
                                            ForceUpgradeActivity::class.java
                                        )
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    )
                                }
                            }
                        }
                    } else {
                        Log.d("firebaseForceUpgrade", "null in onEvent Change")
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * One tracker per name, made on first use from the tracking id setting.
     */
    @Synchronized
    fun getTracker(trackerName: TrackerName): Tracker {
        // The first call for a name creates the tracker and caches it; later calls return the same
        // instance.
        if (!trackers.containsKey(trackerName)) {
            trackers[trackerName] =
                GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id))
        }
        return trackers[trackerName]!!
    }

    fun getForceUpgradeFlag(): Boolean {
        return isForceUpgradeEnabled
    }

    private fun initializePJDSDK() {
        PJDSDK.initialize(
            this,
            resources.getString(R.string.pjd_analytics_sdk_key),
            getString(R.string.pjd_sdk_host_url)
        )
        PJDSDK.showDebugLogs(DebugLog.VERBOSE)
    }


    /**
     * From Android O onward a background start must use startForegroundService. The bind completes
     * asynchronously, so audioBound becomes true only once audioConnection is called back.
     */
    fun startAudioServiceFromAppClass(playerIntent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(playerIntent)
        } else {
            startService(playerIntent)
        }
        bindService(playerIntent, audioConnection, BIND_AUTO_CREATE)
    }

    /**
     * Does nothing unless audioBound is true. Otherwise it cancels the timer, clears the playing
     * flag, stops and unbinds the service and marks it unbound. Any exception is printed and the
     * remaining steps are skipped.
     */
    fun stopAudioServiceFromAppClass(isSendBroadcast: Boolean) {
        try {
            if (audioBound) {
                cancelCountDownTimer()
                Utils.setMediaPlaying(false, this)
                stopAudioPlayerService()
                unbindService(audioConnection)
                audioSrv!!.stopSelf()
                audioBound = false
                // Mirrors the start path: on O and later the foreground notification is removed,
                // and on older versions the plain one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioSrv!!.removeForegroundNotification()
                } else {
                    audioSrv!!.removeNotification()
                }
                // finishCountDownTimer passes false because it sends its own broadcast, addressed
                // to whichever screen is open.
                if (isSendBroadcast) sendAudioPlayerBroadcast("StopAudio")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getAudioServiceFromAppClass(): Audioservice? {
        return audioSrv
    }

    fun getAudioConnectionFromAppClass(): ServiceConnection {
        return audioConnection
    }

    fun getAudioBoundFromAppClass(): Boolean {
        return audioBound
    }

    fun setAudioBoundFromAppClass(audioBound: Boolean) {
        this.audioBound = audioBound
    }

    /**
     * Stores the mini player's text and image URL as given, nulls included; the three getters
     * below return them unchanged.
     */
    fun setDataForMiniAudioPlayer(
        titleImageURL: String?,
        title: String?,
        description: String?
    ) {
        this.titleImageURL = titleImageURL
        this.title = title
        this.description = description
    }

    fun getTitleImageURLForMiniAudioPlayer(): String? {
        return titleImageURL
    }

    fun getTitleForMiniAudioPlayer(): String? {
        return title
    }

    fun getDescriptionForMiniAudioPlayer(): String? {
        return description
    }


    private fun stopAudioPlayerService() {
        val stopIntent = Intent(this, Audioservice::class.java)
        stopService(stopIntent)
    }

    /**
     * Limited to this package and to receivers holding the custom permission.
     */
    private fun sendAudioPlayerBroadcast(type: String) {
        val intent = Intent("AudioPlayerBroadCastForAudioPlayerFragment")
        intent.putExtra("Type", type)
        intent.setPackage("com.zalverix.mavs")
        sendBroadcast(intent, "com.zalverix.mavs.AUDIO_PLAYER_BROADCAST_PERMISSION")
    }

    // duration is in seconds
    fun startCountDownTimer(duration: Long) {
        Log.d("CountDownTimer", "Start$duration")
        // A duration of 30 becomes 30000 ms, ticking every second. Any earlier timer is
        // cancelled before the new one replaces the field.
        cancelCountDownTimer()
        countDownTimer = object : CountDownTimer(duration * 1000, 1000) {
            // Ticks only log; all of the work happens in onFinish.
            override fun onTick(millisUntilFinished: Long) {
                Log.d("CountDownTimer", "Running$millisUntilFinished")
            }

            override fun onFinish() {
                Log.d("CountDownTimer", "Finish")
                finishCountDownTimer()
            }
        }.start()
    }

    /**
     * Stops playback only when both the service and the Utils flag report that media is playing. A
     * missing service ends in the NullPointerException branch, and nothing is stopped.
     */
    private fun finishCountDownTimer() {
        try {
            val audioservice: Audioservice? = getAudioServiceFromAppClass()
            if (audioservice!!.isMediaPlaying() && Utils.getMediaPlaying(
                    this
                )
            ) {
                // The timer is cancelled first; the stop then passes false so the generic
                // broadcast is skipped in favour of the one sent by the next call.
                cancelCountDownTimer()
                stopAudioServiceFromAppClass(false)
                sendBroadcastForHideBottomAudioPlayer()
            }
        } catch (ne: NullPointerException) {

        } catch (ex: Exception) {
            Log.d("Exception", ex.message.toString())
        }
    }

    /**
     * Cancels the timer but keeps the reference; startCountDownTimer replaces it.
     */
    fun cancelCountDownTimer() {
        if (countDownTimer != null) countDownTimer!!.cancel()
    }

    private fun sendBroadcastForHideBottomAudioPlayer() {
        var sendAudioPlayerBroadcastIntent: Intent? = null
        // The first open screen wins, in this order: player fragment, player activity, game day,
        // profile. The fragment and the activity share one action. When none of them is open, no
        // broadcast is sent.
        if (AudioPlayerFragment.isAudioPlayerFragmentOpen) {
            sendAudioPlayerBroadcastIntent =
                Intent("AudioPlayerBroadCastForAudioPlayerFragment")
        } else if (AudioPlayerActivity.isAudioPlayerFragmentOpen) {
            sendAudioPlayerBroadcastIntent =
                Intent("AudioPlayerBroadCastForAudioPlayerFragment")
        } else if (GameDayArena.isGameDayArenaScreenOpen!!) {
            sendAudioPlayerBroadcastIntent =
                Intent("AudioPlayerBroadCastForGameDayScreen")
        } else if (ProfilePageActivity.isProfileScreenOpen!!) {
            sendAudioPlayerBroadcastIntent =
                Intent("AudioPlayerBroadCastForProfileScreen")
        }
        if (sendAudioPlayerBroadcastIntent != null) {
            sendAudioPlayerBroadcastIntent.putExtra(
                "Type",
                "StopAudio"
            )
            sendAudioPlayerBroadcastIntent.setPackage("com.zalverix.mavs")
            sendBroadcast(
                sendAudioPlayerBroadcastIntent,
                "com.zalverix.mavs.AUDIO_PLAYER_BROADCAST_PERMISSION"
            )
        }
    }
}
