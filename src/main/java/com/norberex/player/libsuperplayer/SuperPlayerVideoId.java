package com.norberex.player.libsuperplayer;

/** A video on demand named by its file id, with its play signature. */
public class SuperPlayerVideoId {
    public String fileId;
    public String pSign;
}
