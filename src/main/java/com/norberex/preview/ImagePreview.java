/*
 * One shared instance holds every setting of the preview; callers chain setters on getInstance()
 * and end with start(). start opens ImagePreviewActivity without passing data in the intent, and
 * the activity reads the pictures, index and options back from this same instance. Settings
 * therefore persist from one preview to the next until a caller changes them. Resource ids left at
 * 0 and a progress layout left at -1 mean the activity keeps its own layout defaults or shows no
 * progress view.
 */
package com.norberex.preview;

import android.content.Context;
import android.content.Intent;

import com.norberex.basecore.util.ResourceUtils;
import com.norberex.preview.bean.ImageInfo;
import com.norberex.preview.view.listener.OnBigImageClickListener;
import com.norberex.preview.view.listener.OnBigImageLongClickListener;
import com.norberex.preview.view.listener.OnBigImagePageChangeListener;
import com.norberex.preview.view.listener.OnOriginProgressListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the big-picture preview (one shared instance) and its start.
 */
public class ImagePreview {
    /**
     * A layout meant for setProgressLayoutId, giving a progress view that the
     * OnOriginProgressListener updates.
     */
    public static final int PROGRESS_THEME_CIRCLE_TEXT = R.layout.sh_default_progress_layout;

    /**
     * ImagePreviewActivity.urlOf treats only AlwaysThumb specially; every other value loads the
     * original when one is known, else the thumbnail.
     */
    public enum LoadStrategy {
        /** Thumbnail first, the original on request. */
        Default,
        AlwaysOrigin,
        AlwaysThumb,
        NetworkAuto,
        Auto
    }

    /**
     * The single instance shared by callers and the preview activity; its fields keep their values
     * between previews.
     */
    private static final ImagePreview INSTANCE = new ImagePreview();

    /**
     * Held weakly so the shared instance does not keep an activity alive; if the context has been
     * collected, start does nothing.
     */
    private WeakReference<Context> contextRef;
    /**
     * Never null: setImageInfoList replaces null with an empty list, so start and the activity can
     * call size and isEmpty directly.
     */
    private List<ImageInfo> imageInfoList = new ArrayList<>();
    /**
     * May be set out of range; start resets it to 0 in that case before the activity reads it.
     */
    private int index;
    private LoadStrategy loadStrategy = LoadStrategy.Default;
    /** null until set: the app's own folder (the poster screen saves there without opening a preview). */
    private String folderName;
    private int zoomTransitionDuration = 200;
    private boolean showErrorToast;
    private boolean enableClickClose = true;
    private boolean enableDragClose;
    private boolean enableUpDragClose;
    private boolean showCloseButton;
    /**
     * 0 means keep the icon from the preview layout; the activity only applies a non-zero id. The
     * same holds for the download icon and the indicator background.
     */
    private int closeIconResId;
    private boolean showDownButton = true;
    private int downIconResId;
    private boolean showIndicator = true;
    private int indicatorShapeResId;
    private int errorPlaceHolder;
    private String contentId;
    private String userId;
    private OnBigImageClickListener bigImageClickListener;
    private OnBigImageLongClickListener bigImageLongClickListener;
    private OnBigImagePageChangeListener bigImagePageChangeListener;
    /**
     * -1 means no progress view; the activity shows one only when this is not -1 and a progress
     * listener is also set.
     */
    private int progressLayoutId = -1;
    private OnOriginProgressListener progressListener;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        contextRef = new WeakReference<>(context);
        return this;
    }

    public ImagePreview setImage(String image) {
        List<String> list = new ArrayList<>();
        list.add(image);
        return setImageList(list);
    }

    /** Each address serves as both thumbnail and original. */
    public ImagePreview setImageList(List<String> imageList) {
        // A fresh list replaces the old one, so pictures from an earlier preview never remain.
        imageInfoList = new ArrayList<>();
        for (String url : imageList) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(url);
            info.setOriginUrl(url);
            imageInfoList.add(info);
        }
        return this;
    }

    public ImagePreview setImageInfoList(List<ImageInfo> imageInfoList) {
        // The given list is stored as is, not copied, so later changes by the caller show in the
        // preview.
        this.imageInfoList = imageInfoList == null ? new ArrayList<>() : imageInfoList;
        return this;
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        this.loadStrategy = loadStrategy;
        return this;
    }

    public LoadStrategy getLoadStrategy() {
        return loadStrategy;
    }

    public ImagePreview setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }

    public String getFolderName() {
        if (folderName == null) {
            // The default comes from a string resource on first request and is then kept in the
            // field, so later calls return the same value.
            folderName = ResourceUtils.getString(R.string.zte_bbs);
        }
        return folderName;
    }

    public ImagePreview setZoomTransitionDuration(int zoomTransitionDuration) {
        this.zoomTransitionDuration = zoomTransitionDuration;
        return this;
    }

    public int getZoomTransitionDuration() {
        return zoomTransitionDuration;
    }

    public ImagePreview setShowErrorToast(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
        return this;
    }

    public boolean isShowErrorToast() {
        return showErrorToast;
    }

    public ImagePreview setEnableClickClose(boolean enableClickClose) {
        this.enableClickClose = enableClickClose;
        return this;
    }

    public boolean isEnableClickClose() {
        return enableClickClose;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview setEnableUpDragClose(boolean enableUpDragClose) {
        this.enableUpDragClose = enableUpDragClose;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public ImagePreview setCloseIconResId(int closeIconResId) {
        this.closeIconResId = closeIconResId;
        return this;
    }

    public int getCloseIconResId() {
        return closeIconResId;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    public boolean isShowDownButton() {
        return showDownButton;
    }

    public ImagePreview setDownIconResId(int downIconResId) {
        this.downIconResId = downIconResId;
        return this;
    }

    public int getDownIconResId() {
        return downIconResId;
    }

    public ImagePreview setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public ImagePreview setIndicatorShapeResId(int indicatorShapeResId) {
        this.indicatorShapeResId = indicatorShapeResId;
        return this;
    }

    public int getIndicatorShapeResId() {
        return indicatorShapeResId;
    }

    public ImagePreview setErrorPlaceHolder(int errorPlaceHolder) {
        this.errorPlaceHolder = errorPlaceHolder;
        return this;
    }

    public int getErrorPlaceHolder() {
        return errorPlaceHolder;
    }

    public ImagePreview setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public String getContentId() {
        return contentId;
    }

    public ImagePreview setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public ImagePreview setBigImageClickListener(OnBigImageClickListener listener) {
        this.bigImageClickListener = listener;
        return this;
    }

    public OnBigImageClickListener getBigImageClickListener() {
        return bigImageClickListener;
    }

    public ImagePreview setBigImageLongClickListener(OnBigImageLongClickListener listener) {
        this.bigImageLongClickListener = listener;
        return this;
    }

    public OnBigImageLongClickListener getBigImageLongClickListener() {
        return bigImageLongClickListener;
    }

    public ImagePreview setBigImagePageChangeListener(OnBigImagePageChangeListener listener) {
        this.bigImagePageChangeListener = listener;
        return this;
    }

    public OnBigImagePageChangeListener getBigImagePageChangeListener() {
        return bigImagePageChangeListener;
    }

    /**
     * Layout and listener are set together because the activity uses the layout only when a
     * listener is there to drive it.
     */
    public ImagePreview setProgressLayoutId(int progressLayoutId, OnOriginProgressListener listener) {
        this.progressLayoutId = progressLayoutId;
        this.progressListener = listener;
        return this;
    }

    public int getProgressLayoutId() {
        return progressLayoutId;
    }

    public OnOriginProgressListener getProgressListener() {
        return progressListener;
    }

    /** Opens the preview; nothing happens without a context or pictures. */
    public void start() {
        Context context = contextRef == null ? null : contextRef.get();
        if (context == null || imageInfoList.isEmpty()) {
            return;
        }
        // Example: index 5 with 3 pictures, or -1, becomes 0; the corrected value stays in the
        // field for the activity to read.
        if (index < 0 || index >= imageInfoList.size()) {
            index = 0;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
