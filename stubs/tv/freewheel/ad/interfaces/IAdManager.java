// Stand-in for the FreeWheel AdManager SDK interface (vendor download, not in the Maven registry).
package tv.freewheel.ad.interfaces;

public interface IAdManager {
    void setServer(String server);

    void setNetwork(int networkId);
}
