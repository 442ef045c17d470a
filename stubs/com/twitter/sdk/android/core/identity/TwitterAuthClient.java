// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android, not served by the registry):
// the sign-in client never signs in; an activity result carries no Twitter session.
package com.twitter.sdk.android.core.identity;

import android.content.Intent;

public class TwitterAuthClient {

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
