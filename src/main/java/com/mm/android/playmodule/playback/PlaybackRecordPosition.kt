package com.mm.android.playmodule.playback

import com.company.NetSDK.NET_RECORDFILE_INFO

/**
 * A record, its index in the window's records and an offset in milliseconds into it.
 */
class PlaybackRecordPosition(val recordInfo: NET_RECORDFILE_INFO, val offset: Long, val index: Int)
