/*
 * Wraps a policy response: an int code plus a data block. The data block holds a version number, a
 * version name and a list of detail entries, each with content text, a detail URL and a language
 * string. Both nested classes are static, so they can be created without a RespPolicyResult
 * instance.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespPolicyResult {

    private RespPolicyData data;
    /**
     * Starts at -1, so a result whose code was never set reads as -1 rather than 0.
     */
    private int code = -1;

    public int getCode() {
        return code;
    }

    public RespPolicyData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(RespPolicyData data) {
        this.data = data;
    }

    public static class RespPolicyData {

        /**
         * Null until setDetail is called, so callers iterating it need their own null check.
         */
        private List<RespPolicyDetail> detail;
        private String verName;
        private int version;

        public List<RespPolicyDetail> getDetail() {
            return detail;
        }

        public String getVerName() {
            return verName;
        }

        public int getVersion() {
            return version;
        }

        public void setDetail(List<RespPolicyDetail> detail) {
            this.detail = detail;
        }

        public void setVerName(String verName) {
            this.verName = verName;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    public static class RespPolicyDetail {

        private String content;
        private String detailUrl;
        private String lang;

        public String getContent() {
            return content;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getLang() {
            return lang;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }
    }
}
