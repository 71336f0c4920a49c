// Stand-in for the player component (com.android.dahua.dhplaycomponent), which is not served: the camera
// parameters a window plays back from. A plain PBCamera plays through the recorder SDK.
package com.android.dahua.dhplaycomponent.camera

open class PBCamera {
    /** Playback over RTSP. */
    class RTSPPBCamera : PBCamera()

    /** Playback over HTTP. */
    class HttpPBCamera : PBCamera()
}
