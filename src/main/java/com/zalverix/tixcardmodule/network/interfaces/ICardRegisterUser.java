/*
 * Registration callbacks; CardNetworkUtility replays its last request when userRegistered is
 * called.
 */
package com.zalverix.tixcardmodule.network.interfaces;

public interface ICardRegisterUser {
    void userRegistered();
    void onTokenRenew();
}
