/*
 * Holds the parameters an OAuth request is made with: client id and key, redirect URI, response
 * type, scope, state and whether to skip the confirmation page. Instances come only from the
 * nested Builder, whose build copies each field across. The setters on a built object can then
 * change values in place, returning this so calls chain. It implements Serializable with a fixed
 * serialVersionUID.
 */
package cn.dradaria.oauthsdk;

import java.io.Serializable;

/**
 * 接口的参数实体类
 */
public class OAuthInfo implements Serializable {
    /**
     * Set explicitly so the stream identifier does not fall back to a compiler-computed default;
     * it should change only when the serialized fields change incompatibly.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 应用秘钥
     */
    private String mClientKey;
    /**
     * 应用ID
     */
    private String mClientId;
    private String mZteAppid;
    /**
     * 重定向的回调地址
     */
    private String mRedirectUri;
    /**
     * 返回的类型：code或者token
     */
    private String mResponseType;
    /**
     * APP请求的能力
     */
    private String mScope = "";
    /**
     * 保持请求和回调的状态
     */
    private String mState;
    /**
     * 是否绕过确认页
     */
    private boolean mSkipConfirm;

    public String getClientKey() {
        return mClientKey;
    }

    public String getClientId() {
        return mClientId;
    }

    public String getRedirectUri() {
        return mRedirectUri;
    }

    public String getResponseType() {
        return mResponseType;
    }

    public String getScope() {
        return mScope;
    }

    /**
     * False unless the builder or setSkipConfirm set it.
     */
    public boolean getSkipConfirm() {
        return mSkipConfirm;
    }

    public String getState() {
        return mState;
    }

    /**
     * Setters mutate the built object in place and return it for chaining, so every holder of the
     * same instance sees the change.
     */
    public OAuthInfo setClientId(String clientId) {
        mClientId = clientId;
        return this;
    }

    public OAuthInfo setClientKey(String clientKey) {
        mClientKey = clientKey;
        return this;
    }

    public OAuthInfo setRedirectUri(String redirectUri) {
        mRedirectUri = redirectUri;
        return this;
    }

    public OAuthInfo setResponseType(String responseType) {
        mResponseType = responseType;
        return this;
    }

    public OAuthInfo setScope(String scope) {
        mScope = scope;
        return this;
    }

    public OAuthInfo setSkipConfirm(boolean skipConfirm) {
        mSkipConfirm = skipConfirm;
        return this;
    }

    public OAuthInfo setState(String state) {
        mState = state;
        return this;
    }

    public OAuthInfo setZteAppid(String zteAppid) {
        mZteAppid = zteAppid;
        return this;
    }

    /**
     * Private, so instances come only from Builder.build. Every field is copied, so the mScope
     * initializer is always overwritten: a builder without setScope yields a null scope.
     */
    private OAuthInfo(Builder builder) {
        mClientId = builder.clientId;
        mClientKey = builder.clientKey;
        mRedirectUri = builder.redirectUri;
        mResponseType = builder.responseType;
        mScope = builder.scope;
        mState = builder.state;
        mSkipConfirm = builder.skipConfirm;
        mZteAppid = builder.zteAppid;
    }

    /**
     * Collects the parameters in any order; unset strings stay null, except responseType.
     */
    public static class Builder {
        private String clientId;
        private String clientKey;
        private String zteAppid;
        private String redirectUri;
        /**
         * Defaults to token, so a builder without setResponseType asks for a token; the
         * mResponseType note allows code or token.
         */
        private String responseType = "token";
        private String scope;
        private String state;
        private boolean skipConfirm;

        /**
         * Each call creates a new OAuthInfo from the builder's current values, so one builder can
         * produce several instances, and later builder changes do not reach ones already built.
         */
        public OAuthInfo build() {
            return new OAuthInfo(this);
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setClientKey(String clientKey) {
            this.clientKey = clientKey;
            return this;
        }

        public Builder setRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        public Builder setResponseType(String responseType) {
            this.responseType = responseType;
            return this;
        }

        public Builder setScope(String scope) {
            this.scope = scope;
            return this;
        }

        public Builder setSkipConfirm(boolean skipConfirm) {
            this.skipConfirm = skipConfirm;
            return this;
        }

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        public Builder setZteAppid(String zteAppid) {
            this.zteAppid = zteAppid;
            return this;
        }
    }
}
