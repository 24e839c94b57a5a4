/*
 * Checks for and inserts events in the system calendar through CalendarContract's providers.
 * isEventExists queries Events for an exact match of title, start and end. addEvent picks the
 * first calendar the Calendars query returns, inserts the event, then inserts one alert reminder
 * per entry of advanceMinutes, and reports OK, FAILED or NO_PERMISSION. Both methods turn a
 * SecurityException into a result, so a missing calendar permission shows up as false or
 * NO_PERMISSION rather than as a thrown exception.
 */
package com.norberex.reuse.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Events in the system calendar: whether one exists, adding one with its reminders.
 */
public class CalendarUtils {
    /** addEvent: added. */
    public static final int OK = 0;
    /** addEvent: no calendar, or the calendar refused the event. */
    public static final int FAILED = -1;
    /** addEvent: no permission to write the calendar. */
    public static final int NO_PERMISSION = -2;

    /** Whether an event with this title and these times is in the calendar. */
    public static boolean isEventExists(Context context, long start, long end, String title) {
        // Start and end are matched as exact millis. An event stored with another title, or
        // shifted by even one millisecond, is not found.
        try (Cursor c = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID},
                CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.DTSTART + "=? AND " + CalendarContract.Events.DTEND + "=?",
                new String[]{title, String.valueOf(start), String.valueOf(end)}, null)) {
            return c != null && c.getCount() > 0;
        } catch (SecurityException e) {
            // Without permission the answer is false, the same as when nothing matches.
            return false;
        }
    }

    public static boolean hasEvent(Context context, long start, long end, String title) {
        return isEventExists(context, start, end, title);
    }

    /** Adds the event to the first calendar; OK, FAILED or NO_PERMISSION. */
    public static int addEvent(Context context, CalendarEvent event) {
        ContentResolver resolver = context.getContentResolver();
        try {
            long calendarId = -1;
            // Only the first row is read. On a device with several calendars, the event goes to
            // whichever calendar the provider lists first.
            try (Cursor c = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    calendarId = c.getLong(0);
                }
            }
            // calendarId stays -1 when the query returns null or no rows.
            if (calendarId < 0) {
                return FAILED;
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.TITLE, event.title);
            values.put(CalendarContract.Events.DESCRIPTION, event.description);
            values.put(CalendarContract.Events.EVENT_LOCATION, event.location);
            values.put(CalendarContract.Events.DTSTART, event.start);
            values.put(CalendarContract.Events.DTEND, event.end);
            // Start and end are absolute millis; the zone stored is the device default at insert
            // time.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            // HAS_ALARM is 1 only when at least one reminder will be inserted below. A null or
            // empty list gives 0.
            values.put(CalendarContract.Events.HAS_ALARM, event.advanceMinutes != null && !event.advanceMinutes.isEmpty() ? 1 : 0);
            if (event.rRule != null) {
                values.put(CalendarContract.Events.RRULE, event.rRule);
            }
            Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
            if (uri == null) {
                return FAILED;
            }
            // Each entry adds one alert reminder, linked by the id parsed from the new event's
            // uri. For example, advanceMinutes [10, 60] gives two reminders, 10 and 60 minutes
            // before start. Reminder inserts are not inspected; OK depends only on the event
            // insert.
            if (event.advanceMinutes != null) {
                for (Integer minutes : event.advanceMinutes) {
                    ContentValues reminder = new ContentValues();
                    reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(uri));
                    reminder.put(CalendarContract.Reminders.MINUTES, minutes);
                    reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                    resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
                }
            }
            return OK;
        } catch (SecurityException e) {
            // A SecurityException at any step yields NO_PERMISSION, even one thrown while adding
            // reminders after the event itself was already inserted.
            return NO_PERMISSION;
        }
    }
}
