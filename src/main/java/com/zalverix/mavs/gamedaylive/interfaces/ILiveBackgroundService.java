/*
 * Callback contract through which each live game feed response is handed to an observer, with a
 * status label.
 */
package com.zalverix.mavs.gamedaylive.interfaces;

public interface ILiveBackgroundService {
    void setLiveGameData(String data, String liveOrFinal);
}
