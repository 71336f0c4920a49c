/*
 * Robolectric tests of the playback page against the stub recorder SDK and player. Each test opens
 * PlaybackActivity from extras naming a channel and a day, and lets the main looper run so queued
 * work finishes. It then checks window labels, the presenter's window state, the player's current
 * time, toasts and download files. Before each test all stub recorders are made reachable, and the
 * cached device list and any recordings set by a test are cleared. Every test therefore starts
 * from the four default channels with hour-long records.
 */
package com.mm.android.playmodule

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_RECORDFILE_INFO
import com.mm.android.direct.mvsLite.R
import com.mm.android.playmodule.helper.PlayHelper
import com.mm.android.playmodule.views.timebar.TimeBarView
import com.mm.android.provider.AppConfig
import com.mm.logic.utility.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProgressDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        INetSDK.SetReachable(true)
        AppConfig.getInstance().deviceList = null
    }

    /**
     * Builds local time on the test day through NET_TIME, the same way TimeUtils and the stub read
     * times; at(8, 30) is 08:30:00 with zero milliseconds.
     */
    private fun at(hour: Int, minute: Int) = TimeUtils.toDate(TimeUtils.toNetTime(2026, 12, 16, hour, minute, 0))

    /**
     * A record file from 08:from to 08:to, so record(20, 30) spans 08:20 to 08:30.
     */
    private fun record(from: Int, to: Int) = NET_RECORDFILE_INFO(TimeUtils.toNetTime(at(8, from)), TimeUtils.toNetTime(at(8, to)))

    // Opens 08:00 to 10:00 of the channel on 2026-12-16.
    private fun day(channel: Int) = Intent(app, PlaybackActivity::class.java).putExtra("channelId", channel).putExtra("year", 2026)
        .putExtra("month", 12).putExtra("day", 16).putExtra("startHour", 8).putExtra("endHour", 10)

    /**
     * Advances the main looper's clock, running posted and delayed work; the stub player's time is
     * based on uptime, so it moves along.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Each open idles one second, so work the page posts while starting has run before the test
     * checks anything.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(PlaybackActivity::class.java, intent).setup().also { idle(1) }

    private fun PlaybackActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun PlaybackActivity.tap(id: Int) = findViewById<View>(id).performClick()

    private fun PlaybackActivity.enabled(id: Int) = findViewById<View>(id).isEnabled

    private fun PlaybackActivity.player() = PlayHelper.getWindowInfo(presenter.windowManager.getWindow(0)).player

    /**
     * The cut buttons take the bar's current position as the mark; a position is seconds from
     * 08:00, so 100 reads as 08:01:40.
     */
    private fun PlaybackActivity.mark(id: Int, position: Float) {
        findViewById<TimeBarView>(R.id.time_bar).position = position
        tap(id)
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun opensTheChannelFromArgumentsAndPushes() {
        val page = open(day(1).putExtra("data_form_param", "preview_nav")).get()
        // The label uses the recorder's serial and its channel number, not the channel id: id 1 is
        // NVR0001 channel 0.
        assertEquals("NVR0001 CH0", page.text(R.id.window_0))
        assertEquals(PlayHelper.PlayDeviceType.preview_nav, page.presenter.playDeviceType)
        // The stub's hourly range includes its end hour, so 08:00 to 10:00 gives three files;
        // offsets are seconds from 08:00, and the last ends at 10:59:59, which is 10799.
        assertEquals(listOf(0L to 3599L, 3600L to 7199L, 7200L to 10799L), page.presenter.getPlaybackWindowInfo(0).timeBarItems!!.map { it.start to it.end })
        // A push event carries Date extras for start and end instead of a day and hours, and the
        // window starts at the given start.
        val push = open(Intent(app, PlaybackActivity::class.java).putExtra("channelId", 3).putExtra("isPushEvent", true)
            .putExtra("startTime", at(8, 30)).putExtra("endTime", at(9, 0))).get()
        assertEquals("IPC0002 CH0", push.text(R.id.window_0))
        assertEquals(PlayHelper.PlayDeviceType.common_push, push.presenter.playDeviceType)
        assertEquals(at(8, 30), push.presenter.getPlaybackWindowInfo(0).startTime)
        val alarmBox = open(day(4).putExtra("isAlarmBoxPushEvent", true)).get()
        assertEquals("IPC0003 CH0", alarmBox.text(R.id.window_0))
        assertEquals(PlayHelper.PlayDeviceType.alarmbox_push, alarmBox.presenter.playDeviceType)
    }

    @Test
    fun seekPlaysTheRecordHoldingTheTimeOnEitherCameraKind() {
        // Channel 3 plays over RTSP and channel 1 through the recorder SDK; both get the same two
        // records, 08:00 to 08:10 and 08:20 to 08:30.
        for ((channel, serial) in listOf(3 to "IPC0002", 1 to "NVR0001")) {
            INetSDK.SetRecordings(serial, 0, listOf(record(0, 10), record(20, 30)))
            val page = open(day(channel)).get()
            // A seek before the first record starts at its beginning, one inside a record plays
            // there, and one in the gap jumps to the next record: 07:50 gives 08:00, 08:05 stays,
            // and 08:15 gives 08:20.
            for ((seek, shown) in listOf(at(7, 50) to at(8, 0), at(8, 5) to at(8, 5), at(8, 15) to at(8, 20))) {
                page.presenter.seekToTime(seek.time)
                // currentTime is in seconds, hence the division by 1000.
                assertEquals(shown.time / 1000, page.player().currentTime)
            }
            page.findViewById<TimeBarView>(R.id.time_bar).position = 500f
            // A seek past the last record, to 08:40, plays from that record's start, 08:20.
            page.presenter.seekToTime(at(8, 40).time)
            assertEquals(at(8, 20).time / 1000, page.player().currentTime)
            val snappedBack = page.presenter.getPlaybackWindowInfo(0).position
            // After the bar is set by hand to 500, the RTSP channel keeps it there, while the
            // recorder channel's bar follows the window's stored position.
            assertEquals(if (channel == 3) 500f else snappedBack, page.findViewById<TimeBarView>(R.id.time_bar).position)
        }
    }

    @Test
    fun timeBarFollowsThePlayTimeAndSeeksWhereItIsDragged() {
        val page = open(day(1)).get()
        // Ten seconds of looper time move the stub player on, and the bar, in seconds from 08:00,
        // shows about 10.
        idle(10)
        val bar = page.findViewById<TimeBarView>(R.id.time_bar)
        assertEquals(10f, bar.position, 1f)
        // Releasing a touch at half the bar's width seeks to the middle of 08:00 to 10:00, which
        // is 09:00.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.width / 2f, 0f, 0))
        assertEquals(at(9, 0).time / 1000, page.player().currentTime)
        page.presenter.onWindowSelected(1)
        assertEquals(-1f, page.presenter.calcOffsetSeconds(0), 0f)
    }

    @Test
    fun cutMarksAClipOfAtMostHalfAnHour() {
        val page = open(day(1)).get()
        page.tap(R.id.playback_cut)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.record_cut_view).visibility)
        // Until a start is marked, neither the end button nor download is enabled.
        assertFalse(page.enabled(R.id.cut_end) || page.enabled(R.id.cut_download))
        page.mark(R.id.cut_start, 100f)
        page.mark(R.id.cut_end, 100f)
        assertEquals("The end must be after the start", toast())
        // 1901 − 100 = 1801 seconds is one past 30 minutes and refused; 1900 gives exactly 1800
        // and is accepted.
        page.mark(R.id.cut_end, 1901f)
        assertEquals("A clip can be 30 minutes at most", toast())
        page.mark(R.id.cut_end, 1900f)
        assertEquals("08:01:40 - 08:31:40", page.text(R.id.cut_time))
        assertTrue(page.enabled(R.id.cut_download))
        page.tap(R.id.cut_close)
        // Closing the cut view disables end and download again, so a new clip must start from a
        // fresh start mark.
        assertFalse(page.enabled(R.id.cut_end) || page.enabled(R.id.cut_download))
        assertEquals(View.GONE, page.findViewById<View>(R.id.record_cut_view).visibility)
    }

    @Test
    fun downloadClipReportsItsStartAndFailures() {
        // Channel 2 is channel 1 on recorder NVR0001, which is the key the test later replaces
        // recordings for.
        val page = open(day(2)).get()
        page.tap(R.id.playback_cut)
        page.mark(R.id.cut_start, 100f)
        page.mark(R.id.cut_end, 400f)
        val folder = File(app.filesDir, "download")
        fun download(): String {
            page.tap(R.id.cut_download)
            idle(1)
            return toast()
        }
        assertEquals("Download started", download())
        // Two files after one started download is the baseline; none of the failures below may add
        // to it.
        assertEquals(2, folder.list()!!.size)
        INetSDK.SetRecordings("NVR0001", 1, listOf(record(20, 30)))
        // 1901 is refused as too long, so the clip stays 100 to 400, 08:01:40 to 08:06:40, which
        // the only record, 08:20 to 08:30, does not overlap.
        page.mark(R.id.cut_end, 1901f)
        assertEquals("No record in this range", download())
        assertEquals(2, folder.list()!!.size)
        // With recorders unreachable the stub finds no channel, so DownloadByTime returns 0 and
        // the page reports the recorder unknown and hides its progress dialog.
        INetSDK.SetReachable(false)
        assertEquals("Recorder NVR0001 is unknown", download())
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing)
        page.presenter.releaseWindow(0)
        assertEquals("Download failed", download())
        assertEquals(2, folder.list()!!.size)
    }

    @Test
    fun deviceListRequestShowsTheWindowStateOrReportsAFailure() {
        // Opening with no extras starts a device list request, which fails with a timeout toast
        // and stays pending.
        INetSDK.SetReachable(false)
        val failed = open(Intent(app, PlaybackActivity::class.java)).get()
        assertEquals("The request timed out", toast())
        assertTrue(failed.presenter.isRequestPending)
        INetSDK.SetReachable(true)
        // The retry runs while the request is still pending, and the back press lets it end as the
        // page finishes.
        failed.presenter.checkDeviceAndRefresh()
        failed.onBackPressed()
        idle(1)
        assertFalse(failed.presenter.isRequestPending)
        assertTrue(failed.isFinishing)
        assertFalse(AppConfig.getInstance().isDeviceListReady)
        val page = open(day(1)).get()
        // The label is cleared first, so the check proves checkDeviceAndRefresh writes it again.
        page.findViewById<TextView>(R.id.window_0).text = ""
        page.presenter.checkDeviceAndRefresh()
        assertEquals("NVR0001 CH0", page.text(R.id.window_0))
        page.presenter.releaseWindow(0)
        page.presenter.checkDeviceAndRefresh()
        // A released window reads Stopped after the refresh.
        assertEquals("Stopped", page.text(R.id.window_0))
    }

    @Test
    fun refreshPlaysTheWindowAgainAndSelectionFromItsFirstRecord() {
        INetSDK.SetRecordings("IPC0002", 0, listOf(record(0, 10), record(20, 30)))
        val page = open(day(3).putExtra("isPushEvent", true)).get()
        // 08:15 falls in the gap, so playback runs from 08:20.
        page.presenter.seekToTime(at(8, 15).time)
        page.tap(R.id.playback_refresh)
        assertEquals("Refreshing", page.text(R.id.window_0))
        // idle(0) runs only work already due, which is enough for the refresh to finish and the
        // label to return.
        idle(0)
        assertEquals(at(8, 20).time / 1000, page.player().currentTime)
        assertEquals("IPC0002 CH0", page.text(R.id.window_0))
        // Tapping the window resets its state to NONE, and once idle it replays from the first
        // record, 08:00.
        page.tap(R.id.window_0)
        assertEquals(PlayHelper.WinState.NONE, page.presenter.windowManager.getWinState(0))
        idle(0)
        assertEquals(at(8, 0).time / 1000, page.player().currentTime)
    }

    @Test
    fun pauseStopsTheWindowsAndResumeMarksTheSelectedOne() {
        val controller = open(day(1))
        val page = controller.get()
        page.tap(R.id.window_1)
        // Pausing stops playback in every window, including window 0, which was not selected.
        controller.pause()
        assertFalse(page.presenter.isPlaying(0))
        controller.resume()
        assertEquals(listOf(false, true), listOf(R.id.window_0, R.id.window_1).map { page.findViewById<View>(it).isSelected })
    }
}
