/*
 * Formats epoch milliseconds to the minute; e.g. 0 in a UTC zone gives 1970-01-01 00:00.
 */
package com.brabevia.a.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Y_DateAbaUtil {
    /** A millisecond time as "yyyy-MM-dd HH:mm". */
    public static String stampToDate2(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
