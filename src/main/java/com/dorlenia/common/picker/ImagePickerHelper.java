package com.dorlenia.common.picker;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.GlideEngine;
import com.luck.picture.lib.PictureEditCoverActivity;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalEditMediaEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * Opens the picture selector in the forms the screens use: several pictures, one picture (cropped
 * to a ratio or not), pictures or a video for a comment; results come back to onActivityResult
 * under the request code, or to the listener.
 */
public class ImagePickerHelper {
    /** Pictures a comment takes. */
    public static final int MAX_COMMENT_PICTURES = 9;

    private static final ImagePickerHelper INSTANCE = new ImagePickerHelper();

    public static ImagePickerHelper getInstance() {
        return INSTANCE;
    }

    private PictureSelectionModel gallery(Activity activity, int mimeType) {
        return PictureSelector.create(activity).openGallery(mimeType).imageEngine(GlideEngine.createGlideEngine());
    }

    /** Up to max pictures, with the camera. */
    public void openMultiPicker(Activity activity, int max, int requestCode) {
        gallery(activity, PictureMimeType.ofImage()).isCamera(true).selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(max).isCompress(true).forResult(requestCode);
    }

    public void pickMultiplePictures(Activity activity, int max, int requestCode) {
        openMultiPicker(activity, max, requestCode);
    }

    public void openGallery(Activity activity, int max, int requestCode) {
        openMultiPicker(activity, max, requestCode);
    }

    /** Up to nine pictures. */
    public void openPicker(Activity activity, int requestCode) {
        openMultiPicker(activity, MAX_COMMENT_PICTURES, requestCode);
    }

    public void pickRequest(Activity activity, int requestCode) {
        openPicker(activity, requestCode);
    }

    /** One picture (selectionMode PictureConfig.SINGLE) or up to max, cropped to ratioX:ratioY when crop is set. */
    public void openCrop(Activity activity, boolean crop, int requestCode, int ratioX, int ratioY, int selectionMode) {
        gallery(activity, PictureMimeType.ofImage()).isCamera(true).selectionMode(selectionMode).maxSelectNum(1)
                .isEnableCrop(crop).withAspectRatio(ratioX, ratioY).showCropFrame(crop).isCompress(true)
                .forResult(requestCode);
    }

    public void pickPictureWithCrop(Activity activity, boolean crop, int requestCode, int ratioX, int ratioY, int selectionMode) {
        openCrop(activity, crop, requestCode, ratioX, ratioY, selectionMode);
    }

    public void openGallery(Activity activity, boolean crop, int requestCode, int ratioX, int ratioY, int selectionMode) {
        openCrop(activity, crop, requestCode, ratioX, ratioY, selectionMode);
    }

    public void pickImage(Activity activity, boolean crop, int requestCode, int ratioX, int ratioY, int selectionMode) {
        openCrop(activity, crop, requestCode, ratioX, ratioY, selectionMode);
    }

    /** Pictures (GIFs when gif is set), cropped to ratioX:ratioY when crop is set. */
    public void pickImages(Activity activity, boolean crop, boolean gif, int requestCode, int ratioX, int ratioY, int selectionMode) {
        gallery(activity, PictureMimeType.ofImage()).isCamera(true).selectionMode(selectionMode).maxSelectNum(1)
                .isGif(gif).isEnableCrop(crop).withAspectRatio(ratioX, ratioY).showCropFrame(crop).isCompress(true)
                .forResult(requestCode);
    }

    /** Up to max pictures without the camera. */
    public void openPicture(Activity activity, int max, int requestCode, int selectionMode) {
        gallery(activity, PictureMimeType.ofImage()).isCamera(false).selectionMode(selectionMode)
                .maxSelectNum(max).isCompress(true).forResult(requestCode);
    }

    public void pickPicture(Activity activity, int max, int requestCode, int selectionMode) {
        openPicture(activity, max, requestCode, selectionMode);
    }

    /** A comment's pictures (with GIFs), to the listener. */
    public void openPhoto(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        openPhotoWithSelected(activity, null, listener);
    }

    /** The same, with selected already picked. */
    public void openPhotoWithSelected(Activity activity, List<LocalMedia> selected, OnResultCallbackListener<LocalMedia> listener) {
        gallery(activity, PictureMimeType.ofImage()).isCamera(true).isGif(true).selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(MAX_COMMENT_PICTURES).selectionData(selected).isCompress(true).forResult(listener);
    }

    /** A comment's video, to the listener. */
    public void openVideo(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        openVideoWithSelected(activity, null, listener);
    }

    public void openVideoWithSelected(Activity activity, List<LocalMedia> selected, OnResultCallbackListener<LocalMedia> listener) {
        gallery(activity, PictureMimeType.ofVideo()).isCamera(true).selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1).selectionData(selected).forResult(listener);
    }

    /** Up to nine pictures, with selected already picked. */
    public void openPicker(Activity activity, List<LocalMedia> selected, int requestCode) {
        pickImages(activity, MAX_COMMENT_PICTURES, true, selected, requestCode);
    }

    /** Up to max pictures (the camera when camera is set), with selected already picked. */
    public void pickImages(Activity activity, int max, boolean camera, List<LocalMedia> selected, int requestCode) {
        gallery(activity, PictureMimeType.ofImage()).isCamera(camera).selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(max).selectionData(selected).isCompress(true).forResult(requestCode);
    }

    /** Pictures and videos in the bottom selector opened on the tab bottomSelector, with selected already picked. */
    public void openGallery(Activity activity, List<LocalMedia> selected, int requestCode, int bottomSelector) {
        gallery(activity, PictureMimeType.ofAll()).isCamera(false).selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(MAX_COMMENT_PICTURES).selectionData(selected).bottomSelector(bottomSelector).forResult(requestCode);
    }

    /** The cover editor of a video (a frame of it or a picture); the cover comes back under requestCode. mimeType: the album's kind, pictures. */
    public void openCoverEditor(Activity activity, int requestCode, LocalEditMediaEntity video, int mimeType) {
        activity.startActivityForResult(new Intent(activity, PictureEditCoverActivity.class)
                .putExtra(LocalEditMediaEntity.LOCAL_VIDEO_DATA, video), requestCode);
    }

    public void openEditor(Activity activity, int requestCode, LocalEditMediaEntity video, int mimeType) {
        openCoverEditor(activity, requestCode, video, mimeType);
    }
}
