/*
 * Holds one media item and the paths of files derived from it, and carries it between activities
 * as a Parcelable. The selector fills id, paths, type, size and dimensions from a MediaStore row
 * or a camera shot; other fields stay at their defaults until set. The parcel constructor and
 * writeToParcel follow one fixed field order. getUploadPath picks which of the stored paths names
 * the file to send.
 */
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One picked picture or video, with the files made from it (cut, compressed, filtered, cover).
 */
public class LocalMedia implements Parcelable {
    /**
     * MediaStore row id; stays 0 for a camera shot.
     */
    private long id;
    /**
     * What the grid loads: a content URI on Android Q and later, a file path before; also the path
     * the adapter matches selections by.
     */
    private String path;
    /**
     * The file path from the MediaStore DATA column, or the capture file for a camera shot.
     */
    private String realPath;
    private String originalPath;
    /**
     * Returned by getUploadPath when compressed is set.
     */
    private String compressPath;
    /**
     * Returned by getUploadPath when cut is set and compressed is not.
     */
    private String cutPath;
    private String androidQToPath;
    private String cover;
    /** The cloud id of an uploaded video. */
    private String videoId;
    /** The crop ratio button last chosen for this picture (0: the default one). */
    private int ratioId;
    /**
     * From the MediaStore duration column for gallery items; 0 for camera shots.
     */
    private long duration;
    private boolean checked;
    private boolean cut;
    private int position;
    private int num;
    private String mimeType;
    /**
     * The selector mode, a PictureConfig TYPE_ value, the item was picked under.
     */
    private int chooseModel;
    private boolean compressed;
    private int width;
    private int height;
    /**
     * Size in bytes, from the SIZE column or the capture file's length.
     */
    private long size;
    private String fileName;
    private String parentFolderName;
    private int orientation;
    private String filterName;
    private String filterPath;
    private String filterCutPath;
    /** The address of the file once uploaded (or of a picture that is only online). */
    private String onlinePath;

    /**
     * Empty item that the gallery query fills through setters.
     */
    public LocalMedia() {
    }

    /**
     * Used for camera shots, with path, duration, mode and MIME type set at once.
     */
    public LocalMedia(String path, long duration, int chooseModel, String mimeType) {
        this.path = path;
        this.duration = duration;
        this.chooseModel = chooseModel;
        this.mimeType = mimeType;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one side and
     * not at the same place on the other shifts every later read. Booleans travel as one byte,
     * nonzero meaning true.
     */
    protected LocalMedia(Parcel in) {
        id = in.readLong();
        path = in.readString();
        realPath = in.readString();
        originalPath = in.readString();
        compressPath = in.readString();
        cutPath = in.readString();
        androidQToPath = in.readString();
        cover = in.readString();
        duration = in.readLong();
        // Any nonzero byte reads as true, matching the 1 or 0 written.
        checked = in.readByte() != 0;
        cut = in.readByte() != 0;
        position = in.readInt();
        num = in.readInt();
        mimeType = in.readString();
        chooseModel = in.readInt();
        compressed = in.readByte() != 0;
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        fileName = in.readString();
        parentFolderName = in.readString();
        orientation = in.readInt();
        filterName = in.readString();
        filterPath = in.readString();
        filterCutPath = in.readString();
        onlinePath = in.readString();
        videoId = in.readString();
        // ratioId is last, so it must stay last in writeToParcel too.
        ratioId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the parcel constructor field for field, including the type used:
        // writeLong for id, duration and size, writeInt for the int fields.
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(realPath);
        dest.writeString(originalPath);
        dest.writeString(compressPath);
        dest.writeString(cutPath);
        dest.writeString(androidQToPath);
        dest.writeString(cover);
        dest.writeLong(duration);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (cut ? 1 : 0));
        dest.writeInt(position);
        dest.writeInt(num);
        dest.writeString(mimeType);
        dest.writeInt(chooseModel);
        dest.writeByte((byte) (compressed ? 1 : 0));
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeString(fileName);
        dest.writeString(parentFolderName);
        dest.writeInt(orientation);
        dest.writeString(filterName);
        dest.writeString(filterPath);
        dest.writeString(filterCutPath);
        dest.writeString(onlinePath);
        dest.writeString(videoId);
        dest.writeInt(ratioId);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Lets Android rebuild items and arrays from a parcel, as when a list of them travels in an
     * Intent.
     */
    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    /**
     * The file to upload: the compressed file when there is one, else the cut file, else the
     * real path of a content/file URI, else the path.
     */
    public String getUploadPath() {
        String p = getPath();
        if (isCut() && !isCompressed()) {
            p = getCutPath();
        } else if (isCompressed()) {
            p = getCompressPath();
        } else if (!TextUtils.isEmpty(p) && (p.startsWith("content://") || p.startsWith("file://"))) {
            p = getRealPath();
        }
        return p;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Null for an item made with the no-arg constructor until setPath is called.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public void setAndroidQToPath(String androidQToPath) {
        this.androidQToPath = androidQToPath;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCut() {
        return cut;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getChooseModel() {
        return chooseModel;
    }

    public void setChooseModel(int chooseModel) {
        this.chooseModel = chooseModel;
    }

    /**
     * Together with cut, decides which path getUploadPath returns.
     */
    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getParentFolderName() {
        return parentFolderName;
    }

    public void setParentFolderName(String parentFolderName) {
        this.parentFolderName = parentFolderName;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getFilterPath() {
        return filterPath;
    }

    public void setFilterPath(String filterPath) {
        this.filterPath = filterPath;
    }

    public String getFilterCutPath() {
        return filterCutPath;
    }

    public void setFilterCutPath(String filterCutPath) {
        this.filterCutPath = filterCutPath;
    }

    public String getOnlinePath() {
        return onlinePath;
    }

    public void setOnlinePath(String onlinePath) {
        this.onlinePath = onlinePath;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getRatioId() {
        return ratioId;
    }

    public void setRatioId(int ratioId) {
        this.ratioId = ratioId;
    }
}
