package com.zalverix.mavs.retrofit;

/**
 * Provides GET and POST constants used for
 * specifying type of http method on request
 */

public interface RequestMethods {
    /**
     * Callers pass these as plain ints, so the two values must stay distinct and must not be
     * renumbered.
     */
    int GET = 0;
    int POST = 1;
}
