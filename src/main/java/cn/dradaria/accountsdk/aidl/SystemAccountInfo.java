/*
 * Carries the system account's four strings across a Binder as a Parcelable. The parcel
 * constructor reads them in the same order that writeToParcel writes them, and CREATOR uses that
 * constructor to rebuild an instance on the receiving side. Besides the plain getters, four more
 * getters give older names for the same values, and three of those return the token key.
 */
package cn.dradaria.accountsdk.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The system account as the account app's service hands it over.
 */
public class SystemAccountInfo implements Parcelable {
    private String tokenId;
    private String tokenKey;
    private String ticket;
    private String secret;

    public SystemAccountInfo(String tokenId, String tokenKey, String ticket, String secret) {
        this.tokenId = tokenId;
        this.tokenKey = tokenKey;
        this.ticket = ticket;
        this.secret = secret;
    }

    protected SystemAccountInfo(Parcel in) {
        // Reads in the order that writeToParcel writes: token id, token key, ticket, secret.
        // Reordering either side silently swaps fields.
        this(in.readString(), in.readString(), in.readString(), in.readString());
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public String getTicket() {
        return ticket;
    }

    public String getSecret() {
        return secret;
    }

    /** The older screens' names: the unique code is the token id, the key that signs it is the token key. */
    public String getUniqueCode() {
        return tokenId;
    }

    public String getToken() {
        return tokenKey;
    }

    public String getSecretKey() {
        return tokenKey;
    }

    public String getTokenSessionKey() {
        return tokenKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format that the parcel constructor relies on.
        dest.writeString(tokenId);
        dest.writeString(tokenKey);
        dest.writeString(ticket);
        dest.writeString(secret);
    }

    public static final Creator<SystemAccountInfo> CREATOR = new Creator<SystemAccountInfo>() {
        @Override
        public SystemAccountInfo createFromParcel(Parcel in) {
            return new SystemAccountInfo(in);
        }

        @Override
        public SystemAccountInfo[] newArray(int size) {
            return new SystemAccountInfo[size];
        }
    };
}
