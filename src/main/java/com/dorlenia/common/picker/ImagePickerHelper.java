package com.dorlenia.common.picker;

import android.app.Activity;
import android.content.Context;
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
 * Opens the media picker (and the video cover editor) the ways the app's screens ask for; results come
 * back to onActivityResult under the request code, or to the callback.
 */
public class ImagePickerHelper {
    private static final ImagePickerHelper INSTANCE = new ImagePickerHelper();

    public static ImagePickerHelper getInstance() {
        return INSTANCE;
    }

    private PictureSelectionModel picker(Activity activity, int mimeType, int maxNum) {
        return PictureSelector.create(activity).openGallery(mimeType)
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxNum)
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE);
    }

    /** Pictures or videos, with the bottom type chooser (picture, video work, article). */
    public void openGallery(Activity activity, List<LocalMedia> selected, int requestCode, int bottomSelector) {
        picker(activity, PictureMimeType.ofAll(), 9).selectionData(selected).bottomSelector(bottomSelector).forResult(requestCode);
    }

    public void openGallery(Activity activity, boolean crop, int requestCode, int aspectX, int aspectY, int maxNum) {
        pickImage(activity, crop, requestCode, aspectX, aspectY, maxNum);
    }

    public void openGallery(Activity activity, int maxNum, int requestCode) {
        picker(activity, PictureMimeType.ofImage(), maxNum).forResult(requestCode);
    }

    public void pickImage(Activity activity, boolean crop, int requestCode, int aspectX, int aspectY, int maxNum) {
        pickImages(activity, crop, false, requestCode, aspectX, aspectY, maxNum);
    }

    public void pickImages(Activity activity, boolean crop, boolean gif, int requestCode, int aspectX, int aspectY, int maxNum) {
        picker(activity, PictureMimeType.ofImage(), maxNum).isGif(gif).isEnableCrop(crop)
                .withAspectRatio(aspectX, aspectY).forResult(requestCode);
    }

    public void pickImages(Activity activity, int maxNum, boolean camera, List<LocalMedia> selected, int requestCode) {
        picker(activity, PictureMimeType.ofImage(), maxNum).isCamera(camera).selectionData(selected).forResult(requestCode);
    }

    public void pickRequest(Activity activity, int requestCode) {
        picker(activity, PictureMimeType.ofImage(), 9).forResult(requestCode);
    }

    /** Pictures or one video, keeping what is already picked. */
    public void openPicker(Activity activity, List<LocalMedia> selected, int requestCode) {
        picker(activity, PictureMimeType.ofAll(), 9).selectionData(selected).forResult(requestCode);
    }

    public void openPicker(Activity activity, int requestCode) {
        picker(activity, PictureMimeType.ofImage(), 9).forResult(requestCode);
    }

    public void pickMultiplePictures(Activity activity, int maxNum, int requestCode) {
        picker(activity, PictureMimeType.ofImage(), maxNum).forResult(requestCode);
    }

    public void openMultiPicker(Activity activity, int maxNum, int requestCode) {
        pickMultiplePictures(activity, maxNum, requestCode);
    }

    public void pickPicture(Activity activity, int maxNum, int requestCode, int minNum) {
        picker(activity, PictureMimeType.ofImage(), maxNum).minSelectNum(minNum).forResult(requestCode);
    }

    public void openPicture(Activity activity, int maxNum, int requestCode, int minNum) {
        pickPicture(activity, maxNum, requestCode, minNum);
    }

    public void pickPictureWithCrop(Activity activity, boolean crop, int requestCode, int aspectX, int aspectY, int maxNum) {
        pickImage(activity, crop, requestCode, aspectX, aspectY, maxNum);
    }

    public void openCrop(Activity activity, boolean crop, int requestCode, int aspectX, int aspectY, int maxNum) {
        pickImage(activity, crop, requestCode, aspectX, aspectY, maxNum);
    }

    /** The video cover editor for one picked video; its cover comes back under requestCode. */
    public void openCoverEditor(Activity activity, int requestCode, LocalEditMediaEntity entity, int mimeType) {
        Intent intent = new Intent(activity, PictureEditCoverActivity.class);
        intent.putExtra(LocalEditMediaEntity.LOCAL_VIDEO_DATA, entity);
        activity.startActivityForResult(intent, requestCode);
    }

    public void openEditor(Activity activity, int requestCode, LocalEditMediaEntity entity, int mimeType) {
        openCoverEditor(activity, requestCode, entity, mimeType);
    }

    public void openPhoto(Context context, OnResultCallbackListener<LocalMedia> callback) {
        picker((Activity) context, PictureMimeType.ofImage(), 9).forResult(callback);
    }

    public void openPhotoWithSelected(Context context, List<LocalMedia> selected, OnResultCallbackListener<LocalMedia> callback) {
        picker((Activity) context, PictureMimeType.ofImage(), 9).selectionData(selected).forResult(callback);
    }

    public void openVideo(Context context, OnResultCallbackListener<LocalMedia> callback) {
        picker((Activity) context, PictureMimeType.ofVideo(), 1).forResult(callback);
    }

    public void openVideoWithSelected(Context context, List<LocalMedia> selected, OnResultCallbackListener<LocalMedia> callback) {
        picker((Activity) context, PictureMimeType.ofVideo(), 1).selectionData(selected).forResult(callback);
    }
}
