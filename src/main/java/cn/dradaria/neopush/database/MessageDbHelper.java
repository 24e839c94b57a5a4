/*
 * Caches incoming push messages, per-package deep-link entries and per-package switch values in
 * three SQLite tables, messages, msg_dpl and msg_switch, and reads them back as Bundles or
 * MsgDplContent objects. Each database step obtains the database from DbManager, runs one query or
 * write, then calls closeDatabase, so every helper can be called on its own. Messages carry three
 * flags (has_notified, has_passthroughed, has_clicked) that are set at insert and then flipped by
 * the getters, which marks what they return as delivered. Expired rows are purged only as a side
 * effect of caching a new row in the same table.
 */
package cn.dradaria.neopush.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import cn.dradaria.neopush.commons.Logger;
import cn.dradaria.neopush.commons.PushUtils;
import cn.dradaria.neopush.protocol.message.MessageContent;
import cn.dradaria.neopush.protocol.message.MsgDplContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method that touches the database is static synchronized on this class, so nested calls
 * such as cacheNewMessage into hasMessage, or cacheNewSwitch into getSwitch, re-enter the same
 * lock rather than blocking.
 */
public class MessageDbHelper {
    public static synchronized boolean cacheNewMessage(Context context, MessageContent msgContent) {
        boolean result = true;
        // A null message or a message_id already stored returns false before the database is
        // opened, so duplicate deliveries are dropped and the stored flags of the first copy are
        // kept.
        if (msgContent == null || hasMessage(context, msgContent.messageId)) {
            Logger.debug("MessageDbHelper cacheNewMessage exits");
            result = false;
        } else {
            Logger.debug("MessageDbHelper cacheNewMessage not exits");
            SQLiteDatabase db = DbManager.getInstance(context).openDatabase();
            // The purge runs on the already opened handle just before the insert, so the table is
            // trimmed only when a new message arrives.
            deleteExpiredMessages(db);
            db.insert("messages", null, messageToValues(msgContent));
            DbManager.getInstance(context).closeDatabase();
        }
        // True means an insert was attempted; the result of db.insert is not checked.
        return result;
    }

    public static synchronized boolean cacheNewMsgDpl(Context context, MsgDplContent msgContent) {
        try {
            Logger.debug("MessageDbHelper cacheNewMsgDpl msgDplContent");
            if (msgContent != null) {
                Logger.debug("MessageDbHelper cacheNewMsgDpl msgDplContent:" + msgContent.toString());
                String packageName = msgContent.packageName;
                // A message id that is already stored falls through to return false without
                // touching the row.
                if (!hasMsgDpl(context, msgContent.messageId)) {
                    // Keyed by package: a package with no entry gets a new row, while a package
                    // with an entry has that row overwritten, message_id included, by
                    // updateMsgDplByPkg.
                    if (getMsgDpl(context, packageName) == null) {
                        Logger.debug("MessageDbHelper cacheNewMessage not exits");
                        SQLiteDatabase db = DbManager.getInstance(context).openDatabase();
                        deleteExpiredMsgDpl(db);
                        db.insert("msg_dpl", null, msgDplToValues(msgContent));
                        DbManager.getInstance(context).closeDatabase();
                    } else {
                        Logger.debug("MessageDbHelper cacheNewMessage exits update");
                        updateMsgDplByPkg(context, msgContent);
                    }
                    // Returns true for both the insert and the update path; only a null argument,
                    // a known message id or an exception give false.
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("MessageDbHelper cacheNewMessage exits");
        return false;
    }

    // Removes messages inserted more than 14 days ago.
    public static synchronized void deleteExpiredMessages(SQLiteDatabase db) {
        if (db != null) {
            // 1209600000 ms is 14 × 24 × 3600 × 1000. For example, at a current time of 2000000000
            // ms the condition becomes insert_time<790399999... precisely insert_time<790400000,
            // deleting every row inserted before that instant.
            db.delete("messages", "insert_time<" + (System.currentTimeMillis() - 1209600000L), null);
        }
    }

    public static synchronized void deleteExpiredMsgDpl(SQLiteDatabase db) {
        if (db != null) {
            // Compares et directly against the current time in milliseconds, so a row is dropped
            // as soon as its end time has passed.
            db.delete("msg_dpl", "et<" + (System.currentTimeMillis()), null);
        }
    }

    public static synchronized void deleteMsgDplByPkg(Context context, String pkgName) {
        SQLiteDatabase db = DbManager.getInstance(context).openDatabase();
        try {
            // The package name goes in as a bound argument, and the finally block closes the
            // database even if the delete throws.
            db.delete("msg_dpl", "package_name=?", new String[]{String.valueOf(pkgName)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DbManager.getInstance(context).closeDatabase();
        }
    }

    public static synchronized void clearMessages(Context context) {
        // A null context makes this a no-op; otherwise every row of messages is deleted, while
        // msg_dpl and msg_switch are left as they are.
        if (context != null) {
            SQLiteDatabase db = DbManager.getInstance(context).openDatabase();
            db.delete("messages", null, null);
            DbManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * Maps the fields one to one onto msg_dpl columns; it is used both for the insert and for the
     * by-package update, so both writes store the same column set.
     */
    public static ContentValues msgDplToValues(MsgDplContent content) {
        ContentValues values = new ContentValues();
        values.put("message_id", content.messageId);
        values.put("package_name", content.packageName);
        values.put("dpl", content.deeplink);
        values.put("st", content.startTime);
        values.put("et", content.endTime);
        return values;
    }

    /**
     * Builds the full messages row, including the initial flag state that the getters below query
     * on.
     */
    public static ContentValues messageToValues(MessageContent content) {
        ContentValues values = new ContentValues();
        values.put("content", content.content);
        values.put("description", content.description);
        values.put("message_id", content.messageId);
        values.put("message_sub_type", content.type);
        values.put("title", content.title);
        values.put("notify_id", content.notifyId);
        values.put("notify_type", content.notifyType);
        values.put("package_name", content.packageName);
        values.put("show_time", content.startTime);
        values.put("overdate_time", content.endTime);
        // Every message starts with spec_msg 0; only markSpecMsg raises it, which hides the row
        // from getNotifyMessages when it is called with false.
        values.put("spec_msg", Integer.valueOf(0));
        Logger.debug("jdoe", "not notify OVERdateTime " + content.endTime);
        values.put("extra", content.extra);
        // insert_time is the local clock at caching, which drives both the 14-day purge and the
        // newest-first ordering of the getters.
        values.put("insert_time", System.currentTimeMillis());

        // Tests bits 2 and 4 of notifyType: notifyType 6 or 4 gets an id from
        // PushUtils.getActualNotifyId, while notifyType 1 or 0 stores -1.
        if ((content.notifyType & 2) != 0 || (content.notifyType & 4) != 0) {
            values.put("actual_notify_id",
                    PushUtils.getActualNotifyId(content.packageName, content.notifyId, content.type));
        } else {
            values.put("actual_notify_id", -1);// -1 means no need to notify.
        }
        // Sub type 1 messages are only passed through, never shown or clicked.
        values.put("has_clicked", content.type == 1 ? 1 : 0);
        values.put("has_notified", content.type == 1 ? 1 : 0);
        // Result for type 1: has_clicked 1, has_notified 1, has_passthroughed 0, so the row is
        // waiting to be passed through. Any other type gives 0, 0, 1 and waits to be notified and
        // clicked.
        values.put("has_passthroughed", content.type == 1 ? 0 : 1);
        return values;
    }

    public static ContentValues switchToValues(String pkgName, int value) {
        ContentValues values = new ContentValues();
        // The package name is stored in the user_id column, and getSwitch and updateSwitch look
        // rows up by that column.
        values.put("user_id", pkgName);
        values.put("switch", value);
        return values;
    }

    /**
     * Returns the switch of the first row whose user_id matches, or -1 when the cursor is null or
     * has no row; cacheNewSwitch takes -1 to mean the package has no row yet.
     */
    public static synchronized int getSwitch(Context context, String pkgNmae) {
        SQLiteDatabase db = DbManager.getInstance(context).openDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("msg_switch", null, "user_id=?", new String[]{String.valueOf(pkgNmae)},
                    null, null, null);
            if (cursor == null)
                return -1;
            if (!cursor.moveToFirst())
                return -1;
            return cursor.getInt(cursor.getColumnIndex("switch"));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbManager.getInstance(context).closeDatabase();
        }
    }

    private static synchronized void markClicked(Context context, long messageId) {
        ContentValues values = new ContentValues();
        values.put("has_clicked", 1);
        SQLiteDatabase db = DbManager.getInstance(context).openDatabase();
        // The id is joined into the where clause as a number, so every row carrying that
        // message_id is updated.
        db.update("messages", values, "message_id=" + messageId, null);
        DbManager.getInstance(context).closeDatabase();
    }

    public static synchronized void markNotified(Context context, long messageId) {
        ContentValues values = new ContentValues();
        values.put("has_notified", 1);
        SQLiteDatabase db = DbManager.getInstance(context).openDatabase();
        db.update("messages", values, "message_id=" + messageId, null);
        DbManager.getInstance(context).closeDatabase();
    }

    /**
     * Sets spec_msg to 1, which is the only way a row is excluded by getNotifyMessages(context,
     * false).
     */
    public static synchronized void markSpecMsg(Context context, long messageId) {
        ContentValues values = new ContentValues();
        values.put("spec_msg", 1);
        SQLiteDatabase db = DbManager.getInstance(context).openDatabase();
        db.update("messages", values, "message_id=" + messageId, null);
        DbManager.getInstance(context).closeDatabase();
    }

    private static synchronized void markPassThroughed(Context context, List<Long> messageIdList) {
        // A null or empty list returns before the database is opened.
        if (messageIdList == null || messageIdList.size() <= 0) return;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < messageIdList.size(); i++) {
            if (i == messageIdList.size() - 1) {
                sb.append(messageIdList.get(i));
            } else {
                sb.append(messageIdList.get(i)).append(",");
            }
        }
        // For ids [5, 7, 9] the loop appends a comma after every id but the last, giving
        // message_id in (5,7,9), so all listed rows are updated in one statement.
        String where = "message_id in (" + sb + ")";
        Logger.debug("rsm", "passthroughMessage where=" + where);
        ContentValues values = new ContentValues();
        values.put("has_passthroughed", 1);
        SQLiteDatabase db = DbManager.getInstance(context).openDatabase();
        db.update("messages", values, where, null);
        DbManager.getInstance(context).closeDatabase();
    }

    public static synchronized void updateSwitch(Context context, String pkgName, int value) {
        ContentValues values = new ContentValues();
        values.put("switch", value);
        SQLiteDatabase db = DbManager.getInstance(context).openDatabase();
        db.update("msg_switch", values, "user_id=?", new String[]{String.valueOf(pkgName)});
        DbManager.getInstance(context).closeDatabase();
    }

    public static synchronized void updateMsgDplByPkg(Context context, MsgDplContent content) {
        ContentValues values = msgDplToValues(content);
        SQLiteDatabase db = DbManager.getInstance(context).openDatabase();
        db.update("msg_dpl", values, "package_name=?", new String[]{String.valueOf(content.packageName)});
        Logger.debug("MessageDbHelper updateMsgDplByPkg PACKAGE_NAME:" + content.packageName);
        DbManager.getInstance(context).closeDatabase();
    }

    /**
     * Returns true only when a new row is inserted; an existing row is updated in place and false
     * is returned.
     */
    public static synchronized boolean cacheNewSwitch(Context context, int value, String pkgName) {
        // getSwitch opens and closes the database itself, so the insert below opens it again.
        if (getSwitch(context, pkgName) != -1) {
            updateSwitch(context, pkgName, value);
            Logger.debug("MessageDbHelper cacheNewSwitch exits");
            return false;
        } else {
            Logger.debug("MessageDbHelper cacheNewSwitch not exits");
            SQLiteDatabase db = DbManager.getInstance(context).openDatabase();
            db.insert("msg_switch", null, switchToValues(pkgName, value));
            DbManager.getInstance(context).closeDatabase();
            return true;
        }
    }

    public static synchronized boolean hasMessage(Context context, long messageId) {
        SQLiteDatabase db = DbManager.getInstance(context).openDatabase();
        Cursor cursor = null;
        try {
            // Only counts rows; the cursor is closed and the database released in finally on both
            // return paths.
            cursor = db.query("messages", null, "message_id=" + messageId, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbManager.getInstance(context).closeDatabase();
        }
    }

    public static synchronized boolean hasMsgDpl(Context context, long messageId) {
        SQLiteDatabase db = DbManager.getInstance(context).openDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("msg_dpl", null, "message_id=" + messageId, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * Returns the insert time of the newest message with the given actual notify id,
     * or -1 if there is none.
     */
    public static synchronized long getLatestInsertTime(Context context, long actualNotifyId) {
        SQLiteDatabase db = DbManager.getInstance(context).openDatabase();
        Cursor cursor = null;
        try {
            // Ordering by insert_time DESC makes the first row the newest, so moveToFirst alone
            // picks the latest time.
            cursor = db.query("messages", null, "actual_notify_id=" + actualNotifyId, null, null, null,
                    "insert_time DESC");
            if (cursor == null)
                return -1L;
            if (!cursor.moveToFirst())
                return -1L;
            return cursor.getLong(cursor.getColumnIndex("insert_time"));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * Get all messages that have not been notified or not been passed through yet.
     *
     * @param hasPassThrough whether specific messages are included as well
     * @return messsagebundle
     */
    public static synchronized Bundle getNotifyMessages(Context context, boolean hasPassThrough) {
        Bundle parentBundle = null;
        Cursor cursor = null;
        SQLiteDatabase db = DbManager.getInstance(context).openDatabase();
        List<Long> list = new ArrayList<>();
        try {
            String where;
            // Given the flags set at insert, a type 1 row matches until it is passed through and
            // any other row matches until it is notified; true also keeps rows that markSpecMsg
            // has flagged.
            if (hasPassThrough) {
                // include specific messages.
                where = "has_notified = 0 or has_passthroughed = 0";
            } else {
                // skip specific messages.
                where = "( has_notified = 0 or has_passthroughed = 0 ) and spec_msg = 0";
            }
            cursor = db.query("messages", null, where, null, null, null,
                    "insert_time DESC");

            // When no row matches, parentBundle stays null and null is returned, not an empty
            // Bundle.
            if (cursor != null && cursor.moveToFirst()) {
                parentBundle = new Bundle();
                int i = 0;
                do {
                    ++i;
                    Bundle bundle = new Bundle();
                    bundle.putString("package_name",
                            cursor.getString(cursor
                                    .getColumnIndex("package_name")));
                    bundle.putString(
                            "content",
                            cursor.getString(cursor.getColumnIndex("content")));
                    bundle.putString(
                            "description",
                            cursor.getString(cursor
                                    .getColumnIndex("description")));
                    bundle.putLong(
                            "message_id",
                            cursor.getLong(cursor.getColumnIndex("message_id")));
                    long messageId = cursor.getLong(cursor.getColumnIndex("message_id"));
                    list.add(Long.valueOf(messageId));
                    bundle.putInt("notify_type", cursor.getInt(cursor.getColumnIndex("notify_type")));
                    bundle.putInt("notify_id",
                            cursor.getInt(cursor.getColumnIndex("notify_id")));
                    bundle.putInt(
                            "message_type",
                            cursor.getInt(cursor
                                    .getColumnIndex("message_sub_type")));
                    bundle.putString("title",
                            cursor.getString(cursor.getColumnIndex("title")));
                    // The stored show_time is returned under the key notify_time.
                    bundle.putLong("notify_time", cursor.getLong(cursor.getColumnIndex("show_time")));
                    bundle.putLong("overdate_time", cursor.getLong(cursor.getColumnIndex("overdate_time")));
                    bundle.putString("extra",
                            cursor.getString(cursor.getColumnIndex("extra")));
                    // Child keys are numbered from 1 in newest-first order: three rows give
                    // message_1 for the newest, then message_2 and message_3.
                    parentBundle.putBundle("message_" + i, bundle);
                } while (cursor.moveToNext());

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbManager.getInstance(context).closeDatabase();
        }
        if (parentBundle != null)
            Logger.debug("MessageDbHelper parentBundle=" + parentBundle.toString());
        return parentBundle;
    }

    public static synchronized Bundle getClickedMessage(Context context, String packageName,
                                                        long messageId) {
        Bundle bundle = null;
        SQLiteDatabase db = DbManager.getInstance(context).openDatabase();
        Cursor cursor = null;
        long foundId = -1L;
        try {
            // Only an unclicked, non pass-through message with exactly this id and package
            // matches; type 1 rows would also fail has_clicked = 0, since they are inserted with
            // has_clicked 1.
            String where = "has_clicked = 0 and message_sub_type <> 1 and message_id = "
                    + messageId + " and package_name = ?";
            Logger.debug("rsm", "getClickedMessage == " + where);
            cursor = db.query("messages", null, where, new String[]{String.valueOf(packageName)}, null, null,
                    "insert_time DESC");

            if (cursor != null && cursor.moveToFirst()) {
                Logger.debug("rsm", "getClickedMessage cursor count== " + cursor.getCount());
                bundle = new Bundle();
                bundle.putString("package_name",
                        cursor.getString(cursor
                                .getColumnIndex("package_name")));
                bundle.putString("content",
                        cursor.getString(cursor.getColumnIndex("content")));
                bundle.putString("description",
                        cursor.getString(cursor
                                .getColumnIndex("description")));
                foundId = cursor.getLong(cursor.getColumnIndex("message_id"));
                bundle.putLong("message_id", foundId);
                // message_num is always 1 here because at most the first matching row is read.
                bundle.putInt("message_num", 1);
                bundle.putInt("notify_type",
                        cursor.getInt(cursor.getColumnIndex("notify_type")));
                bundle.putInt("notify_id",
                        cursor.getInt(cursor.getColumnIndex("notify_id")));
                bundle.putInt("message_type",
                        cursor.getInt(cursor
                                .getColumnIndex("message_sub_type")));
                bundle.putString("title",
                        cursor.getString(cursor.getColumnIndex("title")));
                bundle.putString("extra",
                        cursor.getString(cursor.getColumnIndex("extra")));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            DbManager.getInstance(context).closeDatabase();
        }

        // Marking runs only after the cursor and database are closed. It is skipped when no row
        // matched, since foundId then stays -1.
        if (foundId > 0) {
            markClicked(context, messageId);
        }

        return bundle;
    }

    /**
     * Returns the pass-through messages of the package that are not expired yet and
     * marks them as passed through.
     *
     * @param context
     * @param packageName
     * @return parentBundle
     */
    public static synchronized Bundle getPassThroughMessages(Context context, String packageName) {
        Bundle parentBundle = null;
        Cursor cursor = null;
        SQLiteDatabase db = DbManager.getInstance(context).openDatabase();
        List<Long> list = new ArrayList<>();
        try {
            // Selects unsent type 1 messages of the package whose overdate_time is still at or
            // after now; the clock is divided by 1000 before the comparison, so at 1500000 ms the
            // clause reads overdate_time >= 1500.
            String where = "has_passthroughed = 0 and message_sub_type = 1" + " and package_name = ?"
                    + " and overdate_time >= "
                    + (System.currentTimeMillis() / 1000);
            Logger.debug("rsm", "getPassThroughMessages == " + where);
            cursor = db.query("messages", null, where, new String[]{String.valueOf(packageName)}, null, null,
                    "insert_time DESC");

            if (cursor != null && cursor.moveToFirst()) {
                Logger.debug("rsm", "getPassThroughMessages cursor count== " + cursor.getCount());
                parentBundle = new Bundle();
                int i = 0;
                do {
                    ++i;
                    Bundle bundle = new Bundle();
                    bundle.putString("package_name",
                            cursor.getString(cursor
                                    .getColumnIndex("package_name")));
                    bundle.putString(
                            "content",
                            cursor.getString(cursor.getColumnIndex("content")));
                    bundle.putString(
                            "description",
                            cursor.getString(cursor
                                    .getColumnIndex("description")));
                    // Each returned id is collected so that the whole batch can be marked after
                    // the cursor is closed.
                    long messageId = cursor.getLong(cursor.getColumnIndex("message_id"));
                    list.add(Long.valueOf(messageId));
                    bundle.putLong("message_id", messageId);
                    bundle.putInt("notify_type", cursor.getInt(cursor.getColumnIndex("notify_type")));
                    bundle.putInt("notify_id",
                            cursor.getInt(cursor.getColumnIndex("notify_id")));
                    bundle.putInt(
                            "message_type",
                            cursor.getInt(cursor
                                    .getColumnIndex("message_sub_type")));
                    bundle.putString("title",
                            cursor.getString(cursor.getColumnIndex("title")));
                    bundle.putString("extra",
                            cursor.getString(cursor.getColumnIndex("extra")));
                    parentBundle.putBundle("message_" + i, bundle);
                } while (cursor.moveToNext());

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbManager.getInstance(context).closeDatabase();
        }
        // Runs after the finally block has closed the cursor and database; markPassThroughed opens
        // its own handle, and an empty list makes it return without any write. Marked rows are not
        // returned by later calls.
        markPassThroughed(context, list);
        if (parentBundle != null)
            Logger.debug("MessageDbHelper parentBundle=" + parentBundle.toString());
        return parentBundle;
    }

    /**
     * @param context
     * @param packageName
     * @return the stored msg_dpl entry of the package, or null
     */
    public static synchronized MsgDplContent getMsgDpl(Context context, String packageName) {
        MsgDplContent content = null;
        Cursor cursor = null;
        SQLiteDatabase db = DbManager.getInstance(context).openDatabase();
        try {
            String where = "package_name = ?";
            Logger.debug("MessageDbHelper", "getMsgDpl == " + where.trim());
            // The package name is bound as an argument, so this lookup is not affected by quotes
            // in the name.
            cursor = db.query("msg_dpl", null, where.trim(), new String[]{String.valueOf(packageName)}, null, null,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                Logger.debug("MessageDbHelper", "getMsgDpl cursor count== " + cursor.getCount());

                content = new MsgDplContent();
                content.packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                content.deeplink = cursor.getString(cursor.getColumnIndex("dpl"));
                content.messageId = cursor.getLong(cursor.getColumnIndex("message_id"));
                content.startTime = cursor.getLong(cursor.getColumnIndex("st"));
                // Only these five fields are filled; everything else in the new MsgDplContent
                // keeps its default value.
                content.endTime = cursor.getLong(cursor.getColumnIndex("et"));
                Logger.debug("MessageDbHelper getMsgDpl data:" + content.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbManager.getInstance(context).closeDatabase();
        }
        return content;
    }
}
