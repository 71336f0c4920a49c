/*
 * Presenter operations that the playback screen's buttons, time bar and ticker call.
 */
package com.mm.android.playmodule.mvp.contract.playback;

import com.mm.android.playmodule.playback.PlaybackWindowInfo;

/**
 * What the playback screen asks of its presenter.
 */
public interface PlaybackContract {
    PlaybackWindowInfo getPlaybackWindowInfo(int windowIndex);

    void checkDeviceAndRefresh();

    boolean isRequestPending();

    void cancelRequest();

    void seekToTime(long seekTime);

    /**
     * Takes the player's current time; the result becomes the time bar position in seconds.
     */
    float calcOffsetSeconds(long currentPos);

    void cutRecord();

    void markCutStart();

    void markCutEnd();

    void downloadClip();

    void closeWindow();

    void onWindowRefresh(int windowIndex);
}
