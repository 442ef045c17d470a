/*
 * Callback that receives the timer's value as a String on each tick.
 */
package com.zalverix.mavs.interfaces;

//onTickListener
public interface iTimerTick {
    void onTimerTick(String timer);
}
