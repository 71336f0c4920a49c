/*
 * Play module singleton that holds the channel list the model fills, finds channels by app channel
 * id, builds clip paths and maps SDK error codes to messages, all through the core AppConfig
 * context.
 */
package com.mm.android.provider

import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_CHANNEL_INFO
import com.mm.android.direct.mvsLite.R
import java.io.File
import com.mm.android.core.AppConfig as CoreConfig

/**
 * 播放模块的应用配置: the device list, where clips are kept and the messages for SDK errors.
 */
class AppConfig private constructor() {
    /**
     * Fetched on each use, so it works only after core AppConfig.init has run.
     */
    private val context get() = CoreConfig.getContextProvider().getContext()

    /** The channels of all devices, null until the list has come. */
    var deviceList: List<NET_CHANNEL_INFO>? = null

    val isDeviceListReady get() = deviceList != null

    /**
     * Null both before the list arrives and when no channel has the id; the first match wins.
     */
    fun getChannel(channelId: Int) = deviceList?.find { it.channelId == channelId }

    /**
     * A new clip's path and its thumbnail's path, under "download" for downloaded clips and "record"
     * otherwise, in the app's storage.
     */
    fun getRecordPaths(prefix: String, isDownload: Boolean): Array<String> {
        val folder = File(context.filesDir, if (isDownload) "download" else "record").apply { mkdirs() }
        // For example, prefix "cut" at millis 1000 gives paths ending in cut1000.dav and
        // cut1000.png, which differ only in extension.
        val name = prefix + System.currentTimeMillis()
        return arrayOf(File(folder, "$name.dav").path, File(folder, "$name.png").path)
    }

    /** The app's message for an SDK error code; defaultMessage, when not empty, for an unknown code. */
    fun getErrorMessage(deviceSerial: String?, errorCode: Int, defaultMessage: String): String = when (errorCode) {
        INetSDK.NET_ERROR_NETWORK -> context.getString(R.string.error_network)
        INetSDK.NET_ERROR_NO_DEVICE -> context.getString(R.string.error_no_device, deviceSerial)
        INetSDK.NET_NO_RECORD_FOUND -> context.getString(R.string.error_no_record)
        INetSDK.NET_ERROR_WRITE_FILE -> context.getString(R.string.error_write_file)
        else -> defaultMessage.ifEmpty { context.getString(R.string.error_unknown, errorCode) }
    }

    companion object {
        private val INSTANCE = AppConfig()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
