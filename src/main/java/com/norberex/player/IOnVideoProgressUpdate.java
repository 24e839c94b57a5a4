package com.norberex.player;

/**
 * Told where playback of a video stands: its id, the position and the duration (ms).
 */
public interface IOnVideoProgressUpdate {
    void onUpdate(String id, long progress, long duration);
}
