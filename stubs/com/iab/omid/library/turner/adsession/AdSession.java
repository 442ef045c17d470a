// Stand-in for the Open Measurement SDK (IAB OMID, partner build "turner"; not served by the registry): one ad's measurement session; it measures nothing and keeps the views it is given.
package com.iab.omid.library.turner.adsession;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public final class AdSession {
    private View adView;
    private final List<View> friendlyObstructions = new ArrayList<>();
    private boolean finished;

    private AdSession() {
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        return new AdSession();
    }

    public void registerAdView(View adView) {
        this.adView = adView;
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        friendlyObstructions.add(view);
    }

    public void removeFriendlyObstruction(View view) {
        friendlyObstructions.remove(view);
    }

    public void removeAllFriendlyObstructions() {
        friendlyObstructions.clear();
    }

    public void start() {
    }

    public void finish() {
        finished = true;
    }
}
