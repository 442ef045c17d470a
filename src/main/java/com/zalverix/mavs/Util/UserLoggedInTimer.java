/*
 * Counts down a login session and, when the countdown ends, wipes the user_login_data preferences.
 * Each tick stores the remaining time in the static elapsedTime for other code to read. setContext
 * must be called before the timer finishes, because onFinish needs the context.
 */
package com.zalverix.mavs.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import com.zalverix.mavs.ticketing.services.TMService;

import java.util.concurrent.TimeUnit;

public class UserLoggedInTimer extends CountDownTimer {

    private final String USER_LOGIN_SHARD_PREF = "user_login_data", ACCT_ID="acct_id";
    /**
     * Milliseconds left at the last tick, not time elapsed; it stays -1 until the first tick.
     */
    public static long elapsedTime = -1;
    Context context;
    TextView tvTimer;
    TMService tmService;

    public UserLoggedInTimer(long startTime, long interval) {
        super(startTime, interval);
    }

    public void setContext(Context context) {
        this.context = context;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        elapsedTime = millisUntilFinished;
        // Splits the remaining ms into hours, leftover minutes and leftover seconds: 3,725,000 ms
        // gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s, so 01:02:05.
        String countDown = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
        );
    }

    @Override
    public void onFinish() {
        SharedPreferences userLoginDetails = context.getSharedPreferences(USER_LOGIN_SHARD_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userLoginDetails.edit();
        // clear removes every key in this file, not only the account id, and commit writes
        // synchronously.
        editor.clear().commit();
        Log.d("  - SERVICE MESSAGE  -", " USER LOGIN DATA DELETED ");

    }
}
