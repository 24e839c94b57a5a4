/*
 * Collects the options of one picture-selector run and starts the matching screen. The
 * package-private constructor, called from PictureSelector's openGallery or openCamera, takes a
 * config from PictureSelectionConfig.getCleanInstance and sets the choose mode and camera flag.
 * Each chained setter writes one option and returns the builder. A terminal call then reads the
 * activity from the PictureSelector's weak reference and does nothing if it is gone.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.CacheResourcesEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder of one selector run: each call sets one field of the shared {@link PictureSelectionConfig}.
 */
public class PictureSelectionModel {
    private final PictureSelectionConfig config;
    private final PictureSelector selector;

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        this.selector = selector;
        config = PictureSelectionConfig.getCleanInstance();
        config.chooseMode = chooseMode;
        config.camera = camera;
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        config.themeStyleId = themeStyleId;
        return this;
    }

    /**
     * The engine is stored in a static field, so it stays in place for later selector runs and for
     * the external preview, not only for this builder.
     */
    public PictureSelectionModel imageEngine(ImageEngine engine) {
        PictureSelectionConfig.imageEngine = engine;
        return this;
    }

    /**
     * Also static, like the image engine.
     */
    public PictureSelectionModel loadCacheResourcesCallback(CacheResourcesEngine engine) {
        PictureSelectionConfig.cacheResourcesEngine = engine;
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int requestedOrientation) {
        config.requestedOrientation = requestedOrientation;
        return this;
    }

    public PictureSelectionModel isNotPreviewDownload(boolean notPreviewDownload) {
        config.isNotPreviewDownload = notPreviewDownload;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        config.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        config.imageSpanCount = imageSpanCount;
        return this;
    }

    /**
     * Separate from the camera flag set by openCamera; forResult(int) picks the screen by
     * config.camera, not by this value.
     */
    public PictureSelectionModel isCamera(boolean isCamera) {
        config.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        config.isGif = isGif;
        return this;
    }

    public PictureSelectionModel isCompress(boolean isCompress) {
        config.isCompress = isCompress;
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean enableCrop) {
        config.enableCrop = enableCrop;
        return this;
    }

    /**
     * Both parts are stored, for example 16 and 9 for a 16:9 crop.
     */
    public PictureSelectionModel withAspectRatio(int x, int y) {
        config.aspect_ratio_x = x;
        config.aspect_ratio_y = y;
        return this;
    }

    public PictureSelectionModel cutOutQuality(int quality) {
        config.cropCompressQuality = quality;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        config.minimumCompressSize = size;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        config.showCropFrame = showCropFrame;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        config.showCropGrid = showCropGrid;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        config.synOrAsy = synOrAsy;
        return this;
    }

    /**
     * A value of 0 or more sends forResult(int) to the bottom selector screen, unless this is a
     * camera run.
     */
    public PictureSelectionModel bottomSelector(int bottomSelector) {
        config.bottomSelector = bottomSelector;
        return this;
    }

    public PictureSelectionModel selectionData(List<LocalMedia> selectionData) {
        // The list is copied, so later changes to the caller's list don't reach the config; null
        // gives an empty selection.
        config.selectionMedias = selectionData == null ? new ArrayList<>() : new ArrayList<>(selectionData);
        return this;
    }

    /** Opens the selector; its result comes back to onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        // bottomSelector 0 with openGallery opens PictureBottomSelectorActivity; openCamera, or a
        // negative bottomSelector, opens PictureSelectorActivity.
        Intent intent = new Intent(activity, config.bottomSelector >= 0 && !config.camera
                ? PictureBottomSelectorActivity.class : PictureSelectorActivity.class);
        Fragment fragment = selector.getFragment();
        // Starting from the fragment sends the result to the fragment's onActivityResult rather
        // than the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** Opens the selector; its result goes to the listener. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        // The listener goes into a static field before the screen starts. This path always opens
        // PictureSelectorActivity, whatever bottomSelector or the camera flag say, and uses no
        // request code.
        PictureSelectionConfig.listener = listener;
        activity.startActivity(new Intent(activity, PictureSelectorActivity.class));
    }

    /** Shows the pictures full screen, starting at position. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Activity activity = selector.getActivity();
        if (activity == null || medias == null) {
            return;
        }
        // The list is copied into an ArrayList because the parcelable list extra needs one; a null
        // list has already returned above.
        activity.startActivity(new Intent(activity, PictureExternalPreviewActivity.class)
                .putParcelableArrayListExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST, new ArrayList<>(medias))
                .putExtra(PictureConfig.EXTRA_POSITION, position));
    }

    /** Plays a video file full screen. */
    public void externalPictureVideo(String path) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, PictureVideoPlayActivity.class)
                .putExtra(PictureConfig.EXTRA_VIDEO_PATH, path));
    }
}
