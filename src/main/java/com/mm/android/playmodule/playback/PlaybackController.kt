/*
 * Stops window players through the shared window manager; reset stops each window in turn, from
 * index 0 up.
 */
package com.mm.android.playmodule.playback

import com.mm.android.playmodule.helper.PlayHelper

/**
 * Stops the players of the play windows.
 */
class PlaybackController(private val windowManager: PlaybackWindowManager) {

    fun release(windowIndex: Int) = PlayHelper.getWindowInfo(windowManager.getWindow(windowIndex)).player.stop()

    /** Stops every window, as the page comes back or goes away. */
    fun reset() = (0 until windowManager.windowCount).forEach { release(it) }
}
