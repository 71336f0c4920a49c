/*
 * Keeps one WindowInfo and one WinState per window, plus the selected index and at most one
 * cutting window. Accessors index the arrays directly, so an index outside 0 to count - 1 throws.
 */
package com.mm.android.playmodule.playback

import com.mm.android.playmodule.helper.PlayHelper
import com.mm.android.playmodule.helper.WindowInfo

/**
 * The play windows: which is selected, their properties and states, record cut and snapshots.
 */
class PlaybackWindowManager(windowCount: Int) {
    private val windows = Array(windowCount) { WindowInfo() }
    private val states = Array(windowCount) { PlayHelper.WinState.NONE }
    /**
     * -1 means that no window is cutting.
     */
    private var recordCutWinIndex = -1
    var selectedWinIndex = 0
    val windowCount get() = windows.size
    val isRecordCut get() = recordCutWinIndex != -1

    /**
     * Returned as Any; callers cast it with PlayHelper.getWindowInfo.
     */
    fun getWindow(windowIndex: Int): Any = windows[windowIndex]

    fun getWinProperty(windowIndex: Int, key: Any): Any? = windows[windowIndex].properties[key]

    fun setWinProperty(windowIndex: Int, key: String, value: Any?) {
        windows[windowIndex].properties[key] = value
    }

    fun getWinState(windowIndex: Int) = states[windowIndex]

    /** The message is for a state that shows one; the states here show none. */
    fun setWinState(state: PlayHelper.WinState, windowIndex: Int, message: String?) {
        states[windowIndex] = state
    }

    fun startRecordCut(windowIndex: Int) {
        // Starting on another window replaces the earlier one, which then stops counting as
        // cutting.
        recordCutWinIndex = windowIndex
    }

    fun stopRecordCut(windowIndex: Int) {
        // A stop from a different window is ignored, so it cannot end the current cut.
        if (recordCutWinIndex == windowIndex) recordCutWinIndex = -1
    }

    /** Writes the window's picture to path; 0 on success. Nothing here is shown, whatever notify says. */
    fun snapshot(windowIndex: Int, path: String, notify: Boolean) = windows[windowIndex].player.snapshot(path)
}
