package com.zalverix.mavs;

/**
 * Has no members and extends no Activity, so it cannot be started.
 */
public class TurnerPlayerActivity {}
