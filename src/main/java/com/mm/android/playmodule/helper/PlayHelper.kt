/*
 * Shared playback enums, plus helpers that cast a window to its WindowInfo, read its camera
 * parameter and delete a file.
 */
package com.mm.android.playmodule.helper

import java.io.File

object PlayHelper {

    /** Where the playback was opened from. */
    enum class PlayDeviceType { common, common_push, alarmbox_push, preview_nav }

    enum class WindowMode { normal, recordcut }

    enum class WinState { NONE, REFRESH }

    /** A window of the window manager is its WindowInfo. */
    @JvmStatic
    fun getWindowInfo(window: Any) = window as WindowInfo

    @JvmStatic
    fun getCameraParam(windowInfo: WindowInfo?) = windowInfo?.cameraInfo?.cameraParam

    @JvmStatic
    fun deleteFile(path: String) = File(path).delete()
}
