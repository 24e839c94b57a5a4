/*
 * Adapts an IOAuthCallBack binder interface to the local OAuthCallBack methods and makes it
 * Parcelable, so a caller's callback can travel inside an Intent and be invoked from the receiving
 * side. Each method forwards to the binder when one is set and catches RemoteException, so a dead
 * remote end only produces a stack trace. Parceling writes just the binder, and unparceling
 * rebuilds the interface with IOAuthCallBack.Stub.asInterface.
 */
package cn.dradaria.oauthsdk.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import cn.dradaria.oauthsdk.IOAuthCallBack;
import cn.dradaria.oauthsdk.OAuthError;
import cn.dradaria.oauthsdk.OAuthToken;
import cn.dradaria.oauthsdk.UserInfo;

/**
 * OAuthCallBack的封装.
 * 
 */
public class OAuthResponse implements Parcelable, OAuthCallBack {
	private IOAuthCallBack mCallBack;

	public OAuthResponse(IOAuthCallBack callBack) {
		mCallBack = callBack;
	}

	

	@Override
	public int describeContents() {
		return 0;
	}

	public IOAuthCallBack getOAuthCallBack() {	
		return mCallBack;
	}

	public void onCode(Bundle codeBundle) {
		try {
			if (mCallBack != null) {
				mCallBack.onCode(codeBundle);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(OAuthError error) {
		try {
			if (mCallBack != null) {
				mCallBack.onError(error);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(OAuthToken token) {
		try {
			if (mCallBack != null) {
				mCallBack.onSuccess(token);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	public void onToken(Bundle tokenBundle) {
		try {
			if (mCallBack != null) {
				mCallBack.onToken(tokenBundle);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUserInfo(UserInfo userInfo) {
		try {
			if (mCallBack != null) {
				mCallBack.onUserInfo(userInfo);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void setOAuthCallBack(IOAuthCallBack oauthCallback) {
		mCallBack = oauthCallback;

	}

	@Override
	public void writeToParcel(Parcel parcel, int flag) {
		// Precondition: mCallBack must be non-null here, since asBinder is called on it directly.
		parcel.writeStrongBinder(mCallBack.asBinder());
	}

	private OAuthResponse(Parcel data) {
		// Within the same process asInterface returns the original local object. Across processes
		// it returns a proxy that routes each call back over the binder.
		mCallBack = IOAuthCallBack.Stub.asInterface(data.readStrongBinder());
	}

	public static final Parcelable.Creator<OAuthResponse> CREATOR = new Parcelable.Creator<OAuthResponse>() {

		@Override
		public OAuthResponse createFromParcel(Parcel data) {
			return new OAuthResponse(data);
		}

		@Override
		public OAuthResponse[] newArray(int size) {
			return new OAuthResponse[size];
		}
	};
}
