/*
 * Models a JSON reply with capitalized keys, mapping them through Gson @SerializedName onto
 * camelCase fields. The top level holds a RequestId string and a nested Mezzanine object, and
 * MezzanineDTO carries that object's fourteen properties. Gson fills the private fields directly,
 * so the getters and setters serve application code and do no conversion. Height, Size and Width
 * are ints that read 0 when their key is absent; every other property is a String that stays null.
 */
package com.dorlenia.basebean.resp;

import com.google.gson.annotations.SerializedName;

public class RespAliEncodePlay {

    /**
     * Stays null when the reply has no Mezzanine key, so callers must check it before calling
     * getters on it.
     */
    @SerializedName("Mezzanine")
    private MezzanineDTO mezzanine;
    @SerializedName("RequestId")
    private String requestId;

    public MezzanineDTO getMezzanine() {
        return mezzanine;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setMezzanine(MezzanineDTO mezzanine) {
        this.mezzanine = mezzanine;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Declared static, so it holds no reference to an enclosing instance and can be built on its
     * own.
     */
    public static class MezzanineDTO {

        @SerializedName("Bitrate")
        private String bitrate;
        @SerializedName("CRC64")
        private String cRC64;
        @SerializedName("CreationTime")
        private String creationTime;
        /**
         * Duration, Bitrate and Fps are Strings, so numeric use requires parsing, for example
         * Double.parseDouble("12.5") gives 12.5.
         */
        @SerializedName("Duration")
        private String duration;
        @SerializedName("FileName")
        private String fileName;
        @SerializedName("FileURL")
        private String fileURL;
        @SerializedName("Fps")
        private String fps;
        /**
         * Height, Size and Width are the only int properties here; a missing key leaves each at 0.
         */
        @SerializedName("Height")
        private int height;
        @SerializedName("OutputType")
        private String outputType;
        @SerializedName("PreprocessStatus")
        private String preprocessStatus;
        @SerializedName("Size")
        private int size;
        @SerializedName("Status")
        private String status;
        @SerializedName("VideoId")
        private String videoId;
        @SerializedName("Width")
        private int width;

        public String getBitrate() {
            return bitrate;
        }

        /**
         * The accessor keeps the JSON spelling CRC64 while the field is cRC64; Gson binds through
         * the annotation, not through these method names.
         */
        public String getCRC64() {
            return cRC64;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public String getDuration() {
            return duration;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileURL() {
            return fileURL;
        }

        public String getFps() {
            return fps;
        }

        public int getHeight() {
            return height;
        }

        public String getOutputType() {
            return outputType;
        }

        public String getPreprocessStatus() {
            return preprocessStatus;
        }

        public int getSize() {
            return size;
        }

        public String getStatus() {
            return status;
        }

        public String getVideoId() {
            return videoId;
        }

        public int getWidth() {
            return width;
        }

        public void setBitrate(String bitrate) {
            this.bitrate = bitrate;
        }

        public void setCRC64(String cRC64) {
            this.cRC64 = cRC64;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileURL(String fileURL) {
            this.fileURL = fileURL;
        }

        public void setFps(String fps) {
            this.fps = fps;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setOutputType(String outputType) {
            this.outputType = outputType;
        }

        public void setPreprocessStatus(String preprocessStatus) {
            this.preprocessStatus = preprocessStatus;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
