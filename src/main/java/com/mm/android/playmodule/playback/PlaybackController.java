package com.mm.android.playmodule.playback;

import com.mm.android.playmodule.helper.PlayHelper;

/**
 * Stops the players of the play windows.
 */
public class PlaybackController {
    private final PlaybackWindowManager windowManager;

    public PlaybackController(PlaybackWindowManager windowManager) {
        this.windowManager = windowManager;
    }

    public void release(int windowIndex) {
        PlayHelper.getWindowInfo(windowManager.getWindow(windowIndex)).getPlayer().stop();
    }

    /** Stops every window, as the page comes back or goes away. */
    public void reset() {
        for (int i = 0; i < windowManager.getWindowCount(); i++) {
            release(i);
        }
    }
}
