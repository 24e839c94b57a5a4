package com.norberex.player.player.superplayer;

import java.util.List;

/** A video to play: a URL, or a video-on-demand file id with its signed play parameters; and what is shown for it. */
public class VideoModel {
    public int appid;
    public String fileid;
    public String videoURL;
    public String title;
    public String placeholderImage;
    public int duration;
    public String t;
    public String us;
    public String sign;
    public int exper = -1;
    public List<VideoPlayerURL> multiVideoURLs;

    public int getAppid() {
        return appid;
    }

    public String getFileid() {
        return fileid;
    }

    public String getT() {
        return t;
    }

    public String getUs() {
        return us;
    }

    public String getSign() {
        return sign;
    }

    public int getExper() {
        return exper;
    }

    public static class VideoPlayerURL {
        public String title;
        public String url;

        public VideoPlayerURL(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }
}
