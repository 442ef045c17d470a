// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android, not served by the registry):
// a signed-in user's session (the stand-in never makes one).
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final String userName;

    public TwitterSession(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
