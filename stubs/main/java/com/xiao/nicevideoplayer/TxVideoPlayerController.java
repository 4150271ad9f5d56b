/*
 * Stand-in for NiceVideoPlayer's TxVideoPlayerController (obfuscated build), which no registry serves.
 * Only its two listener interfaces are used by this app (implemented by ContentFragment).
 */
package com.xiao.nicevideoplayer;

public class TxVideoPlayerController {

    /** Told when the video has played to its end. */
    public interface a_2 {
        void onVideoEnd();
    }

    /** Told when playback pauses or completes. */
    public interface b_2 {
        void onPlayerPause();

        void onPlayerComplete();
    }
}
