/*
 * Static helpers for device id strings: joining id lists into one pipe-delimited string and
 * splitting them back with de-duplication, detecting all-zero ids, wrapping a map as a one-row
 * Cursor, and hashing input with SHA-256 into lowercase hex. serialize and unserialize are
 * inverses, apart from dropped null, empty, duplicate and, optionally, all-zero entries.
 */
package cn.dradaria.upgrade.deviceid;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class IdCodecer {
    private static final String TAG = "IdCodecer";
    public static final String INVALID_ID = "oooooooo";
    public static final String FAKE_ID = "00000000";

    /**
     * Returns true only for a non-empty string made entirely of '0' characters, so FAKE_ID
     * qualifies while null, "" and INVALID_ID do not.
     */
    public static boolean allZeros(String id) {
        if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < id.length(); i++) {
                if ('0' != id.charAt(i)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Builds a single-row MatrixCursor whose columns follow the map's key iteration order, with a
     * null key named COL plus its index; returns null for a null or empty map.
     */
    public static Cursor mapToCursor(Map<String, Object> ids) {
        Cursor cursor = null;
        if (ids != null) {
            final Set<String> keys = ids.keySet();
            if (keys != null && keys.size() > 0) {
                final String[] cols = keys.toArray(new String[0]);
                if (cols != null && cols.length > 0) {
                    Object[] values = new Object[cols.length];
                    for (int i = 0; i < cols.length; i++) {
                        if (cols[i] == null) {
                            cols[i] = "COL" + i;
                        }
                        values[i] = ids.get(cols[i]);
                    }
                    cursor = new MatrixCursor(cols, 1);
                    ((MatrixCursor) cursor).addRow(values);
                }
            }
        }
        return cursor;
    }

    /**
     * Wraps each non-null id in pipes, e.g. ["a", null, "b"] gives "|a|b|"; a null, empty or
     * all-null list gives "".
     */
    public static String serialize(ArrayList<String> ids) {
        StringBuilder builder = new StringBuilder();
        if (ids != null && ids.size() > 0) {
            for (String id : ids) {
                if (id != null) {
                    builder.append("|");
                    builder.append(id);
                }
            }
            if (builder.length() > 0) {
                builder.append("|");
            }
        }
        return builder.toString();
    }

    /**
     * Hashes the UTF-8 salt followed by source. Either may be empty, but if both are, or hashing
     * fails, the result is null.
     */
    public static String sha256(String salt, byte[] source) {
        String result = null;
        if (!TextUtils.isEmpty(salt) || (source != null && (source.length > 0))) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                if (!TextUtils.isEmpty(salt)) {
                    digest.update(salt.getBytes("UTF-8"));
                }
                if (source != null && source.length > 0) {
                    digest.update(source);
                }
                result = toHexString(digest.digest());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static final char[] mDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String toHexString(byte[] bytes) {
        if (bytes != null) {
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                // Masking after the shift drops the sign bits of negative bytes, e.g. (byte) 0xAF
                // shifts to -6 and masks to 10, so it prints "af".
                builder.append(mDigits[(bytes[i] >> 4) & 0x0f]);
                builder.append(mDigits[bytes[i] & 0x0f]);
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * Appends to list each non-empty piece of sIds that is not already anywhere in the list,
     * skipping all-zero pieces when filterFakeIds is set; e.g. "|a|b|a|" adds a and b.
     */
    public static void unserialize(String sIds, ArrayList<String> list, boolean filterFakeIds) {
        if (!TextUtils.isEmpty(sIds) && list != null) {
            final String[] splits = sIds.split("\\|", 0);
            if (splits != null && splits.length > 0) {
                for (String id : splits) {
                    if (!TextUtils.isEmpty(id)) {
                        if (!list.contains(id) && (!filterFakeIds || !allZeros(id))) {
                            list.add(id);
                        }
                    }
                }
            }
        }
    }
}
