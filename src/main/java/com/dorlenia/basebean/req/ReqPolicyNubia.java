/*
 * Request body bundling device details, a PolicyParams payload, a request time and a signature,
 * filled through setters before use. The nested RespPolicyDevice holds device and app identifiers.
 * It is a separate type from ReqPolicyPost.RespPolicyDevice even though the fields match, so
 * instances can't be passed between the two requests.
 */
package com.dorlenia.basebean.req;

public class ReqPolicyNubia {
    private RespPolicyDevice device;
    private PolicyParams param;
    /**
     * Stored as long; holds 0 until setRequest_time is called.
     */
    private long request_time;
    /**
     * Signature string kept exactly as given; this class neither computes nor checks it.
     */
    private String sign;

    public RespPolicyDevice getDevice() {
        return device;
    }

    public PolicyParams getParam() {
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

    public void setParam(PolicyParams param) {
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
         * The only numeric device field; the other five are strings, including the version code.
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
