/*
 * Posts the app's pending TM info to an encryption endpoint on a background worker and stores the
 * value that comes back. onHandleIntent first resolves the endpoint URL into a field and then
 * sends the request, so those two calls must stay in that order. The network helper reports back
 * through onServiceResponse or onServiceError, and both paths clear the pending TM info.
 */
package com.zalverix.mavs.sso.services;

import android.app.IntentService;
import android.content.Intent;

import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.Util.Utils;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.retrofit.RequestMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptionIntentService extends IntentService implements IServiceResponse {

    String encryptionServiceURL;

    public EncryptionIntentService() {
        super("FullScheduleWorkerThread");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        getURLfromACM();
        // Relies on encryptionServiceURL having been set by the line above.
        callGetEncryptedData();
    }

    /**
     * get the URL from the tag manager
     */
    private void getURLfromACM() {

        encryptionServiceURL = new MavsTagManager(getApplicationContext(), "GET_ENCRYPTED_DATA", getResources().getString(R.string.get_encrypted_data))
                .initTagManager();
    }

    /**
     * call Encrypted data service
     */
    private void callGetEncryptedData() {
        new NetworkUtility(this).hitService(encryptionServiceURL, RequestMethods.POST,
                getJSONObject());
    }

    /**
     * get the JSONObject
     * @return the JSONObject
     */
    public JSONObject getJSONObject() {
        JSONObject jsonData = new JSONObject();

        try {
            jsonData.put("data", Utils.getTMInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonData;
    }

    @Override
    public void onServiceResponse(String response, String url) {
        try {
            JSONObject json = new JSONObject(response);
            // getString throws when "data" is missing, so the catch runs and the removeTMInfo call
            // below is skipped, leaving the pending info in place.
            String data = json.getString("data");
            if (data != null && !data.isEmpty()) {
                Utils.setTMEncryptedInfo(data);
            }

            Utils.removeTMInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceError(String url) {
        Utils.removeTMInfo();
    }
}
