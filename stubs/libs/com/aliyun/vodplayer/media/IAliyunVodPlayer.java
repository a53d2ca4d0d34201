// Plain stand-in for the Aliyun video player SDK: nothing is played.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {

    /** Called when a video has played to its end (never, here: nothing plays). */
    interface OnCompletionListener {
        void onCompletion();
    }
}
