package com.norberex.player.libsuperplayer;

import android.view.MotionEvent;

/** A page that holds the player: told of play, of touches and of the player's mode (window or full screen). */
public interface PageCallback {
    void onLoadingEnd();

    void onTouchStart();

    void onTouchEnd();

    void doubleClick();

    void onScroll(MotionEvent down, MotionEvent current, float distanceX, float distanceY);

    void onVideoModeEntered(boolean requestByRotate);

    void onVideoModeExited(boolean requestByRotate);

    void onPlayStart();

    void onPlayPause();

    void onPlayComplete();
}
