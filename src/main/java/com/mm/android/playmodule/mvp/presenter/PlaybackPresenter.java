/*
 * Drives playback of recorded video between a playback view and a model. Bundle arguments pick a
 * channel and a time range, and a delayed task opens window 0 on them. Each window's "winCell"
 * property in the inherited windowManager holds a PlaybackWindowCell with its record files, start
 * time and position; building the time bar, seeking and offset calculation all read that cell.
 * Exporting a clip needs markCutStart, then markCutEnd, then downloadClip, because the cut times
 * are kept in fields between those calls. The device list and download requests report back to the
 * view through SafeHandler messages.
 */
package com.mm.android.playmodule.mvp.presenter;

import android.os.Bundle;
import android.os.Message;

import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.mm.android.dahua.utility.LogHelper;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.PlayHelperConstants;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.mvp.contract.playback.PlaybackContract;
import com.mm.android.playmodule.mvp.contract.playback.PlaybackView;
import com.mm.android.playmodule.mvp.model.PlaybackModel;
import com.mm.android.playmodule.mvp.model.PlaybackModelImpl;
import com.mm.android.playmodule.playback.PlaybackHandlerHolder;
import com.mm.android.playmodule.playback.PlaybackRecordPosition;
import com.mm.android.playmodule.playback.PlaybackWindowCell;
import com.mm.android.playmodule.playback.PlaybackWindowInfo;
import com.mm.android.playmodule.views.timebar.TimeBarItem;
import com.mm.android.mobilecommon.base.handler.SafeHandler;
import com.mm.android.provider.AppConfig;
import com.mm.logic.utility.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlaybackPresenter<T extends PlaybackView,M extends PlaybackModel> extends BasePresenter<T,M> implements PlaybackContract {
    /**
     * Set to true only when checkDeviceAndRefresh has to request the device list first;
     * refreshWindow and cancelRequest clear it, and callers read it through isRequestPending.
     */
    boolean requestPending = false; //是否需要加载提示

    /**
     * Index of the record file picked by the last findRecordPosition call; seekToTime resets it to
     * 0 before each search and passes it on to PlaybackSeeker.
     */
    private int currentIndex;

    /**
     * Time bar positions of the cut marks as reported by the view; markCutEnd rejects an end that
     * is not greater than the start.
     */
    private float startPosition; // 裁剪起始位置
    private float endPosition; // 裁剪结束位置

    /**
     * Dates converted by the view from the cut positions; markCutEnd checks their difference in
     * milliseconds against the 1800 second limit.
     */
    private Date startTime;
    private Date endTime;

    /**
     * NET_TIME forms of the cut marks that downloadClip sends to the model; each keeps its last
     * accepted value and stays null until its mark method has succeeded once.
     */
    private NET_TIME startNetTime;
    private NET_TIME endNetTime;

    public PlaybackPresenter(T view) {
        super(view);
        // The model is always a PlaybackModelImpl; the cast to M is unchecked, so a model that
        // does not fit M would only fail where it is used as M.
        model = (M)new PlaybackModelImpl();
    }

    @Override
    public void applyArguments(final Bundle arguments) {
        super.applyArguments(arguments);
        // The superclass gets the Bundle first, even when it is null; returning here lets
        // readPlaybackArguments assume a non-null Bundle.
        if(arguments==null){
            return;
        }
        readPlaybackArguments(arguments);
    }

    /**
     * Playback does nothing extra when the play window changes.
     */
    @Override
    protected void onPlayWindowChanged(int preWindow) {

    }

    /**
     * Reads the channel, time range and playback type, then schedules playback on window 0. A
     * missing "startTime" falls back to separate date and time ints, and both ends of that
     * fallback share one year, month and day. If only "endTime" is absent, endTime stays null and
     * goes to refreshWindowAt unchanged.
     */
    private void readPlaybackArguments(Bundle arguments){
        final boolean isPush = arguments.getBoolean("isPushEvent", false);
        final int channelId = arguments.getInt("channelId", -1);
        Date startTimeTemp = (Date) arguments.getSerializable("startTime");
        Date endTimeTemp = (Date) arguments.getSerializable("endTime");
        // Defaults to 0 when the key is absent.
        final int playbackType = arguments.getInt("playbackType");
        // Only the start is checked. For example, startHour 8 and endHour 9 with every minute and
        // second at 0 give a one-hour range on the given day.
        if (startTimeTemp == null) {
            int year = arguments.getInt("year", 0);
            int month = arguments.getInt("month", 0);
            int day = arguments.getInt("day", 0);
            int startHour = arguments.getInt("startHour", 0);
            int startMinute = arguments.getInt("startMinute", 0);
            int startSecond = arguments.getInt("startSecond", 0);
            int endHour = arguments.getInt("endHour", 0);
            int endMinute = arguments.getInt("endMinute", 0);
            int endSecond = arguments.getInt("endSecond", 0);
            NET_TIME startTimeNet = TimeUtils.toNetTime(year, month, day, startHour, startMinute, startSecond);
            NET_TIME endTimeNet = TimeUtils.toNetTime(year, month, day, endHour, endMinute, endSecond);

            startTimeTemp = TimeUtils.toDate(startTimeNet);
            endTimeTemp = TimeUtils.toDate(endTimeNet);
        }

        // Final copies so the anonymous Runnables below can capture them.
        final Date startTime = startTimeTemp;
        final Date endTime = endTimeTemp;

        if (isPush) { //来自推送
            setPlayDeviceType(PlayHelper.PlayDeviceType.common_push);
            LogHelper.d("PlaybackFragment", "open push", null);
            // An id of -1 marks window 0 as opened from arguments; downloadClip then reads its
            // channel from windowChannels.
            this.windowIds[0] = -1;
            this.windowChannels[0] = channelId;
            // Playback starts after delayMillis on the handler and not inline.
            handler.postDelayed(new Runnable() { //触发播放
                @Override
                public void run() {
                    refreshWindowAt(0, channelId, startTime, endTime, playbackType);
                }
            }, delayMillis);
        } else if (arguments.getBoolean("isAlarmBoxPushEvent", false)) { //来自报警盒推送
            setPlayDeviceType(PlayHelper.PlayDeviceType.alarmbox_push);
            this.windowIds[0] = -1;
            this.windowChannels[0] = channelId;
            handler.postDelayed(new Runnable() { //触发播放
                @Override
                public void run() {
                    refreshWindowAt(0, channelId, startTime, endTime, playbackType);
                }
            }, delayMillis);
        } else if (channelId != -1) {
            // The device type becomes preview_nav only when "data_form_param" matches the enum
            // name, ignoring case; otherwise it is left unchanged.
            if (PlayHelper.PlayDeviceType.preview_nav.name().equalsIgnoreCase
                    (arguments.getString("data_form_param"))) {
                setPlayDeviceType(PlayHelper.PlayDeviceType.preview_nav);
            }
            this.windowIds[0] = -1;
            this.windowChannels[0] = channelId;
            handler.postDelayed(new Runnable() { //触发播放
                @Override
                public void run() {
                    refreshWindowAt(0, channelId, startTime, endTime, playbackType);
                }
            }, delayMillis);
        }
    }



    /**
     * Returns null for an invalid window or a window without a cell. Its time bar item list is
     * null when the cell has no record list.
     */
    public PlaybackWindowInfo getPlaybackWindowInfo(int windowIndex) {
        PlaybackWindowInfo windowInfo = null;
        if(isValidWindow(windowIndex))
        {
        PlaybackWindowCell cell=(PlaybackWindowCell)windowManager.getWinProperty(windowIndex,"winCell");
            if (cell != null) {
                ArrayList<TimeBarItem> timeBarItems = buildTimeBarItems(cell.getRecordFiles(), cell.getStartTime());
                windowInfo = new PlaybackWindowInfo();
                windowInfo.setWindowIndex(windowIndex);
                windowInfo.setTimeBarItems(timeBarItems);

                windowInfo.setStartTime(cell.getStartTime());
                windowInfo.setEndTime(cell.getEndTime());

                windowInfo.setPosition(cell.getPosition());
            }
        }
        return windowInfo;
    }

    /**
     * Converts each record to whole seconds relative to startTime, truncating milliseconds. With
     * startTime 10:00:00, a record from 10:05:00 to 10:07:30 becomes (300, 450), and records
     * before startTime give negative values. A null list gives null, and an empty list gives an
     * empty list.
     */
    private ArrayList<TimeBarItem> buildTimeBarItems(List<NET_RECORDFILE_INFO> records, Date startTime) {
            if (records == null) {
                return null;
            } else {
                ArrayList<TimeBarItem> items = new ArrayList<>();

                for (NET_RECORDFILE_INFO record : records) {
                    Date startDate = TimeUtils.toDate(record.starttime);
                    Date endDate = TimeUtils.toDate(record.endtime);
                    long startSeconds = (startDate.getTime() - startTime.getTime()) / 1000L;
                    long endSeconds = (endDate.getTime() - startTime.getTime()) / 1000L;
                    items.add(new TimeBarItem(startSeconds, endSeconds));
                }

                return items;
            }
        }

    public void cutRecord() {
        int winIndex = this.windowManager.getSelectedWinIndex();
        // Cut mode starts only when the selected window is valid and isCutValid agrees;
        // closeWindow stops the cut and hides the view again.
        if(isValidWindow(winIndex))
            if(isCutValid()){
                windowManager.startRecordCut(winIndex);
                setWindowMode(PlayHelper.WindowMode.recordcut);
                viewRef.get().showRecordCutView();
            }

    }

    /**
     * 标记视频剪辑开始点
     */
    public void markCutStart(){
        // Must run before markCutEnd, which compares against startPosition and subtracts
        // startTime.
        startPosition= viewRef.get().getTimeBarPosition();
        startTime=viewRef.get().positionToDate(startPosition);
        viewRef.get().markCutStartPosition(startPosition);
        startNetTime= TimeUtils.toNetTime(startTime);
    }

    /**
     * 标记视频剪辑结束点
     */
    public void markCutEnd(){
        endPosition= viewRef.get().getTimeBarPosition();
        // endPosition is overwritten before this check, so a rejected end still replaces the
        // stored position.
        if (endPosition<=startPosition){
            viewRef.get().showToast(R.string.pb_starttime_endtime, 0);
            return;
        }
        endTime=viewRef.get().positionToDate(endPosition);
        // 剪辑时长不能超过1800秒
        if ((endTime.getTime()-startTime.getTime())/1000 > 1800L){
            viewRef.get().showToast(R.string.playback_cut_time_invalid, 0);
        }else {
            endNetTime= TimeUtils.toNetTime(endTime);
            viewRef.get().markCutEndPosition(endPosition);
            viewRef.get().showCutTime(TimeUtils.format(startTime,"HH:mm:ss"),TimeUtils.format(endTime,"HH:mm:ss"));
        }
    }

    /**
     * 下载片段
     */
    public void downloadClip(){
        // params[1] is the snapshot path used by snapshot and deleteFile, and params[0] goes to
        // the model's download call.
        final String[] params = AppConfig.getInstance().getRecordPaths("", true);

        int winIndex=windowManager.getSelectedWinIndex();
        // A snapshot of the selected window is written first; a nonzero result stops everything
        // before any request is made.
        int snapshotResult=windowManager.snapshot(winIndex,params[1],false);
        if (snapshotResult!=0) {
            viewRef.get().showToast(R.string.local_file_clould_download_failed, 0);
            return;
        }
        WindowInfo windowInfo=PlayHelper.getWindowInfo(windowManager.getWindow(winIndex));
        // Without a camera parameter for the window there is nothing to download from, so it stops
        // with the failure toast.
        if (null == PlayHelper.getCameraParam(windowInfo)) {
            viewRef.get().showToast(R.string.local_file_clould_download_failed, 0);
            return;
        }
        viewRef.get().showProgressDialog(R.string.common_msg_wait,false);
        // Every message dismisses the progress dialog. With what 1, a nonzero Integer result shows
        // pb_start_download_record for 20000, while 0 deletes the snapshot and shows the message
        // for INetSDK.GetLastError. With what 2, an Integer error is mapped to a message and the
        // snapshot is deleted.
        SafeHandler handler=new SafeHandler(viewRef){
            @Override
            protected void onHandleMessage(Message msg) {
                viewRef.get().dismissProgressDialog();
                if (msg.what == 1) {
                    int result = ((Integer) msg.obj).intValue();
                    if (result != 0) {
                        viewRef.get().showToast(R.string.pb_start_download_record, 20000);
                        return;
                    }
                    PlayHelper.deleteFile(params[1]);
                    viewRef.get().showToast(AppConfig.getInstance().getErrorMessage(deviceSerial, INetSDK.GetLastError(), ""), 0);
                } else if ((msg.what == 2) && ((msg.obj instanceof Integer))) {
                    int error = ((Integer) msg.obj).intValue();
                    viewRef.get().showToast(AppConfig.getInstance().getErrorMessage(deviceSerial, error, ""), 0);
                    PlayHelper.deleteFile(params[1]);
                }
            }
        };
        // A window id of -1 marks a window opened from arguments; its channel is kept in windowChannels.
        int channel = windowIds[winIndex]==-1 ? windowChannels[winIndex] : windowIds[winIndex];
        // The clip range comes from the NET_TIME fields set by markCutStart and markCutEnd.
        model.downloadRecord(windowInfo,channel,startNetTime,endNetTime,params[0],handler);
    }

    /**
     * seekTime is in milliseconds, the same unit TimeUtils.toMillis gives for record times. For
     * RTSP and HTTP cameras, the seek targets one record file with an offset inside it. Any other
     * camera seeks the cell by an offset from the first record's start, or snaps the time bar back
     * when the time is past the last record.
     */
    public void seekToTime(long seekTime) {
       int winIndex= windowManager.getSelectedWinIndex();
        if(isValidWindow(winIndex)){
            PlaybackWindowCell cell=(PlaybackWindowCell)windowManager.getWinProperty(winIndex,"winCell");
            if (cell != null) {
                currentIndex = 0;
                WindowInfo windowInfo = PlayHelper.getWindowInfo(windowManager.getWindow(winIndex));
                // Assumes the window's camera info is non-null.
                if (windowInfo.getCameraInfo().cameraParam instanceof RTSPPBCamera || windowInfo.getCameraInfo().cameraParam instanceof HttpPBCamera) {
                    PlaybackRecordPosition recordPosition = findRecordPosition(seekTime, cell);
                    if (recordPosition==null) {
                        return;
                    }
                    PlaybackSeeker.seekRecord(winIndex, windowInfo, currentIndex, recordPosition.getRecordInfo(), false, recordPosition.getOffset());
                } else {
                    // A return of -1 means there are no records, the time is past the last one, or
                    // no record or gap contains it.
                    long offset = findSeekOffset(seekTime, cell);
                    if (offset == -1L) {
                        viewRef.get().resetTimeBarPosition(cell.getPosition());
                    } else {
                        seekToOffset(offset);
                    }
                }
            }
        }
    }

    /**
     * Returns a millisecond offset from the first record's start, relying on records sorted by
     * time. With records 10:00–10:10 and 10:20–10:30: 10:05 gives 300000; 10:15 falls in the gap
     * and gives the next start, 1200000; 09:50 gives 0; and 10:40 gives -1. A time equal to a
     * record's start or end counts as inside that record.
     */
    private long findSeekOffset(long seekTime, PlaybackWindowCell windowCell) {
        if (windowCell == null) {
            return -1L;
        } else {
            List<NET_RECORDFILE_INFO> fileInfos = windowCell.getRecordFiles();
            if (fileInfos != null && fileInfos.size() != 0) {
                long layoutStartTime = TimeUtils.toMillis(fileInfos.get(0).starttime);
                if (seekTime < TimeUtils.toMillis(fileInfos.get(0).starttime)) {
                    return 0L;
                } else if (seekTime > TimeUtils.toMillis(fileInfos.get(fileInfos.size() - 1).endtime)) {
                    return -1L;
                } else {
                    for (int j = 0; j < fileInfos.size(); ++j) {
                        NET_RECORDFILE_INFO record = fileInfos.get(j);
                        if (seekTime >= TimeUtils.toMillis(record.starttime) && seekTime <= TimeUtils.toMillis(record.endtime)) {
                            return seekTime - layoutStartTime;
                        }

                        // Gaps are checked only between neighbouring records, so the next record's
                        // start is the target.
                        if (j < fileInfos.size() - 1) {
                            NET_RECORDFILE_INFO nextRecord = fileInfos.get(j + 1);
                            if (seekTime > TimeUtils.toMillis(record.endtime) && seekTime < TimeUtils.toMillis(nextRecord.starttime)) {
                                return TimeUtils.toMillis(nextRecord.starttime) - layoutStartTime;
                            }
                        }
                    }

                    return -1L;
                }
            } else {
                return -1L;
            }
        }
    }

    /**
     * Works like findSeekOffset, but the offset is relative to the matched record's own start, and
     * currentIndex records which file matched. With the same records, 10:25 gives record 1 with
     * offset 300000, and any time before the first record gives record 0 with offset 0. A time
     * past the last record returns null and leaves currentIndex unchanged.
     */
    private PlaybackRecordPosition findRecordPosition(long seekTime, PlaybackWindowCell winCell) {
        if (winCell == null) {
            return null;
        } else {
            List<NET_RECORDFILE_INFO> fileInfos = winCell.getRecordFiles();
            if (fileInfos != null && fileInfos.size() != 0) {
                long layoutStartTime = TimeUtils.toMillis(fileInfos.get(0).starttime);
                if (seekTime < TimeUtils.toMillis(fileInfos.get(0).starttime)) {
                    this.currentIndex = 0;
                    return new PlaybackRecordPosition(fileInfos.get(0), 0L, currentIndex);
                } else if (seekTime > TimeUtils.toMillis(fileInfos.get(fileInfos.size() - 1).endtime)) {
                    return null;
                } else {
                    for (int j = 0; j < fileInfos.size(); ++j) {
                        NET_RECORDFILE_INFO currentRecord = fileInfos.get(j);
                        if (seekTime >= TimeUtils.toMillis(currentRecord.starttime) && seekTime <= TimeUtils.toMillis(currentRecord.endtime)) {
                            long offset = seekTime - TimeUtils.toMillis(currentRecord.starttime);
                            this.currentIndex = j;
                            return new PlaybackRecordPosition(currentRecord, offset, currentIndex);
                        }

                        if (j < fileInfos.size() - 1) {
                            NET_RECORDFILE_INFO nextRecord = fileInfos.get(j + 1);
                            if (seekTime > TimeUtils.toMillis(currentRecord.endtime) && seekTime < TimeUtils.toMillis(nextRecord.starttime)) {
                                // A seek into a gap starts the next record from its beginning.
                                this.currentIndex = j + 1;
                                return new PlaybackRecordPosition(nextRecord, 0L, currentIndex);
                            }
                        }
                    }

                    return null;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * seekToTime calls this with its millisecond offset widened to float; it does nothing for an
     * invalid window or one without a cell.
     */
    public void seekToOffset(float offset) {
        int winIndex=windowManager.getSelectedWinIndex();
        if(isValidWindow(winIndex)){
            PlaybackWindowCell cell=(PlaybackWindowCell)windowManager.getWinProperty(winIndex,"winCell");
            if (cell == null) {
                return;
            }
            cell.seekTo(offset);
            return;
        }
    }

    /**
     * currentPos is in seconds, because the cell start is divided from milliseconds to seconds. A
     * currentPos 90 s after the cell start gives 90. The result is stored as the cell's position,
     * which getPlaybackWindowInfo then reports. There is no window validity check, and a missing
     * cell gives -1.
     */
    public float calcOffsetSeconds(long currentPos) {
        int winIndex=windowManager.getSelectedWinIndex();
        PlaybackWindowCell cell=(PlaybackWindowCell)windowManager.getWinProperty(winIndex,"winCell");
        if (cell == null) {
            return -1F;
        }
        float offsetSeconds = (float) (currentPos - (cell.getStartTime().getTime() / 1000L));
        cell.setPosition(offsetSeconds);
        return offsetSeconds;
    }

    /**
     * 设备列表未就绪时，先请求设备列表
     */
    public void checkDeviceAndRefresh() {
        // When the device list is ready, the window refreshes at once. Otherwise a request is made
        // with a waiting dialog, and requestPending stays true until refreshWindow or
        // cancelRequest clears it.
        if (AppConfig.getInstance().isDeviceListReady()) {
            refreshWindow(windowManager.getSelectedWinIndex());
        } else {
            requestPending = true;
            viewRef.get().showProgressDialog(R.string.common_msg_wait, false);
            SafeHandler handler = new SafeHandler() {
                @Override
                protected void onHandleMessage(Message msg) {
                    viewRef.get().dismissProgressDialog();//取消加载框
                    // On success the handler only dismisses the dialog; msg.obj must be a Boolean
                    // for what 1, or unboxing fails.
                    if (msg.what == 1) {
                        boolean result= (boolean)msg.obj;
                        if (!result) {
                            viewRef.get().showToast(R.string.common_msg_request_timeout, 0);
                            return;
                        }
                    }
                }
            };
            model.requestDeviceList(handler);
        }

    }

    /*
    刷新窗口状态
     */
    public void refreshWindow(int windowIndex) {
        requestPending = false;
        // SELECTED_WINDOW is a marker that this replaces with the selected window's index.
        if (windowIndex == PlayHelperConstants.SELECTED_WINDOW) {
            windowIndex = windowManager.getSelectedWinIndex();
        }

        WindowInfo windowInfo = PlayHelper.getWindowInfo(windowManager.getWindow(windowIndex));

        if (isPlaying(windowIndex)) {
            viewRef.get().showPlayingState(windowInfo.getDeviceId(), windowInfo.getChannelId());
        } else {
            viewRef.get().showStoppedState(windowInfo.getDeviceId(), windowInfo.getChannelId());
        }
    }

    public boolean isRequestPending() {
        return requestPending;
    }

    /**
     * 取消相关请求
     */
    public void cancelRequest() {
        requestPending = false;
        // Stops the model from making further requests, not only the pending flag.
        model.setRequestEnabled(false);
    }

    /**
     *释放一路回放
     */
    public void releaseWindow(int windowIndex) {
        playbackController.release(windowIndex);
    }

    public void closeWindow() {
        int winIndex=windowManager.getSelectedWinIndex();
        // Counterpart of cutRecord: ends the cut on the selected window and hides the cut view.
        windowManager.stopRecordCut(winIndex);
        viewRef.get().hideRecordCutView();
    }



    /**
     * 刷新某路播放
     */
    public void onWindowRefresh(int windowIndex) {
        // Releases the window and posts a refresh to PlaybackHandlerHolder when one is set. It
        // then marks the window REFRESH and tells the view.
        releaseWindow(windowIndex);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PlaybackHandlerHolder.instance != null) {
                    PlaybackHandlerHolder.instance.refresh();
                }
            }
        });
        if (getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox_push ||
                getPlayDeviceType() == PlayHelper.PlayDeviceType.common_push) {
            windowManager.setWinState(PlayHelper.WinState.REFRESH, windowIndex, null);
        } else {
            windowManager.setWinState(PlayHelper.WinState.REFRESH, windowIndex, null);
        }

        viewRef.get().onWindowRefreshed(windowIndex);
    }


    @Override
    public void onWindowSelected(int windowIndex) {
        super.onWindowSelected(windowIndex);
        // The stored record index is cleared before release, so the window's record position is
        // not reused. Push sources also reset the window state to NONE.
        windowManager.setWinProperty(windowIndex,"record_current_index", null);
        releaseWindow(windowIndex);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PlaybackHandlerHolder.instance != null) {
                    PlaybackHandlerHolder.instance.refresh();
                }
            }
        });
        if ((getPlayDeviceType() == PlayHelper.PlayDeviceType.alarmbox_push) || (getPlayDeviceType() == PlayHelper.PlayDeviceType.common_push)) {
            windowManager.setWinState(PlayHelper.WinState.NONE, windowIndex, null);
        }
        viewRef.get().onWindowRefreshed(windowIndex);
    }

    @Override
    public void onResumeView() {
        super.onResumeView();
        // The view reselects the current window, and the controller is reset if it exists;
        // onPauseView resets it the same way.
        viewRef.get().setSelectedWindow(getCurrentWindow());
        if(playbackController!=null){
            playbackController.reset();
        }
    }

    @Override
    public void onPauseView() {
        super.onPauseView();
        if(playbackController!=null){
            playbackController.reset();
        }
    }
}
