package com.mm.android.mobilecommon.base.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that drops its messages once the view it was given is gone.
 */
public abstract class SafeHandler extends Handler {
    private final WeakReference<?> viewRef;

    public SafeHandler() {
        this(null);
    }

    public SafeHandler(WeakReference<?> viewRef) {
        super(Looper.getMainLooper());
        this.viewRef = viewRef;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (viewRef == null || viewRef.get() != null) {
            onHandleMessage(msg);
        }
    }

    protected abstract void onHandleMessage(Message msg);
}
