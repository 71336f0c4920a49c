package com.mm.android.playmodule;

import com.mm.android.direct.mvsLite.R;

/**
 * The play module's resources: the app's R of the same names.
 */
public final class PlayModuleResources {

    private PlayModuleResources() {
    }

    public static final class string {
        public static final int pb_starttime_endtime = R.string.pb_starttime_endtime;
        public static final int playback_cut_time_invalid = R.string.playback_cut_time_invalid;
        public static final int local_file_clould_download_failed = R.string.local_file_clould_download_failed;
        public static final int common_msg_wait = R.string.common_msg_wait;
        public static final int pb_start_download_record = R.string.pb_start_download_record;
        public static final int common_msg_request_timeout = R.string.common_msg_request_timeout;

        private string() {
        }
    }
}
