/*
 * Declares a single no-argument callback, onContainerLoaded, that returns nothing.
 */
package acm.zalverix.com.tixacm.acm.interfaces;

public interface ITixContainer {

    void onContainerLoaded();

}
