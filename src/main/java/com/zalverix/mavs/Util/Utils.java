/*
 * Stores app state as small values in named private SharedPreferences files and reads it back,
 * beside a few stand-alone helpers for dp/pixel conversion, density bucket names, EditText errors,
 * live-audio timing and finding linked accounts in the saved profile JSON. A getter and its setter
 * agree only because they open the same file name with the same key, and most spell those names as
 * literals rather than the class constants, so a rename must touch both methods. An absent value
 * comes back as the getter's default, mostly "", "false" or 0, which a caller cannot tell apart
 * from a stored value equal to it. The two methods that empty whole files use commit(), which
 * writes before returning; setPIDParams only fills the caller's editor; every other write calls
 * apply(), which returns before the disk write finishes.
 */
package com.zalverix.mavs.Util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.audioplayer.activities.AudioPlayerActivity;
import com.zalverix.mavs.ticketing.models.dataobjects.TXEventObject;
import com.zalverix.mavs.ticketing.pojo.ScheduleObject;
import com.zalverix.mavs.ticketing.services.TicketJSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers, mostly thin wrappers over private SharedPreferences files (MODE_PRIVATE). Helpers
 * without a Context parameter read the application context from AnalyticsSampleApp, so they can
 * run without an Activity. Several flags are stored as strings, so the exact stored text matters
 * to readers.
 */
public class Utils {
    public static String firstEntry;
    private static final String APP_REVIEW_PREFERENCE = "APP_REVIEW_PREFERENCE";
    private static final String ARE_24_HOURS_LEFT_GAME_PREF = "ARE_24_HOURS_LEFT_GAME_PREF";
    private static final String GAME_ID = "GAME_ID";
    static final String IS_PAUSE = "PAUSE";
    private static final String IS_VALUE_TRUE = "IS_VALUE_TRUE";
    /**
     * Preference file name read on each call by updateJWTToken and removeTokenFromPreference; it
     * is not final, so assigning it from within the package changes which file both of them use.
     */
    static String JWT_TOKEN_PREFERENCE = "JWT_TOKEN_PREFERENCE_V2";
    private static final String KOUNT_PREFERENCE = "KOUNT_PREFERENCE";
    private static final String KOUNT_SESSION_ID = "KOUNT_SESSION_ID";
    private static final String NEXT_UPCOMING_GAME_PREF = "NEXT_UPCOMING_GAME_PREF";
    static final String PAUSE_ID = "PAUSE_ID";
    /**
     * Key for the token inside that file, shared by updateJWTToken and removeTokenFromPreference;
     * like the file name it is not final.
     */
    static String TOKEN_PREF_KEY = "TOKEN_PREF_KEY";
    private static final String USER_CARD_SHARD_PREF = "user_credit_card_info";
    private static final String USER_LOGIN_SHARD_PREF = "user_login_data";

    public static boolean isEventExists;

    /**
     * Held only in memory, so it is true again after each process start; nothing in this class
     * persists it.
     */
    public static boolean isFirstRun = true;

    /**
     * Despite the name, returns pixels for a dp value at this context's density, rounded to
     * nearest by adding 0.5 before truncating: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75,
     * so 26, and 3 dp gives 7.875 + 0.5 = 8.375, so 8.
     */
    public static int convertToDP(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * Uses the system-wide Resources rather than a context's, and truncates without rounding: 3 dp
     * at density 2.625 gives 7.875, so 7, one less than convertToDP returns.
     */
    public static int dpToPx(int dp) {
        Resources resources = Resources.getSystem();
        return (int) (dp * resources.getDisplayMetrics().density);
    }

    /**
     * Truncates toward zero: 100 px at density 2.625 gives 38.09, so 38.
     */
    public static int pxToDp(int px) {
        Resources resources = Resources.getSystem();
        return (int) (px / resources.getDisplayMetrics().density);
    }

    /**
     * Returns the profileId of the first linked account whose profileType is exactly "tmProfile",
     * or "" when the profile is absent, empty or has no such account. The array and field names
     * come from string resources, while the file and key names are literals.
     */
    public static String isTMAccountLinked(Context context) {
        SharedPreferences profilePref = context.getSharedPreferences("PROFILE_PREF", Context.MODE_PRIVATE);
        String profileJson = profilePref.getString("profileData", "");
        if (profileJson != null && !profileJson.isEmpty()) {
            try {
                JSONObject myProfile = new JSONObject(profileJson.trim());
                int length = myProfile.getJSONArray(context.getString(R.string.linkedAccounts)).length();
                for (int i = 0; i < length; i++) {
                    JSONObject linkedAccountObj = myProfile.getJSONArray(context.getString(R.string.linkedAccounts)).getJSONObject(i);
                    String profileType = linkedAccountObj.getString(context.getString(R.string.profileType));
                    // Case-sensitive here, unlike isTMAccountLinkedWithSSO, which accepts any
                    // casing of "tmProfile".
                    if (profileType.equals("tmProfile")) {
                        return linkedAccountObj.getString("profileId");
                    }
                }
                return "";
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Starts AudioPlayerActivity instead of a fragment and forwards only the Language string of
     * bundle under the same extra name; a null bundle throws NullPointerException.
     */
    public static void launchAudioPlayerFragment(Context context, Bundle bundle, String tag) {
        Intent intent = new Intent(context, AudioPlayerActivity.class);
        intent.putExtra("Language", bundle.getString("Language"));
        context.startActivity(intent);
    }

    /**
     * Shows the error and focuses the field. The installed touch listener replaces any touch
     * listener already on the view and stays after the error is gone, so every later touch clears
     * the error and focus again.
     */
    public static void setErrorOnEditText(final EditText editText, final String msgError) {
        editText.setError(msgError);
        editText.requestFocus();
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                editText.setError(null);
                editText.clearFocus();
                // Returning false leaves the touch unconsumed, so the EditText still handles it as
                // usual, for example placing the cursor.
                return false;
            }
        });
    }

    /**
     * True only for text that parses to a positive int: "42" and "+5" pass, while "0", "-3", " 5",
     * "abc", null and "3000000000" (past int range) all fail, because each parse error is caught
     * and falls through to false.
     */
    public static boolean isStringInteger(String str) {
        try {
            int i = Integer.parseInt(str);
            if (i > 0) {
                Integer.parseInt(str);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Stores the promo id under PROMO_ID in PROMO_DETAILS, the same file and key getPROMO_ID
     * reads.
     */
    public static void savePROMOID(String promoId) {
        SharedPreferences settings = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("PROMO_DETAILS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("PROMO_ID", promoId);
        editor.apply();
    }

    public static String getPROMO_ID(Context context) {
        SharedPreferences settings = context.getSharedPreferences("PROMO_DETAILS", Context.MODE_PRIVATE);
        return settings.getString("PROMO_ID", "");
    }

    /**
     * Remembers one event id; each call overwrites the previous one read by isEventLoaded.
     */
    public static void saveEventId(String eventId) {
        SharedPreferences settings = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("GAME_DETAILS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("eventId", eventId);
        editor.apply();
    }

    /**
     * Compares ignoring case with the id saved by saveEventId; before any save only an empty
     * eventId matches, and a null eventId throws NullPointerException.
     */
    public static boolean isEventLoaded(String eventId) {
        SharedPreferences settings = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("GAME_DETAILS", Context.MODE_PRIVATE);
        return eventId.equalsIgnoreCase(settings.getString("eventId", ""));
    }

    /**
     * apply() queues the write, but a read of the same SharedPreferences object right after sees
     * the new token at once.
     */
    public static void updateJWTToken(String token) {
        SharedPreferences.Editor jwtToken = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences(JWT_TOKEN_PREFERENCE, Context.MODE_PRIVATE).edit();
        jwtToken.putString(TOKEN_PREF_KEY, token);
        jwtToken.apply();
    }

    /**
     * Blanks the token rather than removing the key, so readers see "" instead of their own
     * default.
     */
    public static void removeTokenFromPreference() {
        Context applicationContext = AnalyticsSampleApp.Companion.getAppContext().getApplicationContext();
        SharedPreferences prefs = applicationContext.getSharedPreferences(JWT_TOKEN_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(TOKEN_PREF_KEY, "");
        editor.apply();
    }

    /**
     * Opens the file whose name is the literal text JWT_TOKEN_PREFERENCE, which differs from the
     * name held in the JWT_TOKEN_PREFERENCE field that updateJWTToken and
     * removeTokenFromPreference use.
     */
    public static void deleteJWTToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("JWT_TOKEN_PREFERENCE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("TOKEN_PREF_KEY", "");
        editor.apply();
    }

    /**
     * Reads the android_id entry through Settings.System for this context's content resolver;
     * Settings.System.getString returns null when no entry exists.
     */
    public static String getUDID(Context context) {
        return Settings.System.getString(context.getContentResolver(), "android_id");
    }

    /**
     * Blanks ADVICE_KEY, so isAdviceShown then returns "", the same as when nothing was ever
     * stored.
     */
    public static void deleteAdviceUpgradeData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ADVICE_UPGRADE_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ADVICE_KEY", "");
        editor.apply();
    }

    /**
     * The marker text is "KEY"; isAdviceShown returns exactly that after this call, so readers
     * compare against it.
     */
    public static void addAdviceUpgradeData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ADVICE_UPGRADE_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ADVICE_KEY", "KEY");
        editor.apply();
    }

    /**
     * Writes the text "true", not a boolean, to the file named by the sso_pref string resource;
     * isTMLink returns it as a string.
     */
    public static void addLinkTMdata() {
        Context appContext = AnalyticsSampleApp.Companion.getAppContext();
        String ssoPrefName = AnalyticsSampleApp.Companion.getAppContext().getResources().getString(R.string.sso_pref);
        SharedPreferences preferences = appContext.getSharedPreferences(ssoPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("isTMLink", "true");
        editor.apply();
    }

    /**
     * Writes the text "false"; addLinkTMdata and isTMLink use the same file and key.
     */
    public static void addUnlinkTMData() {
        Context appContext = AnalyticsSampleApp.Companion.getAppContext();
        String ssoPrefName = AnalyticsSampleApp.Companion.getAppContext().getResources().getString(R.string.sso_pref);
        SharedPreferences preferences = appContext.getSharedPreferences(ssoPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("isTMLink", "false");
        editor.apply();
    }

    /**
     * Returns "false" until one of the two setters has run.
     */
    public static String isTMLink() {
        Context appContext = AnalyticsSampleApp.Companion.getAppContext();
        String ssoPrefName = AnalyticsSampleApp.Companion.getAppContext().getResources().getString(R.string.sso_pref);
        SharedPreferences preferences = appContext.getSharedPreferences(ssoPrefName, Context.MODE_PRIVATE);
        return preferences.getString("isTMLink", "false");
    }

    public static String isAdviceShown(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ADVICE_UPGRADE_DATA", Context.MODE_PRIVATE);
        return preferences.getString("ADVICE_KEY", "");
    }

    /**
     * The key is spelled IS_USER_LOGEED_IN in both this getter and setAccountManagerLoggedIn, so a
     * change to one must go to both; the default is the text "false".
     */
    public static String isAccountManagerLoggedIn() {
        Context appContext = AnalyticsSampleApp.Companion.getAppContext();
        SharedPreferences settings = appContext.getSharedPreferences("ACCOUNT_MANAGER_PREFS", Context.MODE_PRIVATE);
        return settings.getString("IS_USER_LOGEED_IN", "false");
    }

    /**
     * Stores any text it gets; isAccountManagerLoggedIn returns it unchanged.
     */
    public static void setAccountManagerLoggedIn(String loggedIn) {
        SharedPreferences settings = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("ACCOUNT_MANAGER_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("IS_USER_LOGEED_IN", loggedIn);
        editor.apply();
    }

    /**
     * Always writes the text "checked"; no method here sets it back, so once called,
     * isCheckboxChecked keeps returning "checked".
     */
    public static void setAccountManagerCheckbox() {
        SharedPreferences settings = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("ACCOUNT_MANAGER_CHECKBOX_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("IS_CHECKED", "checked");
        editor.apply();
    }

    /**
     * Returns "false" when never set and "checked" once set, so callers must test for "checked"
     * rather than "true".
     */
    public static String isCheckboxChecked() {
        SharedPreferences settings = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("ACCOUNT_MANAGER_CHECKBOX_PREFS", Context.MODE_PRIVATE);
        return settings.getString("IS_CHECKED", "false");
    }

    /**
     * Empties the whole PROFILE_PREF file with commit(), so when this returns isTMAccountLinked
     * reads no profile and returns "".
     */
    public static void clearOldSSOProfile() {
        SharedPreferences profilePref = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("PROFILE_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = profilePref.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Stores the given text as is; isGameAvailable returns it, or "" when nothing was stored.
     */
    public static void addGameValue(Context context, String gameAvailable) {
        SharedPreferences preferences = context.getSharedPreferences("ARE_GAMES_AVAILABLE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("GAME_AVAILABLE", gameAvailable);
        editor.apply();
    }

    public static String isGameAvailable(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ARE_GAMES_AVAILABLE", Context.MODE_PRIVATE);
        return preferences.getString("GAME_AVAILABLE", "");
    }

    /**
     * False only when the remote config value equals "NO" in any casing; a null value or any other
     * text gives true.
     */
    public static boolean TM_eventsAvailable() {
        GlobalRemoteConfig gl = new GlobalRemoteConfig(AnalyticsSampleApp.Companion.getAppContext(), "ARE_GAMES_AVAILABLE", "");
        String toCompare = gl.initRemoteConfig();
        return toCompare == null || !toCompare.equalsIgnoreCase("NO");
    }

    /**
     * Boolean value, unlike most flags here; false until setAre24HoursLefTtoGame stores true.
     */
    public static boolean are24HoursLeftToGame(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ARE_24_HOURS_LEFT_GAME_PREF", Context.MODE_PRIVATE);
        return preferences.getBoolean("IS_VALUE_TRUE", false);
    }

    /**
     * The Boolean is unboxed, so a null argument throws NullPointerException before anything is
     * written.
     */
    public static void setAre24HoursLefTtoGame(Context context, Boolean are24HoursLeft) {
        SharedPreferences preferences = context.getSharedPreferences("ARE_24_HOURS_LEFT_GAME_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("IS_VALUE_TRUE", are24HoursLeft.booleanValue());
        editor.apply();
    }

    /**
     * Writes all three values in one editor, so they are applied together.
     */
    public static void setScheduleObject(String nbaGameId, String gameTitle, String gameTimestamp) {
        SharedPreferences settings = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("SCHEDULE_OBJECT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("nbaGameId", nbaGameId);
        editor.putString("gameTitle", gameTitle);
        editor.putString("gameTimestamp", gameTimestamp);
        editor.apply();
    }

    /**
     * The game of a ticketing event: its NBA game id from the published ticket mapping (remote
     * config GAME_TICKETS_JSON), its title and time as the games list shows the ticket feed's
     * event. Null when the mapping holds no entry for eventId.
     */
    public static ScheduleObject getNBAGameID(String eventId) {
        Context context = AnalyticsSampleApp.Companion.getAppContext();
        try {
            // Any JSON error, such as text that does not parse, missing data or published, an
            // entry without eventId before the match, or a match without nbaGameId, is caught and
            // gives null.
            JSONArray published = new JSONObject(GlobalUtils.getJsonFromRemoteConfig(context, "GAME_TICKETS_JSON",
                    context.getString(R.string.tickets_json_url))).getJSONObject("data").getJSONArray("published");
            for (int i = 0; i < published.length(); i++) {
                // The first published entry whose eventId equals the argument exactly decides the
                // result; later entries with the same id are never read.
                if (published.getJSONObject(i).getString("eventId").equals(eventId)) {
                    ScheduleObject scheduleObject = new ScheduleObject();
                    scheduleObject.setNbaGameId(published.getJSONObject(i).getString("nbaGameId"));
                    TicketJSON ticket = HomeActivityV2.Companion.getTicket();
                    // With no ticket loaded, the object carries only the game id, and title and
                    // timestamp keep whatever ScheduleObject starts with.
                    if (ticket != null) {
                        // The loop does not stop at a match, so if several events share the id,
                        // the last one sets the title and timestamp.
                        for (TXEventObject event : ticket.getEventObjects()) {
                            if (event.id.equals(eventId)) {
                                scheduleObject.setGameTitle("Mavs vs " + event.oppName);
                                // Joins the event fields as date, comma, day, space, time and "
                                // CT": date "Oct 24", day "Tue" and time "7:30 PM" give "Oct 24,
                                // Tue 7:30 PM CT".
                                scheduleObject.setGameTimeStamp(event.date + ", " + event.day + " " + event.time + " CT");
                            }
                        }
                    }
                    return scheduleObject;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns "" before setTMInfo has run and after removeTMInfo.
     */
    public static String getTMInfo() {
        SharedPreferences settings = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("TM_ACCOUNT_DETAILS", Context.MODE_PRIVATE);
        return settings.getString("secret", "");
    }

    public static void setTMInfo(String secret) {
        SharedPreferences settings = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("TM_ACCOUNT_DETAILS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("secret", secret);
        editor.apply();
    }

    /**
     * Removes only the secret key; encrypted_secret in the same file stays until
     * setTMEncryptedInfo overwrites it.
     */
    public static void removeTMInfo() {
        SharedPreferences settings = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("TM_ACCOUNT_DETAILS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove("secret");
        editor.apply();
    }

    /**
     * Clears every key in both files with commit(), so both are empty on disk when this returns;
     * the literal names hold the same text as the USER_LOGIN_SHARD_PREF and USER_CARD_SHARD_PREF
     * constants.
     */
    public static void removeTMData() {
        SharedPreferences loginPrefs = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("user_login_data", Context.MODE_PRIVATE);
        loginPrefs.edit();
        loginPrefs.edit().clear().commit();
        SharedPreferences cardPrefs = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("user_credit_card_info", Context.MODE_PRIVATE);
        loginPrefs.edit();
        cardPrefs.edit().clear().commit();
    }

    /**
     * Lives in TM_ACCOUNT_DETAILS beside secret but is read, written and kept apart from it.
     */
    public static String getTMEncryptedInfo() {
        SharedPreferences settings = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("TM_ACCOUNT_DETAILS", Context.MODE_PRIVATE);
        return settings.getString("encrypted_secret", "");
    }

    public static void setTMEncryptedInfo(String encryptedSecret) {
        SharedPreferences settings = AnalyticsSampleApp.Companion.getAppContext().getSharedPreferences("TM_ACCOUNT_DETAILS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("encrypted_secret", encryptedSecret);
        editor.apply();
    }

    /**
     * Returns "" until setNextHomeGameId has stored an id.
     */
    public static String getNextHomeGameId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("NEXT_UPCOMING_GAME_PREF", Context.MODE_PRIVATE);
        return preferences.getString("GAME_ID", "");
    }

    public static void setNextHomeGameId(Context context, String gameId) {
        SharedPreferences preferences = context.getSharedPreferences("NEXT_UPCOMING_GAME_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("GAME_ID", gameId);
        editor.apply();
    }

    /**
     * Returns "" until setKountSessionId has stored an id; each set replaces the previous one.
     */
    public static String getKountSessionId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("KOUNT_PREFERENCE", Context.MODE_PRIVATE);
        return preferences.getString("KOUNT_SESSION_ID", "");
    }

    public static void setKountSessionId(Context context, String sessionId) {
        SharedPreferences preferences = context.getSharedPreferences("KOUNT_PREFERENCE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("KOUNT_SESSION_ID", sessionId);
        editor.apply();
    }

    // Accounts read before a parse error still count.
    public static boolean isTMAccountLinkedWithSSO() {
        Context appcontext = AnalyticsSampleApp.Companion.getAppContext();
        String profilePrefName = appcontext.getString(R.string.profilePref);
        SharedPreferences prefTM = appcontext.getSharedPreferences(profilePrefName, Context.MODE_PRIVATE);
        String profileJson = prefTM.getString(appcontext.getResources().getString(R.string.profileData), "");
        boolean isTMAccountLinked = false;
        try {
            // An absent or empty profile makes the JSONObject constructor throw, and the catch
            // leaves the result false.
            JSONObject myProfile = new JSONObject(profileJson);
            int length = myProfile.getJSONArray(appcontext.getString(R.string.linkedAccounts)).length();
            for (int i = 0; i < length; i++) {
                JSONObject linkedAccountObj = myProfile.getJSONArray(appcontext.getString(R.string.linkedAccounts)).getJSONObject(i);
                String accountType = linkedAccountObj.getString(appcontext.getString(R.string.profileType));
                // Any casing of "tmProfile" counts, and the loop goes on after a match without
                // clearing it.
                if (accountType.equalsIgnoreCase("tmProfile")) {
                    isTMAccountLinked = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isTMAccountLinked;
    }

    /**
     * A boolean under the key ARE_GAMES_AVAILABLE in QKIT_GAMES_PREF, apart from the string that
     * addGameValue writes to the file named ARE_GAMES_AVAILABLE.
     */
    public static void setQKitGamesAvailability(boolean available) {
        Context appContext = AnalyticsSampleApp.Companion.getAppContext();
        SharedPreferences settings = appContext.getSharedPreferences("QKIT_GAMES_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("ARE_GAMES_AVAILABLE", available);
        editor.apply();
    }

    public static boolean areQKitGamesAvailability() {
        Context appContext = AnalyticsSampleApp.Companion.getAppContext();
        SharedPreferences settings = appContext.getSharedPreferences("QKIT_GAMES_PREF", Context.MODE_PRIVATE);
        return settings.getBoolean("ARE_GAMES_AVAILABLE", false);
    }

    /**
     * The MediaStarts, MediaPlaying, pause and AudioBound flags each live in their own file, and
     * each reads false until first set.
     */
    public static boolean getMediaPlayStarts(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Media", Context.MODE_PRIVATE);
        return pref.getBoolean("MediaStarts", false);
    }

    public static void setMediaPlayStarts(boolean isMediaPlayStarts, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Media", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("MediaStarts", isMediaPlayStarts);
        editor.apply();
    }

    public static boolean getMediaPlaying(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MediaPlayingDB", Context.MODE_PRIVATE);
        return prefs.getBoolean("MediaPlaying", false);
    }

    public static void setMediaPlaying(boolean isMediaPlaying, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MediaPlayingDB", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("MediaPlaying", isMediaPlaying);
        editor.apply();
    }

    /**
     * File PAUSE and key PAUSE_ID are the same text as the IS_PAUSE and PAUSE_ID constants.
     */
    public static boolean getIsPauseClicked(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PAUSE", Context.MODE_PRIVATE);
        return prefs.getBoolean("PAUSE_ID", false);
    }

    public static void setIsPauseClicked(boolean isPauseClicked, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PAUSE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("PAUSE_ID", isPauseClicked);
        editor.apply();
    }

    /**
     * False unless date and time are both non-empty and streamDuration is non-zero. Otherwise live
     * means the current instant lies in the half-open range from the game start to start plus
     * streamDuration.
     */
    public static boolean getIsAudioLive(String gameDate, String gameTime, long streamDuration) {
        boolean isLive = false;
        if (gameDate != null && !gameDate.equals("") && gameTime != null && !gameTime.equals("") && streamDuration != 0) {
            String gameDateTime = gameDate + " " + gameTime;
            // Both instants come from getDateAndTimeToLong divided by 1000, and streamDuration is
            // added on that same scale.
            long epochTimeStream = MavsDateUtils.getDateAndTimeToLong(gameDateTime) / 1000;
            String formattedDate = MavsDateUtils.getCurrentFormattedDate();
            // The current time is formatted, passed through getDateAndTimeToCST and parsed by the
            // same routine as the game time, so both sides are read alike.
            String formattedDateCST = MavsDateUtils.getDateAndTimeToCST(formattedDate);
            long epochTimeCurrentLocal = MavsDateUtils.getDateAndTimeToLong(formattedDateCST) / 1000;
            Log.d("FormattedDate", formattedDateCST + " and " + formattedDate + " and " + epochTimeCurrentLocal + " and " + epochTimeStream);
            // With a start of 5000 and a duration of 10800, current values 5000 through 15799 are
            // live and 15800 is not; a negative duration never is.
            if (epochTimeCurrentLocal >= epochTimeStream && epochTimeCurrentLocal < epochTimeStream + streamDuration) {
                isLive = true;
            }
        }
        return isLive;
    }

    /**
     * MOTIONLOFT_CARD_VERSION_CODE and CARD_VERSION_CODE are separate files that both use the key
     * VERSION_CODE, so each setter changes only its own getter's value.
     */
    public static void setMotionLoftCardVersionCode(int versionCode) {
        Context context = AnalyticsSampleApp.Companion.getAppContext();
        SharedPreferences preferences = context.getSharedPreferences("MOTIONLOFT_CARD_VERSION_CODE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("VERSION_CODE", versionCode);
        editor.apply();
    }

    public static int getMotionLoftCardVersionCode() {
        Context context = AnalyticsSampleApp.Companion.getAppContext();
        SharedPreferences preferences = context.getSharedPreferences("MOTIONLOFT_CARD_VERSION_CODE", Context.MODE_PRIVATE);
        return preferences.getInt("VERSION_CODE", 0);
    }

    public static void setCardVersionCode(int versionCode) {
        Context appContext = AnalyticsSampleApp.Companion.getAppContext();
        SharedPreferences settings = appContext.getSharedPreferences("CARD_VERSION_CODE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("VERSION_CODE", versionCode);
        editor.apply();
    }

    public static int getCardVersionCode() {
        Context appContext = AnalyticsSampleApp.Companion.getAppContext();
        SharedPreferences settings = appContext.getSharedPreferences("CARD_VERSION_CODE", Context.MODE_PRIVATE);
        return settings.getInt("VERSION_CODE", 0);
    }

    /**
     * Always stores 1, and no method here resets it, so getQKitVersion returns 0 until this runs
     * and 1 afterwards.
     */
    public static void updateQKitVersion() {
        Context appContext = AnalyticsSampleApp.Companion.getAppContext();
        SharedPreferences settings = appContext.getSharedPreferences("QKIT_LOGOUT_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("VERSION_CODE", 1);
        editor.apply();
    }

    public static int getQKitVersion() {
        Context appContext = AnalyticsSampleApp.Companion.getAppContext();
        SharedPreferences settings = appContext.getSharedPreferences("QKIT_LOGOUT_PREF", Context.MODE_PRIVATE);
        return settings.getInt("VERSION_CODE", 0);
    }

    public static void addDisplayAlertPreference(String message) {
        Context appContext = AnalyticsSampleApp.Companion.getAppContext();
        SharedPreferences preferences = appContext.getSharedPreferences("ALERT_DISPLAY_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("MESSAGE", message);
        editor.apply();
    }

    /**
     * Blanks MESSAGE rather than removing it, so getDisplayAlertMessage returns "" either way.
     */
    public static void removeDisplayAlertPreference() {
        Context appContext = AnalyticsSampleApp.Companion.getAppContext();
        SharedPreferences preferences = appContext.getSharedPreferences("ALERT_DISPLAY_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("MESSAGE", "");
        editor.apply();
    }

    public static String getDisplayAlertMessage() {
        Context appContext = AnalyticsSampleApp.Companion.getAppContext();
        SharedPreferences preferences = appContext.getSharedPreferences("ALERT_DISPLAY_DATA", Context.MODE_PRIVATE);
        return preferences.getString("MESSAGE", "");
    }

    /**
     * Upper bounds are inclusive: 1.0 gives mdpi, 1.5 hdpi, 2.0 xhdpi, 2.625 xxhdpi and 3.5
     * xxxhdpi. Every density in (0, 1], even 0.75, maps to mdpi, while zero, negatives and NaN
     * match no branch and return "".
     */
    public static String getDeviceScreenSize(float density) {
        String dpi = "";
        if (density > 0 && density <= 1) {
            dpi = "mdpi";
        } else if (density > 1.0d && density <= 1.5d) {
            dpi = "hdpi";
        } else if (density > 1.5d && density <= 2.0d) {
            dpi = "xhdpi";
        } else if (density > 2.0d && density <= 3.0d) {
            dpi = "xxhdpi";
        } else if (density > 3.0d) {
            dpi = "xxxhdpi";
        }
        return dpi;
    }

    /**
     * Puts mfflYear and loyaltyGroup from the first account whose profileType matches "tmProfile"
     * in any casing and has both values non-empty, then stops. It never applies or commits, so the
     * caller must.
     */
    public static void setPIDParams(JSONObject myProfile, SharedPreferences.Editor editor) {
        try {
            JSONArray linkedAccounts = myProfile.getJSONArray("linkedAccounts");
            int length = linkedAccounts.length();
            for (int i = 0; i < length; i++) {
                JSONObject linkAccObj = linkedAccounts.getJSONObject(i);
                String linkType = linkAccObj.getString("profileType");
                if (linkType.equalsIgnoreCase("tmProfile")) {
                    // optString gives "" for an absent key, so an account missing either value is
                    // skipped and the search goes on.
                    String mfflYear = linkedAccounts.getJSONObject(i).optString("mfflYear");
                    String loyaltyGroup = linkedAccounts.getJSONObject(i).optString("loyaltyGroup");
                    if (!mfflYear.isEmpty() && !loyaltyGroup.isEmpty()) {
                        editor.putString("mfflYear", mfflYear);
                        editor.putString("loyaltyGroup", loyaltyGroup);
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only ReviewRequestCount, AppOpenCount and VersionCode are written; any other key puts
     * nothing, though apply() still runs, and a null key throws NullPointerException.
     */
    public static void setInAppReviewPreferences(int data, Context context, String preferenceKey) {
        SharedPreferences preferences = context.getSharedPreferences("APP_REVIEW_PREFERENCE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (preferenceKey.equals("ReviewRequestCount")) {
            editor.putInt("ReviewRequestCount", data);
        } else if (preferenceKey.equals("AppOpenCount")) {
            editor.putInt("AppOpenCount", data);
        } else if (preferenceKey.equals("VersionCode")) {
            editor.putInt("VersionCode", data);
        }
        editor.apply();
    }

    /**
     * Returns 0 both for an unset value and for a key outside the three accepted names.
     */
    public static int getInAppReviewPreferences(Context context, String preferenceKey) {
        SharedPreferences preferences = context.getSharedPreferences("APP_REVIEW_PREFERENCE", Context.MODE_PRIVATE);
        int value = 0;
        if (preferenceKey.equals("ReviewRequestCount")) {
            value = preferences.getInt("ReviewRequestCount", 0);
        } else if (preferenceKey.equals("AppOpenCount")) {
            value = preferences.getInt("AppOpenCount", 0);
        } else if (preferenceKey.equals("VersionCode")) {
            value = preferences.getInt("VersionCode", 0);
        }
        return value;
    }

    /**
     * Reads back through getAudioBound, which uses the same Audio file and AudioBound key.
     */
    public static void setAudioBound(boolean isAudioBound, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Audio", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("AudioBound", isAudioBound);
        editor.apply();
    }

    public static boolean getAudioBound(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Audio", Context.MODE_PRIVATE);
        return preferences.getBoolean("AudioBound", false);
    }
}
