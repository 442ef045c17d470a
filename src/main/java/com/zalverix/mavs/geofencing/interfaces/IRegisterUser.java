/*
 * Callbacks for RegisterUser; userRegistered runs after a token is saved.
 */
package com.zalverix.mavs.geofencing.interfaces;

public interface IRegisterUser {
    public void userRegistered();
    public void onTokenRenew();
}
