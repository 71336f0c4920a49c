package com.mm.android.dahua.utility;

import android.util.Log;

public final class LogHelper {

    private LogHelper() {
    }

    public static void d(String tag, String message, Throwable error) {
        Log.d(tag, message, error);
    }
}
