package com.mm.android.playmodule

import com.mm.android.direct.mvsLite.R

/**
 * The play module's resources: the app's R of the same names.
 */
object PlayModuleResources {
    object string {
        const val pb_starttime_endtime = R.string.pb_starttime_endtime
        const val playback_cut_time_invalid = R.string.playback_cut_time_invalid
        const val local_file_clould_download_failed = R.string.local_file_clould_download_failed
        const val common_msg_wait = R.string.common_msg_wait
        const val pb_start_download_record = R.string.pb_start_download_record
        const val common_msg_request_timeout = R.string.common_msg_request_timeout
    }
}
