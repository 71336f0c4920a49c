package com.mm.android.playmodule.helper;

import com.android.dahua.dhplaycomponent.PlaybackPlayer;
import com.android.dahua.dhplaycomponent.camera.PBCamera;

import java.util.HashMap;
import java.util.Map;

/**
 * One play window: what it plays (device, channel, camera), its player and its properties.
 */
public class WindowInfo {

    public static class CameraInfo {
        public PBCamera cameraParam;
    }

    private final CameraInfo cameraInfo = new CameraInfo();
    private final PlaybackPlayer player = new PlaybackPlayer();
    private final Map<Object, Object> properties = new HashMap<>();
    private String deviceId;
    private int channelId;

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public PlaybackPlayer getPlayer() {
        return player;
    }

    public Map<Object, Object> getProperties() {
        return properties;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
}
