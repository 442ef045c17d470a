/*
 * Answers whether a network is connected, either with or without a toast telling the user it is
 * not.
 */
package com.zalverix.mavs.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.zalverix.mavs.R;

/**
 * Whether the device is online. checkConnection also tells the user with a toast when it is not.
 */
public class MavsNetworkConnection {

    public static boolean checkConnection(Context context) {
        boolean connected = checkConnectionWithoutToast(context);
        if (!connected) {
            Toast.makeText(context, R.string.models_no_network, Toast.LENGTH_SHORT).show();
        }
        return connected;
    }

    public static boolean checkConnectionWithoutToast(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline, as does a network that exists but is not connected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
