package com.norberex.reuse.util;

import java.util.List;

/**
 * An event to put into the system calendar: times in millis, reminders in minutes before the
 * start, rRule a repeat rule (null for none).
 */
public class CalendarEvent {
    public final String title;
    public final String description;
    public final String location;
    public final long start;
    public final long end;
    public final List<Integer> advanceMinutes;
    public final String rRule;

    public CalendarEvent(String title, String description, String location, long start, long end,
                         List<Integer> advanceMinutes, String rRule) {
        this.title = title;
        this.description = description;
        this.location = location;
        this.start = start;
        this.end = end;
        this.advanceMinutes = advanceMinutes;
        this.rRule = rRule;
    }
}
