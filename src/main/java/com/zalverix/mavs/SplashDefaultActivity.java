/*
 * Acts as the launch screen: it keeps the system splash visible, registers the device when no JWT
 * exists, loads or reuses the schedule feed, and then forwards to HomeActivity. Control runs
 * onCreate → register() or loadACM(); a finished registration calls userRegistered(), which also
 * reaches loadACM(). getMatchUpData asks ScheduleViewModel for the feed, and each emission of that
 * LiveData runs initApp and configureSplashVideo, which start HomeActivity and finish this
 * activity. Push-notification extras read in onCreate are kept in completeURL, messageGuid and
 * isLaunchedFromNotification and forwarded to HomeActivity.
 */
package com.zalverix.mavs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalverix.mavs.Util.GlobalUtils;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.activities.scheduleactivity.ScheduleViewModel;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.geofencing.interfaces.IRegisterUser;
import com.zalverix.mavs.geofencing.services.RegisterUser;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

public class SplashDefaultActivity extends AppCompatActivity implements IRegisterUser {

    private static final String TWITTER_KEY = "YOUR_TWITTER_KEY";
    private static final String TWITTER_SECRET = "YOUR_TWITTER_SECRET";
    private final String FIRST_INSTALL = "FIRST_INSTALL";
    private BroadcastReceiver mMessageReceiver;
    String udid;
    Thread activityThread;
    SharedPreferences sharedPreferences;
    String PREF_ID = "PREF_ID";
    RegisterUser registerUser;
    private ScheduleViewModel scheduleViewModel;
    String completeURL;
    String messageGuid;
    /**
     * Set by checkNotificationData when the launch intent carries urlToOpen or messageGuid;
     * decides whether those values go to HomeActivity.
     */
    private Boolean isLaunchedFromNotification = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // installSplashScreen is called before super.onCreate, as the AndroidX SplashScreen
        // library requires.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        scheduleViewModel = ViewModelProviders.of(this).get(ScheduleViewModel.class);
        // The condition always returns true, so the system splash stays up until this activity
        // finishes.
        splashScreen.setKeepOnScreenCondition(() -> true);
        initScheduleObserver();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_default_splash);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.player_toolbar);
        setSupportActionBar(toolbar);
        udid = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        registerUser = new RegisterUser(AnalyticsSampleApp.Companion.getAppContext(), udid, this);
        // Without a stored JWT the schedule load waits for userRegistered(); with one it starts at
        // once.
        if (!registerUser.isJWTTokenExists()) {
            registerUser.register();
        } else {
            loadACM();
        }
        checkNotificationData();
    }

    private void initScheduleObserver() {
        // LiveData delivers to a lifecycle-bound observer only once the activity is started, so
        // checkNotificationData has already run when initApp fires.
        scheduleViewModel.observerScheduleFeed().observe(this, scheduleDataModel -> initApp());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so card preferences are cleared each time this screen returns to
        // the foreground.
        SSOPreference.getInstance().clearCardPreference();
    }

    public void configureSplashVideo() {
        activityThread = new Thread() {
            @Override
            public void run() {
                try {
                    Intent homeIntent = new Intent(getApplicationContext(), HomeActivity.class);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    homeIntent.putExtra("FromSplashScreen", true);
                    if (isLaunchedFromNotification) {
                        homeIntent.putExtra("urlToOpen", completeURL);
                        homeIntent.putExtra("messageGuid", messageGuid);
                    }
                    startActivity(homeIntent);
                    finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Runs even when starting HomeActivity threw, so any later initApp call skips
                // reading Utils.firstEntry.
                Utils.isFirstRun = false;

            }
        };
        activityThread.start();
    }

    public void loadACM() {
        getMatchUpData();
    }

    protected void getMatchUpData() {
        SharedPreferences prefs = getSharedPreferences("SCHEDULE_PREF", Context.MODE_PRIVATE);
        boolean isServiceNeeded = true;
        // Without TIME_STAMP a fetch is requested. With one, the feed is reused only on the same
        // calendar day with an hour-field difference under 2: stored 14:50, now 15:10 gives 15 −
        // 14 = 1, so no fetch; stored 13:05, now 15:00 gives 2, so a fetch; any earlier day gives
        // a fetch.
        if (prefs.contains("TIME_STAMP")) {
            long previousTimeStamp = prefs.getLong("TIME_STAMP", -1);
            Date todaysTime = new Date();
            Date previousTime = new Date(previousTimeStamp);
            if (DateUtils.isSameDay(previousTime, todaysTime)) {
                if(todaysTime.getHours() - previousTime.getHours() < 2) {
                    isServiceNeeded = false;
                    Log.i("time check", "loadMatchUpViews: time is less than 2 ");
                }
            } else {
                isServiceNeeded = true;
            }
        }
        // The first argument carries isServiceNeeded; the second is false in both branches.
        if (isServiceNeeded) {
            scheduleViewModel.callScheduleService(true, false);
        } else {
            scheduleViewModel.callScheduleService(false, false);
        }
    }

    public void initApp() {
        sharedPreferences = getSharedPreferences(FIRST_INSTALL, Context.MODE_PRIVATE);
        if (Utils.isFirstRun) {
            // firstEntry is an empty string when PREF_ID was never stored in the FIRST_INSTALL
            // preferences.
            Utils.firstEntry = sharedPreferences.getString(PREF_ID, "");
        }
        configureSplashVideo();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void userRegistered() {
        loadACM();
    }

    @Override
    public void onTokenRenew() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerUser = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    private void checkNotificationData() {
        Bundle extras = getIntent().getExtras();
        // urlToOpen and messageGuid are checked separately, so a launch may carry either or both;
        // each one present sets isLaunchedFromNotification and reports an opened event.
        if (extras != null) {
            if (extras.getString("urlToOpen") != null) {
                isLaunchedFromNotification = true;
                String URL = extras.getString("urlToOpen");
                if (!URL.contains("http://") && !URL.contains("https://")) {
                    URL = "http://" + URL;  // Prepend a scheme when none is given
                    completeURL = URL;
                } else {
                    completeURL = URL;
                }
                GlobalUtils.reportOpenedPJD(this, "Push Notification Link", completeURL, "Notification");
            }
        }


        // Open push message
        if (extras != null) {
            if (extras.getString("messageGuid") != null) {
                if (extras.getString("messageGuid") != null) {
                    messageGuid = extras.getString("messageGuid");
                    isLaunchedFromNotification = true;
                    Log.d("MessageGuid", messageGuid);
                }
                reportNotificationPJD(extras);
            }
        }

    }

    private void reportNotificationPJD(Bundle extras) {
        // The reported label is the title extra, or "Mavs" when that extra is absent or empty.
        String notificationMessage = "";
        if (extras.getString("title") != null) {
            String title = extras.getString("title");
            notificationMessage = title;
        }
        if (notificationMessage.equals("")) {
            notificationMessage = "Mavs";
        }
        String notificationsName = "Push Notification";

        GlobalUtils.reportOpenedPJD(this, notificationsName, notificationMessage, "Notification");

    }
}
