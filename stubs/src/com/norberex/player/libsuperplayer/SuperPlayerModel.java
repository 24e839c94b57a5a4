// Stand-in for the SuperPlayer (libsuperplayer) live/video player SDK: not served by the registry;
// what to play.
package com.norberex.player.libsuperplayer;

public class SuperPlayerModel {
    public String url;
}
