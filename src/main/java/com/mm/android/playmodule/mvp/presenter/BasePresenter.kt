/*
 * Base presenter for playback screens, holding a weak reference to the view and a four-window
 * PlaybackWindowManager whose selected index is the current window. refreshWindowAt fills a
 * window's WindowInfo from its channel, queries the records, stores them as the window's "winCell"
 * and calls playWindow. playWindow replays from the stored record index through PlaybackSeeker and
 * then tells the view. Subclasses receive onPlayWindowChanged when the selection moves.
 */
package com.mm.android.playmodule.mvp.presenter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.android.dahua.dhplaycomponent.camera.PBCamera
import com.company.NetSDK.NET_CHANNEL_INFO
import com.mm.android.playmodule.helper.PlayHelper
import com.mm.android.playmodule.mvp.contract.playback.PlaybackView
import com.mm.android.playmodule.mvp.model.PlaybackModel
import com.mm.android.playmodule.playback.PlaybackController
import com.mm.android.playmodule.playback.PlaybackWindowCell
import com.mm.android.playmodule.playback.PlaybackWindowManager
import com.mm.android.provider.AppConfig
import com.mm.logic.utility.TimeUtils
import java.lang.ref.WeakReference
import java.util.Date

/**
 * The play windows of a playback page and how a window starts playing.
 */
abstract class BasePresenter<T : PlaybackView, M : PlaybackModel>(view: T) {
    @JvmField protected val viewRef = WeakReference(view)
    /**
     * Subclasses must assign this before refreshWindowAt runs, or reading it throws.
     */
    protected lateinit var model: M
    @JvmField protected val handler = Handler(Looper.getMainLooper())
    @JvmField protected var delayMillis = 300L
    @JvmField protected val windowIds = IntArray(WINDOW_COUNT)
    @JvmField protected val windowChannels = IntArray(WINDOW_COUNT)
    /**
     * Valid window indexes run from 0 to WINDOW_COUNT - 1, as isValidWindow checks.
     */
    @JvmField val windowManager = PlaybackWindowManager(WINDOW_COUNT)
    @JvmField protected val playbackController: PlaybackController? = PlaybackController(windowManager)
    @JvmField protected var deviceSerial: String? = null
    var playDeviceType = PlayHelper.PlayDeviceType.common
    protected var windowMode = PlayHelper.WindowMode.normal

    /** The page's arguments; the base needs none of them. */
    open fun applyArguments(arguments: Bundle?) {}

    /** Called after the selection moved away from preWindow. */
    protected abstract fun onPlayWindowChanged(preWindow: Int)

    /**
     * Opens the channel's records in the range in the window and plays the first one. A missing end
     * means 24 hours from the start.
     */
    protected fun refreshWindowAt(window: Int, channelId: Int, start: Date, end: Date?, playbackType: Int) {
        // An unknown channel, or a list that has not loaded yet, skips the setup, yet the window
        // is still played with whatever it held.
        val channel = AppConfig.getInstance().getChannel(channelId)
        if (channel != null) {
            deviceSerial = channel.deviceSerial
            val windowInfo = PlayHelper.getWindowInfo(windowManager.getWindow(window))
            windowInfo.deviceId = channel.deviceSerial
            windowInfo.channelId = channel.channel
            // Any protocol other than RTSP or HTTP gets a plain PBCamera.
            windowInfo.cameraInfo.cameraParam = when (channel.protocol) {
                NET_CHANNEL_INFO.PROTOCOL_RTSP -> PBCamera.RTSPPBCamera()
                NET_CHANNEL_INFO.PROTOCOL_HTTP -> PBCamera.HttpPBCamera()
                else -> PBCamera()
            }
            // A missing end adds 86,400,000 ms, so a start at 08:00 runs to 08:00 the next day.
            val until = end ?: Date(start.time + 24 * 3600 * 1000L)
            val records = model.queryRecords(channel.deviceSerial, channel.channel, TimeUtils.toNetTime(start), TimeUtils.toNetTime(until))
            // Cleared so that playWindow starts at record 0 of the new list.
            windowManager.setWinProperty(window, "record_current_index", null)
            // When the query fails, the cell holds a null list and playWindow plays nothing.
            windowManager.setWinProperty(window, "winCell", PlaybackWindowCell(windowInfo.player, records, start, until))
        }
        playWindow(window)
    }

    /** Plays the window's records from its "record_current_index", or the first, and tells the view. */
    fun playWindow(window: Int) {
        val records = (windowManager.getWinProperty(window, "winCell") as PlaybackWindowCell?)?.recordFiles
        if (!records.isNullOrEmpty()) {
            // A stored index wins, so a refresh replays the last played record from its start. For
            // example, index 2 of five records restarts record 2.
            val index = windowManager.getWinProperty(window, "record_current_index") as Int? ?: 0
            PlaybackSeeker.seekRecord(window, PlayHelper.getWindowInfo(windowManager.getWindow(window)), index, records[index], false, 0L)
        }
        // Sent even when there are no records, so the view can show the window's current label.
        viewRef.get()!!.onWindowRefreshed(window)
    }

    protected fun isValidWindow(windowIndex: Int) = windowIndex in 0 until WINDOW_COUNT

    /** A cut starts on a playing window, and not while another cut is open. */
    protected fun isCutValid() = isPlaying(currentWindow) && !(windowMode == PlayHelper.WindowMode.recordcut && windowManager.isRecordCut)

    /**
     * Out-of-range indexes such as SELECTED_WINDOW count as not playing instead of throwing.
     */
    fun isPlaying(windowIndex: Int) = isValidWindow(windowIndex) && PlayHelper.getWindowInfo(windowManager.getWindow(windowIndex)).player.isPlaying

    val currentWindow get() = windowManager.selectedWinIndex

    open fun onWindowSelected(windowIndex: Int) {
        val preWindow = windowManager.selectedWinIndex
        windowManager.selectedWinIndex = windowIndex
        // Reselecting the same window changes nothing but the stored index and fires no hook.
        if (preWindow != windowIndex) onPlayWindowChanged(preWindow)
    }

    /** Hooks for the page's resume and pause. */
    open fun onResumeView() {}

    open fun onPauseView() {}

    companion object {
        const val WINDOW_COUNT = 4
    }
}
