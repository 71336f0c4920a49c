// Stand-in for the recorder SDK (com.company.NetSDK), which is not served. It answers for a small list of
// recorders on this machine, one for each way of playback (device SDK, RTSP, HTTP): every recorder has
// hour-long record files all day unless a test sets other recordings. Downloads write a placeholder file.
package com.company.NetSDK;

import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class INetSDK {
    public static final int NET_NOERROR = 0;
    public static final int NET_ERROR_NETWORK = 1;
    public static final int NET_ERROR_NO_DEVICE = 2;
    public static final int NET_NO_RECORD_FOUND = 3;
    public static final int NET_ERROR_WRITE_FILE = 4;

    public interface DownloadListener {
        void onDownloadEnd(int handle, int error);
    }

    private static final List<NET_CHANNEL_INFO> DEFAULT_CHANNELS = List.of(
            new NET_CHANNEL_INFO(1, "NVR0001", 0, NET_CHANNEL_INFO.PROTOCOL_SDK),
            new NET_CHANNEL_INFO(2, "NVR0001", 1, NET_CHANNEL_INFO.PROTOCOL_SDK),
            new NET_CHANNEL_INFO(3, "IPC0002", 0, NET_CHANNEL_INFO.PROTOCOL_RTSP),
            new NET_CHANNEL_INFO(4, "IPC0003", 0, NET_CHANNEL_INFO.PROTOCOL_HTTP));

    private static List<NET_CHANNEL_INFO> channels = DEFAULT_CHANNELS;
    private static final Map<String, List<NET_RECORDFILE_INFO>> recordings = new HashMap<>();
    private static int lastError = NET_NOERROR;
    private static int nextHandle = 1;

    private INetSDK() {
    }

    public static int GetLastError() {
        return lastError;
    }

    /** The channels of all recorders, or null (see GetLastError) when none can be reached. */
    public static List<NET_CHANNEL_INFO> QueryChannels() {
        if (channels == null) {
            lastError = NET_ERROR_NETWORK;
            return null;
        }
        return new ArrayList<>(channels);
    }

    /** The record files that overlap the range, or null (see GetLastError) for an unknown recorder. */
    public static List<NET_RECORDFILE_INFO> QueryRecordFile(String deviceSerial, int channel, NET_TIME start, NET_TIME end) {
        if (!hasChannel(deviceSerial, channel)) {
            lastError = NET_ERROR_NO_DEVICE;
            return null;
        }
        long from = millis(start);
        long to = millis(end);
        List<NET_RECORDFILE_INFO> result = new ArrayList<>();
        List<NET_RECORDFILE_INFO> set = recordings.get(deviceSerial + "#" + channel);
        if (set != null) {
            for (NET_RECORDFILE_INFO record : set) {
                if (millis(record.endtime) >= from && millis(record.starttime) <= to) {
                    result.add(record);
                }
            }
            return result;
        }
        Calendar hour = Calendar.getInstance();
        hour.setTimeInMillis(from);
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        while (hour.getTimeInMillis() <= to) {
            NET_RECORDFILE_INFO record = new NET_RECORDFILE_INFO();
            record.starttime = time(hour.getTimeInMillis());
            record.endtime = time(hour.getTimeInMillis() + 3599000L);
            result.add(record);
            hour.add(Calendar.HOUR_OF_DAY, 1);
        }
        return result;
    }

    /**
     * Starts downloading the range into path and returns its handle, or 0 (see GetLastError) when it
     * cannot start. The listener hears the end on the main thread, with NET_NOERROR or the error.
     */
    public static int DownloadByTime(String deviceSerial, int channel, NET_TIME start, NET_TIME end, final String path,
                                     final DownloadListener listener) {
        final List<NET_RECORDFILE_INFO> records = QueryRecordFile(deviceSerial, channel, start, end);
        if (records == null) {
            return 0;
        }
        final int handle = nextHandle++;
        final String content = "record " + deviceSerial + " channel " + channel + ": " + records.size() + " file(s)\n";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int error = NET_NOERROR;
                if (records.isEmpty()) {
                    error = NET_NO_RECORD_FOUND;
                } else {
                    try (FileOutputStream out = new FileOutputStream(path)) {
                        out.write(content.getBytes());
                    } catch (IOException e) {
                        error = NET_ERROR_WRITE_FILE;
                    }
                }
                listener.onDownloadEnd(handle, error);
            }
        });
        return handle;
    }

    /** For tests: whether the recorders can be reached; either way the recordings a test set are dropped. */
    public static void SetReachable(boolean reachable) {
        channels = reachable ? DEFAULT_CHANNELS : null;
        recordings.clear();
    }

    /** For tests: the record files a channel has instead of hour-long ones. */
    public static void SetRecordings(String deviceSerial, int channel, List<NET_RECORDFILE_INFO> records) {
        recordings.put(deviceSerial + "#" + channel, records);
    }

    private static boolean hasChannel(String deviceSerial, int channel) {
        if (channels != null) {
            for (NET_CHANNEL_INFO info : channels) {
                if (info.deviceSerial.equals(deviceSerial) && info.channel == channel) {
                    return true;
                }
            }
        }
        return false;
    }

    private static long millis(NET_TIME t) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(t.year, t.month - 1, t.day, t.hour, t.minute, t.second);
        return c.getTimeInMillis();
    }

    private static NET_TIME time(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        NET_TIME t = new NET_TIME();
        t.year = c.get(Calendar.YEAR);
        t.month = c.get(Calendar.MONTH) + 1;
        t.day = c.get(Calendar.DAY_OF_MONTH);
        t.hour = c.get(Calendar.HOUR_OF_DAY);
        t.minute = c.get(Calendar.MINUTE);
        t.second = c.get(Calendar.SECOND);
        return t;
    }
}
