package com.mm.android.playmodule.mvp.presenter;

import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.mm.android.dahua.utility.LogHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.logic.utility.TimeUtils;

/**
 * Plays a window from a record and an offset into it, for cameras that play record by record.
 */
public final class PlaybackSeeker {

    private PlaybackSeeker() {
    }

    /**
     * The record's index is kept as the window's "record_current_index", where a refresh starts again.
     * With sameRecord a playing window only seeks; otherwise the record is started anew.
     */
    public static void seekRecord(int window, WindowInfo windowInfo, int recordIndex, NET_RECORDFILE_INFO record,
                                  boolean sameRecord, long offsetMillis) {
        LogHelper.d("PlaybackSeeker", "window " + window + " plays record " + recordIndex + " from " + offsetMillis, null);
        windowInfo.getProperties().put("record_current_index", recordIndex);
        long time = TimeUtils.toMillis(record.starttime) + offsetMillis;
        if (sameRecord && windowInfo.getPlayer().isPlaying()) {
            windowInfo.getPlayer().seek(time);
        } else {
            windowInfo.getPlayer().play(time);
        }
    }
}
