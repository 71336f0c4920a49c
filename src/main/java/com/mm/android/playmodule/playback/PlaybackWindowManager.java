package com.mm.android.playmodule.playback;

import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

/**
 * The play windows: which is selected, their properties and states, record cut and snapshots.
 */
public class PlaybackWindowManager {
    private final WindowInfo[] windows;
    private final PlayHelper.WinState[] states;
    private int selectedWinIndex;
    private int recordCutWinIndex = -1;

    public PlaybackWindowManager(int windowCount) {
        windows = new WindowInfo[windowCount];
        states = new PlayHelper.WinState[windowCount];
        for (int i = 0; i < windowCount; i++) {
            windows[i] = new WindowInfo();
            states[i] = PlayHelper.WinState.NONE;
        }
    }

    public int getWindowCount() {
        return windows.length;
    }

    public Object getWindow(int windowIndex) {
        return windows[windowIndex];
    }

    public int getSelectedWinIndex() {
        return selectedWinIndex;
    }

    public void setSelectedWinIndex(int windowIndex) {
        selectedWinIndex = windowIndex;
    }

    public Object getWinProperty(int windowIndex, Object key) {
        return windows[windowIndex].getProperties().get(key);
    }

    public void setWinProperty(int windowIndex, String key, Object value) {
        windows[windowIndex].getProperties().put(key, value);
    }

    public PlayHelper.WinState getWinState(int windowIndex) {
        return states[windowIndex];
    }

    /** The message is for a state that shows one; the states here show none. */
    public void setWinState(PlayHelper.WinState state, int windowIndex, String message) {
        states[windowIndex] = state;
    }

    public void startRecordCut(int windowIndex) {
        recordCutWinIndex = windowIndex;
    }

    public void stopRecordCut(int windowIndex) {
        if (recordCutWinIndex == windowIndex) {
            recordCutWinIndex = -1;
        }
    }

    public boolean isRecordCut() {
        return recordCutWinIndex != -1;
    }

    /** Writes the window's picture to path; 0 on success. Nothing here is shown, whatever notify says. */
    public int snapshot(int windowIndex, String path, boolean notify) {
        return windows[windowIndex].getPlayer().snapshot(path);
    }
}
