// Stand-in for the recorder SDK (com.company.NetSDK), which is not served. It answers for a small list of
// recorders on this machine, one for each way of playback (device SDK, RTSP, HTTP): every recorder has
// hour-long record files all day unless a test sets other recordings. Downloads write a placeholder file.
package com.company.NetSDK

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.util.Calendar

object INetSDK {
    const val NET_NOERROR = 0
    const val NET_ERROR_NETWORK = 1
    const val NET_ERROR_NO_DEVICE = 2
    const val NET_NO_RECORD_FOUND = 3
    const val NET_ERROR_WRITE_FILE = 4

    private val DEFAULT_CHANNELS = listOf(
        NET_CHANNEL_INFO(1, "NVR0001", 0, NET_CHANNEL_INFO.PROTOCOL_SDK),
        NET_CHANNEL_INFO(2, "NVR0001", 1, NET_CHANNEL_INFO.PROTOCOL_SDK),
        NET_CHANNEL_INFO(3, "IPC0002", 0, NET_CHANNEL_INFO.PROTOCOL_RTSP),
        NET_CHANNEL_INFO(4, "IPC0003", 0, NET_CHANNEL_INFO.PROTOCOL_HTTP))
    private var channels: List<NET_CHANNEL_INFO>? = DEFAULT_CHANNELS
    private val recordings = HashMap<String, List<NET_RECORDFILE_INFO>>()
    private var lastError = NET_NOERROR
    private var nextHandle = 1

    @JvmStatic
    fun GetLastError() = lastError

    /** The channels of all recorders, or null (see GetLastError) when none can be reached. */
    fun QueryChannels(): List<NET_CHANNEL_INFO>? {
        if (channels == null) lastError = NET_ERROR_NETWORK
        return channels
    }

    /** The record files that overlap the range, or null (see GetLastError) for an unknown recorder. */
    fun QueryRecordFile(deviceSerial: String, channel: Int, start: NET_TIME, end: NET_TIME): List<NET_RECORDFILE_INFO>? {
        if (channels.orEmpty().none { it.deviceSerial == deviceSerial && it.channel == channel }) {
            lastError = NET_ERROR_NO_DEVICE
            return null
        }
        val from = millis(start)
        val to = millis(end)
        recordings["$deviceSerial#$channel"]?.let { set -> return set.filter { millis(it.endtime) >= from && millis(it.starttime) <= to } }
        val hour = Calendar.getInstance().apply {
            timeInMillis = from
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return (hour.timeInMillis..to step 3600_000L).map { NET_RECORDFILE_INFO(time(it), time(it + 3599_000L)) }
    }

    /**
     * Starts downloading the range into path and returns its handle, or 0 (see GetLastError) when it
     * cannot start. The listener hears the end on the main thread, with NET_NOERROR or the error.
     */
    fun DownloadByTime(deviceSerial: String, channel: Int, start: NET_TIME, end: NET_TIME, path: String,
                       listener: (handle: Int, error: Int) -> Unit): Int {
        val records = QueryRecordFile(deviceSerial, channel, start, end) ?: return 0
        val handle = nextHandle++
        Handler(Looper.getMainLooper()).post {
            listener(handle, when {
                records.isEmpty() -> NET_NO_RECORD_FOUND
                else -> try {
                    File(path).writeText("$deviceSerial channel $channel: ${records.size} record file(s)\n")
                    NET_NOERROR
                } catch (e: IOException) {
                    NET_ERROR_WRITE_FILE
                }
            })
        }
        return handle
    }

    /** For tests: whether the recorders can be reached; either way the recordings a test set are dropped. */
    fun SetReachable(reachable: Boolean) {
        channels = if (reachable) DEFAULT_CHANNELS else null
        recordings.clear()
    }

    /** For tests: the record files a channel has instead of hour-long ones. */
    fun SetRecordings(deviceSerial: String, channel: Int, records: List<NET_RECORDFILE_INFO>) {
        recordings["$deviceSerial#$channel"] = records
    }

    private fun millis(t: NET_TIME) = Calendar.getInstance().apply {
        clear()
        set(t.year, t.month - 1, t.day, t.hour, t.minute, t.second)
    }.timeInMillis

    private fun time(millis: Long) = Calendar.getInstance().let {
        it.timeInMillis = millis
        NET_TIME(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH),
            it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE), it.get(Calendar.SECOND))
    }
}
