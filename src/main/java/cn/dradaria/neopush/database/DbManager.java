/*
 * Keeps one process-wide SQLite helper and a single writable handle that callers borrow with
 * openDatabase and give back with closeDatabase. Each openDatabase must be paired with exactly one
 * closeDatabase. The handle opened by the first borrower stays valid until the count falls back to
 * zero.
 */
package cn.dradaria.neopush.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The push client's database: received messages, deep-link messages and the per-account push
 * switch. openDatabase and closeDatabase are counted, so the last close really closes.
 */
public class DbManager extends SQLiteOpenHelper {

    private static DbManager sInstance;
    /**
     * Counts openDatabase calls not yet matched by a closeDatabase; database is open exactly while
     * this is above zero.
     */
    private int openCount;
    private SQLiteDatabase database;

    private DbManager(Context context) {
        super(context, "neopush.db", null, 1);
    }

    public static synchronized DbManager getInstance(Context context) {
        if (sInstance == null) {
            // The application context is stored, so the singleton never holds on to an activity or
            // service.
            sInstance = new DbManager(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, message_id INTEGER,"
                + " package_name TEXT, message_sub_type INTEGER, title TEXT, description TEXT, content TEXT,"
                + " notify_id INTEGER, notify_type INTEGER, show_time INTEGER, overdate_time INTEGER,"
                + " spec_msg INTEGER, extra TEXT, insert_time INTEGER, actual_notify_id INTEGER,"
                + " has_clicked INTEGER, has_notified INTEGER, has_passthroughed INTEGER)");
        db.execSQL("CREATE TABLE msg_dpl (_id INTEGER PRIMARY KEY AUTOINCREMENT, message_id INTEGER,"
                + " package_name TEXT, dpl TEXT, st INTEGER, et INTEGER)");
        db.execSQL("CREATE TABLE msg_switch (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, switch INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized SQLiteDatabase openDatabase() {
        // Only the step from 0 to 1 opens the database. For example, open, open, close leaves the
        // count at 1 and the same handle in use.
        if (openCount++ == 0) {
            database = getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        // A close at count zero is ignored rather than driving the count negative. A negative
        // count would make the next open skip getWritableDatabase and return the already closed
        // handle.
        if (openCount > 0 && --openCount == 0) {
            database.close();
        }
    }
}
