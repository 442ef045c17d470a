/*
 * Static helpers that read and write the saved JWT in a private SharedPreferences file and read
 * the device's ANDROID_ID. getJWTToken names the file and key as literals and saveJWTToken uses
 * the static fields, so both must be changed together or the two methods stop sharing storage.
 */
package com.zalverix.tixcardmodule.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

public class NetworkUtils {

    static String JWT_TOKEN_PREFERENCE = "JWT_TOKEN_PREFERENCE_V2";
    static String TOKEN_PREF_KEY = "TOKEN_PREF_KEY";

    public static String getJWTToken(Context context) {

        SharedPreferences tokenPreference = context.getSharedPreferences("JWT_TOKEN_PREFERENCE_V2",
                Context.MODE_PRIVATE);

        // A missing key and a stored "" both return "", so a token cleared by
        // CardNetworkUtility.removeTokenFromPreference reads as absent.
        String token = tokenPreference.getString("TOKEN_PREF_KEY", "");
        if (token != null && !token.isEmpty())
            return token;

        return "";
    }

    public static void saveJWTToken(Context context, String token) {

        SharedPreferences preferences = context.getSharedPreferences(JWT_TOKEN_PREFERENCE,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(TOKEN_PREF_KEY, token);
        // apply updates memory at once and writes to disk in the background, so a getJWTToken call
        // right after sees the new token.
        editor.apply();
    }

    public static String getUdid(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
