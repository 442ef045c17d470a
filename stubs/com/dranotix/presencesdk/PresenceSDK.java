// Stands in for the ticket-account SDK's PresenceSDK entry class (vendor SDK, not served by the registry):
// no ticket account is ever signed in here.
package com.dranotix.presencesdk;

import android.content.Context;

public class PresenceSDK {

    private static PresenceSDK presenceSDK;

    public static synchronized PresenceSDK getPresenceSDK(Context context) {
        if (presenceSDK == null) {
            presenceSDK = new PresenceSDK();
        }
        return presenceSDK;
    }

    public boolean isLoggedIn() {
        return false;
    }

    public boolean isLoggedIntoTeam() { return false; }

    public void logOut() {
    }
}
