package com.zalverix.mavs.Util;

import android.content.Context;

/**
 * The tag-manager name of GlobalRemoteConfig: the value for the key from remote config, or the
 * given default.
 */
public class MavsTagManager extends GlobalRemoteConfig {

    public MavsTagManager(Context context, String key, String defaultValue) {
        super(context, key, defaultValue);
    }

    public String initTagManager() {
        return initRemoteConfig();
    }
}
