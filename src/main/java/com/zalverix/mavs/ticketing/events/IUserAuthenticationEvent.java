/*
 * One no-argument callback for when user authentication completes.
 */
package com.zalverix.mavs.ticketing.events;

public interface IUserAuthenticationEvent {
    public void onUserAuthenticationCompleted();
}
