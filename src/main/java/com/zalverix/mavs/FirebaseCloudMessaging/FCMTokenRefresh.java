/*
 * Reports this device's push token, or the placeholder "N/A", to an update endpoint whose URL
 * comes from GlobalRemoteConfig, then records locally whether notifications are enabled. Both send
 * methods build the same JSON body except for pnToken. Each sets the two flag fields to mark which
 * kind of request went out, then posts the body through NetworkUtility with this object as the
 * callback. onServiceResponse reads those shared flags to call GlobalUtils.notificationEnabled or
 * notificationDisabled, so a response is judged by whichever send ran last.
 */
package com.zalverix.mavs.FirebaseCloudMessaging;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.GlobalRemoteConfig;
import com.zalverix.mavs.Util.GlobalUtils;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.geofencing.services.RegisterUser;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.retrofit.RequestMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class FCMTokenRefresh implements IServiceResponse {
    Context context;
    RegisterUser registerUser;
    String udid;
    String deviceToken;
    /**
     * Before any send the flags read as if "N/A" had gone out. Each send method then sets exactly
     * one of them to 1 once its body is built.
     */
    int SEND_TOKEN_TO_SERVER = 0;
    int SEND_NA_TO_SERVER = 1;
    public FCMTokenRefresh(Context context) {
        this.context = context;
        udid  = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        registerUser = new RegisterUser(context,udid);
        // deviceToken keeps whatever RegisterUser.getToken() returns at construction.
        // sendTokenToServer sends its own parameter rather than this field.
        deviceToken = registerUser.getToken();
    }

    public void sendTokenToServer(String deviceToken)
    {
        // The endpoint URL is resolved again on every call, from two string resources handed to
        // GlobalRemoteConfig.
        String ZALVERIX_PUSH_URL = new GlobalRemoteConfig(context.getApplicationContext(),context.getString(R.string.ZALVERIX_PUSH_NOTIFICATION_UPDATE_SERVICE),context.getResources().getString(R.string.device_notification_token)).initRemoteConfig();
        NetworkUtility networkUtility = new NetworkUtility(this);
        JSONObject params = new JSONObject();
        try {
            params.put("platform", "Android");
            params.put("os_version", Build.VERSION.SDK_INT + "");
            params.put("app_version", "7.6");
            params.put("pnToken", deviceToken);
            // oldPnToken is sent as JSON null rather than omitted, so the key is always present in
            // the body.
            params.put("oldPnToken", JSONObject.NULL);
            params.put("user_agent", System.getProperty("http.agent") + "");
            Log.d("PNTOKEN", deviceToken);

            // The flags change only after every put succeeds. If one throws, they keep their
            // previous values, and the request below is still posted.
            SEND_NA_TO_SERVER = 0;
            SEND_TOKEN_TO_SERVER = 1;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        networkUtility.hitService(ZALVERIX_PUSH_URL, RequestMethods.POST, params);
    }

    public void sendNullToServer()
    {
        String ZALVERIX_PUSH_URL = new GlobalRemoteConfig(context.getApplicationContext(),context.getString(R.string.ZALVERIX_PUSH_NOTIFICATION_UPDATE_SERVICE),context.getResources().getString(R.string.device_notification_token)).initRemoteConfig();
        NetworkUtility networkUtility = new NetworkUtility(this);
        JSONObject params = new JSONObject();
        try {
            params.put("platform", "Android");
            params.put("os_version", Build.VERSION.SDK_INT + "");
            params.put("app_version", "7.6");
            // The literal "N/A" takes the token's place. With SEND_NA_TO_SERVER at 1, the response
            // handler then records notifications as disabled.
            params.put("pnToken", "N/A");
            params.put("oldPnToken", JSONObject.NULL);
            params.put("user_agent", System.getProperty("http.agent") + "");

            SEND_NA_TO_SERVER = 1;
            SEND_TOKEN_TO_SERVER = 0;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        networkUtility.hitService(ZALVERIX_PUSH_URL, RequestMethods.POST, params);
    }

    @Override
    public void onServiceResponse(String result, String url) {
    // Any response, whatever its content, applies the local setting. A failed request changes
    // nothing, because onServiceError is empty.
    if(SEND_NA_TO_SERVER == 1)
    {
        GlobalUtils.notificationDisabled(context);
    }

    if(SEND_TOKEN_TO_SERVER == 1)
    {
        GlobalUtils.notificationEnabled(context);
    }
    }

    @Override
    public void onServiceError(String error) {

    }
}
