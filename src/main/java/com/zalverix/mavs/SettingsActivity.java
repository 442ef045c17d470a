/*
 * Settings screen with a notifications switch whose starting state comes from the string "true",
 * in any case, stored under NOTIFICATION_ENABLED; this activity only reads that preference.
 * Turning the switch on fetches the current Firebase messaging token and hands it to
 * FCMTokenRefresh to send, while turning it off asks FCMTokenRefresh to send a null.
 */
package com.zalverix.mavs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalverix.mavs.FirebaseCloudMessaging.FCMTokenRefresh;
import com.zalverix.mavs.Util.BottomNavigationViewEx;

public class SettingsActivity extends BaseNavigationActivity {

    Switch switchBtn;
    BottomNavigationViewEx bottomNavigationViewEx;
    FrameLayout headerLayout;
    private final String SHARD_PREF = "com.zalverix.mavs.gcmcloudmessaging";
    private final Context mContext = this;
    private final String NOTIFICATION_ENABLED = "NOTIFICATION_ENABLED";

    @Override
    protected int getLayoutRes() {return R.layout.activity_settings; }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        bottomNavigationViewEx = findViewById(R.id.navigation);
        initBottomNavigation(bottomNavigationViewEx);

        tvHeaderText.setText("Settings");

        headerLayout = (FrameLayout) findViewById(R.id.header_layout);

        tvHeaderText.setText("Settings");
        headerLayout.removeAllViews();
        headerLayout.setVisibility(View.GONE);


        switchBtn = this.findViewById(R.id.switchNotifications);
        SharedPreferences prefs = mContext.getSharedPreferences(SHARD_PREF, Context.MODE_PRIVATE);
        String token = prefs.getString(NOTIFICATION_ENABLED, "");
        // A missing value defaults to "", leaving the switch off. The state is set before the
        // listener is attached, so restoring it triggers no server call.
        switchBtn.setChecked(token.equalsIgnoreCase("true"));
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
                    performFCMTokenUpdate();
                }else {
                    new FCMTokenRefresh(getApplicationContext()).sendNullToServer();
                }
            }
        });
    }

    private void performFCMTokenUpdate() {
        // getToken completes asynchronously; a failed task or an empty token sends nothing and
        // leaves the switch checked.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        String token = task.getResult();

                        if(token != null && !token.equals("")){
                            FCMTokenRefresh fcmTokenRefresh = new FCMTokenRefresh(getApplicationContext());
                            fcmTokenRefresh.sendTokenToServer(token);
                        }
                    }
                });


    }
}
