/*
 * Model over INetSDK and the play module's AppConfig that reports download and device list results
 * through the caller's handler.
 */
package com.mm.android.playmodule.mvp.model

import android.os.Handler
import android.os.Looper
import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_TIME
import com.mm.android.playmodule.helper.WindowInfo
import com.mm.android.provider.AppConfig

class PlaybackModelImpl : PlaybackModel {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var requestEnabled = true

    override fun queryRecords(deviceSerial: String, channel: Int, start: NET_TIME, end: NET_TIME) =
        INetSDK.QueryRecordFile(deviceSerial, channel, start, end)

    override fun downloadRecord(windowInfo: WindowInfo, channel: Int, start: NET_TIME, end: NET_TIME, path: String, handler: Handler) {
        // An app channel id that is not in the device list becomes channel -1.
        val recorderChannel = AppConfig.getInstance().getChannel(channel)?.channel ?: -1
        val handle = INetSDK.DownloadByTime(windowInfo.deviceId!!, recorderChannel, start, end, path) { _, error ->
            if (error != INetSDK.NET_NOERROR) handler.obtainMessage(2, error).sendToTarget()
        }
        handler.obtainMessage(1, handle).sendToTarget()
    }

    override fun requestDeviceList(handler: Handler) {
        requestEnabled = true
        mainHandler.post {
            // Checked when the posted task runs, so setRequestEnabled(false) in between drops the
            // answer and the handler gets no message. Each new request turns answers back on.
            if (requestEnabled) {
                val channels = INetSDK.QueryChannels()
                // A failed query keeps the previous device list.
                if (channels != null) AppConfig.getInstance().deviceList = channels
                handler.obtainMessage(1, channels != null).sendToTarget()
            }
        }
    }

    override fun setRequestEnabled(enabled: Boolean) {
        requestEnabled = enabled
    }
}
