/*
 * A static slot for the open playback screen; setting it replaces any earlier handler.
 */
package com.mm.android.playmodule.playback;

/**
 * Holds the open playback screen, which plays the selected window again on refresh().
 */
public final class PlaybackHandlerHolder {

    public interface PlaybackHandler {
        void refresh();
    }

    public static PlaybackHandler instance;

    private PlaybackHandlerHolder() {
    }
}
