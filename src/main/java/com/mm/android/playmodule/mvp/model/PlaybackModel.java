package com.mm.android.playmodule.mvp.model;

import android.os.Handler;

import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.mm.android.playmodule.helper.WindowInfo;

import java.util.List;

/**
 * Playback data access: a synchronous query of a channel's record files, a range download to a
 * file, and a device list fetch. The download and the fetch report to the caller's handler as
 * messages.
 */
public interface PlaybackModel {
    /** The channel's record files in the range, or null when the query fails. */
    List<NET_RECORDFILE_INFO> queryRecords(String deviceSerial, int channel, NET_TIME start, NET_TIME end);

    /**
     * Downloads the range of the channel with the app's channel id to path. The handler gets what 1
     * with the start result (0: not started) and, when a started download fails, what 2 with the
     * error code.
     */
    void downloadRecord(WindowInfo windowInfo, int channel, NET_TIME start, NET_TIME end, String path, Handler handler);

    /** Requests the device list; the handler gets what 1 with whether it came. */
    void requestDeviceList(Handler handler);

    /** With false, answers still to come are dropped. */
    void setRequestEnabled(boolean enabled);
}
