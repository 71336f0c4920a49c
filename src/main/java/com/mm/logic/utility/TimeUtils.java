package com.mm.logic.utility;

import com.company.NetSDK.NET_TIME;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换工具: between the recorder's NET_TIME (month 1 to 12), Date and milliseconds.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static NET_TIME toNetTime(int year, int month, int day, int hour, int minute, int second) {
        NET_TIME time = new NET_TIME();
        time.year = year;
        time.month = month;
        time.day = day;
        time.hour = hour;
        time.minute = minute;
        time.second = second;
        return time;
    }

    public static NET_TIME toNetTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return toNetTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    public static Date toDate(NET_TIME time) {
        return new Date(toMillis(time));
    }

    public static long toMillis(NET_TIME time) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(time.year, time.month - 1, time.day, time.hour, time.minute, time.second);
        return c.getTimeInMillis();
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
