// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android, not served by the registry):
// the sign-in client never signs in: authorize reports failure, and an activity result carries no Twitter session.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Twitter sign-in is not available in this app"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
