package com.opensource.svgaplayer;

/**
 * Stand-in for the SVGA player: not served by the registry; playback events.
 */
public interface SVGACallback {
    default void onPause() {
    }

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
