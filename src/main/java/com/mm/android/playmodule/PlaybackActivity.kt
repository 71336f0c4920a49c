/*
 * Runs the playback screen: four window labels, a time bar and record-cut buttons, with every tap
 * forwarded to a PlaybackPresenter that calls back through the PlaybackView methods. onCreate
 * wires the views and registers the screen in PlaybackHandlerHolder. It then gives the presenter
 * the intent extras and asks it to check the device and refresh. Between resume and pause, a
 * ticker keeps the time bar on the selected window's player.
 */
package com.mm.android.playmodule

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.mm.android.playmodule.helper.PlayHelper
import com.mm.android.playmodule.mvp.contract.playback.PlaybackView
import com.mm.android.playmodule.mvp.model.PlaybackModel
import com.mm.android.playmodule.mvp.presenter.PlaybackPresenter
import com.mm.android.playmodule.playback.PlaybackHandlerHolder
import com.mm.android.playmodule.views.timebar.TimeBarView

/**
 * 回放页面: the play windows, the selected window's time bar and the record cut. Opened with the
 * playback extras (channelId, startTime/endTime or year, month, day, startHour … endSecond, …).
 */
class PlaybackActivity : Activity(), PlaybackView, PlaybackHandlerHolder.PlaybackHandler {
    lateinit var presenter: PlaybackPresenter<PlaybackActivity, PlaybackModel>
    /**
     * Ids of the four window views; an index into this array is the window index the presenter
     * uses.
     */
    private val windows = intArrayOf(R.id.window_0, R.id.window_1, R.id.window_2, R.id.window_3)
    private lateinit var timeBar: TimeBarView
    private var progressDialog: ProgressDialog? = null

    // The time bar follows the selected window's player once a second.
    private val ticker = object : Runnable {
        override fun run() {
            val player = PlayHelper.getWindowInfo(presenter.windowManager.getWindow(presenter.currentWindow)).player
            // Skipped while the player is stopped or the user drags, so playback time never
            // overwrites a drag in progress.
            if (player.isPlaying && !timeBar.dragging) timeBar.position = presenter.calcOffsetSeconds(player.currentTime)
            // Reposts itself each second until onPause removes it.
            timeBar.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playback)
        findViewById<TextView>(R.id.title_center).setText(R.string.playback_title)
        findViewById<ImageView>(R.id.title_left_image).setBackgroundResource(R.drawable.title_btn_back)
        findViewById<ImageView>(R.id.title_left_image).setOnClickListener { onBackPressed() }
        timeBar = findViewById(R.id.time_bar)
        // A finished drag gives seconds from the window start, and positionToDate turns them into
        // a Date whose millis are sought. For example, 90 on a 10:00:00 start seeks to 10:01:30.
        timeBar.onSeek = { presenter.seekToTime(timeBar.positionToDate(it).time) }
        // Created before the windows are rendered, since render reads the presenter's window
        // manager.
        presenter = PlaybackPresenter(this)
        windows.forEachIndexed { i, id ->
            findViewById<View>(id).setOnClickListener {
                // The presenter switches first, so its onPlayWindowChanged hook runs before the
                // labels and the time bar change.
                presenter.onWindowSelected(i)
                setSelectedWindow(i)
            }
            render(i)
        }
        findViewById<View>(R.id.playback_refresh).setOnClickListener { presenter.onWindowRefresh(presenter.currentWindow) }
        findViewById<View>(R.id.playback_cut).setOnClickListener { presenter.cutRecord() }
        findViewById<View>(R.id.cut_start).setOnClickListener { presenter.markCutStart() }
        findViewById<View>(R.id.cut_end).setOnClickListener { presenter.markCutEnd() }
        findViewById<View>(R.id.cut_download).setOnClickListener { presenter.downloadClip() }
        findViewById<View>(R.id.cut_close).setOnClickListener { presenter.closeWindow() }
        // Lets other code call refresh() on this screen; onDestroy clears it only while it still
        // points here.
        PlaybackHandlerHolder.instance = this
        presenter.applyArguments(intent.extras)
        presenter.checkDeviceAndRefresh()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResumeView()
        // Runs one tick at once, and that tick schedules the rest.
        ticker.run()
    }

    override fun onPause() {
        super.onPause()
        timeBar.removeCallbacks(ticker)
        presenter.onPauseView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaves the holder alone if a newer playback screen has already replaced this one.
        if (PlaybackHandlerHolder.instance === this) PlaybackHandlerHolder.instance = null
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (presenter.isRequestPending) presenter.cancelRequest()
        finish()
        overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back)
    }

    override fun refresh() = presenter.playWindow(presenter.currentWindow)

    private fun label(window: Int, text: String) {
        findViewById<TextView>(windows[window]).text = text
    }

    /**
     * Playing takes precedence over the REFRESH state, and any other state reads as stopped.
     */
    private fun render(window: Int) {
        val info = PlayHelper.getWindowInfo(presenter.windowManager.getWindow(window))
        when {
            info.player.isPlaying -> label(window, getString(R.string.playback_window_playing, info.deviceId, info.channelId))
            presenter.windowManager.getWinState(window) == PlayHelper.WinState.REFRESH -> label(window, getString(R.string.playback_window_refreshing))
            else -> label(window, getString(R.string.playback_window_stopped))
        }
    }

    override fun showToast(resId: Int, duration: Int) = showToast(getString(resId), duration)

    override fun showToast(text: String, duration: Int) =
        Toast.makeText(this, text, if (duration > 0) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()

    override fun showProgressDialog(resId: Int, cancelable: Boolean) {
        dismissProgressDialog()
        progressDialog = ProgressDialog.show(this, null, getString(resId), true, cancelable)
    }

    override fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun showRecordCutView() {
        findViewById<View>(R.id.record_cut_view).visibility = View.VISIBLE
    }

    /**
     * The time bar does not draw -1 marks. With end and download disabled, a new cut has to begin
     * from its start mark.
     */
    override fun hideRecordCutView() {
        findViewById<View>(R.id.record_cut_view).visibility = View.GONE
        findViewById<TextView>(R.id.cut_time).text = ""
        timeBar.cutStart = -1f
        timeBar.cutEnd = -1f
        findViewById<View>(R.id.cut_end).isEnabled = false
        findViewById<View>(R.id.cut_download).isEnabled = false
    }

    override fun showCutTime(startTime: String, endTime: String) {
        findViewById<TextView>(R.id.cut_time).text = "$startTime - $endTime"
    }

    override fun getTimeBarPosition() = timeBar.position

    override fun positionToDate(position: Float) = timeBar.positionToDate(position)

    override fun resetTimeBarPosition(position: Float) {
        timeBar.position = position
    }

    override fun markCutStartPosition(position: Float) {
        timeBar.cutStart = position
        findViewById<View>(R.id.cut_end).isEnabled = true
        // Download stays disabled until an end is marked after this start.
        findViewById<View>(R.id.cut_download).isEnabled = false
    }

    override fun markCutEndPosition(position: Float) {
        timeBar.cutEnd = position
        findViewById<View>(R.id.cut_download).isEnabled = true
    }

    override fun showPlayingState(deviceId: String?, channelId: Int) =
        label(presenter.currentWindow, getString(R.string.playback_window_playing, deviceId, channelId))

    /**
     * Labels the current window; deviceId and channelId do not appear in the stopped text.
     */
    override fun showStoppedState(deviceId: String?, channelId: Int) =
        label(presenter.currentWindow, getString(R.string.playback_window_stopped))

    override fun onWindowRefreshed(windowIndex: Int) {
        render(windowIndex)
        // Only the selected window's records go to the time bar; other windows just get a new
        // label.
        if (windowIndex == presenter.currentWindow) timeBar.setWindowInfo(presenter.getPlaybackWindowInfo(windowIndex))
    }

    override fun setSelectedWindow(windowIndex: Int) {
        // Exactly one window view ends up selected, and the time bar switches to that window's
        // records and position.
        windows.forEachIndexed { i, id -> findViewById<View>(id).isSelected = i == windowIndex }
        timeBar.setWindowInfo(presenter.getPlaybackWindowInfo(windowIndex))
    }
}
