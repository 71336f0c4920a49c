package com.mm.android.playmodule.mvp.model;

import android.os.Handler;
import android.os.Looper;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CHANNEL_INFO;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.provider.AppConfig;

import java.util.List;

public class PlaybackModelImpl implements PlaybackModel {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean requestEnabled = true;

    @Override
    public List<NET_RECORDFILE_INFO> queryRecords(String deviceSerial, int channel, NET_TIME start, NET_TIME end) {
        return INetSDK.QueryRecordFile(deviceSerial, channel, start, end);
    }

    @Override
    public void downloadRecord(WindowInfo windowInfo, int channel, NET_TIME start, NET_TIME end, String path, final Handler handler) {
        int handle = INetSDK.DownloadByTime(windowInfo.getDeviceId(), channel, start, end, path, new INetSDK.DownloadListener() {
            @Override
            public void onDownloadEnd(int handle, int error) {
                if (error != INetSDK.NET_NOERROR) {
                    handler.obtainMessage(2, error).sendToTarget();
                }
            }
        });
        handler.obtainMessage(1, handle).sendToTarget();
    }

    @Override
    public void requestDeviceList(final Handler handler) {
        requestEnabled = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!requestEnabled) {
                    return;
                }
                List<NET_CHANNEL_INFO> channels = INetSDK.QueryChannels();
                if (channels != null) {
                    AppConfig.getInstance().setDeviceList(channels);
                }
                handler.obtainMessage(1, channels != null).sendToTarget();
            }
        });
    }

    @Override
    public void setRequestEnabled(boolean enabled) {
        requestEnabled = enabled;
    }
}
