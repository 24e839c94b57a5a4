package com.norberex.player.libsuperplayer;

import android.view.MotionEvent;

/** Told of the player's states and of the touches on it (see SuperPlayerView#setPlayerViewCallback). */
public interface PlayerGestureCallback {
    void onScreenModeChanged(boolean isFullScreen);

    void onPlayerReady();

    void onPlayerPause();

    void onPlayerError();

    void onPlayComplete();

    void doubleClick();

    void onPrepared();

    void onLoading(boolean isShow);

    void onSeekComplete();

    void onNetworkChange();

    void onSingleTap();

    /** True takes the touch from the player. */
    boolean onTouchIntercept();

    void onScroll(MotionEvent down, MotionEvent current, float distanceX, float distanceY);
}
