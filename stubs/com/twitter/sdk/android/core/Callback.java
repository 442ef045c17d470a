// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android, not served by the registry):
// the answer of an asynchronous Twitter call: success with its result, or failure.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
