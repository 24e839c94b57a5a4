/*
 * Persists each video's playback position and duration as longs in SpHelper under a per-video key;
 * a null or empty id is ignored on writes and reads back 0.
 */
package com.norberex.player;

import android.text.TextUtils;

import com.norberex.basecore.util.SpHelper;

public final class PlayProgressUtil {
    /**
     * Shared progress listener that stores progress and then duration under the same id in one
     * call.
     */
    public static final IOnVideoProgressUpdate onVideoProgressUpdate = (id, progress, duration) -> {
        PlayProgressUtil.setVideoProgress(id, progress);
        PlayProgressUtil.setVideoDuration(id, duration);
    };
    /**
     * Keys are prefix plus id, so id "abc" is stored as KEY_VIDEO_DURATION_abc and
     * KEY_VIDEO_PROGRESS_abc.
     */
    private static final String KEY_VIDEO_DURATION = "KEY_VIDEO_DURATION_";
    private static final String KEY_VIDEO_PROGRESS = "KEY_VIDEO_PROGRESS_";

    public static long getVideoDuration(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return 0;
        }
        return SpHelper.getInstance().getLong(KEY_VIDEO_DURATION + videoId, 0);
    }

    public static long getVideoProgress(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return 0;
        }
        return SpHelper.getInstance().getLong(KEY_VIDEO_PROGRESS + videoId, 0);
    }

    public static void remove(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        // Both entries are dropped, so later reads for this id return the default 0.
        SpHelper.getInstance().remove(KEY_VIDEO_PROGRESS + videoId);
        SpHelper.getInstance().remove(KEY_VIDEO_DURATION + videoId);
    }

    public static void setVideoDuration(String videoId, long progress) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        SpHelper.getInstance().putLong(KEY_VIDEO_DURATION + videoId, progress);
    }

    public static void setVideoProgress(String videoId, long progress) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        SpHelper.getInstance().putLong(KEY_VIDEO_PROGRESS + videoId, progress);
    }
}
