/*
 * Sends a debug-level message and an optional throwable to the Android log.
 */
package com.mm.android.dahua.utility

import android.util.Log

object LogHelper {
    @JvmStatic
    fun d(tag: String, message: String, error: Throwable?) = Log.d(tag, message, error)
}
