/*
 * Plays a window from a record's start time plus an offset.
 */
package com.mm.android.playmodule.mvp.presenter

import com.company.NetSDK.NET_RECORDFILE_INFO
import com.mm.android.dahua.utility.LogHelper
import com.mm.android.playmodule.helper.WindowInfo
import com.mm.logic.utility.TimeUtils

/**
 * Plays a window from a record and an offset into it, for cameras that play record by record.
 */
object PlaybackSeeker {

    /**
     * The record's index is kept as the window's "record_current_index", where a refresh starts again.
     * With sameRecord a playing window only seeks; otherwise the record is started anew.
     */
    @JvmStatic
    fun seekRecord(window: Int, windowInfo: WindowInfo, recordIndex: Int, record: NET_RECORDFILE_INFO, sameRecord: Boolean, offsetMillis: Long) {
        LogHelper.d("PlaybackSeeker", "window $window plays record $recordIndex from $offsetMillis", null)
        // This is the same map that PlaybackWindowManager.getWinProperty reads, so playWindow
        // resumes from this index.
        windowInfo.properties["record_current_index"] = recordIndex
        // For example, a record starting at 10:00:00 with an offset of 30,000 ms gives the millis
        // of 10:00:30.
        val time = TimeUtils.toMillis(record.starttime) + offsetMillis
        // A stopped player is started with play even when sameRecord is true.
        if (sameRecord && windowInfo.player.isPlaying) windowInfo.player.seek(time) else windowInfo.player.play(time)
    }
}
