/*
 * Models a JSON reply carrying a RequestId, an AssumedRoleUser object, and a Credentials object
 * with an access key id, its secret, an expiration and a security token. It also holds four values
 * named region, cdnUrl, bucket and fileDir. Capitalized keys reach camelCase fields through
 * @SerializedName, while those four carry no annotation. Each nested object is built separately
 * and stays null when its key is absent.
 */
package com.dorlenia.basebean.resp;

import com.google.gson.annotations.SerializedName;

public class RespAliPictureUpload {

    @SerializedName("AssumedRoleUser")
    private AssumedRoleUserDTO assumedRoleUser;
    @SerializedName("RequestId")
    private String requestId;
    @SerializedName("Credentials")
    private CredentialsDTO credentials;
    private String region;
    private String cdnUrl;
    private String bucket;
    private String fileDir;

    public AssumedRoleUserDTO getAssumedRoleUser() {
        return assumedRoleUser;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public CredentialsDTO getCredentials() {
        return credentials;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getRegion() {
        return region;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setAssumedRoleUser(AssumedRoleUserDTO assumedRoleUser) {
        this.assumedRoleUser = assumedRoleUser;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public void setCredentials(CredentialsDTO credentials) {
        this.credentials = credentials;
    }

    public void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRequestId(String RequestId) {
        this.requestId = RequestId;
    }

    /**
     * Static nested holder for the two AssumedRoleUser keys, Arn and AssumedRoleId, both kept as
     * Strings.
     */
    public static class AssumedRoleUserDTO {

        @SerializedName("Arn")
        private String arn;
        @SerializedName("AssumedRoleId")
        private String assumedRoleId;

        public String getArn() {
            return arn;
        }

        public String getAssumedRoleId() {
            return assumedRoleId;
        }

        public void setArn(String Arn) {
            this.arn = Arn;
        }

        public void setAssumedRoleId(String AssumedRoleId) {
            this.assumedRoleId = AssumedRoleId;
        }
    }

    /**
     * Expiration is kept as the raw String; nothing here parses it or compares it with the current
     * time, so callers decide when these credentials must be fetched again.
     */
    public static class CredentialsDTO {

        @SerializedName("AccessKeySecret")
        private String accessKeySecret;
        @SerializedName("AccessKeyId")
        private String accessKeyId;
        @SerializedName("Expiration")
        private String expiration;
        /**
         * Each of the four credential values is returned exactly as received, with no trimming,
         * decoding or copying.
         */
        @SerializedName("SecurityToken")
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getExpiration() {
            return expiration;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setAccessKeyId(String AccessKeyId) {
            this.accessKeyId = AccessKeyId;
        }

        public void setAccessKeySecret(String AccessKeySecret) {
            this.accessKeySecret = AccessKeySecret;
        }

        public void setExpiration(String Expiration) {
            this.expiration = Expiration;
        }

        public void setSecurityToken(String SecurityToken) {
            this.securityToken = SecurityToken;
        }
    }
}
