// Stand-in for the recorder SDK (com.company.NetSDK), which is not served: the structures it answers with.
package com.company.NetSDK

import java.io.Serializable

/** A time as the recorders keep it; month is 1 to 12. */
class NET_TIME(val year: Int, val month: Int, val day: Int, val hour: Int, val minute: Int, val second: Int) : Serializable

/** One record file on a recorder. */
class NET_RECORDFILE_INFO(@JvmField val starttime: NET_TIME, @JvmField val endtime: NET_TIME)

/** One channel of a recorder, its id unique across recorders, and how the app plays its records back. */
class NET_CHANNEL_INFO(val channelId: Int, val deviceSerial: String, val channel: Int, val protocol: Int) {
    companion object {
        const val PROTOCOL_SDK = 0
        const val PROTOCOL_RTSP = 1
        const val PROTOCOL_HTTP = 2
    }
}
