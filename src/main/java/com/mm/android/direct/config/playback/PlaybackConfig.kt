/*
 * Reads and writes two playback switches in the private "playback_config" preferences; both are
 * off by default.
 */
package com.mm.android.direct.config.playback

import android.content.Context

/**
 * 回放配置: auto playback and memory playback, kept in SharedPreferences.
 */
class PlaybackConfig private constructor(context: Context) {

    private val prefs = context.getSharedPreferences("playback_config", Context.MODE_PRIVATE)

    fun isAutoPlayback(): Boolean = prefs.getBoolean("auto_playback", false)

    fun setAutoPlayback(enabled: Boolean) {
        prefs.edit().putBoolean("auto_playback", enabled).apply()
    }

    fun isMemoryPlayback(): Boolean = prefs.getBoolean("memory_playback", false)

    fun setMemoryPlayback(enabled: Boolean) {
        prefs.edit().putBoolean("memory_playback", enabled).apply()
    }

    companion object {
        /**
         * Each call builds a new object on the application context. All instances share one
         * preferences file, so their values agree.
         */
        fun getInstance(context: Context) = PlaybackConfig(context.applicationContext)
    }
}
