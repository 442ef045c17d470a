/*
 * Looks up one URL value by key, keeping the context, key and static URL given at construction and
 * passing them to FirebaseRemoteConfig when initRemoteConfig runs.
 */
package com.zalverix.mavs.Util;

import android.content.Context;
import android.util.Log;

public class GlobalRemoteConfig {

    private String CONTAINER_ID;
    Context context;
    String kURL;
    String TMURLKey;
    String staticURL;

    public GlobalRemoteConfig(Context context, String TMUrlKey, String staticURL) {

        this.context = context;
        this.TMURLKey = TMUrlKey;
        this.staticURL = staticURL;
    }

    /**
     * With this constructor, staticURL is empty and is passed to the lookup as an empty string.
     */
    public GlobalRemoteConfig(Context context, String TMUrlKey) {

        this.context = context;
        this.TMURLKey = TMUrlKey;
        this.staticURL = "";
    }



    public String initRemoteConfig() {

        // The result is stored in kURL and logged under "RemoteConfigURL" before it is returned,
        // and each call repeats the lookup.
        kURL = FirebaseRemoteConfig.getInstance().getValueFromRemoteConfig(context,TMURLKey,staticURL);
        Log.d("RemoteConfigURL",kURL);
        return kURL;
    }




}
