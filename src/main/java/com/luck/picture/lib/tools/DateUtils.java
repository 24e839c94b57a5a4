package com.luck.picture.lib.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final SimpleDateFormat SF = new SimpleDateFormat("yyyyMMdd_HHmmssSS", Locale.getDefault());

    /**
     * A file name made of the prefix and the current time, e.g. "IMG_CROP_20240101_12000012".
     */
    public static String getCreateFileName(String prefix) {
        return prefix + SF.format(new Date(System.currentTimeMillis()));
    }
}
