/*
 * Callbacks the presenter uses to drive the playback screen: toasts, a progress dialog, the cut
 * panel, the time bar position and the window labels.
 */
package com.mm.android.playmodule.mvp.contract.playback;

import java.util.Date;

/**
 * The playback screen as the presenter sees it. Positions are seconds from the start of the time bar.
 */
public interface PlaybackView {
    void showToast(int resId, int duration);

    void showToast(String text, int duration);

    void showProgressDialog(int resId, boolean cancelable);

    void dismissProgressDialog();

    void showRecordCutView();

    void hideRecordCutView();

    void showCutTime(String startTime, String endTime);

    float getTimeBarPosition();

    /**
     * Turns time bar seconds into a Date counted from the shown window's start.
     */
    Date positionToDate(float position);

    void resetTimeBarPosition(float position);

    /**
     * Both mark calls take time bar seconds, in the same form that getTimeBarPosition returns.
     */
    void markCutStartPosition(float position);

    void markCutEndPosition(float position);

    void showPlayingState(String deviceId, int channelId);

    void showStoppedState(String deviceId, int channelId);

    void onWindowRefreshed(int windowIndex);

    void setSelectedWindow(int windowIndex);
}
