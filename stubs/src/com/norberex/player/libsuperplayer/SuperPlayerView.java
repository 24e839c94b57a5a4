// Stand-in for the SuperPlayer (libsuperplayer) live/video player SDK: not served by the registry.
// A view that keeps the stream it was given and its play state and tells its callback; it decodes
// and shows no video (the JVM host has no player).
package com.norberex.player.libsuperplayer;

import android.content.Context;
import android.widget.FrameLayout;

public class SuperPlayerView extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;

    private int spvType;
    private boolean scrollEnabled;
    private PlayerGestureCallback callback;
    private SuperPlayerModel model;
    private int playState = STATE_IDLE;

    public SuperPlayerView(Context context) {
        super(context);
    }

    public void setSpvType(int spvType) {
        this.spvType = spvType;
    }

    public void setOnScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public void setPlayerViewCallback(PlayerGestureCallback callback) {
        this.callback = callback;
    }

    public void playWithModel(SuperPlayerModel model) {
        this.model = model;
        playState = STATE_PLAYING;
        if (callback != null) {
            callback.onPrepared();
            callback.onPlayerReady();
        }
    }

    public SuperPlayerModel getModel() {
        return model;
    }

    public int getPlayState() {
        return playState;
    }

    public void onPause() {
        if (playState == STATE_PLAYING) {
            playState = STATE_PAUSE;
            if (callback != null) callback.onPlayerPause();
        }
    }

    public void onResume() {
        if (playState == STATE_PAUSE) {
            playState = STATE_PLAYING;
        }
    }

    public void resetPlayer() {
        model = null;
        playState = STATE_IDLE;
    }

    public void release() {
        resetPlayer();
        callback = null;
    }
}
