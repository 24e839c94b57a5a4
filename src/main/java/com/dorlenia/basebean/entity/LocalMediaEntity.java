/*
 * Serializable record of one picked media file. It holds several alternative paths (original, cut,
 * compressed, online, sandbox, real, filter and cover), flags saying whether the file was cut or
 * compressed, size, type and duration details, and a tag list. Setters fill these fields in.
 * getUploadPath then reads the two flags and the matching path fields to choose the single path
 * used for upload, so the flags and paths must be set consistently before it is called.
 */
package com.dorlenia.basebean.entity;

import com.dorlenia.basebean.resp.RespPos;

import java.io.Serializable;
import java.util.List;

public class LocalMediaEntity implements Serializable {
    /**
     * This field is public and is also exposed through getPosition and setPosition, so it can be
     * changed either way.
     */
    public int position;

    /**
     * 资源id
     */
    private long id;

    /**
     * 原图地址
     */
    private String originalPath;

    /**
     * 原图地址
     */
    private String path;

    /**
     * 裁剪后地址
     */
    private String cutPath;

    /**
     * 压缩后地址
     */
    private String compressPath;

    /**
     * 在线地址
     */
    private String onlinePath;

    /**
     * 沙盒地址
     */
    private String androidQToPath;

    /**
     * 真实地址
     */
    private String realPath;

    /**
     * 滤镜地址
     */
    private String filterPath;


    /**
     * 视频第一帧图片路径
     */
    private String coverPath;

    /**
     * 是否压缩
     */
    private boolean compressed;

    /**
     * 是否裁剪
     */
    private boolean isCut;

    /**
     * 宽高
     */
    private int width;
    /**
     * Height pairs with width under the comment above, and both stay 0 until they are set.
     */
    private int height;

    /**
     * 大小
     */
    private long size;
    /**
     * 文件名称
     */
    private String fileName;
    /**
     * media type
     */
    private String mimeType;

    /**
     * 视频时长
     */
    private long duration;

    /**
     * 滤镜裁剪后地址
     */
    private String filterCutPath;


    /**
     * 滤镜名称
     */
    private String filterName;

    /**
     * This list stays null until setTagList is called, and getTagList returns the same reference
     * that was stored.
     */
    private List<RespPos> tagList;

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

    public String getOnlinePath() {
        return onlinePath;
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

    public List<RespPos> getTagList() {
        return tagList;
    }

    /**
     * 上传使用
     * @return 上传使用的地址
     */
    public String getUploadPath() {
        return isCut() && !isCompressed()
                ? getCutPath()
                : !isCompressed() && (!isCut() || !isCompressed())
                ? getPath().startsWith("content://") || getPath().startsWith("file://") ? getRealPath() : getPath()
                : getCompressPath();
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

    public void setCompressPath(String path) {
        this.compressPath = path;
    }

    /**
     * Setting this to true makes getUploadPath return compressPath, so compressPath should be set
     * as well.
     */
    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /**
     * This writes the isCut field that getUploadPath reads; the matching getter is isCut, not
     * getCut.
     */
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

    public void setOnlinePath(String onlinePath) {
        this.onlinePath = onlinePath;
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

    public void setTagList(List<RespPos> tagList) {
        this.tagList = tagList;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
