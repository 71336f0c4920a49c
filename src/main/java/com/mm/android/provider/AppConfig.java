package com.mm.android.provider;

import android.content.Context;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CHANNEL_INFO;
import com.mm.android.direct.mvsLite.R;

import java.io.File;
import java.util.List;

/**
 * 播放模块的应用配置: the device list, where clips are kept and the messages for SDK errors.
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private List<NET_CHANNEL_INFO> deviceList;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return com.mm.android.core.AppConfig.INSTANCE.getContextProvider().getContext();
    }

    public boolean isDeviceListReady() {
        return deviceList != null;
    }

    /** The channels of all devices, or null until the list is requested again. */
    public void setDeviceList(List<NET_CHANNEL_INFO> deviceList) {
        this.deviceList = deviceList;
    }

    public NET_CHANNEL_INFO getChannel(int channelId) {
        if (deviceList != null) {
            for (NET_CHANNEL_INFO channel : deviceList) {
                if (channel.channelId == channelId) {
                    return channel;
                }
            }
        }
        return null;
    }

    /**
     * A new clip's path and its thumbnail's path, under "download" for downloaded clips and "record"
     * otherwise, in the app's storage.
     */
    public String[] getRecordPaths(String prefix, boolean isDownload) {
        File folder = new File(context().getFilesDir(), isDownload ? "download" : "record");
        folder.mkdirs();
        String name = prefix + System.currentTimeMillis();
        return new String[]{new File(folder, name + ".dav").getPath(), new File(folder, name + ".png").getPath()};
    }

    /** The app's message for an SDK error code; defaultMessage, when not empty, for an unknown code. */
    public String getErrorMessage(String deviceSerial, int errorCode, String defaultMessage) {
        switch (errorCode) {
            case INetSDK.NET_ERROR_NETWORK:
                return context().getString(R.string.error_network);
            case INetSDK.NET_ERROR_NO_DEVICE:
                return context().getString(R.string.error_no_device, deviceSerial);
            case INetSDK.NET_NO_RECORD_FOUND:
                return context().getString(R.string.error_no_record);
            case INetSDK.NET_ERROR_WRITE_FILE:
                return context().getString(R.string.error_write_file);
            default:
                return defaultMessage.isEmpty() ? context().getString(R.string.error_unknown, errorCode) : defaultMessage;
        }
    }
}
