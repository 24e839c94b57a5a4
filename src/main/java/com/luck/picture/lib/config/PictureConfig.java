/*
 * Constants shared by the selector: media kinds returned by PictureMimeType's of methods, single
 * or multiple choice, activity request codes and intent extra keys.
 */
package com.luck.picture.lib.config;

/**
 * Request codes, media types and intent keys of the picture selector.
 */
public final class PictureConfig {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static final int CHOOSE_REQUEST = 188;
    /**
     * The request code onActivityResult in the selector filters on for camera captures.
     */
    public static final int REQUEST_CAMERA = 909;

    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    public static final String EXTRA_PREVIEW_SELECT_LIST = "previewSelectList";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_VIDEO_PATH = "videoPath";

    private PictureConfig() {
    }
}
