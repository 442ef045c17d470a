// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android, not served by the registry):
// a pending request of a service; the stand-in's requests all end in failure.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;

public class Call<T> {
    private final String failure;

    Call(String failure) {
        this.failure = failure;
    }

    public void enqueue(Callback<T> callback) {
        callback.failure(new TwitterException(failure));
    }
}
