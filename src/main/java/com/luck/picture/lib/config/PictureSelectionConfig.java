package com.luck.picture.lib.config;

import com.luck.picture.lib.engine.CacheResourcesEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of one selector run, shared by the builder and the selector screens.
 */
public final class PictureSelectionConfig {
    public static ImageEngine imageEngine;
    public static CacheResourcesEngine cacheResourcesEngine;
    public static OnResultCallbackListener<LocalMedia> listener;

    public int chooseMode = PictureMimeType.ofImage();
    /** Opens the camera instead of the gallery. */
    public boolean camera;
    /** Shows the camera tile in the grid. */
    public boolean isCamera = true;
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public int minSelectNum;
    public int imageSpanCount = 4;
    public boolean isGif;
    public boolean isCompress;
    public boolean enableCrop;
    public int aspect_ratio_x;
    public int aspect_ratio_y;
    public int cropCompressQuality = 90;
    public int minimumCompressSize = 100;
    public boolean showCropFrame = true;
    public boolean showCropGrid = true;
    public boolean synOrAsy = true;
    public boolean isNotPreviewDownload;
    public int requestedOrientation = -1;
    public int themeStyleId;
    /** Tab of the bottom selector that opens first; -1 opens the plain selector. */
    public int bottomSelector = -1;
    public List<LocalMedia> selectionMedias = new ArrayList<>();

    private static PictureSelectionConfig instance;

    public static PictureSelectionConfig getInstance() {
        if (instance == null) {
            instance = new PictureSelectionConfig();
        }
        return instance;
    }

    /** Starts a run with default settings. */
    public static PictureSelectionConfig getCleanInstance() {
        instance = new PictureSelectionConfig();
        listener = null;
        return instance;
    }
}
