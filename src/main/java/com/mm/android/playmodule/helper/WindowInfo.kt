/*
 * Each window creates its own PlaybackPlayer, and its property map carries per-window entries such
 * as "winCell" and "record_current_index".
 */
package com.mm.android.playmodule.helper

import com.android.dahua.dhplaycomponent.PlaybackPlayer
import com.android.dahua.dhplaycomponent.camera.PBCamera

/**
 * One play window: what it plays (device, channel, camera), its player and its properties.
 */
class WindowInfo {
    class CameraInfo {
        @JvmField
        var cameraParam: PBCamera? = null
    }

    val cameraInfo = CameraInfo()
    val player = PlaybackPlayer()
    val properties = HashMap<Any, Any?>()
    var deviceId: String? = null
    /**
     * Holds the device-side channel number, taken from the channel's channel field.
     */
    var channelId = 0
}
