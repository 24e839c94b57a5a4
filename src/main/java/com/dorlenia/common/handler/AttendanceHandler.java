package com.dorlenia.common.handler;

/**
 * What the Attendance presenter offers its screens (nothing beyond the base presenter yet).
 */
public interface AttendanceHandler {
}
