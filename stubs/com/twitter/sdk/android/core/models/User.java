// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android, not served by the registry):
// a Twitter user as the account service returns it.
package com.twitter.sdk.android.core.models;

public class User {
    public final String name;

    public User(String name) {
        this.name = name;
    }
}
