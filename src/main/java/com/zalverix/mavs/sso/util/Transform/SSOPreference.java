/*
 * Keeps the signed-in user's SSO profile, presence data and extra profile attributes as JSON
 * strings in SharedPreferences, and filters cached coupons. One instance, built when the class
 * loads, holds in-memory copies (dataList, tmList, couponGlobalList) that the getters fill on
 * first read. Each save or clear of the matching store sets its copy back to null, so the next
 * read parses the fresh JSON. The JSON-editing members read the stored profile, change it, and
 * write it back through saveProfileData(JSONObject). Each write to the SSO file stamps TIMESTAMP,
 * which isSessionRefreshRequired compares with the current time.
 */
package com.zalverix.mavs.sso.util.Transform;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.TicketMasterSDK.PresenceResultModel;
import com.zalverix.mavs.Util.CacheManager;
import com.zalverix.mavs.accountflow.models.SignupMainModel;
import com.zalverix.mavs.activities.homeactivity.models.couponmodel.CouponData;
import com.zalverix.mavs.activities.homeactivity.models.couponmodel.CouponModel;
import com.zalverix.mavs.sso.additionalattributedto.PJProfileAttributes;
import com.zalverix.mavs.sso.pojo.SSOProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SSOPreference {
    /**
     * Created when the class loads, so the CacheManager is built from whatever context
     * AnalyticsSampleApp returns at that moment.
     */
    private static SSOPreference instance = new SSOPreference();
    public static final String SSO_PREFERENCE = "SSO_PREFERENCE_V5";
    public static final String SSO_PROFILE_OBJECT = "SSO_PROFILE_OBJECT_V5";
    private static final String PJ_ADDITIONAL_ATTRIBUTES_OBJECT = "PJ_ADDITIONAL_ATTRIBUTES_OBJECT";
    public static final String TIMESTAMP = "TIMESTAMP";
    public static final String SSO_TM_OBJECT = "SSO_TM_OBJECT";
    public static final String SSO_TM_PREFERENCE = "SSO_TM_PREFERENCE";
    /**
     * Parsed copy of the stored profile; null means getProfileObject must parse SSO_PROFILE_OBJECT
     * again.
     */
    SignupMainModel dataList;
    /**
     * Parsed copy of SSO_TM_OBJECT; null means getTmList must read the TM preferences file again.
     */
    PresenceResultModel tmList;
    private String COUPON_PREFERNECE = "COUPON_PREFERENCE";
    private final String USER_CARD_SHARD_PREF = "user_credit_card_info";
    private CacheManager cacheManager;
    /**
     * Last filtered coupon list; getCouponDataList reuses it only while it holds at least one
     * entry.
     */
    private ArrayList<CouponData> couponGlobalList;
    private List<PJProfileAttributes> pjAdditionalAttributes;

    private SSOPreference() {
        cacheManager = new CacheManager(AnalyticsSampleApp.Companion.getAppContext());
    }

    public static SSOPreference getInstance() {
        return instance;
    }

    /**
     * Gson writes the whole model. The timestamp stored with it restarts the refresh window, and
     * clearing dataList makes the next getProfileObject parse this new JSON.
     */
    public void saveProfileData(SignupMainModel model) {
        SharedPreferences prefs = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(SSO_PREFERENCE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String jsonObj = gson.toJson(model);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SSO_PROFILE_OBJECT, jsonObj);
        editor.putLong(TIMESTAMP, System.currentTimeMillis()).apply();
        dataList = null;
    }

    /**
     * Stores the JSON text unchanged, so later Gson reads see exactly the keys this object holds;
     * the JSON-editing members below save through this overload.
     */
    public void saveProfileData(JSONObject jsonObj) {
        SharedPreferences.Editor editor = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(SSO_PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.putString(SSO_PROFILE_OBJECT, jsonObj.toString());
        editor.putLong(TIMESTAMP, System.currentTimeMillis()).apply();
        dataList = null;
    }

    /**
     * Writes to the separate TM file; the TIMESTAMP stored there is not the one
     * isSessionRefreshRequired reads.
     */
    public void saveTMData(PresenceResultModel model) {
        SharedPreferences prefs = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(SSO_TM_PREFERENCE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String jsonObj = gson.toJson(model);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SSO_TM_OBJECT, jsonObj);
        editor.putLong(TIMESTAMP, System.currentTimeMillis()).apply();
        tmList = null;
    }

    public void clearSessionData() {
        SharedPreferences.Editor editor = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(SSO_PREFERENCE, Context.MODE_PRIVATE).edit();
        // clear removes every key in the SSO file, including the additional attributes and
        // TIMESTAMP, and commit writes synchronously before the cached copy is dropped.
        editor.clear();
        editor.commit();
        dataList = null;
    }

    public void clearTMSessionData() {
        SharedPreferences.Editor editor = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(SSO_TM_PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
        tmList = null;
    }
    public void clearCardPreference(){
        AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(USER_CARD_SHARD_PREF, Context.MODE_PRIVATE)
                .edit().clear()
                .commit();
    }

    /**
     * A session counts as active whenever a non-empty profile string is stored; the string is not
     * parsed.
     */
    public boolean isSessionActive() {
        String profileObj = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(SSO_PREFERENCE, Context.MODE_PRIVATE).getString(SSO_PROFILE_OBJECT, "");
        if (profileObj != null && !profileObj.isEmpty()) {
            return true;
        }
        return false;
    }

    public boolean isTMSessionActive() {
        String tmObj = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(SSO_TM_PREFERENCE, Context.MODE_PRIVATE).getString(SSO_TM_OBJECT, "");
        if (tmObj != null && !tmObj.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * allowedTime must be a decimal integer string, otherwise Integer.valueOf throws
     * NumberFormatException; it is compared with a millisecond difference. The result is true only
     * when the last save was on the same calendar day and longer ago than that. A save on an
     * earlier day, or no TIMESTAMP (-1), gives false. Example: allowedTime "600000" and a save 15
     * minutes ago today give 900000 > 600000, so true.
     */
    public boolean isSessionRefreshRequired(String allowedTime) {
        int interval = Integer.valueOf(allowedTime);
        long saveAt = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(SSO_PREFERENCE, Context.MODE_PRIVATE).getLong(TIMESTAMP, -1);
        if (saveAt != -1) {
            Date d1 = new Date();
            Date d2 = new Date(saveAt);
            boolean flag = false;
            if (DateUtils.isSameDay(d2, d1)) {
                long difference = Math.abs(d1.getTime() - d2.getTime());
                if (difference > interval) {
                    flag = true;
                }
            }
            // Drops the cached profile on every call that finds a timestamp, whatever the result,
            // so the next getProfileObject re-reads storage.
            dataList = null;
            return flag;
        }
        return false;
    }

    public SignupMainModel getProfileObject() {
        if (dataList != null) {
            return dataList;
        }
        SharedPreferences prefs = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(SSO_PREFERENCE, Context.MODE_PRIVATE);
        String profileObj = prefs.getString(SSO_PROFILE_OBJECT, "");
        // The empty default means nothing is saved, so the method returns null; Gson parse errors
        // are not caught here.
        if (!profileObj.isEmpty()) {
            Gson gson = new GsonBuilder().create();
            dataList = gson.fromJson(profileObj, SignupMainModel.class);
            return dataList;
        }
        return null;
    }
    public PresenceResultModel getTmList() {
        if (tmList != null) {
            return tmList;
        }
        SharedPreferences prefs = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(SSO_TM_PREFERENCE, Context.MODE_PRIVATE);
        String tmObj = prefs.getString(SSO_TM_OBJECT, "");
        if (!tmObj.isEmpty()) {
            Gson gson = new GsonBuilder().create();
            tmList = gson.fromJson(tmObj, PresenceResultModel.class);
            return tmList;
        }
        return null;
    }

    /**
     * Rebuilds couponGlobalList from scratch on each call, so a missing cache entry gives an empty
     * list, not null.
     */
    public ArrayList<CouponData> generateCouponObjectGlobally() {
        couponGlobalList = new ArrayList<>();
        if (cacheManager.isObjectExists(COUPON_PREFERNECE)) {
            String jsonObject = cacheManager.getJSONObject();
            Gson gson = new Gson();
            CouponModel couponModel = gson.fromJson(jsonObject, CouponModel.class);
            // keep only coupons that have not expired yet
            for(int i =0; i < couponModel.getData().size(); i++){
                Long expTime = Long.valueOf(couponModel.getData().get(i).getCouponExpiryTime());
                // Keeps a coupon only when its expiry is positive and still ahead of now. With now
                // at 1000, an expiry of 1500 is kept, while 0 or 900 is dropped.
                if (expTime > 0 && (expTime - System.currentTimeMillis()) > 0){
                    couponGlobalList.add(couponModel.getData().get(i));
                }
            }
        } else {
            Log.d("SSODataListSize", "Coupon object does not exist in cache ");
        }
        return couponGlobalList;
    }

    public ArrayList<CouponData> getCouponDataList() {
        // An empty list counts as missing, so once a read finds no live coupons, every later call
        // reloads from the cache.
        if (couponGlobalList != null && couponGlobalList.size() != 0) {
            return couponGlobalList;
        } else {
            Log.d("SSODataListSize", "Coupon List is Null");
            return couponGlobalList = SSOPreference.getInstance().generateCouponObjectGlobally();
        }
    }

    /**
     * Replaces any earlier attributes object whole and restamps TIMESTAMP, which also restarts the
     * profile's refresh window. dataList is left alone because the profile JSON does not change.
     */
    public void updateAdditionalAttributes(PJProfileAttributes attr){
        Gson gson = new Gson();
        String jsonObj = gson.toJson(attr);
        SharedPreferences.Editor editor = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(SSO_PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.putString(PJ_ADDITIONAL_ATTRIBUTES_OBJECT, jsonObj);
        editor.putLong(TIMESTAMP, System.currentTimeMillis()).apply();
    }

    public List<PJProfileAttributes> getAdditionalProfileAttributes(){
        String attrObj = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(SSO_PREFERENCE, Context.MODE_PRIVATE).getString(PJ_ADDITIONAL_ATTRIBUTES_OBJECT, "");
        if (!attrObj.isEmpty()) {
            Gson gson = new GsonBuilder().create();
            // Arrays.asList over the one parsed object gives a fixed-size list with a single
            // element.
            pjAdditionalAttributes = Arrays.asList(gson.fromJson(attrObj, PJProfileAttributes.class));
            return pjAdditionalAttributes;
        }
        return null;
    }

    /**
     * The members below edit the stored profile of the older SSO screens, one profile object:
     * {"profileData": {...}, "linkedAccounts": [{"accountType", "profileId", ...}], ...}.
     * Each returns quietly when no such profile is stored.
     */
    public String getLinkedAccountGuid(String accountType) {
        JSONObject profile = getStoredProfileJSON();
        JSONArray linkedAccounts = profile == null ? null : profile.optJSONArray("linkedAccounts");
        if (linkedAccounts != null) {
            for (int i = 0; i < linkedAccounts.length(); i++) {
                JSONObject account = linkedAccounts.optJSONObject(i);
                // The first entry whose accountType matches, ignoring case, wins. A match without
                // profileId gives "" through optString, as do no match and no stored profile.
                // accountType must not be null.
                if (account != null && accountType.equalsIgnoreCase(account.optString("accountType"))) {
                    return account.optString("profileId");
                }
            }
        }
        return "";
    }

    public void unlinkAccount(String accountType) {
        JSONObject profile = getStoredProfileJSON();
        JSONArray linkedAccounts = profile == null ? null : profile.optJSONArray("linkedAccounts");
        if (linkedAccounts != null) {
            // Builds a new array instead of removing in place. Null or non-object entries are
            // kept, and every matching account is dropped, not just the first.
            JSONArray remaining = new JSONArray();
            for (int i = 0; i < linkedAccounts.length(); i++) {
                JSONObject account = linkedAccounts.optJSONObject(i);
                if (account == null || !accountType.equalsIgnoreCase(account.optString("accountType"))) {
                    remaining.put(linkedAccounts.opt(i));
                }
            }
            try {
                profile.put("linkedAccounts", remaining);
            } catch (JSONException e) {
                return;
            }
            // Saving restamps TIMESTAMP and clears dataList, so readers see the shorter list.
            saveProfileData(profile);
        }
    }

    public void saveRewardsInPreference(String points) {
        // Goes through updateSSOObject, so the points land in both the data and profileData
        // sections.
        updateProfileData("points", points);
    }

    public void saveBarcodeInPreference(String barcode) {
        updateProfileData("barcode", barcode);
    }

    /**
     * Copies every key of values into the stored profile's data (read through getProfileObject)
     * and profileData (read through getSSOProfileList), where the profile has them; zipcode is
     * kept as zipCode, as both read it.
     */
    public void updateSSOObject(JSONObject values) {
        JSONObject profile = getStoredProfileJSON();
        if (profile == null) {
            return;
        }
        try {
            // A fresh key iterator is made for each section, so both sections receive every key; a
            // missing section is skipped. Example: values {"zipcode":"12345"} sets data.zipCode
            // and profileData.zipCode to "12345".
            for (String name : new String[]{"data", "profileData"}) {
                JSONObject profileData = profile.optJSONObject(name);
                Iterator<String> keys = values.keys();
                while (profileData != null && keys.hasNext()) {
                    String key = keys.next();
                    profileData.put("zipcode".equals(key) ? "zipCode" : key, values.get(key));
                }
            }
        } catch (JSONException e) {
            // A failed put abandons the edit, and the changes made in memory are never saved.
            return;
        }
        saveProfileData(profile);
    }

    private void updateProfileData(String key, String value) {
        JSONObject values = new JSONObject();
        try {
            // Wraps one key and value so that single-field saves share updateSSOObject's key
            // renaming and its write to both sections.
            values.put(key, value);
        } catch (JSONException e) {
            return;
        }
        updateSSOObject(values);
    }

    /**
     * The stored profile as the older SSO screens read it ({"profileData": {...}, "linkedAccounts": [...],
     * "isSKIAccountCreated": ...}), in a one-element list; null when nothing is saved.
     */
    public List<SSOProfile> getSSOProfileList() {
        JSONObject profile = getStoredProfileJSON();
        if (profile == null) {
            return null;
        }
        List<SSOProfile> list = new ArrayList<>();
        // Gson maps the whole stored profile onto SSOProfile; a parse error is thrown to the
        // caller rather than turned into null.
        list.add(new GsonBuilder().create().fromJson(profile.toString(), SSOProfile.class));
        return list;
    }

    private JSONObject getStoredProfileJSON() {
        String profileObj = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(SSO_PREFERENCE, Context.MODE_PRIVATE).getString(SSO_PROFILE_OBJECT, "");
        try {
            // Both an empty string and text that does not parse give null, which every caller
            // treats as no stored profile.
            return profileObj.isEmpty() ? null : new JSONObject(profileObj);
        } catch (JSONException e) {
            return null;
        }
    }

}
