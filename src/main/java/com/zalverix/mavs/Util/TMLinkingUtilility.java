/*
 * Sends the saved single-sign-on identity to a remote profile service and later reads the reply
 * back out of local storage. initProfileData posts the stored login type and profile id.
 * onServiceResponse, the listener registered for that request, writes the returned data object
 * into the profilePref preferences under profileData. isTMLinked and TMUserInfo each re-read that
 * stored JSON and scan its linkedAccounts array for an entry whose profileType matches tmProfile.
 * They only find something after a successful response has been stored, so until then they report
 * false and null.
 */
package com.zalverix.mavs.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.FacebookSdk;
import com.zalverix.mavs.R;
import com.zalverix.mavs.interfaces.IServiceResponse;
import com.zalverix.mavs.ticketing.activities.checkout.pojo.Users;
import com.zalverix.mavs.retrofit.RequestMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class TMLinkingUtilility implements IServiceResponse{

    /**
     * Holds the last profile JSON parsed by isTMLinked or TMUserInfo; each call overwrites it.
     */
    private JSONObject dataObject;
    Context context;
    private SharedPreferences profilePref;
    private String GET_PROFILE_URL_STATIC,GET_PROFILE_TAG;

    public TMLinkingUtilility(final Context context) {
        this.context = context;
    }

    public void initProfileData()
    {
        GET_PROFILE_URL_STATIC=context.getString(R.string.getProfileURL);
        GET_PROFILE_TAG=context.getString(R.string.getProfileTAG);
        SharedPreferences profilePref=this.context.getSharedPreferences(this.context.getResources().
                getString(R.string.sso_pref), Context.MODE_PRIVATE);
        String loginType=profilePref.getString(this.context.getResources().getString(R.string.primaryLoginType),"");
        // The tag and resource URL go to MavsTagManager, and its initTagManager result is the
        // address actually posted to; this lookup runs even when no request follows.
        String URL=new MavsTagManager(FacebookSdk.getApplicationContext(),GET_PROFILE_TAG,GET_PROFILE_URL_STATIC).initTagManager();
        // With no stored login type nothing is sent, so the stored profile data is not refreshed.
        if(!loginType.isEmpty()) {
            String primaryID = profilePref.getString(this.context.getResources().getString(R.string.profileId), "");
            JSONObject dataObject = new JSONObject();
            try {
                dataObject.put(this.context.getString(R.string.primaryLoginType), loginType);
                dataObject.put(this.context.getString(R.string.profileId), primaryID);
                // This object is handed to NetworkUtility as its IServiceResponse, which is how
                // the reply reaches onServiceResponse below.
                NetworkUtility networkUtility = new NetworkUtility(this);
                networkUtility.hitService(URL, RequestMethods.POST, dataObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true as soon as one linkedAccounts entry has a profileType equal, ignoring case, to
     * the tmProfile string. For example, with two entries whose types are some other value and
     * then the tmProfile value, the loop returns true at index 1. An empty stored value, no match
     * or malformed JSON all give false.
     */
    public boolean isTMLinked(){
        profilePref = context.getSharedPreferences(context.getResources().
                getString(R.string.profilePref), Context.MODE_PRIVATE);
        String dataJson = profilePref.getString(context.getString(R.string.profileData),
                "");
        if (!dataJson.isEmpty()) {
            try {
                dataObject=new JSONObject(dataJson.trim());
                // A missing linkedAccounts key throws JSONException, which is caught and ends in
                // false.
                int linkedProfiles = dataObject.getJSONArray(context.getString(R.string.linkedAccounts)).length();
                for(int i=0;i<linkedProfiles;i++){
                    if(dataObject.getJSONArray(context.getString(R.string.linkedAccounts)).getJSONObject(i).getString(context.getString(R.string.profileType)).equalsIgnoreCase(context.getString(R.string.tmProfile))){
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Builds a Users from the matching linked entry: its profileId becomes the email, and its data
     * field, itself a JSON string, is parsed again for account and name. The loop does not stop at
     * a match, so with several matches the last one wins. Returns null when nothing is stored or
     * nothing matches; if parsing fails after a match, the partly filled Users is returned.
     */
    public Users TMUserInfo(){
        Users users = null;
        profilePref = context.getSharedPreferences(context.getResources().
                getString(R.string.profilePref), Context.MODE_PRIVATE);
        String dataJson = profilePref.getString(context.getString(R.string.profileData),
                "");
        if (!dataJson.isEmpty()) {
            try {
                dataObject=new JSONObject(dataJson.trim());
                int linkedProfiles = dataObject.getJSONArray(context.getString(R.string.linkedAccounts)).length();
                for(int i=0;i<linkedProfiles;i++){
                    JSONObject jsonObject = dataObject.getJSONArray(context.getString(R.string.linkedAccounts)).getJSONObject(i);
                    if(jsonObject.getString(context.getString(R.string.profileType)).equalsIgnoreCase(context.getString(R.string.tmProfile))){

                        users = new Users();
                        users.setEmail(jsonObject.getString(context.getString(R.string.profileId)));
                        JSONObject jo = new JSONObject(jsonObject.getString(context.getString(R.string.data)));
                        // Handles two payload shapes. With ownerName, the accountId becomes the
                        // account and the whole owner name goes into the first name with an empty
                        // last name. Otherwise id, first name and last name are read under keys
                        // named by string resources.
                        if (jo.has("ownerName") ){
                            final String ownerName = jo.getString("ownerName");
                            users.setAcct_id(jo.getString("accountId"));
                            users.setName_first(ownerName);
                            users.setName_last("");
                        } else {
                            users.setAcct_id(jo.getString(context.getString(R.string.Acct_id)));
                            users.setName_first(jo.getString(context.getString(R.string.firstName)));
                            users.setName_last(jo.getString(context.getString(R.string.lastName)));
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return users;
    }

    /**
     * Replaces the whole stored profile JSON; apply writes to disk asynchronously, but reads
     * through the same preferences see the new value at once.
     */
    private void saveToProfilePreference(JSONObject data) {
        profilePref=context.getSharedPreferences(
                context.getString(R.string.profilePref), Context.MODE_PRIVATE);
        SharedPreferences.Editor profilePrefEditor=profilePref.edit();
        profilePrefEditor.putString(context.getString(R.string.profileData),data.toString());
        profilePrefEditor.apply();
    }

    @Override
    public void onServiceResponse(String response, String tag) {
        try {
            JSONObject resultObject=new JSONObject(response);
            if(resultObject.getString(context.getResources().getString(R.string.
                    success)).equalsIgnoreCase(context.getResources().getString(R.string.string_true))&&
                    !resultObject.has(context.getResources().getString(R.string.error))) {
                saveToProfilePreference(resultObject.getJSONObject(context.getResources().getString(R.string.data)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Service errors are ignored, so previously stored profile data stays in place.
     */
    @Override
    public void onServiceError(String response) {

    }
}
