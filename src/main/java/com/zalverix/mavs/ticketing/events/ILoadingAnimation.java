/*
 * One no-argument callback telling an implementer to stop its loading animation.
 */
package com.zalverix.mavs.ticketing.events;

public interface ILoadingAnimation {
    public void disableLoadingAnimation();
}
