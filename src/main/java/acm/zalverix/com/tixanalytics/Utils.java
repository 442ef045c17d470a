/*
 * Keeps the analytics SDK's small persistent state in app-private SharedPreferences: the current
 * session id, the last saved object, a session object, the session event id, the screen name, the
 * last dispatch time, the app version, the last event time and a crash flag. Each value has its
 * own preferences file and key, and each getter falls back to "", 0 or "false" when nothing is
 * stored. getTimeDifference links this state to TixAnalytics, starting a new session when none is
 * stored or the old one has gone idle too long. Every write uses apply, which updates the
 * in-memory preferences at once and writes to disk in the background.
 */
package acm.zalverix.com.tixanalytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;

public abstract class Utils
{
    /**
     * These strings name preferences files and keys, so renaming one makes values saved under the
     * old name unreadable.
     */
    static final String SESSION_INFO = "SESSION_INFO";
    static final String SESSION_ID = "SESSION_ID";
    static final String SESSION_MANAGER = "SESSION_MANAGER";
    static final String SESSION_MANAGER_EVENTS = "SESSION_MANAGER_EVENTS";
    static final String SESSION_EVENT_ID = "SESSION_EVENT_ID";
    static final String DB_INFO = "DB_INFO";
    static final String LAST_SAVED_OBJECT = "LAST_SAVED_OBJECT";
    static final String SESSION_DISPATCHED = "SESSION_DISPATCHED";
    static final String DISPATCHED_TIME = "DISPATCHED_TIME";
    static final String SCREEN_NAME = "screenName";
    static final String SCREEN_DATA = "SCREEN_DATA";
    static final String APP_VERSION = "APP_VERSION";
    static final String VERSION_CODE = "VERSION_CODE";
    static final String IS_VERSION_SENT = "IS_VERSION_ADDED";
    static final String EVENTS_MANAGEMENT = "EVENTS_MANAGEMENT";
    static final String LAST_EVENT_SAVED_TIME = "LAST_EVENT_SAVED_TIME";

    /**
     * The new id goes into preferences before TixAnalytics.addSession runs, and apply makes it
     * visible to getSessionID straight away.
     */
    protected static void createNewSession(Context context)
    {
        TixAnalytics tixInstance = TixAnalytics.sharedInstance();
        String generate_session_id = tixInstance.generateSessionId(); // generate new session id
        saveSession(generate_session_id, context); // save new session id in shared pref
        tixInstance.addSession(); // add session to sqlite db
    }

    protected static void saveSession(String sessionId, Context context)
    {
            SharedPreferences.Editor editor = context.getSharedPreferences(SESSION_INFO, Context.MODE_PRIVATE).edit();
            editor.putString(SESSION_ID, sessionId);
            editor.apply();
    }

    protected static  String getSessionID(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SESSION_INFO, Context.MODE_PRIVATE);
        return sharedPreferences.getString(SESSION_ID,"");
    }


    /**
     * Starts a new session only when the gap is strictly greater than
     * TixAnalytics.sessionInterval. For example, with lastSavedTime = now - sessionInterval the
     * gap equals the interval and nothing changes, while one more millisecond of gap starts a new
     * session. A lastSavedTime of 0, which is getLastEventTime's default, gives a gap of the whole
     * epoch time.
     */
    protected static void getTimeDifference(long lastSavedTime, Context context)
    {
        String sessionId = Utils.getSessionID(context);
        if(!sessionId.isEmpty())
        {
            long currentTime = System.currentTimeMillis();
            long timeDifference  = currentTime - lastSavedTime;

            if(timeDifference > TixAnalytics.sessionInterval)
            {
                TixAnalytics instance = TixAnalytics.sharedInstance();
                // isLock stays true while the old session is closed through updateSession and
                // while the next one is created.
                instance.isLock = true; // lock the current session save
                instance.updateSession();
                createNewSession(context);
                instance.isLock = false; // unlock the current session save
            }
        }else
        {
            // An empty id means no session has been stored yet, so one is created whatever the
            // elapsed time.
            createNewSession(context);
        }
    }


    protected static void saveObject(String lastSavedObject, Context context)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(DB_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(LAST_SAVED_OBJECT, lastSavedObject);
        editor.apply();
    }

    protected static void saveSessionObject(String sessionObject, Context context)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(SESSION_MANAGER, Context.MODE_PRIVATE).edit();
        editor.putString("SESSION_OBJECT", sessionObject);
        editor.apply();
    }

    protected static String getSessionObject(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SESSION_MANAGER, Context.MODE_PRIVATE);
        return sharedPreferences.getString("SESSION_OBJECT","");
    }

    protected static void saveSessionEventID(String sessionEventID, Context context)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(SESSION_MANAGER_EVENTS, Context.MODE_PRIVATE).edit();
        editor.putString(SESSION_EVENT_ID, sessionEventID);
        editor.apply();
    }

    protected static String getSessionEventID(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SESSION_MANAGER_EVENTS, Context.MODE_PRIVATE);
        return sharedPreferences.getString(SESSION_EVENT_ID,"");
    }

    protected static String getEventID(Context context)
    {
        // The id is "E", then the first eight characters of ANDROID_ID, then the current
        // milliseconds, for example eight characters followed by a 13-digit time. substring throws
        // when ANDROID_ID is shorter than eight characters.
        String androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID).substring(0,8);
        String eventId = "E" + androidId + System.currentTimeMillis();
        return eventId;
    }

    protected static void saveScreenName (String screenName, Context context)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(SCREEN_DATA, Context.MODE_PRIVATE).edit();
        editor.putString(SCREEN_NAME, screenName);
        editor.apply();
    }

    protected static String getScreenName(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SCREEN_DATA, Context.MODE_PRIVATE);
        return sharedPreferences.getString(SCREEN_NAME,"");
    }

    /**
     * Returns 0 until setLastDispatchedTime has stored a time.
     */
    protected static long getLastDispatchedTime(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SESSION_DISPATCHED, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(DISPATCHED_TIME,0);
    }

    protected static  void setLastDispatchedTime(long lastDispatchedTime, Context context)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(SESSION_DISPATCHED, Context.MODE_PRIVATE).edit();
        editor.putLong(DISPATCHED_TIME, lastDispatchedTime);
        editor.apply();
    }

    /**
     * Stores the package's versionName under VERSION_CODE and resets the sent flag to "false" on
     * every call. If the package is not found, the stack trace is printed and nothing is stored.
     */
    protected static void setAppVersion(Context context)
    {
        try {
            String versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;

            SharedPreferences.Editor editor = context.getSharedPreferences(APP_VERSION, Context.MODE_PRIVATE).edit();
            editor.putString(VERSION_CODE, versionCode.toString());
            editor.putString(IS_VERSION_SENT, "false");
            editor.apply();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    protected static String getVersionCode(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_VERSION, Context.MODE_PRIVATE);
        return sharedPreferences.getString(VERSION_CODE,"");

    }

    /**
     * Records the current wall-clock time in milliseconds. getLastEventTime returns it, or 0 if it
     * was never recorded.
     */
    protected static void updateEventSavedTime (Context context)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(EVENTS_MANAGEMENT, Context.MODE_PRIVATE).edit();
        editor.putLong(LAST_EVENT_SAVED_TIME, System.currentTimeMillis());
        editor.apply();
    }


    protected  static long getLastEventTime (Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(EVENTS_MANAGEMENT, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(LAST_EVENT_SAVED_TIME,0);
    }

    /**
     * The flag is stored as the string "true" or "false" rather than as a boolean, and it reads
     * "false" until addCrashFlag sets it. updateCrashFlag sets it back to "false".
     */
    protected static String isAppCrashed (Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("CRASH_MANAGEMENT", Context.MODE_PRIVATE);
        return sharedPreferences.getString("IS_APP_CRASHED","false");
    }

    protected static void addCrashFlag (Context context)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("CRASH_MANAGEMENT", Context.MODE_PRIVATE).edit();
        editor.putString("IS_APP_CRASHED", "true");
        editor.apply();
    }

    protected static void updateCrashFlag (Context context)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("CRASH_MANAGEMENT", Context.MODE_PRIVATE).edit();
        editor.putString("IS_APP_CRASHED", "false");
        editor.apply();
    }


}
