/*
 * Holds four String values, RequestId, UploadAddress, UploadAuth and VideoId, with plain getters
 * and setters. The fields keep the capitalized spelling and carry no @SerializedName, so a mapper
 * that matches by name binds them only to keys spelled exactly that way.
 */
package com.dorlenia.basebean.resp;

public class RespAliUpload {

    private String RequestId;
    private String UploadAddress;
    private String UploadAuth;
    private String VideoId;

    public String getRequestId() {
        return RequestId;
    }

    public String getUploadAddress() {
        return UploadAddress;
    }

    public String getUploadAuth() {
        return UploadAuth;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public void setUploadAddress(String UploadAddress) {
        this.UploadAddress = UploadAddress;
    }

    public void setUploadAuth(String UploadAuth) {
        this.UploadAuth = UploadAuth;
    }

    public void setVideoId(String VideoId) {
        this.VideoId = VideoId;
    }
}
