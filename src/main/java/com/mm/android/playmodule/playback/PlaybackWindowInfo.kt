/*
 * Plain holder that the time bar reads for one window: record spans, the start and end of the
 * range, and the position to show.
 */
package com.mm.android.playmodule.playback

import com.mm.android.playmodule.views.timebar.TimeBarItem
import java.util.Date

/**
 * What the time bar shows of a window.
 */
class PlaybackWindowInfo {
    var windowIndex = 0
    var timeBarItems: ArrayList<TimeBarItem>? = null
    lateinit var startTime: Date
    lateinit var endTime: Date
    var position = 0f
}
