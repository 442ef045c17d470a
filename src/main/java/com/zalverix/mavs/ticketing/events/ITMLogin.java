/*
 * Callback receiving the Users object after a successful login.
 */
package com.zalverix.mavs.ticketing.events;

import com.zalverix.mavs.ticketing.activities.checkout.pojo.Users;

public interface ITMLogin {
    public void onLoginSuccess(Users userObj);
}
