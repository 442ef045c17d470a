// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android, not served by the registry):
// the account endpoint; nothing is sent anywhere, so a credentials check always fails.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

public class AccountService {
    private final TwitterSession session;

    public AccountService(TwitterSession session) {
        this.session = session;
    }

    public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus) {
        return new Call<>("Twitter is not reachable from this app: no credentials for "
                + (session == null ? "no session" : session.getUserName()));
    }
}
