// Stands in for the ticket-account SDK's PresenceSDK entry class (vendor SDK, not served by the registry): a plain
// sign-in stand-in that reaches no ticket service. No ticket account is signed in unless a test's own call signs one
// in (signIn), and the team login that checkout asks for is not given unless a test's own call gives it (signInTeam).
package com.dranotix.presencesdk;

import android.content.Context;

public class PresenceSDK {

    private static PresenceSDK presenceSDK;

    private String memberId;
    private boolean teamLoggedIn;

    public static synchronized PresenceSDK getPresenceSDK(Context context) {
        if (presenceSDK == null) {
            presenceSDK = new PresenceSDK();
        }
        return presenceSDK;
    }

    /**
     * Signs in the ticket account with this member id. Only a test calls this.
     */
    public synchronized void signIn(String memberId) {
        this.memberId = memberId;
    }

    public synchronized boolean isLoggedIn() {
        return memberId != null;
    }

    /**
     * The member id of the signed-in ticket account, or null.
     */
    public synchronized String getMemberId() {
        return memberId;
    }

    /**
     * Signs in the team login that checkout asks for. Only a test calls this.
     */
    public synchronized void signInTeam() {
        teamLoggedIn = true;
    }

    public synchronized boolean isLoggedIntoTeam() {
        return teamLoggedIn;
    }

    public synchronized void logOut() {
        memberId = null;
        teamLoggedIn = false;
    }
}
