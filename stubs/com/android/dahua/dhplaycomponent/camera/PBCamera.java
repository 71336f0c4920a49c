// Stand-in for the player component (com.android.dahua.dhplaycomponent), which is not served: the camera
// parameters a window plays back from. A plain PBCamera plays through the recorder SDK.
package com.android.dahua.dhplaycomponent.camera;

public class PBCamera {

    /** Playback over RTSP. */
    public static class RTSPPBCamera extends PBCamera {
    }

    /** Playback over HTTP. */
    public static class HttpPBCamera extends PBCamera {
    }
}
