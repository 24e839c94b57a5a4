package com.norberex.basecore.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

/**
 * Frames of local videos, used as their covers.
 */
public class MediaPathHelper {
    private static final MediaPathHelper INSTANCE = new MediaPathHelper();

    public static MediaPathHelper getInstance() {
        return INSTANCE;
    }

    /** The video's first frame, or null when it can't be read. */
    public Bitmap getVideoThumbnail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            LogUtils.error("MediaPathHelper", e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }

    /** The first frame scaled and cropped to width x height (unscaled when either is 0); kind: MediaStore's thumbnail kind, unused. */
    public Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap frame = getVideoThumbnail(videoPath);
        if (frame == null || width <= 0 || height <= 0) {
            return frame;
        }
        return ThumbnailUtils.extractThumbnail(frame, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /** Saves the video's first frame to the cache; its path, or "" when there is none. */
    public String getPath(String videoPath) {
        Bitmap frame = getVideoThumbnail(videoPath);
        return frame == null ? "" : FileHelper.saveBitmap(frame, "frame_" + Md5Utils.md5(String.valueOf(videoPath)));
    }
}
