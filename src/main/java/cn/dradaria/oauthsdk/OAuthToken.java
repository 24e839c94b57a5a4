/*
 * Holds the result of an OAuth request, read from a string map keyed access_token, expires_in,
 * scope, client_key, state and code, with no setters afterwards. It is Parcelable. writeToParcel
 * packs the six fields back into a map under the same keys, and CREATOR reads that map and
 * rebuilds the token through the same constructor, so both directions share one key set.
 */
package cn.dradaria.oauthsdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 获取token的实体类
 */
public class OAuthToken implements Parcelable {
    /**
     * 获取的访问令牌
     */
    private String mAccessToken;
    /**
     * Code时code的有效期
     * Token时accesstoken的有效期
     */
    private String mExpireIn;
    /**
     * 返回业务授权的能力
     */
    private String mScope;
    private String mClientKey;
    /**
     * 保持请求和回调的状态
     */
    private String mState;
    /**
     * code值
     */
    private String mCode;

    /**
     * A missing key leaves its field null. The map is read once and not kept, so later changes to
     * it do not affect the token; a null map throws NullPointerException.
     */
    public OAuthToken(Map<String, String> values) {
        mAccessToken = values.get("access_token");
        mExpireIn = values.get("expires_in");
        mScope = values.get("scope");
        mClientKey = values.get("client_key");
        mState = values.get("state");
        mCode = values.get("code");
    }

    /**
     * Nothing with file descriptors is written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getClientKey() {
        return mClientKey;
    }

    public String getCode() {
        return mCode;
    }

    public String getExpireIn() {
        return mExpireIn;
    }

    public String getScope() {
        return mScope;
    }

    public String getState() {
        return mState;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // LinkedHashMap keeps the six entries in a fixed insertion order; null fields are written
        // as null values, not dropped.
        Map<String, String> parcelMap = new LinkedHashMap<String, String>();

        parcelMap.put("access_token", mAccessToken);
        parcelMap.put("expires_in", mExpireIn);
        parcelMap.put("scope", mScope);
        parcelMap.put("client_key", mClientKey);
        parcelMap.put("state", mState);
        parcelMap.put("code", mCode);
        parcel.writeMap(parcelMap);
    }

    public static final Creator<OAuthToken> CREATOR = new Creator<OAuthToken>() {
        @Override
        public OAuthToken createFromParcel(Parcel parcel) {
            LinkedHashMap<String, String> parcelMap = new LinkedHashMap<String, String>();
            // Fills an empty map using this class's loader for values. The keys must match those
            // written above, or the rebuilt fields come back null.
            parcel.readMap(parcelMap, OAuthToken.class.getClassLoader());
            return new OAuthToken(parcelMap);
        }

        @Override
        public OAuthToken[] newArray(int size) {
            return new OAuthToken[size];
        }
    };
}
