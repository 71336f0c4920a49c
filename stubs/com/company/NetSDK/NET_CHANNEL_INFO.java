// Stand-in for the recorder SDK (com.company.NetSDK), which is not served: one channel of a recorder and
// how the app plays its records back.
package com.company.NetSDK;

public class NET_CHANNEL_INFO {
    public static final int PROTOCOL_SDK = 0;
    public static final int PROTOCOL_RTSP = 1;
    public static final int PROTOCOL_HTTP = 2;

    public final int channelId; // unique across all recorders
    public final String deviceSerial;
    public final int channel; // the channel number on its recorder
    public final int protocol;

    public NET_CHANNEL_INFO(int channelId, String deviceSerial, int channel, int protocol) {
        this.channelId = channelId;
        this.deviceSerial = deviceSerial;
        this.channel = channel;
        this.protocol = protocol;
    }
}
