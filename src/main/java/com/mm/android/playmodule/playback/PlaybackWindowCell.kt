/*
 * Ties a window's player to its queried records and range. seekTo measures offsets from the first
 * record's start, not from the range start.
 */
package com.mm.android.playmodule.playback

import com.android.dahua.dhplaycomponent.PlaybackPlayer
import com.company.NetSDK.NET_RECORDFILE_INFO
import com.mm.logic.utility.TimeUtils
import java.util.Date

/**
 * A window's playback: its records in the asked range and the time bar position (seconds from start).
 */
class PlaybackWindowCell(
    private val player: PlaybackPlayer,
    val recordFiles: List<NET_RECORDFILE_INFO>?,
    val startTime: Date,
    val endTime: Date
) {
    var position = 0f

    /** Moves the window's player to an offset in milliseconds from the first record's start. */
    fun seekTo(offsetMillis: Float) = player.seek(TimeUtils.toMillis(recordFiles!![0].starttime) + offsetMillis.toLong())
}
