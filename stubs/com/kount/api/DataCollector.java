// Stand-in for the Kount device data collector (com.kount.api, a vendor SDK not served by the registry):
// collects nothing and reports the session as collected.
package com.kount.api;

import android.content.Context;

public class DataCollector {
    public enum LocationConfig { COLLECT, SKIP }

    public enum Error { UNKNOWN }

    public interface CompletionHandler {
        void completed(String sessionID);

        void failed(String sessionID, Error error);
    }

    private static final DataCollector INSTANCE = new DataCollector();

    public static DataCollector getInstance() { return INSTANCE; }

    public void setDebug(boolean debug) { }

    public void setContext(Context context) { }

    public void setMerchantID(int merchantID) { }

    public void setEnvironment(int environment) { }

    public void setLocationCollectorConfig(LocationConfig config) { }

    public void collectForSession(String sessionID, CompletionHandler handler) {
        handler.completed(sessionID);
    }
}
