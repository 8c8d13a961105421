/* Stand-in for GSYVideoPlayer's GSYVideoManager (library not served): owns the one MediaPlayer the player views share. */
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;

public class GSYVideoManager {
    private static MediaPlayer sPlayer;

    public static MediaPlayer getPlayer() {
        return sPlayer;
    }

    public static MediaPlayer newPlayer() {
        releaseAllVideos();
        sPlayer = new MediaPlayer();
        return sPlayer;
    }

    public static void releaseAllVideos() {
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
    }
}
