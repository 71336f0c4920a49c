/*
 * Every conversion goes through a fresh Calendar in the default time zone, so a NET_TIME is read
 * as local wall-clock time. Milliseconds are dropped on the way to NET_TIME, and toDate reuses
 * toMillis.
 */
package com.mm.logic.utility

import com.company.NetSDK.NET_TIME
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时间转换工具: between the recorder's NET_TIME (month 1 to 12), Date and milliseconds.
 */
object TimeUtils {

    @JvmStatic
    fun toNetTime(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) = NET_TIME(year, month, day, hour, minute, second)

    @JvmStatic
    fun toNetTime(date: Date) = Calendar.getInstance().let {
        it.time = date
        // Calendar.MONTH counts from 0, so December reads as 11 and is stored as 12.
        NET_TIME(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH),
            it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE), it.get(Calendar.SECOND))
    }

    @JvmStatic
    fun toDate(time: NET_TIME) = Date(toMillis(time))

    @JvmStatic
    fun toMillis(time: NET_TIME) = Calendar.getInstance().apply {
        // clear() wipes the current time the fresh Calendar starts with, so toMillis of 08:00:00
        // ends in 000 and two calls give equal results.
        clear()
        set(time.year, time.month - 1, time.day, time.hour, time.minute, time.second)
    }.timeInMillis

    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(date)
}
