/*
 * Request body pairing device details with a ReqPostPolicy payload, plus a request time and a
 * signature, filled through setters. Its nested RespPolicyDevice mirrors the one in ReqPolicyNubia
 * field for field but is a distinct class, so a device object built for one request must be
 * rebuilt for the other.
 */
package com.dorlenia.basebean.req;

public class ReqPolicyPost {
    private RespPolicyDevice device;
    /**
     * Carries the update-policy fields defined in ReqPostPolicy, such as the silent or non-silent
     * type and the old and new versions.
     */
    private ReqPostPolicy param;
    /**
     * Defaults to 0 when never set.
     */
    private long request_time;
    private String sign;

    public RespPolicyDevice getDevice() {
        return device;
    }

    public ReqPostPolicy getParam() {
        return param;
    }

    public long getRequest_time() {
        return request_time;
    }

    public String getSign() {
        return sign;
    }

    public void setDevice(RespPolicyDevice device) {
        this.device = device;
    }

    public void setParam(ReqPostPolicy param) {
        this.param = param;
    }

    public void setRequest_time(long request_time) {
        this.request_time = request_time;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public static class RespPolicyDevice {
        private String vaid;
        private String apk_vercode;
        /**
         * Integer, unlike the other five device fields, which are strings.
         */
        private int platform;
        private String model;
        private String system_version;
        private String app_key;

        public String getApp_key() {
            return app_key;
        }

        public String getApk_vercode() {
            return apk_vercode;
        }

        public String getModel() {
            return model;
        }

        public int getPlatform() {
            return platform;
        }

        public String getSystem_version() {
            return system_version;
        }

        public String getVaid() {
            return vaid;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }

        public void setApk_vercode(String apk_vercode) {
            this.apk_vercode = apk_vercode;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setSystem_version(String system_version) {
            this.system_version = system_version;
        }

        public void setVaid(String vaid) {
            this.vaid = vaid;
        }
    }

}
