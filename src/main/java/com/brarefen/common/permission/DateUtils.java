package com.brarefen.common.permission;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates as fixed-width "yyyy-MM-dd HH:mm:ss" strings, which sort as the dates do.
 */
public class DateUtils {

    private static String format(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.getTime());
    }

    public static String getNowDate() {
        return format(Calendar.getInstance());
    }

    public static String getDateAfter(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar);
    }

    /**
     * @return negative, 0 or positive as a is before, equal to or after b
     */
    public static int compare(String a, String b) {
        return a.compareTo(b);
    }
}
