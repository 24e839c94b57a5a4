package com.norberex.basecore.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Current time and date formatting. Times given as numbers are Unix seconds unless named millis.
 */
public class DateFormatter {
    /** Minimum time between two shows of a once-a-period hint: one day, in millis. */
    public static final long SHOW_INTERVAL_MILLIS = 24L * 60 * 60 * 1000;

    public static long now() {
        return System.currentTimeMillis();
    }

    /** Current time in millis. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** Current time in seconds, as drafts keep their created_time. */
    public static long currentTime() {
        return getCurrentSeconds();
    }

    /** Current time in seconds. */
    public static long getCurrentSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static long getTimestamp() {
        return getCurrentSeconds();
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    public static String formatSeconds(long seconds, String pattern) {
        return format(seconds, pattern);
    }

    public static String formatDate(long seconds, String pattern) {
        return format(seconds, pattern);
    }

    /** seconds given as text; "" when it is not a number. */
    public static String formatDate(String seconds, String pattern) {
        try {
            return format(Long.parseLong(seconds.trim()), pattern);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Today in pattern. */
    public static String formatDate(String pattern) {
        return format(getCurrentSeconds(), pattern);
    }

    public static String format(String seconds) {
        return formatTime(seconds);
    }

    public static String formatTime(String seconds) {
        return formatDate(seconds, "yyyy-MM-dd HH:mm");
    }

    /** seconds left as HH:mm:ss. */
    public static String formatCountdown(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /** prefix, then seconds left as HH:mm:ss, then suffix. */
    public static String formatCountdown(String prefix, long seconds, String suffix) {
        return prefix + formatCountdown(seconds) + suffix;
    }

    /** date ("yyyy-MM-dd" or "yyyy-MM-dd HH:mm") in millis, or 0 when it can't be read. */
    public static long toMillis(String date) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
            } catch (ParseException | RuntimeException ignored) {
                // next pattern
            }
        }
        return 0;
    }

    public static long toMillis(java.util.Date date) {
        return date == null ? 0 : date.getTime();
    }

    public static boolean isToday(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        return then.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether a day has passed since millis. */
    public static boolean isIntervalPassed(long millis) {
        return now() - millis >= SHOW_INTERVAL_MILLIS;
    }
}
