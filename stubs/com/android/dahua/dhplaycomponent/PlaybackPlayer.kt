// Stand-in for the player component (com.android.dahua.dhplaycomponent), which is not served: a player
// that plays from a point in time, seeks, stops, writes a plain snapshot and tells the time it is at.
// It decodes and draws no video.
package com.android.dahua.dhplaycomponent

import android.graphics.Bitmap
import android.os.SystemClock
import java.io.File
import java.io.IOException

class PlaybackPlayer {
    var isPlaying = false
        private set
    private var positionMillis = 0L // the record time shown at startedAt
    private var startedAt = 0L

    private fun currentMillis() = if (isPlaying) positionMillis + SystemClock.uptimeMillis() - startedAt else positionMillis

    fun play(timeMillis: Long) {
        isPlaying = true
        seek(timeMillis)
    }

    fun seek(timeMillis: Long) {
        positionMillis = timeMillis
        startedAt = SystemClock.uptimeMillis()
    }

    fun stop() {
        positionMillis = currentMillis()
        isPlaying = false
    }

    /** The record time being shown, in seconds since the epoch. */
    val currentTime get() = currentMillis() / 1000L

    /** Writes the current picture as a PNG; 0 on success, -1 when nothing plays or it cannot be written. */
    fun snapshot(path: String): Int {
        if (!isPlaying) return -1
        val picture = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF303030.toInt()) }
        return try {
            File(path).apply { parentFile?.mkdirs() }.outputStream().use { if (picture.compress(Bitmap.CompressFormat.PNG, 100, it)) 0 else -1 }
        } catch (e: IOException) {
            -1
        }
    }
}
