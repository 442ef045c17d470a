/*
 * Static helpers shared across the app: small bitmap transforms and density conversions, many
 * get/set pairs that keep flags and IDs in named SharedPreferences files, a country list parsed
 * from a bundled JSON asset, wrappers that forward analytics events to PJDSDK, and launchers for
 * the home screen and custom tabs. Each setter and its getter open the same file and key, and each
 * getter returns a fixed default (empty string, false or 0) until its setter has run. Many helpers
 * take their Context from AnalyticsSampleApp.Companion.getAppContext(), so that context must exist
 * before they are called. The country list and map, the players map and the center-court flag live
 * only in static fields and are lost when the process ends.
 */
package com.zalverix.mavs.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.alvoto.analytics.PJDSDK;
import com.alvoto.analytics.constants.PJDEvent;
import com.alvoto.analytics.models.pjusersmodel.PJDSDKUser;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.PlayersAdapter;
import com.zalverix.mavs.R;
import com.zalverix.mavs.accountflow.models.SignupDataModel;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.signupactivity.CountriesModel;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import saschpe.android.customtabs.CustomTabsHelper;
import saschpe.android.customtabs.WebViewFallback;

public class GlobalUtils {

    /**
     * APP_VERSION names a preference file and VERSION_CODE a key inside it; the other private
     * String constants here are likewise file names or keys, not stored values.
     */
    private static String APP_VERSION = "MAVS_APP_VERSION";
    private static String VERSION_CODE = "MAVS_APP_VERSION_CODE";
    private static String QKIT_AGGREMENT_PREF = "QKIT_AGGREMENT_PREF";
    private static String QKIT_AGGREMENT_STATUS = "QKIT_AGGREMENT_STATUS";

    /**
     * Public game-day mode identifiers for callers; no method in this class reads them.
     */
    public static String GAME_DAY_DART = "DART";
    public static String GAME_DAY_DRIVING = "DRIVING";
    public static String GAME_DAY_WALKING = "WALKING";
    public static String GAME_DAY_RIDE_SHARE = "RIDE_SHARE";

    // ************* SELVARIO PREFERENCE STARTS HERE *************
    private static String SELVARIO_PREF = "SELVARIO_PREF_MAVS_V2";
    /**
     * Key inside the SELVARIO_PREF file that holds the value written by setSelvarioDeviceID.
     */
    private static String SELVARIO_DEVICE_ID = "SELVARIO_DEVICE_ID_MAVS";
    // ************* SELVARIO PREFERENCE ENDS HERE *************

    public static Integer PRESENCE_RESULT_CODE = 1009;
    public static String PRESENCE_DATA = "PRESENCE_DATA";

    /**
     * File that holds the two notification string flags written by notificationEnabled and
     * notificationDisabled.
     */
    private static String NOTIFICATION_SHARED_PREFERENCES = "com.zalverix.mavs.gcmcloudmessaging";

    private static String POST_NOTIFICATION_PREFERENCE = "POST_NOTIFICATION_PREFERENCE_V2";

    /**
     * One file shared by three values under separate keys: MATCH_ID, GAME_DAY_SELECTED_ITEM and
     * GAME_DAY_COMPLETED_PERCENTAGE.
     */
    private static String GAME_DAY_PREFERENCE = "GAME_DAY_PREFERENCE";
    private static String TM_MEMBER_ID_PREFERENCE = "TM_MEMBER_ID_PREFERENCE";

    private static String LOCATION_PERMISSION_PREFERENCE = "LOCATION_PERMISSION_PREFERENCE";
    private static String MEMBER_ID = "MEMBER_ID";
    private static String LOCATION_PERMISSION = "LOCATION_PERMISSION";

    private static String CHECK_IN_PREFERENCE = "CHECKED_IN_PREFERENCE";
    private static String GAME_DAY_SCREEN_OPEN_STATUS_PREFERENCE = "GAME_DAY_SCREEN_OPEN_STATUS_PREFERENCE";
    private static String CHECK_IN_GAME_ID_PREFERENCE = "CHECK_IN_GAME_ID_PREFERENCE";

    private static String MATCH_ID = "MATCH_ID";
    private static String CHECKED_IN = "CHECKED_IN";
    private static String GAME_DAY_SCREEN_OPEN_STATUS = "GAME_DAY_SCREEN_OPEN_STATUS";
    private static String CHECK_IN_GAME_ID = "CHECK_IN_GAME_ID";
    private static String GAME_DAY_SELECTED_ITEM = "GAME_DAY_SELECTED_ITEM";

    private static String GAME_DAY_COMPLETED_PERCENTAGE = "GAME_DAY_COMPLETED_PERCENTAGE";

    /**
     * Set by generateCountriesDataSet or generateCountriesDataSetOnUI; it stays null until one of
     * them has parsed the asset.
     */
    private static List<CountriesModel> countriesModelList;
    /**
     * Maps dial code to country name, and is replaced by a new map each time the list is parsed.
     */
    private static HashMap<String, String> countryMapWithCode;
    /**
     * Kept only in memory, so it starts false again in every new process; no method sets it back
     * to false.
     */
    private static boolean isCenterCourtVideoShown = false;

    /**
     * Starts as an empty map rather than null, so getPlayersHashMapDataList returns non-null until
     * a caller stores null.
     */
    private static HashMap<String, PlayersAdapter.PlayerItem> playersHashMap = new HashMap<>();

    // Reads the EXIF orientation but currently returns the bitmap unchanged for every orientation.
    public static Bitmap modifyOrientation(Bitmap bitmap, String image_absolute_path)
            throws IOException {
        // The constructor throws IOException when the file cannot be read, and the method passes
        // that on to its caller.
        ExifInterface ei = new ExifInterface(image_absolute_path);
        // A file with no orientation tag is treated as ORIENTATION_NORMAL.
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {

            case ExifInterface.ORIENTATION_ROTATE_90:
                return bitmap;

            case ExifInterface.ORIENTATION_ROTATE_180:
                return bitmap;

            default:
                return bitmap;
        }
    }

    /**
     * Returns a new bitmap and leaves the input untouched; the rotated result is re-centred, so a
     * 90-degree turn of a 400x300 image gives 300x400, and the final true turns on filtering for
     * smoother edges.
     */
    public static Bitmap rotate(Bitmap bitmap, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bmp;
    }

    /**
     * A scale of -1 mirrors along that axis; passing true for both mirrors both ways, which gives
     * the same picture as a 180-degree rotation.
     */
    public static Bitmap flip(Bitmap bitmap, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        matrix.preScale(horizontal ? -1 : 1, vertical ? -1 : 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static int dpToPx(int dp) {
        // Uses the system display density and truncates toward zero, so 10 dp at density 2.625
        // gives 26.25, returned as 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Returns true when no version code has been stored yet (stored 0) or when the stored code is
     * below the installed one, e.g. stored 41 and installed 42; equal or higher gives false.
     */
    public static boolean isAppUpdatedForPNToken(Context context) {
        boolean status = false;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int versionCode=pInfo.versionCode;
            if (getVersionCode(context)==0){
                status = true;
            }else if (getVersionCode(context)<versionCode){
                status = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, status stays false.
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Stores the installed versionCode as the baseline that isAppUpdatedForPNToken compares
     * against.
     */
    public static void setAppVersion(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int versionCode=pInfo.versionCode;
            SharedPreferences sharedPref = context.getSharedPreferences(
                    APP_VERSION, Context.MODE_PRIVATE);
            SharedPreferences.Editor preferencesEditor = sharedPref.edit();
            preferencesEditor.putInt(VERSION_CODE, versionCode);
            preferencesEditor.apply();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns 0 when setAppVersion has never run, which isAppUpdatedForPNToken reads as needing an
     * update.
     */
    private static int getVersionCode(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                APP_VERSION, Context.MODE_PRIVATE);
        return sharedPref.getInt(VERSION_CODE, 0);
    }

    //******************* QKIT AGREEMENT SHARED PREFERENCE STARTS HERE *********************//
    public static void setQKitAggrement(Context context) {
        // Only ever writes true; no method here clears it, so getQKITAggrementStatus stays true
        // once this has run.
        SharedPreferences sharedPref = context.getSharedPreferences(
                QKIT_AGGREMENT_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = sharedPref.edit();
        preferencesEditor.putBoolean(QKIT_AGGREMENT_STATUS, true);
        preferencesEditor.apply();
    }

    public static boolean getQKITAggrementStatus(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                QKIT_AGGREMENT_PREF, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(QKIT_AGGREMENT_STATUS, false);
    }

    //******************* QKIT AGREEMENT SHARED PREFERENCE ENDS HERE *********************//

    public static boolean isUpcomingGameExistsInSchedule(Context context) {
        // True only when a non-empty string is stored under FULL_SCHEDULE_VISITOR; a missing key
        // reads as an empty string and gives false.
        SharedPreferences sharedPref = context.getSharedPreferences(
                "SCHEDULE_PREF", Context.MODE_PRIVATE);
        String date = sharedPref.getString("FULL_SCHEDULE_VISITOR", "");
        return !date.isEmpty();
    }

    public static void updatePresenceSDKVersion() {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                "PRESENCE_LOGOUT_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = sharedPref.edit();
        // Always writes the fixed value 1, so getPresenceSDKVersion returns 1 after this and 0
        // before.
        preferencesEditor.putInt("VERSION_CODE", 1);
        preferencesEditor.apply();
    }

    /**
     * Reads a VERSION_CODE key in its own file, separate from the app version stored by
     * setAppVersion.
     */
    public static int getPresenceSDKVersion() {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                "PRESENCE_LOGOUT_PREF", Context.MODE_PRIVATE);
        return sharedPref.getInt("VERSION_CODE", 0);
    }

    public static void setCenterCourtVideoStatus() {
        isCenterCourtVideoShown = true;
    }

    public static boolean isIsCenterCourtVideoShown() {
        return isCenterCourtVideoShown;
    }

    /**
     * Stores the caller's map itself, so later changes by the caller are seen through
     * getPlayersHashMapDataList.
     */
    public static void setPlayersHashMapDataList(HashMap<String, PlayersAdapter.PlayerItem> map) {
        playersHashMap = map;
    }

    /**
     * Returns the shared map itself; changes made by one caller are visible to all others.
     */
    public static HashMap<String, PlayersAdapter.PlayerItem> getPlayersHashMapDataList() {
        return playersHashMap;
    }


    /**
     * Reads the whole country_codes.json asset as UTF-8 text, or returns null when opening or
     * reading fails.
     */
    private static String getAssetJsonData(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("country_codes.json");
            // The buffer is sized from available() and filled with a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        String countryStringFromFile = json;
        // Logs the full JSON at error level under the tag "data".
        Log.e("data", countryStringFromFile);
        return countryStringFromFile;
    }

    public static void generateCountriesDataSet() {
        // The asset is read on the calling thread; only the JSON parsing and map building run on
        // the new thread.
        String countryStringFromFile = getAssetJsonData(AnalyticsSampleApp.Companion.getAppContext());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Gson gson = new GsonBuilder().create();
                Type listType = new TypeToken<List<CountriesModel>>() {
                }.getType();
                countriesModelList = gson.fromJson(countryStringFromFile, listType);
                generateCountryMapWithCode();
            }
        };

        // The static fields are assigned from this thread with no locking, so other threads may
        // still see null or the old values until it finishes.
        Thread mythread = new Thread(runnable);
        mythread.start();
    }

    /**
     * Same work as generateCountriesDataSet but entirely on the calling thread, so both fields are
     * set when it returns.
     */
    public static void generateCountriesDataSetOnUI() {
        String countryStringFromFile = getAssetJsonData(AnalyticsSampleApp.Companion.getAppContext());
        Gson gson = new GsonBuilder().create();
        Type listType = new TypeToken<List<CountriesModel>>() {
        }.getType();
        countriesModelList = gson.fromJson(countryStringFromFile, listType);
        generateCountryMapWithCode();
    }

    /**
     * Needs countriesModelList to be non-null; Gson returns null for a null input string, which is
     * what getAssetJsonData gives when the read fails.
     */
    private static void generateCountryMapWithCode() {
        countryMapWithCode = new HashMap<>();
        for (int i = 0; i < countriesModelList.size(); i++) {
            // When two countries share a dial code, the later entry overwrites the earlier name.
            countryMapWithCode.put(countriesModelList.get(i).getDialCode(), countriesModelList.get(i).getName());
        }
    }

    /**
     * Reads the same FULL_SCHEDULE_DATE key as getUpcomingGameDate, so the two return the same
     * value, empty if nothing is stored.
     */
    public static String getUpcomingGameDateForMatchUp() {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("SCHEDULE_PREF", Context.MODE_PRIVATE);
        String date = sharedPref.getString("FULL_SCHEDULE_DATE", "");
        return date;
    }

    public static String getUpcomingGameDate() {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("SCHEDULE_PREF", Context.MODE_PRIVATE);
        String date = sharedPref.getString("FULL_SCHEDULE_DATE", "");

        return date;
    }

    /**
     * MATCH_ID shares the GAME_DAY_PREFERENCE file with the selected item and completed
     * percentage.
     */
    public static void setUpcomingMatchIdForGameDay(String matchID) {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                GAME_DAY_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = sharedPref.edit();
        preferencesEditor.putString(MATCH_ID, matchID);
        preferencesEditor.apply();
    }

    public static String getUpcomingMatchIdForGameDay() {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                GAME_DAY_PREFERENCE, Context.MODE_PRIVATE);
        return sharedPref.getString(MATCH_ID, "");
    }


    /**
     * The status is free text; getGameDayScreenOpenStatus returns an empty string until this is
     * called.
     */
    public static void setGameDayScreenOpenStatus(String status) {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                GAME_DAY_SCREEN_OPEN_STATUS_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = sharedPref.edit();
        preferencesEditor.putString(GAME_DAY_SCREEN_OPEN_STATUS, status);
        preferencesEditor.apply();
    }

    public static String getGameDayScreenOpenStatus() {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                GAME_DAY_SCREEN_OPEN_STATUS_PREFERENCE, Context.MODE_PRIVATE);
        return sharedPref.getString(GAME_DAY_SCREEN_OPEN_STATUS, "");
    }

    /**
     * Read back by getCheckInGameID, which returns an empty string when nothing is stored.
     */
    public static void setCheckInGameID(String gameID) {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                CHECK_IN_GAME_ID_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = sharedPref.edit();
        preferencesEditor.putString(CHECK_IN_GAME_ID, gameID);
        preferencesEditor.apply();
    }

    public static String getCheckInGameID() {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                CHECK_IN_GAME_ID_PREFERENCE, Context.MODE_PRIVATE);
        return sharedPref.getString(CHECK_IN_GAME_ID, "");
    }

    /**
     * getCheckedInForGameDay returns false until this has stored true.
     */
    public static void setCheckedInForGameDay(boolean status) {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                CHECK_IN_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = sharedPref.edit();
        preferencesEditor.putBoolean(CHECKED_IN, status);
        preferencesEditor.apply();
    }

    public static boolean getCheckedInForGameDay() {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                CHECK_IN_PREFERENCE, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(CHECKED_IN, false);
    }

    /**
     * setGameDayState and getGameState use the same GAME_DAY_SELECTED_ITEM key despite the
     * different names.
     */
    public static void setGameDayState(String state) {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                GAME_DAY_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = sharedPref.edit();
        preferencesEditor.putString(GAME_DAY_SELECTED_ITEM, state);
        preferencesEditor.apply();
    }

    public static String getGameState() {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                GAME_DAY_PREFERENCE, Context.MODE_PRIVATE);
        return sharedPref.getString(GAME_DAY_SELECTED_ITEM, "");
    }

    /**
     * Any int is stored as given; getGameDayCompletedPercentage returns 0 until this has run.
     */
    public static void setGameDayCompletedPercentage(int percentage) {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                GAME_DAY_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = sharedPref.edit();
        preferencesEditor.putInt(GAME_DAY_COMPLETED_PERCENTAGE, percentage);
        preferencesEditor.apply();
    }

    public static int getGameDayCompletedPercentage() {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                GAME_DAY_PREFERENCE, Context.MODE_PRIVATE);
        return sharedPref.getInt(GAME_DAY_COMPLETED_PERCENTAGE, 0);
    }

    /**
     * Each report helper passes one fixed PJDEvent type and its string arguments straight to
     * PJDSDK.INSTANCE.reportEvent.
     */
    public static void reportSubmittedPJD(Context context, String actionName, String actionType, String description) {
        PJDSDK.INSTANCE.reportEvent(context, PJDEvent.SUBMITTED,actionName, actionType, description);
    }
    
    public static void reportOpenedPJD(Context context,String screenName,String subScreenName, String description) {
        PJDSDK.INSTANCE.reportEvent(context,PJDEvent.OPENED,screenName,subScreenName,description);
    }

    public static void reportViewedPJDWithLabel(Context context, String actionName, String actionType, Map<String, String> referenceMap, String description) {
        // The reference map is copied into a new HashMap before it is passed on; a null map throws
        // NullPointerException in the HashMap constructor.
        PJDSDK.INSTANCE.reportEvent(context, PJDEvent.VIEWED,actionName, actionType, new HashMap<>(referenceMap), description);
    }

    public static void reportViewedPJDWithoutMapData(Context context, String actionName, String actionType, String description) {
        PJDSDK.INSTANCE.reportEvent(context, PJDEvent.VIEWED,actionName, actionType, description);
    }

    public static void reportViewedPJD(Context context, String actionName, String actionType) {
        PJDSDK.INSTANCE.reportEvent(context, PJDEvent.VIEWED,actionName, actionType);
    }

    /**
     * Delegates to the three-argument overload with an empty string as actionType.
     */
    public static void reportViewedPJD(Context context, String actionName) {
        reportViewedPJD(context, actionName, "");
    }
    
    /**
     * category and screenName fill the two slots that other overloads use for action name and
     * action type.
     */
    public static void reportViewedPJDWithCategory(Context context,String category,String screenName) {
        PJDSDK.INSTANCE.reportEvent(context,PJDEvent.VIEWED,category,screenName);
    }

    public static void reportClickedPJD(Context context, String actionName, String actionType, Map<String, String> referenceMap, String description) {
        PJDSDK.INSTANCE.reportEvent(context, PJDEvent.CLICKED,actionName, actionType, new HashMap<>(referenceMap), description);
    }

    public static void reportClickedPJDWithCategory(Context context,String category, String subScreenName) {
        PJDSDK.INSTANCE.reportEvent(context,PJDEvent.CLICKED,category, subScreenName);
    }

    public static void reportWatchedPJD(Context context, String actionName, String actionType, Map<String, String> referenceMap, String description) {
        PJDSDK.INSTANCE.reportEvent(context, PJDEvent.WATCHED,actionName, actionType, new HashMap<>(referenceMap), description);
    }

    public static void reportOutBoundLinkPJD(Context context,String screenName,String subScreenName,Map<String, String> referenceMap,String description) {
        // Reports an OUTBOUNDLINK event with a copy of the reference map, so a null map throws
        // here as well.
        PJDSDK.INSTANCE.reportEvent(context,PJDEvent.OUTBOUNDLINK,screenName,subScreenName,new HashMap<>(referenceMap),description);
    }

    public static void reportListenedPJD(Context context, String actionName, String actionType, Map<String, String> referenceMap, String description) {
        PJDSDK.INSTANCE.reportEvent(context, PJDEvent.LISTENED,actionName, actionType, new HashMap<>(referenceMap), description);
    }

    public static void reportLogoutPJD(Context context, String actionName, String actionType) {
        PJDSDK.INSTANCE.reportEvent(context, PJDEvent.LOGGEDOUT,actionName, actionType);
    }

    /**
     * Returns an empty PJDSDKUser when there is no stored profile; otherwise fills id, names, dob,
     * residence and email from the profile data.
     */
    public static PJDSDKUser getUserAttributesForAnalytics() {
        PJDSDKUser pjdsdkUser = new PJDSDKUser();
        if (SSOPreference.getInstance().getProfileObject() != null) {
            SignupDataModel signupDataModel = SSOPreference.getInstance().getProfileObject().getData();
            pjdsdkUser.id = signupDataModel.getId();
            pjdsdkUser.first_name = signupDataModel.getFirstName();
            pjdsdkUser.last_name = signupDataModel.getLastName();
            pjdsdkUser.dob = signupDataModel.getDob();
            pjdsdkUser.residence = signupDataModel.getCountry();
            pjdsdkUser.email = signupDataModel.getEmail();

        }
        return pjdsdkUser;
    }

    /**
     * Stores the device ID in the private file of the given context; getSelvarioDeviceID returns
     * an empty string until this runs.
     */
    public static void setSelvarioDeviceID(Context context, String deviceID) {
        SharedPreferences sharedPref = context.getSharedPreferences(SELVARIO_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = sharedPref.edit();
        preferencesEditor.putString(SELVARIO_DEVICE_ID, deviceID);
        preferencesEditor.apply();
    }

    public static String getSelvarioDeviceID(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                SELVARIO_PREF, Context.MODE_PRIVATE);
        return sharedPref.getString(SELVARIO_DEVICE_ID, "");
    }

    // Base score of 4, plus one for each completed optional profile item.
    public static int checkProfileCompleteness() {
        // The result ranges from 4 to 8; e.g. a verified email and an avatar but no handle or
        // jersey data gives 6.
        int completenessCount = 4;
        if (SSOPreference.getInstance().getProfileObject() != null) {
            SignupDataModel signupDataModel = SSOPreference.getInstance().getProfileObject().getData();

            if (signupDataModel.getIsVerifiedEmail()) {
                completenessCount++;
            }

            if (signupDataModel.getAvatar() != null) {
                completenessCount++;
            }

            // A handle equal to the literal string "null" counts as missing, just like a real
            // null.
            if (signupDataModel.getTmHandleId() != null && !signupDataModel.getTmHandleId().equals("null")) {
                completenessCount++;
            }
            // Jersey number and jersey name earn one point only together; if either is null or the
            // string "null", no point is added.
            if (signupDataModel.getJerseyNumber() != null && signupDataModel.getNameOnJersey() != null) {
                if (!signupDataModel.getJerseyNumber().equals("null") && !signupDataModel.getNameOnJersey().equals("null")) {
                    completenessCount++;
                }
            }
        }
        return completenessCount;
    }

    /**
     * Read back by getTMMemberID, which returns an empty string when none is stored.
     */
    public static void setTMMemberID(String memberID) {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                TM_MEMBER_ID_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = sharedPref.edit();
        preferencesEditor.putString(MEMBER_ID, memberID);
        preferencesEditor.apply();
    }

    public static String getTMMemberID() {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                TM_MEMBER_ID_PREFERENCE, Context.MODE_PRIVATE);
        return sharedPref.getString(MEMBER_ID, "");
    }

    /**
     * A true value records that location permission was denied; the getter returns false when
     * nothing is stored.
     */
    public static void setLocationPermissionDenied(boolean locationDenied) {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                LOCATION_PERMISSION_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = sharedPref.edit();
        preferencesEditor.putBoolean(LOCATION_PERMISSION, locationDenied);
        preferencesEditor.apply();
    }


    public static boolean getLocationPermissionDenied() {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                LOCATION_PERMISSION_PREFERENCE, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(LOCATION_PERMISSION, false);
    }

    /**
     * appContext is cast to Activity, so it must be an Activity whenever finishActivity is true.
     * The final overridePendingTransition call is made only when appContext is an Activity.
     */
    public static void startHomeActivity(Context appContext, String route, boolean finishActivity, boolean clearCurrentStack) {
        // The route travels to HomeActivity as the NAVIGATION_ROUTE string extra.
        Intent intent = new Intent(appContext, HomeActivity.class);
        intent.putExtra("NAVIGATION_ROUTE", route);
        if (clearCurrentStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // CLEAR_TOP finishes activities above an existing HomeActivity, and NEW_TASK is needed
            // when appContext is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        appContext.startActivity(intent);
        if (finishActivity) {
            ((Activity) appContext).finish();
        }
        // Passing 0 and 0 turns off the transition animation for this launch.
        if (appContext instanceof Activity) {
            ((Activity) appContext).overridePendingTransition(0, 0);
        }
    }

    /**
     * Opens the URL in a custom tab that shows the page title and a default share item.
     */
    public static void launchCustomTabs(String url, Context context) {

        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .addDefaultShareMenuItem()
                .setShowTitle(true)
                .build();

        // A WebViewFallback is handed to the helper for the case where a custom tab cannot be
        // opened; Uri.parse does not check the URL.
        CustomTabsHelper.openCustomTab(context, customTabsIntent, Uri.parse(url),
                new WebViewFallback());
    }

    public static void notificationEnabled(Context context) {
        // Stores the current version first, so isAppUpdatedForPNToken returns false afterwards
        // until the installed version rises.
        setAppVersion(context);

        SharedPreferences sharedPrefs = (context).getSharedPreferences(NOTIFICATION_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("NOTIFICATION_SEND_TO_SERVER_V2", "true");
        editor.apply();

        // Each flag is written through its own editor and apply call.
        editor = sharedPrefs.edit();
        editor.putString("NOTIFICATION_ENABLED", "true");
        editor.apply();
    }

    public static void notificationDisabled(Context context) {
        SharedPreferences sharedPrefs = (context).getSharedPreferences(NOTIFICATION_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Flags are cleared by writing empty strings rather than removing the keys, so readers
        // must compare against "true".
        editor.putString("NOTIFICATION_SEND_TO_SERVER_V2", "");
        editor.apply();

        editor = sharedPrefs.edit();
        editor.putString("NOTIFICATION_ENABLED", "");
        editor.apply();
    }

    public static Spannable getSpannableTextOfBeginYourMFFLStory(Context context) {
        String text = "Begin your #MFFL story";
        Spannable wordToSpan = new SpannableString(text);
        // Offsets 11 to 16 (end exclusive) cover exactly "#MFFL" in the text, so only that word
        // gets the color.
        wordToSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green_color_00ff75)), 11, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return wordToSpan;
    }

    public static Float convertDpToPixel(Float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi divided by 160 is the scale factor, so 10 dp on a 320 dpi screen gives 20.0
        // px; a null dp throws when unboxed.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    /**
     * Written and read under the fixed key PostNotificationScreenStatusV2;
     * isPostNotificationScreenShowed returns false until this stores true.
     */
    public static void setPostNotificationScreenVisibility(boolean status) {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                POST_NOTIFICATION_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = sharedPref.edit();
        preferencesEditor.putBoolean("PostNotificationScreenStatusV2", status);
        preferencesEditor.apply();
    }

    public static boolean isPostNotificationScreenShowed() {
        SharedPreferences sharedPref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(
                POST_NOTIFICATION_PREFERENCE, Context.MODE_PRIVATE);
        return sharedPref.getBoolean("PostNotificationScreenStatusV2", false);
    }

    /**
     * Forwards key and defaultJSON to the FirebaseRemoteConfig helper and logs the returned JSON
     * using the key as the log tag.
     */
    public static String getJsonFromRemoteConfig(Context context, String key,String defaultJSON){
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        String json =firebaseRemoteConfig.getValueFromRemoteConfig(context,key,defaultJSON);
        Log.d(key,json.toString());
        return json;
    }
}
