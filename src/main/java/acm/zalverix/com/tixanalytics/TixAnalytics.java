/*
 * Collects analytics events for an Android app into a local SQLite store and triggers their
 * upload. The shared instance must get a Context through init before any other call, since every
 * method reads preferences or the database through tixGlobalContext. Sessions, ticketing views,
 * transactions with their buffered products, and crashes become JSON rows tagged SESSION, VIEW,
 * TRX or CRASH, each carrying the session id from Utils. Remote ACM settings decide whether and
 * how often getDispatchInterval hands the stored rows to TixNetworkUtility, and a saved JWT token
 * is required for that and for the dispatch after a transaction. An installed default exception
 * handler records crashes as rows before passing them on.
 */
package acm.zalverix.com.tixanalytics;

import acm.zalverix.com.tixacm.acm.ACM;
import acm.zalverix.com.tixanalytics.pojo.TixProduct;
import acm.zalverix.com.tixanalytics.pojo.Transactions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TixAnalytics {
    protected  Context tixGlobalContext ; // get the reference of Android  current context
    protected String trackerId; // used to store client tracker ID
    /**
     * Created lazily by sharedInstance; the protected constructor builds separate objects that
     * never become this instance.
     */
    private static  TixAnalytics instance ; // as singleton
    private static final String TRACKER_ID = "TRACKER_ID";
    private static final String TRACKER_PREF = "TRACKER_PREF";

    /**
     * Products buffered by addProduct until addTransactions writes them into one TRX row and
     * clears the list; held only in memory, so products not yet recorded are lost when the process
     * ends.
     */
    private ArrayList<TixProduct> tixProductList = new ArrayList<>();
    ACM acm;



    /**
     * Preference file and keys for the id of the last stored VIEW row, read back by getInsertID on
     * the next view.
     */
    private final String DB_INFO = "DB_INFO";
    private final String LAST_EVENT_ID = "LAST_EVENT_ID";
    private final String LAST_SAVED_OBJECT = "LAST_SAVED_OBJECT";

    /**
     * Fallbacks passed to ACM when a key has no remote value: reporting on, 180000 ms session
     * duration, 1800000 ms dispatch interval, compression off.
     */
    final String REPORT_TO_ZALVERIX_ANALYTICS = "YES";
    final String REPORT_SESSION_DURATION = "180000";
    final String REPORT_INTERVAL = "1800000";
    final String REPORT_TO_ZALVERIX_COMPRESSED = "NO";

    /**
     * Filled by configureACM; they stay empty, and the two longs keep 0 or their last values, when
     * ACM has no container.
     */
    String isSessionReportEnable = "";
    String isCompressedEnable = "";
    long sessionDispatchTime; // 30 mins
    static long sessionInterval; // 3 mins
    boolean isLock = false;
    /**
     * The handler that was the default before registerCrash first ran, kept so crashes still reach
     * it.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;


    /**
     * Lazily creates the shared instance on first call; it has no context until init is called on
     * it.
     */
    public static TixAnalytics sharedInstance() // as singleton
    {
        if (instance == null) {
            instance = new TixAnalytics();
        }
        return instance;
    }

    private TixAnalytics () // as singleton
    {

    }

    protected TixAnalytics(Context tixGlobalContext, String trackerId) {
        this.tixGlobalContext = tixGlobalContext;
        this.trackerId = trackerId;
    }

    /**
     * Stores the tracker id, loads ACM settings, seeds the dispatch clock and installs the crash
     * handler; each of these needs the context assigned first.
     */
    public void init(Context tixGlobalContext, String trackerId)
    {
        this.tixGlobalContext = tixGlobalContext;
        this.trackerId =trackerId;
        saveTrackerId(trackerId); // save the tracker id in shared pref
        configureACM(tixGlobalContext); // configure analytics ACM
        configureDispatchTime(); // initial dispatch time when first time app install
        registerCrash();

        // A crash flag left by handleUncaughtException in the previous run is cleared here, and a
        // new session is started regardless of the current session state.
        String isCrashed  = Utils.isAppCrashed(tixGlobalContext);
        if(isCrashed.equalsIgnoreCase("true"))
        {
            Utils.updateCrashFlag(tixGlobalContext);// update the crash flag
            Utils.createNewSession(tixGlobalContext); // create new session anyway
        }
    }

    /**
     * Re-binds a context without a tracker id argument, reading the id saved by an earlier
     * init(Context, String); it skips ACM and dispatch-time setup.
     */
    protected void init (Context context)
    {
        tixGlobalContext = context;
        trackerId = getTrackerId();
        registerCrash();
    }

    private void configureACM( Context context)
    {
        ACM acm = ACM.getInstance();
        acm.setContext(context);

        // Without a container the method returns before reading any key, so the report flag stays
        // empty and getDispatchInterval never dispatches.
        if(acm.getACMContainer() == null) { return;}

        isSessionReportEnable = acm.getStringKeyValue("REPORT_TO_ZALVERIX_ANALYTICS", REPORT_TO_ZALVERIX_ANALYTICS);
        String session_duration = acm.getStringKeyValue("REPORT_SESSION_DURATION", REPORT_SESSION_DURATION);
        String dispatch_time = acm.getStringKeyValue("REPORT_INTERVAL", REPORT_INTERVAL);
        isCompressedEnable = acm.getStringKeyValue("REPORT_TO_ZALVERIX_COMPRESSED", REPORT_TO_ZALVERIX_COMPRESSED);

        // Long.valueOf parses whole milliseconds; the 30-minute default arrives as 1800000.
        if(!dispatch_time.isEmpty()) {
            sessionDispatchTime = Long.valueOf(dispatch_time);
        }
        if(!session_duration.isEmpty()) {
            sessionInterval = Long.valueOf(session_duration);
        }

    }

    /**
     * Writes a SESSION row whose row id comes from generateSessionId, separate from the JSON
     * sessionId taken from Utils.getSessionID.
     */
    protected void addSession()
    {
        Log.d("SessionThread",Thread.currentThread().toString());
        String sessionEventId = generateSessionId(); // generate session id

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("sessionId",Utils.getSessionID(tixGlobalContext));
            jsonObject.put("category","SESSION");
            jsonObject.put("startTimestamp",System.currentTimeMillis());
            jsonObject.put("connectivity",getNetworkType());
            String packageVersion = tixGlobalContext.getPackageManager()
                    .getPackageInfo(tixGlobalContext.getPackageName(), 0).versionName;
            // isUpdate is false only when a version was stored before and equals the current
            // versionName; otherwise the current version is stored, so the first session after an
            // install or version change reports true once.
            if(!Utils.getVersionCode(tixGlobalContext).isEmpty() && packageVersion
                    .toString().equalsIgnoreCase(Utils.getVersionCode(tixGlobalContext)))
            {
                jsonObject.put("isUpdate",false);
            }else
            {
                jsonObject.put("isUpdate",true);
                Utils.setAppVersion(tixGlobalContext);
            }
            DatabaseHandler db = new DatabaseHandler(tixGlobalContext);
            db.addSessionEvent(jsonObject.toString(), "SESSION", sessionEventId); // add session to sqlite db

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public synchronized void reportViewEvent(final String viewName)
    {

    }

    /**
     * Records a VIEW on a new thread. The previous view, whose row id getInsertID returns, gets
     * its end time updated before the new row is inserted. Start and end timestamps are equal on
     * insert. The thread bodies also lock the instance, so the bodies of two calls run one at a
     * time.
     */
    public synchronized void reportTicketingViewEvent( final String screen, final String gameId, final String nbaGameId,
                                     final String gameTitle, final String gameTimestamp)
    {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // Uses the same monitor as the synchronized caller, so the close-previous and
                // insert steps of concurrent calls cannot interleave.
                synchronized (TixAnalytics.this) {
                DatabaseHandler db = new DatabaseHandler(tixGlobalContext);
                // getInsertID holds the id saved by the previous call, so that row gets its end
                // time before this view is stored; it is empty on the very first view.
                if (!getInsertID().isEmpty() ) {
                    db.updateEventEndTime(getInsertID(), getLastSavedObject()); // update last saved object end time when new object come
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    String eventId = Utils.getEventID(tixGlobalContext); // generate new event id

                    jsonObject.put("sessionId",Utils.getSessionID(tixGlobalContext));
                    jsonObject.put("category","VIEW");
                    jsonObject.put("screen",screen);
                    jsonObject.put("gameId",gameId);
                    jsonObject.put("nbaGameId",nbaGameId);
                    jsonObject.put("gameTitle",gameTitle);
                    jsonObject.put("gameTimestamp",gameTimestamp);
                    jsonObject.put("startTimestamp",System.currentTimeMillis());
                    jsonObject.put("endTimestamp",System.currentTimeMillis());

                    db.addEvent(jsonObject.toString(), "VIEW", eventId);
                    // apply updates the in-memory value at once, so the next call's getInsertID
                    // sees this id even before the disk write finishes.
                    saveEventID(eventId);// save event id in shared Pref for later update

                    Utils.saveScreenName(screen,tixGlobalContext); // save screen name for report crashes

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                }

            }
        };
        Log.d("ANALYT_TIK_VIEW ::> ",screen);
        Thread thread = new Thread(run);
        thread.start();
    }

    /**
     * Stores a TRX record holding every product added through addProduct since the last record,
     * then empties that list. It then closes the
     * current session, opens a new one, and dispatches immediately when a token is saved.
     */
    public void addTransactions(Transactions transactions)
    {
        DatabaseHandler db = new DatabaseHandler(tixGlobalContext);
        String eventId = Utils.getEventID(tixGlobalContext); // generate new event id

        try {

            Gson gson = new Gson();
            JsonArray jsonArray = gson.toJsonTree(tixProductList).getAsJsonArray(); // generate JSON array of product
            JsonObject jsonObject = gson.toJsonTree(transactions).getAsJsonObject(); // generate JSON  from transactions object
            // Gson trees are converted to org.json objects so fields can be added with put; the
            // products array is reparsed the same way.
            JSONObject object = new JSONObject(jsonObject.toString());
            object.put("sessionId",Utils.getSessionID(tixGlobalContext));
            object.put("category","TRX");
            object.put("timestamp",System.currentTimeMillis());
            object.put("products",new JSONArray(jsonArray.toString()));

            db.addEvent(object.toString(),"TRX",eventId);
            // A JSONException before this point skips the clear, so the buffered products stay for
            // the next transaction.
            tixProductList.clear();

            // The current session's end time is written before Utils.createNewSession runs, since
            // updateSession looks the session up through Utils at call time.
            updateSession(); // update the session
            Utils.createNewSession(tixGlobalContext);

            // Unlike getDispatchInterval this dispatch ignores the interval and the ACM report
            // flag; only an empty token prevents it.
            if(!getJWTToken().isEmpty()) {
                new TixNetworkUtility(tixGlobalContext, trackerId, getJWTToken()).generateCompleteSessionData();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public void addProduct(TixProduct tixProduct)
    {
        tixProductList.add(tixProduct);

    }


    public void reportTapEvent(String label, String eventCategory)
    {
    }

    /**
     * Writes the end time of the session row found by Utils.getSessionEventID, using the object
     * from Utils.getSessionObject.
     */
    protected void updateSession()
    {
        DatabaseHandler db = new DatabaseHandler(tixGlobalContext);
        db.updateSessionEndTime(Utils.getSessionEventID(tixGlobalContext), Utils.getSessionObject(tixGlobalContext));
    }

    /**
     * Concatenates S, the first 8 characters of ANDROID_ID and the current milliseconds, e.g.
     * prefix abcd1234 at time 1000 gives Sabcd12341000.
     */
    protected String generateSessionId()
    {
        String androidId = Settings.System.getString(tixGlobalContext.getContentResolver(), Settings.System.ANDROID_ID).substring(0,8);
        String sessionId = "S" + androidId + System.currentTimeMillis();
        return sessionId;
    }

    protected void saveEventID(String LastInsertEventId)
    {
        SharedPreferences.Editor editor = tixGlobalContext.getSharedPreferences(DB_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(LAST_EVENT_ID, LastInsertEventId);
        editor.apply();
    }

    protected String getInsertID()
    {
        SharedPreferences sharedPreferences = tixGlobalContext.getSharedPreferences(DB_INFO, Context.MODE_PRIVATE);
        return sharedPreferences.getString(LAST_EVENT_ID,"");
    }

    protected  String getLastSavedObject()
    {
        SharedPreferences sharedPreferences = tixGlobalContext.getSharedPreferences(DB_INFO, Context.MODE_PRIVATE);
        return sharedPreferences.getString(LAST_SAVED_OBJECT,"");
    }


    /**
     * Seeds the dispatch clock only when no time is stored (0), so the first interval counts from
     * the first init instead of from epoch; later inits keep the stored value.
     */
    protected void configureDispatchTime()
    {
        long lastDispatchedTime  = Utils.getLastDispatchedTime(tixGlobalContext);
        if(lastDispatchedTime == 0)
        {
            Utils.setLastDispatchedTime(System.currentTimeMillis(),tixGlobalContext);
        }
    }

    /**
     * Returns nothing; it reloads ACM settings, then dispatches when the interval has elapsed,
     * reporting is YES and a token exists.
     */
    protected void getDispatchInterval()
    {
        configureACM(tixGlobalContext);

        long systemTime  = System.currentTimeMillis();
        long lastDispatchedTime  = Utils.getLastDispatchedTime(tixGlobalContext);

        // Example: last dispatch at 1000000 and now 2900000 give 1900000, which meets the 1800000
        // default, so data is sent. Math.abs also counts a clock moved backwards as elapsed time.
        long difference = Math.abs(systemTime - lastDispatchedTime); // time since last dispatch
        if(difference >= sessionDispatchTime && isSessionReportEnable.equalsIgnoreCase("YES")
                && !getJWTToken().isEmpty())
        {
            TixNetworkUtility networkUtility = new TixNetworkUtility(tixGlobalContext, trackerId, getJWTToken());
            // The clock is reset before sending, so a failed upload still waits a full interval
            // before the next attempt.
            Utils.setLastDispatchedTime(System.currentTimeMillis(),tixGlobalContext); // update last dispatch time

            networkUtility.generateCompleteSessionData();
        }
    }

    /**
     * Closes the previous session, opens a new one and sends everything stored, without checking
     * the interval, the ACM flag or whether the token is empty.
     */
    public void sendSessionOnAppStartup()
    {
        updateSession();
        Utils.createNewSession(tixGlobalContext);
        TixNetworkUtility networkUtility = new TixNetworkUtility(tixGlobalContext, trackerId, getJWTToken());
        Utils.setLastDispatchedTime(System.currentTimeMillis(),tixGlobalContext); // update last dispatch time
        networkUtility.generateCompleteSessionData();

    }

    /**
     * Stores a CRASH row and writes the current session's end time; it runs on the crashing thread
     * when called from handleUncaughtException.
     */
    protected void addCrashToDB(String screen, String label)
    {
        DatabaseHandler db = new DatabaseHandler(tixGlobalContext);
        String crashEventId = Utils.getEventID(tixGlobalContext);
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("sessionId",Utils.getSessionID(tixGlobalContext));
            jsonObject.put("category","CRASH");
            jsonObject.put("screen",screen);
            jsonObject.put("timestamp",System.currentTimeMillis());
            jsonObject.put("label",label);

            db.addEvent(jsonObject.toString(), "CRASH", crashEventId);
            updateSession();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    protected void registerCrash()
    {
        if (defaultExceptionHandler == null)
            defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

        // Only the first previous handler is remembered, so calling this again replaces this
        // class's handler instead of chaining it behind itself.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handleUncaughtException(t,e);
                // Forwarding after recording lets the previous handler still run once the crash
                // row is stored.
                if (defaultExceptionHandler != null)
                    defaultExceptionHandler.uncaughtException(t,e);
            }
        });
    }

    protected void handleUncaughtException(Thread t , Throwable e)
    {
        // The label reads "Exception: " plus e.toString() plus " |   STACK :  | ", then each frame
        // of e followed by a newline; the screen is the last one saved by a VIEW.
        StringBuffer errorBuffer = new StringBuffer();
        StackTraceElement[] stack = t.getStackTrace();
        t.getStackTrace();
        errorBuffer.append("Exception: ").append(e.toString()).append(" |   STACK :  | ");

        for (StackTraceElement el: e.getStackTrace()) {
            errorBuffer.append(el.toString());
            errorBuffer.append("\n");
        }

        String screen = Utils.getScreenName(tixGlobalContext);

        // The flag is set before the row is written, and init checks it on the next start.
        Utils.addCrashFlag(tixGlobalContext);
        addCrashToDB(screen, errorBuffer.toString());
    }


    /**
     * Returns WiFI or Cellular for those active network types and an empty string when there is no
     * active network or it has another type.
     */
    String getNetworkType()
    {
        String networkType = "";
        ConnectivityManager cm = (ConnectivityManager) tixGlobalContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(null!=activeNetwork){
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI){
                networkType = "WiFI";
            }

            if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE){
                networkType = "Cellular";
            }
        }
        return networkType;

    }

    /**
     * Reads TOKEN_PREF_KEY from the preference file named by a string resource; an empty result
     * makes each token-checked dispatch here skip.
     */
    public  String getJWTToken()
    {
        // fetch the JWT token
        SharedPreferences prefs = tixGlobalContext.getSharedPreferences(tixGlobalContext.getResources()
                .getString(R.string.JWT_TOKEN_PREFERENCE_V2), Context.MODE_PRIVATE);
        String jwtToken = prefs.getString("TOKEN_PREF_KEY", "");
        return jwtToken;
    }

    /**
     * init(Context) reads this value back through getTrackerId, which returns an empty string if
     * it was never saved.
     */
    public void saveTrackerId(String trackerId)
    {

         SharedPreferences sharedPreferences = tixGlobalContext.getSharedPreferences(TRACKER_PREF, Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = sharedPreferences.edit();
         editor.putString(TRACKER_ID, trackerId);
         editor.apply();
    }

    public String getTrackerId()
    {
        SharedPreferences sharedPreferences = tixGlobalContext.getSharedPreferences(TRACKER_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getString(TRACKER_ID,"");
    }
}
