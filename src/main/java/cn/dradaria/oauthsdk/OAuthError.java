/*
 * Parcelable value object for an OAuth failure. Its three strings cross process boundaries through
 * the parcel, in a fixed order that writeToParcel and CREATOR must share.
 */
package cn.dradaria.oauthsdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An OAuth failure: error code, description and the request's state.
 */
public class OAuthError implements Parcelable {
    private final String mError;
    private final String mErrorDescription;
    private final String mState;

    /**
     * The state stays null here; only the three-argument form carries it.
     */
    public OAuthError(String error, String errorDescription) {
        this(error, errorDescription, null);
    }

    public OAuthError(String error, String errorDescription, String state) {
        mError = error;
        mErrorDescription = errorDescription;
        mState = state;
    }

    public String getError() {
        return mError;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }

    public String getState() {
        return mState;
    }

    @Override
    public String toString() {
        // The state is left out of the text; only the code and the description appear.
        return "OAuthError{error=" + mError + ", description=" + mErrorDescription + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order (error, description, state) must match the read order in
        // createFromParcel, because a Parcel has no field names and reads values back by position.
        parcel.writeString(mError);
        parcel.writeString(mErrorDescription);
        parcel.writeString(mState);
    }

    public static final Creator<OAuthError> CREATOR = new Creator<OAuthError>() {
        @Override
        public OAuthError createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so the three readString calls take the
            // values in the order they were written.
            return new OAuthError(in.readString(), in.readString(), in.readString());
        }

        @Override
        public OAuthError[] newArray(int size) {
            return new OAuthError[size];
        }
    };
}
