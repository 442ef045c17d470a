/*
 * Fetches the signed-in user's profile in the background and caches it. onHandleIntent takes an
 * optional activityName extra, resolves the endpoint through the tag manager, and posts
 * primaryLoginType and profileId read from the SSO preferences. On a response carrying a data
 * object, that object's JSON text and the current time are written to the profile preferences. A
 * local broadcast then goes out, chosen by activityName.
 */
package com.zalverix.mavs.sso.services;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.Util.NetworkUtility;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.retrofit.RequestMethods;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProfileIntentService extends IntentService implements IServiceResponse {

    /**
     * URL holds the resolved endpoint; TAG and STATIC are the two resource strings handed to the
     * tag manager to resolve it.
     */
    String ZALVERIX_SSO_GETPROFILE_SERVICE_URL, ZALVERIX_SSO_GETPROFILE_SERVICE_TAG, ZALVERIX_SSO_GETPROFILE_SERVICE_STATIC;

    final String PID_PREFERENCE = "PID_PREFERENCE";
    final String PID_FIRST_NAME = "PID_FIRST_NAME";
    final String PID_LAST_NAME = "PID_LAST_NAME";
    final String PID_LOYALITY_CARD = "PID_LOYALITY_CARD";
    final String PID_ACCT_ID = "PID_ACCT_ID";
    final String PID_YEAR = "PID_YEAR";

    String activityName;
    SharedPreferences ssoPRef, profilePref;
    SharedPreferences TMPIDInfoPreference;

    /**
     * Sets the name that picks the broadcast after a save; onHandleIntent replaces it only when
     * the intent carries an activityName extra.
     */
    public void setIntent(String className){
        activityName = className;
    }

    public GetProfileIntentService() {
        super("GetProfileIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if(intent.hasExtra("activityName")) {
            activityName = intent.getStringExtra("activityName");
        }
        ZALVERIX_SSO_GETPROFILE_SERVICE_STATIC = getResources().getString(R.string.getProfile_static_url);
        ZALVERIX_SSO_GETPROFILE_SERVICE_TAG = getResources().getString(R.string.getProfile_tag);

        ZALVERIX_SSO_GETPROFILE_SERVICE_URL = new MavsTagManager(getApplicationContext(), ZALVERIX_SSO_GETPROFILE_SERVICE_TAG, ZALVERIX_SSO_GETPROFILE_SERVICE_STATIC)
                .initTagManager();

        // Gets data from the SSO preference file
        ssoPRef = getSharedPreferences(getString(R.string.sso_pref), MODE_PRIVATE);
        // Missing values default to empty strings and are still sent.
        String primaryLoginType = ssoPRef.getString(getString(R.string.primaryLoginType), "");
        String profileId = ssoPRef.getString(getString(R.string.profileId), "");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(getString(R.string.primaryLoginType), primaryLoginType);
            jsonObject.put(getString(R.string.profileId), profileId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkUtility nu = new NetworkUtility(this);
        nu.hitService(ZALVERIX_SSO_GETPROFILE_SERVICE_URL, RequestMethods.POST, jsonObject);
    }

    @Override
    public void onServiceResponse(String response, String url) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            // A response without a data key saves nothing and sends no broadcast; a body that is
            // not JSON, or whose data is not an object, ends in the catch.
            if(jsonObject.has(getString(R.string.data))){
                JSONObject jsonData = jsonObject.getJSONObject(getString(R.string.data));

                saveToProfilePreference(jsonData);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void saveToProfilePreference(JSONObject jsonObject){
        profilePref = getSharedPreferences(getResources().getString(R.string.profilePref), MODE_PRIVATE);
        SharedPreferences.Editor profileEditor = profilePref.edit();
        profileEditor.putString(getString(R.string.profileData), jsonObject.toString());

        // Equals System.currentTimeMillis(), stored beside the profile under the timeStamp key.
        Date date = new Date(System.currentTimeMillis());
        long mStartTime = date.getTime();
        profileEditor.putLong(getString(R.string.timeStamp), mStartTime).apply();
        profileEditor.apply();

        // Matching ignores case: "baseNavigation" broadcasts getProfileCalled, "signUp" broadcasts
        // signUpGetProfileCalled, and any other name saves without notifying.
        if(activityName.equalsIgnoreCase("baseNavigation")) {
            Intent intentProf = new Intent("getProfileCalled");
            LocalBroadcastManager.getInstance(AnalyticsSampleApp.Companion.getAppContext()).sendBroadcast(intentProf);
        }
        else if(activityName.equalsIgnoreCase("signUp")) {
            Intent intentProf = new Intent("signUpGetProfileCalled");
            LocalBroadcastManager.getInstance(AnalyticsSampleApp.Companion.getAppContext()).sendBroadcast(intentProf);
        }
    }

    /**
     * Failures leave the stored profile as it was and send no broadcast.
     */
    @Override
    public void onServiceError(String url) {

    }
}
