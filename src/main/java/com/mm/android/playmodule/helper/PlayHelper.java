package com.mm.android.playmodule.helper;

import java.io.File;

public final class PlayHelper {

    /** Where the playback was opened from. */
    public enum PlayDeviceType {
        common, common_push, alarmbox_push, preview_nav
    }

    public enum WindowMode {
        normal, recordcut
    }

    public enum WinState {
        NONE, REFRESH
    }

    private PlayHelper() {
    }

    /** A window of the window manager is its WindowInfo. */
    public static WindowInfo getWindowInfo(Object window) {
        return (WindowInfo) window;
    }

    public static Object getCameraParam(WindowInfo windowInfo) {
        return windowInfo == null ? null : windowInfo.getCameraInfo().cameraParam;
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
