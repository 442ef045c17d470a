// Stand-in for the FreeWheel AdManager SDK (vendor download, not in the Maven registry): keeps the
// server and network it is given, serves no ads.
package tv.freewheel.ad;

import android.content.Context;

import tv.freewheel.ad.interfaces.IAdManager;

public class AdManager implements IAdManager {
    private static AdManager instance;
    private String server;
    private int networkId;

    public static synchronized IAdManager getInstance(Context context) {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    @Override
    public void setServer(String server) { this.server = server; }

    @Override
    public void setNetwork(int networkId) { this.networkId = networkId; }
}
