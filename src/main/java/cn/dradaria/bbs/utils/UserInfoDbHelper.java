/*
 * Opens the SQLite store that holds the signed-in user's uid and token. The platform helper runs
 * onCreate only once, when the database file is first created.
 */
package cn.dradaria.bbs.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The local store of the signed-in user ("UserInfo" table), cleared on sign-out. */
public class UserInfoDbHelper extends SQLiteOpenHelper {
    public UserInfoDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps a repeated run from failing when the table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS UserInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, token TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
