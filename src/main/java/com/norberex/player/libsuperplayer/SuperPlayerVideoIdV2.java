package com.norberex.player.libsuperplayer;

/** A video on demand named by its file id, with the signed play parameters of the older form. */
public class SuperPlayerVideoIdV2 {
    public String fileId;
    public String sign;
    public String timeout;
    public String us;
    public int exper = -1;
}
