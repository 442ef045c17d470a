/*
 * Declares one method through which a HomeActivity instance receives its injected members.
 */
package com.zalverix.mavs.activity_fragment_v3.activities;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
