package com.mm.android.playmodule.playback;

import com.company.NetSDK.NET_RECORDFILE_INFO;

/**
 * A record, its index in the window's records and an offset in milliseconds into it.
 */
public class PlaybackRecordPosition {
    private final NET_RECORDFILE_INFO recordInfo;
    private final long offset;
    private final int index;

    public PlaybackRecordPosition(NET_RECORDFILE_INFO recordInfo, long offset, int index) {
        this.recordInfo = recordInfo;
        this.offset = offset;
        this.index = index;
    }

    public NET_RECORDFILE_INFO getRecordInfo() {
        return recordInfo;
    }

    public long getOffset() {
        return offset;
    }
}
