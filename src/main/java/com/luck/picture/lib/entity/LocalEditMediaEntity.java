/*
 * Holds one edited media item as a Serializable bean: the paths the item may live at after
 * cutting, compressing or filtering, plus its size, dimensions, duration and MIME type. Nearly
 * every member is a plain getter or setter. getUploadPath is the one that derives a value,
 * choosing among the stored paths from the cut and compressed flags.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalEditMediaEntity implements Serializable {
    /**
     * These string keys are static fields, so they are not part of an instance's serialized state.
     */
    public static String LOCAL_VIDEO_DATA = "local_video_data";


    public static String LOCAL_VIDEO_COVER_DATA = "local_video_cover_data";

    private String originalPath;

    private String path;

    private String realPath;

    private long duration;

    private boolean isCut;

    private String cutPath;

    private boolean compressed;

    private String compressPath;

    private long id;

    private String androidQToPath;

    private String coverPath;

    private String filterName;

    private String filterPath;

    private String filterCutPath;

    /**
     * The field is public as well as exposed through getPosition and setPosition, so callers may
     * read or write it either way.
     */
    public int position;

    private long size;

    private int width;
    private int height;
    private String mimeType;

    private String fileName;

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public long getDuration() {
        return duration;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilterCutPath() {
        return filterCutPath;
    }

    public String getFilterName() {
        return filterName;
    }

    public String getFilterPath() {
        return filterPath;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getPath() {
        return path;
    }

    public int getPosition() {
        return position;
    }

    public String getRealPath() {
        return realPath;
    }

    public long getSize() {
        return size;
    }

    public String getUploadPath() {
        // This local shadows the realPath field, so the field is reached only through getRealPath
        // below.
        String realPath = getPath();
        if (isCut() && !isCompressed()) {
            realPath = getCutPath();
        } else if ((isCompressed()) || (isCut() && isCompressed())) {
            realPath = getCompressPath();
        } else if (realPath.startsWith("content://") || realPath.startsWith("file://")) {
            realPath = getRealPath();
        }
        return realPath;
    }

    public int getWidth() {
        return width;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setAndroidQToPath(String androidQToPath) {
        this.androidQToPath = androidQToPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilterCutPath(String filterCutPath) {
        this.filterCutPath = filterCutPath;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFilterPath(String filterPath) {
        this.filterPath = filterPath;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
