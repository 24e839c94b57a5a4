package com.norberex.player.libsuperplayer.bean;

/** One stream of a video: its address, size and length (seconds). */
public class TCPlayInfoStream {
    public String url;
    public int height;
    public int width;
    public int size;
    public int duration;

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }
}
