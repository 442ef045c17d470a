/*
 * Keeps analytics events as JSON text rows in SQLite, each tagged with the current session ID, a
 * category and an event ID. The add methods insert a row stamped with the current time, and the
 * update methods replace a row's JSON, found by event ID, with one carrying an endTimestamp.
 * getJSONObject joins the JSON of every row whose session differs from the current one, and
 * deleteDispatchedObject deletes by the same filter, so it removes what the read returned as long
 * as the session ID has not changed in between. Every data method is synchronized on this instance
 * and opens and closes its own handle.
 */
package acm.zalverix.com.tixanalytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseHandler extends SQLiteOpenHelper {


    /**
     * Raising this value makes onUpgrade drop and recreate the table, discarding any stored
     * events.
     */
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "TIX_ANALYTICS_DB";

    // Events table name
    private static final String TABLE_NAME = "TIX_EVENTS";

    // Table column names
    private static final String ID = "ID";
    private static final String SESSION_ID = "SESSION_ID";
    private static final String DATE_TIME = "DATE_TIME";
    private static final String JSON_OBJECT = "JSON_OBJECT";
    private static final String CATEGORY = "CATEGORY";
    private static final String EVENT_ID = "EVENT_ID";

    private final String CREATE_TABLE = " CREATE TABLE " + TABLE_NAME + "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + DATE_TIME + " NUMBER, "
            + SESSION_ID + " STRING, "
            + EVENT_ID + " TEXT, "
            + CATEGORY + " TEXT, "
            + JSON_OBJECT + " TEXT" + ")";

    /**
     * Passed to every Utils call that reads or stores the session ID, event times and saved
     * objects.
     */
    Context context;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("createTable", CREATE_TABLE);
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Create tables again
        onCreate(db);
    }

    /**
     * The string is stored without parsing, with "," appended. updateEventSavedTime runs before
     * the insert result is checked, so it is updated even when the insert fails; only a successful
     * insert records the object and event ID through Utils.
     */
    protected synchronized boolean addSessionEvent(String jsonObject, String category, String id) {

        long res = -1L;

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(DATE_TIME, System.currentTimeMillis());
        contentValues.put(JSON_OBJECT, jsonObject.toString() + ",");
        contentValues.put(SESSION_ID, Utils.getSessionID(context));
        contentValues.put(EVENT_ID, id);
        contentValues.put(CATEGORY, category);

        res = db.insert(TABLE_NAME, null, contentValues);

        Utils.updateEventSavedTime(context);

        if (res == -1) {
            db.close();
            return false;
        } else {
            Utils.saveSessionObject(jsonObject, context);
            Utils.saveSessionEventID(id, context);
            db.close();
            return true;
        }
    }

    /**
     * Parsing first means invalid JSON returns false before the database is opened; the stored
     * text is the re-serialised object plus ",".
     */
    protected synchronized boolean addEvent(String json, String category, String id) {
        long res = -1L;

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(SESSION_ID, Utils.getSessionID(context));

        contentValues.put(DATE_TIME, System.currentTimeMillis());
        contentValues.put(JSON_OBJECT, jsonObject.toString() + ",");
        contentValues.put(CATEGORY, category);
        contentValues.put(EVENT_ID, id);

        // Matching ignores case, and this save happens before the insert, so it takes place even
        // if the insert then fails.
        if (category.equalsIgnoreCase("VIEW")) {
            Utils.saveObject(jsonObject.toString(), context);
        }

        res = db.insert(TABLE_NAME, null, contentValues);


        Utils.updateEventSavedTime(context);

        if (res == -1) {
            db.close();
            return false;
        } else {
            db.close();
            return true;
        }


    }

    /**
     * Every row whose EVENT_ID equals eventId gets its JSON replaced, not merged, by json plus
     * endTimestamp set to the current time. Invalid JSON returns false; with no matching row
     * update returns 0, which still gives true.
     */
    protected synchronized boolean updateEventEndTime(String eventId, String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.put("endTimestamp", System.currentTimeMillis());
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(JSON_OBJECT, jsonObject.toString() + ",");

            int res = db.update(TABLE_NAME, contentValues, EVENT_ID + " = ?", new String[]{String.valueOf(eventId)});

            if (res == -1) {
                db.close();
                return false;
            } else {
                db.close();
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Works like updateEventEndTime, but endTimestamp comes from Utils.getLastEventTime instead of
     * the clock.
     */
    protected synchronized boolean updateSessionEndTime(String eventId, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.put("endTimestamp", Utils.getLastEventTime(context));
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(JSON_OBJECT, jsonObject.toString() + ",");

            int res = db.update(TABLE_NAME, contentValues, EVENT_ID + " = ?", new String[]{String.valueOf(eventId)});

            if (res == -1) {
                db.close();
                return false;
            } else {
                db.close();
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each stored JSON already ends with ",", so rows holding {"a":1}, and {"b":2}, join into
     * {"a":1},{"b":2}, with a trailing comma. Rows from the current session are excluded, and with
     * no matching rows an empty string is returned.
     */
    protected synchronized String getJSONObject() {
        StringBuffer jsonData = new StringBuffer();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor data = db.rawQuery("select " + JSON_OBJECT + " from " + TABLE_NAME + " where " + SESSION_ID + " != ?",
                new String[]{String.valueOf(Utils.getSessionID(context))});
        if (data != null) {
            for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
                jsonData.append(data.getString(0).toString());
            }
        }
        data.close();
        db.close();
        return jsonData.toString();
    }

    /**
     * Uses the same SESSION_ID filter as getJSONObject, so rows of the current session are kept.
     */
    protected synchronized void deleteDispatchedObject() {
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("delete from " + TABLE_NAME + " where " + SESSION_ID + " != ?",
                new Object[]{String.valueOf(Utils.getSessionID(context))});
        db.close();
    }


}
