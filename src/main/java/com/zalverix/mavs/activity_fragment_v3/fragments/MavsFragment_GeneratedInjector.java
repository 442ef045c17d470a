/*
 * Declares one method through which a MavsFragment instance receives its injected members.
 */
package com.zalverix.mavs.activity_fragment_v3.fragments;

public interface MavsFragment_GeneratedInjector {
  void injectMavsFragment(MavsFragment mavsFragment);
}
