package com.zalverix.mavs.Util;

/**
 * The checkout hold timer's base: the same timer as CountDownTimerV2.
 */
public abstract class DefaultCountDownTimer extends CountDownTimerV2 {

    public DefaultCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
