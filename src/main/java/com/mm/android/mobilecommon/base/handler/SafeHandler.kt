/*
 * Runs the subclass's message handling on the main looper, but skips it once the weakly held
 * object has been collected. When no reference is given, every message is handled.
 */
package com.mm.android.mobilecommon.base.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * A main-thread Handler that drops its messages once the view it was given is gone.
 */
abstract class SafeHandler @JvmOverloads constructor(private val viewRef: WeakReference<*>? = null) : Handler(Looper.getMainLooper()) {

    final override fun handleMessage(msg: Message) {
        if (viewRef == null || viewRef.get() != null) onHandleMessage(msg)
    }

    protected abstract fun onHandleMessage(msg: Message)
}
