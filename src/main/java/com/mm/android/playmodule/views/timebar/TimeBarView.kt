/*
 * Draws the whole range in the off color, then each record span in the on color, the cut marks and
 * the position marker, with x = seconds / range seconds * width.
 */
package com.mm.android.playmodule.views.timebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.mm.android.playmodule.R
import com.mm.android.playmodule.playback.PlaybackWindowInfo
import java.util.Date

/**
 * 回放时间条: a window's records and the play position, in seconds from the window's start time.
 * A drag moves the position and, when it ends, hands it to onSeek.
 */
class TimeBarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint()
    private var info: PlaybackWindowInfo? = null
    var onSeek: ((Float) -> Unit)? = null
    var dragging = false
        /**
         * True after a down or move and false after any other action; the activity's ticker leaves
         * the position alone while it is true.
         */
        private set
    var position = 0f
        set(value) { field = value; invalidate() }
    var cutStart = -1f
        set(value) { field = value; invalidate() }
    var cutEnd = -1f
        set(value) { field = value; invalidate() }

    fun setWindowInfo(windowInfo: PlaybackWindowInfo?) {
        info = windowInfo
        position = windowInfo?.position ?: 0f
    }

    /**
     * Without info, dates count from epoch 0. For example, position 90.5 on a 10:00:00 start gives
     * 10:01:30.5.
     */
    fun positionToDate(position: Float) = Date((info?.startTime?.time ?: 0L) + (position * 1000).toLong())

    private fun seconds() = info?.let { (it.endTime.time - it.startTime.time) / 1000f } ?: 1f

    private fun x(seconds: Float) = seconds / seconds() * width

    private fun bar(color: Int, from: Float, to: Float, canvas: Canvas) {
        paint.color = context.getColor(color)
        canvas.drawRect(from, 0f, to, height.toFloat(), paint)
    }

    override fun onDraw(canvas: Canvas) {
        bar(R.color.off, 0f, width.toFloat(), canvas)
        info?.timeBarItems?.forEach { bar(R.color.on, x(it.start.toFloat()), x(it.end.toFloat()), canvas) }
        // The -1 that hideRecordCutView sets hides a mark; each drawn mark is 4 px wide.
        for (mark in floatArrayOf(cutStart, cutEnd)) if (mark >= 0) bar(R.color.cut_mark, x(mark) - 2, x(mark) + 2, canvas)
        bar(R.color.title_bar, x(position) - 2, x(position) + 2, canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (info == null) return false
        // Clamped so that a touch beyond either edge lands on 0 or on the range end. For example,
        // x 300 on a 600 px bar covering 3600 s gives 1800.
        position = (event.x / width * seconds()).coerceIn(0f, seconds())
        dragging = event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE
        // Only an up seeks; a cancel clears dragging without seeking.
        if (event.action == MotionEvent.ACTION_UP) onSeek?.invoke(position)
        return true
    }
}
