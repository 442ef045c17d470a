package com.zalverix.mavs;

/**
 * Declares no fields or methods, so it has only Object's behavior.
 */
public class ThreeSixtyVideoActivity {
}
