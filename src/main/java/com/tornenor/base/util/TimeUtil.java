/*
 * Checks whether a timestamp falls on today's local date by comparing year and day of year in the
 * default time zone.
 */
package com.tornenor.base.util;

import java.util.Calendar;

public class TimeUtil {

    /** True when the time in milliseconds falls on the current local date. */
    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // Both fields are needed, since the same day of the year in another year would otherwise
        // match.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
