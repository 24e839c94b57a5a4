/*
 * Reads and writes parallel arrays of string keys and values against three stores: the first row
 * of a Cursor, a Properties file in the app's private files directory, and SharedPreferences.
 * Every load and save takes a keys array and a values array of equal length and matches them by
 * index. Each one skips empty keys and swallows errors, so a failed read leaves the slots as they
 * were. migrateFields chains these loaders and savers to copy values from one store to another.
 * obtainFileLock and releaseFileLock give callers a cross-process file lock to bracket such work,
 * and the SharedPreferences mode and commit style are instance settings used by every later call.
 */
package cn.dradaria.upgrade.deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileLock;
import java.util.Properties;

public class IdCache {

    /**
     * Pairs the lock with the stream whose channel owns it, so releaseFileLock can release the
     * lock and then close the stream; callers only ever see it as the Object returned by
     * obtainFileLock.
     */
    public static class FlockHolder {
        FileLock flock;
        FileOutputStream fos;

        private FlockHolder() {

        }
    }

    private static final String TAG = "IdCache";
    /**
     * When true, saveToSP writes synchronously with commit; when false it queues the write with
     * apply and returns at once.
     */
    private boolean mSPCommitNow = true;
    /**
     * Selects MODE_MULTI_PROCESS instead of MODE_PRIVATE for both loadFromSP and saveToSP.
     */
    private boolean mSPMultiProcess = false;
    /**
     * Total milliseconds obtainFileLock spends retrying, split into 20 ms attempts, so the default
     * 5000 gives 250 tries.
     */
    private long mFlockTimeout = 5000;
    private void closeSafely(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // Ignore
            }
        }
    }

    public void enableSPMultiProcess(boolean multiProcess) {
        this.mSPMultiProcess = multiProcess;
    }

    /**
     * Copies the first row's columns named in fields into the same-index slots of values. Returns
     * whether a row existed, even if no column matched; slots for empty field names, absent
     * columns or unreadable cells keep their previous contents.
     */
    public boolean loadFromCursor(Cursor cursor, String[] fields, String[] values, boolean closeCursor) {
        final boolean valid = cursor != null
                && fields != null && fields.length > 0
                && values != null && fields.length == values.length;
        boolean first = false;
        if (valid) {
            try {
                first = cursor.moveToNext();
            } catch (Exception e) {
                // Ignore
            }
            if (first) {
                try {
                    for (int i = 0; i < fields.length; i++) {
                        if (!TextUtils.isEmpty(fields[i])) {
                            final int columnIndex = cursor.getColumnIndex(fields[i]);
                            if (columnIndex >= 0) {
                                try {
                                    values[i] = cursor.getString(columnIndex);
                                } catch (Exception e) {
                                    // Ignore any column level exception
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Ignore any loop level exception
                }
            }
        }

        // The cursor is closed on request even when the arguments were invalid and nothing was
        // read.
        if (closeCursor && cursor != null) {
            cursor.close();
        }
        return first;
    }

    /**
     * A missing or unreadable file leaves values untouched, but once the file loads, a key absent
     * from it sets its slot to null because getProperty returns null.
     */
    public void loadFromFile(Context context, String file, String[] keys, String[] values) {
        if (context != null
                && !TextUtils.isEmpty(file)
                && keys != null && keys.length > 0
                && values != null && keys.length == values.length) {
            FileInputStream fis = null;
            try {
                fis = context.openFileInput(file);
                final Properties properties = new Properties();
                properties.load(fis);
                for (int i = 0; i < keys.length; i++) {
                    if (!TextUtils.isEmpty(keys[i])) {
                        try {
                            values[i] = properties.getProperty(keys[i]);
                        } catch (Exception e) {
                            // Ignore
                        }
                    }
                }
            } catch (Exception e) {
                // Ignore
            } finally {
                closeSafely(fis);
            }
        }
    }

    public void loadFromSP(Context context, String preferences, String[] keys, String[] values) {
        if (context != null
                && !TextUtils.isEmpty(preferences)
                && keys != null && keys.length > 0
                && values != null && keys.length == values.length) {
            final SharedPreferences sp = context.getSharedPreferences(preferences, mSPMultiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
            if (sp != null) {
                for (int i = 0; i < keys.length; i++) {
                    if (!TextUtils.isEmpty(keys[i])) {
                        try {
                            // Keys absent from the preferences come back as the null default,
                            // overwriting the slot.
                            values[i] = sp.getString(keys[i], null);
                        } catch (Exception e) {
                            // Ignore
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies values from a source store to a target store, each chosen as file or preferences by
     * its flag, pairing sourceFields[i] with targetFields[i]. The target is loaded first, so a
     * target field whose source value is empty is written back with its current value. Returns the
     * last non-empty source value, or null if there is none or the arguments are invalid; e.g.
     * source values {"a", "", "b"} return "b".
     */
    public String migrateFields(Context context,
                         String sourceFileOrPreference, final String[] sourceFields, final boolean isSourceFile,
                         String targetFileOrPreference, final String[] targetFields, final boolean isTargetFile,
                         boolean wipeSource) {
        String value = null;
        if (context != null
                && !TextUtils.isEmpty(sourceFileOrPreference)
                && sourceFields != null && sourceFields.length > 0
                && !TextUtils.isEmpty(targetFileOrPreference)
                && targetFields != null && sourceFields.length == targetFields.length) {
            final String[] sourceFileValues = new String[sourceFields.length];
            final String[] migrationValues = new String[sourceFields.length];
            if (isSourceFile) {
                loadFromFile(context, sourceFileOrPreference, sourceFields, sourceFileValues);
            } else {
                loadFromSP(context, sourceFileOrPreference, sourceFields, sourceFileValues);
            }
            if (isTargetFile) {
                loadFromFile(context, targetFileOrPreference, targetFields, migrationValues);
            } else {
                loadFromSP(context, targetFileOrPreference, targetFields, migrationValues);
            }
            value = null;
            // Non-empty source values override target values; the last one found is returned
            for (int i = 0; i < sourceFileValues.length; i ++) {
                if (!TextUtils.isEmpty(sourceFileValues[i])) {
                    value = sourceFileValues[i];
                    migrationValues[i] = value;
                }
                // Clearing each slot leaves sourceFileValues all null, which the wipe below writes
                // back so the source keys are removed from a file or stored as null in
                // preferences.
                sourceFileValues[i] = null;
            }
            if (isTargetFile) {
                saveToFile(context, targetFileOrPreference, targetFields, migrationValues);
            } else {
                saveToSP(context, targetFileOrPreference, targetFields, migrationValues);
            }
            if (wipeSource) {
                if (isSourceFile) {
                    saveToFile(context, sourceFileOrPreference, sourceFields, sourceFileValues);
                } else {
                    saveToSP(context, sourceFileOrPreference, sourceFields, sourceFileValues);
                }
            }
        }
        return value;
    }

    /**
     * Tries to take an exclusive lock on the file .lock_ plus prefLock in the app files directory,
     * retrying every 20 ms until mFlockTimeout is used up. Returns a holder to pass to
     * releaseFileLock, or null on timeout or bad arguments. At least one attempt is always made: a
     * timeout under 40 ms gives retry 0 or 1, and the do-while still runs once.
     */
    public Object obtainFileLock(Context context, String prefLock) {
        if (context != null && !TextUtils.isEmpty(prefLock)) {
            int i = 0;
            long retry = mFlockTimeout / 20;
            do {
                FlockHolder holder = new FlockHolder();
                File file = new File(context.getFilesDir(), ".lock_" + prefLock);
                try {
                    holder.fos = new FileOutputStream(file);
                    // tryLock returns null when another process holds the lock and throws when
                    // this process already holds an overlapping one; both cases fall through to
                    // release the partial holder and retry.
                    holder.flock = holder.fos.getChannel().tryLock();
                    if (holder.flock != null && holder.flock.isValid()) {
                        return holder;
                    }
                } catch (Exception e) {
                    // Ignore, retry below
                }
                releaseFileLock(holder);
                // No sleep follows the final attempt, so a failed call returns right away.
                if (i < retry - 1) {
                    try {
                        Thread.sleep(20);
                    } catch (Exception e) {
                        // Ignore
                    }
                }
            } while (++i < retry);
            return null;
        }
        return null;
    }

    /**
     * Accepts whatever obtainFileLock returned; null and other types are ignored, and the lock is
     * released before its stream is closed.
     */
    public void releaseFileLock(Object lockHolder) {
        if (lockHolder instanceof FlockHolder) {
            FlockHolder holder = (FlockHolder) lockHolder;
            if (holder.flock != null) {
                try {
                    holder.flock.release();
                } catch (Exception e) {
                    // Ignore
                }
            }
            closeSafely(holder.fos);
        }
    }

    /**
     * Merges into the existing Properties file instead of replacing it. Current entries are read
     * first, and a missing file starts empty; each non-empty key is then set to its value, or
     * removed when the value is null. The whole set is written back in MODE_PRIVATE.
     */
    public void saveToFile(Context context, String file, String[] keys, String[] values) {
        if (context != null
                && !TextUtils.isEmpty(file)
                && keys != null && keys.length > 0
                && values != null && keys.length == values.length) {
            FileInputStream fis = null;
            Properties properties = new Properties();
            try {
                fis = context.openFileInput(file);
                properties.load(fis);
            } catch (Exception e) {
                // Ignore
            } finally {
                closeSafely(fis);
            }
            for (int i = 0; i < keys.length; i++) {
                if (!TextUtils.isEmpty(keys[i])) {
                    try {
                        if (values[i] != null) {
                            properties.setProperty(keys[i], values[i]);
                        } else {
                            properties.remove(keys[i]);
                        }
                    } catch (Exception e) {
                        // Ignore
                    }
                }
            }
            FileOutputStream fos = null;
            try {
                fos = context.openFileOutput(file, Context.MODE_PRIVATE);
                properties.store(fos, null);
            } catch (Exception e) {
                // Ignore
            } finally {
                closeSafely(fos);
            }
        }
    }

    public void saveToSP(Context context, String preferences, String[] keys, String[] values) {
        if (context != null
                && !TextUtils.isEmpty(preferences)
                && keys != null && keys.length > 0
                && values != null && keys.length == values.length) {
            final SharedPreferences sp = context.getSharedPreferences(preferences, mSPMultiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
            if (sp != null) {
                final SharedPreferences.Editor editor = sp.edit();
                if (editor != null) {
                    for (int i = 0; i < keys.length; i++) {
                        if (!TextUtils.isEmpty(keys[i])) {
                            editor.putString(keys[i], values[i]);
                        }
                    }
                    if (mSPCommitNow) {
                        editor.commit();
                    } else {
                        editor.apply();
                    }
                }
            }
        }
    }

    public void setFlockTimeout(long flockTimeout) {
        this.mFlockTimeout = flockTimeout;
    }

    public void setSPCommitNow(boolean commitNow) {
        mSPCommitNow = commitNow;
    }
}
