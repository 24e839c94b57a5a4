package com.norberex.player.libsuperplayer;

import java.util.List;

/** What to play: a URL (or several, one per quality) or a video-on-demand id. */
public class SuperPlayerModel {
    public int appId;
    public String title = "";
    public String url = "";
    public List<SuperPlayerURL> multiURLs;
    public SuperPlayerVideoId videoId;
    public SuperPlayerVideoIdV2 videoIdV2;

    public static class SuperPlayerURL {
        public String url = "";
        public String qualityName = "";

        public SuperPlayerURL(String url, String qualityName) {
            this.url = url;
            this.qualityName = qualityName;
        }
    }
}
