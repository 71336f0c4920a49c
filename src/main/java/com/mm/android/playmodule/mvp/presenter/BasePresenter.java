package com.mm.android.playmodule.mvp.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.dahua.dhplaycomponent.camera.PBCamera;
import com.company.NetSDK.NET_CHANNEL_INFO;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.mvp.contract.playback.PlaybackView;
import com.mm.android.playmodule.mvp.model.PlaybackModel;
import com.mm.android.playmodule.playback.PlaybackController;
import com.mm.android.playmodule.playback.PlaybackWindowCell;
import com.mm.android.playmodule.playback.PlaybackWindowManager;
import com.mm.android.provider.AppConfig;
import com.mm.logic.utility.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

/**
 * The play windows of a playback page and how a window starts playing.
 */
public abstract class BasePresenter<T extends PlaybackView, M extends PlaybackModel> {
    public static final int WINDOW_COUNT = 4;

    protected final WeakReference<T> viewRef;
    protected M model;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected long delayMillis = 300L;
    protected final int[] windowIds = new int[WINDOW_COUNT];
    protected final int[] windowChannels = new int[WINDOW_COUNT];
    public final PlaybackWindowManager windowManager = new PlaybackWindowManager(WINDOW_COUNT);
    protected final PlaybackController playbackController = new PlaybackController(windowManager);
    protected String deviceSerial;
    private PlayHelper.PlayDeviceType playDeviceType = PlayHelper.PlayDeviceType.common;
    private PlayHelper.WindowMode windowMode = PlayHelper.WindowMode.normal;

    public BasePresenter(T view) {
        viewRef = new WeakReference<>(view);
    }

    /** The page's arguments; the base needs none of them. */
    public void applyArguments(Bundle arguments) {
    }

    /** Called after the selection moved away from preWindow. */
    protected abstract void onPlayWindowChanged(int preWindow);

    public void setPlayDeviceType(PlayHelper.PlayDeviceType type) {
        playDeviceType = type;
    }

    public PlayHelper.PlayDeviceType getPlayDeviceType() {
        return playDeviceType;
    }

    /**
     * Opens the channel's records in the range in the window and plays the first one. A missing end
     * means the rest of the day from the start.
     */
    protected void refreshWindowAt(int window, int channelId, Date start, Date end, int playbackType) {
        NET_CHANNEL_INFO channel = AppConfig.getInstance().getChannel(channelId);
        if (channel != null) {
            if (end == null) {
                end = new Date(start.getTime() + 24 * 3600 * 1000L);
            }
            deviceSerial = channel.deviceSerial;
            windowChannels[window] = channelId;
            WindowInfo windowInfo = PlayHelper.getWindowInfo(windowManager.getWindow(window));
            windowInfo.setDeviceId(channel.deviceSerial);
            windowInfo.setChannelId(channel.channel);
            windowInfo.getCameraInfo().cameraParam = channel.protocol == NET_CHANNEL_INFO.PROTOCOL_RTSP ? new PBCamera.RTSPPBCamera()
                    : channel.protocol == NET_CHANNEL_INFO.PROTOCOL_HTTP ? new PBCamera.HttpPBCamera() : new PBCamera();
            List<NET_RECORDFILE_INFO> records = model.queryRecords(channel.deviceSerial, channel.channel,
                    TimeUtils.toNetTime(start), TimeUtils.toNetTime(end));
            windowManager.setWinProperty(window, "record_current_index", null);
            windowManager.setWinProperty(window, "winCell", new PlaybackWindowCell(windowInfo.getPlayer(), records, start, end));
        }
        playWindow(window);
    }

    /** Plays the window's records from its "record_current_index", or the first, and tells the view. */
    public void playWindow(int window) {
        PlaybackWindowCell cell = (PlaybackWindowCell) windowManager.getWinProperty(window, "winCell");
        if (cell != null && cell.getRecordFiles() != null && !cell.getRecordFiles().isEmpty()) {
            Integer index = (Integer) windowManager.getWinProperty(window, "record_current_index");
            int recordIndex = index == null ? 0 : index;
            PlaybackSeeker.seekRecord(window, PlayHelper.getWindowInfo(windowManager.getWindow(window)), recordIndex,
                    cell.getRecordFiles().get(recordIndex), false, 0L);
        }
        viewRef.get().onWindowRefreshed(window);
    }

    protected boolean isValidWindow(int windowIndex) {
        return windowIndex >= 0 && windowIndex < WINDOW_COUNT;
    }

    /** A cut starts on a playing window, and not while another cut is open. */
    protected boolean isCutValid() {
        return isPlaying(getCurrentWindow()) && !(windowMode == PlayHelper.WindowMode.recordcut && windowManager.isRecordCut());
    }

    protected void setWindowMode(PlayHelper.WindowMode mode) {
        windowMode = mode;
    }

    public boolean isPlaying(int windowIndex) {
        return isValidWindow(windowIndex) && PlayHelper.getWindowInfo(windowManager.getWindow(windowIndex)).getPlayer().isPlaying();
    }

    public int getCurrentWindow() {
        return windowManager.getSelectedWinIndex();
    }

    public void onWindowSelected(int windowIndex) {
        int preWindow = windowManager.getSelectedWinIndex();
        windowManager.setSelectedWinIndex(windowIndex);
        if (preWindow != windowIndex) {
            onPlayWindowChanged(preWindow);
        }
    }

    /** Hooks for the page's resume and pause. */
    public void onResumeView() {
    }

    public void onPauseView() {
    }
}
