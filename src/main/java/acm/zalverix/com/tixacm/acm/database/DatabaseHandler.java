/*
 * Stores one container record in a local SQLite table and reads its fields back. addContainer
 * empties the table before inserting, so after a successful add the table holds only the new row.
 * Each getter walks every row and keeps the last value, falling back to an empty string or 0 when
 * the table is empty. Every method except getContainer opens and closes its own database handle;
 * getContainer hands back an open cursor instead.
 */
package acm.zalverix.com.tixacm.acm.database;

import acm.zalverix.com.tixacm.acm.pojo.ContainerData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper {


    /**
     * Raising this value makes onUpgrade drop and recreate the table, which discards the stored
     * container.
     */
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "TIX_ACM_DB";

    // Container table name
    private static final String TABLE_NAME = "CONTAINER_DATA";

    // Table column names
    private static final String ID = "ID";
    private static final String DATE_TIME = "DATE_TIME";
    private static final String VERSION_CODE = "VERSION_CODE";
    private static final String CONTAINER_DATA = "CONTAINER_DATA";
    private static final String FETCH_MODE = "FETCH_MODE";


    /**
     * SQLite gives the NUMBER type name numeric affinity, so DATE_TIME, FETCH_MODE and
     * VERSION_CODE are stored as numbers and CONTAINER_DATA as text.
     */
    private final String CREATE_TABLE = " CREATE TABLE " + TABLE_NAME + "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + DATE_TIME + " NUMBER, "
            + FETCH_MODE + " NUMBER, "
            + VERSION_CODE + " NUMBER, "
            + CONTAINER_DATA + " TEXT" + ")";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Runs when the database on disk has a lower version than DATABASE_VERSION; rows are thrown
     * away rather than migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // Create tables again
        onCreate(db);
    }

    /**
     * An unconditional DELETE removes every row; the handle is closed before returning.
     */
    public void deleteData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_NAME);
        db.close();
    }

    /**
     * The delete runs first and commits on its own, so if the insert then fails (insert returns
     * -1) the table is left empty and false is returned.
     */
    public boolean addContainer(ContainerData containerData) {
        deleteData();
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(DATE_TIME, containerData.getDateTime());
        contentValues.put(VERSION_CODE, containerData.getVersionCode());
        contentValues.put(FETCH_MODE, containerData.getFetchMode());
        contentValues.put(CONTAINER_DATA, containerData.getContainer());
        long res = db.insert(TABLE_NAME, null, contentValues);
        if (res == -1) {
            db.close();
            return false;
        } else {
            db.close();
            return true;
        }
    }

    /**
     * Returns a cursor over the CONTAINER_DATA column of every row; the database is not closed
     * here, and closing the cursor is left to the caller.
     */
    public Cursor getContainer(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor data = db.query(TABLE_NAME,new String[]{CONTAINER_DATA},null,null,null,null,null);
        return data;
    }

    public String getContainerData() {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor data = db.rawQuery("select " + CONTAINER_DATA + " from " + TABLE_NAME, null);
        String jsonData = "";
        if (data != null) {
            // Each row overwrites jsonData, so the last row in cursor order wins; with no rows the
            // empty starting value is returned.
            for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
                jsonData = data.getString(0);
            }
        }
        data.close();
        db.close();
        return jsonData;
    }

    /**
     * Same last-row-wins loop as getContainerData; returns 0 when the table has no rows.
     */
    public int getVersionCode() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor data = db.query(TABLE_NAME, new String[]{VERSION_CODE}, null, null, null, null, null);
        int versionCode = 0;
        if (data != null) {
            for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
                versionCode = data.getInt(0);
            }
        }
        data.close();
        db.close();
        return versionCode;

    }

    /**
     * Reads DATE_TIME as a long with the same last-row-wins loop; returns 0 when the table has no
     * rows.
     */
    public long getSavedDateTime() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor data = db.query(TABLE_NAME, new String[]{DATE_TIME}, null, null, null, null, null);
        long dateTime = 0L;
        if (data != null) {
            for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
                dateTime = data.getLong(0);
            }
        }
        data.close();
        db.close();
        return dateTime;

    }


}
