// Stand-in for the SuperPlayer (libsuperplayer) live/video player SDK: not served by the registry;
// the player view's callback for its state and the gestures on it.
package com.norberex.player.libsuperplayer;

import android.view.MotionEvent;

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

    boolean onTouchIntercept();

    void onScroll(MotionEvent s, MotionEvent e, float distanceX, float distanceY);
}
