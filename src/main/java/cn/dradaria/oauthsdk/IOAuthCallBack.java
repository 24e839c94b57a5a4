/*
 * Binder plumbing for a callback interface with five methods, each taking one Bundle or Parcelable
 * result. The receiving side extends Stub and implements the methods. The reporting side wraps the
 * IBinder it holds with asInterface, which returns the local Stub in the same process and a Proxy
 * otherwise. Proxy calls use flags 0, so each one blocks for the reply and rethrows an exception
 * written by the remote side.
 */
package cn.dradaria.oauthsdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Callback the account app (or the web screen) reports an OAuth result through.
 */
public interface IOAuthCallBack extends IInterface {

    void onCode(Bundle codeBundle) throws RemoteException;

    void onToken(Bundle tokenBundle) throws RemoteException;

    void onError(OAuthError error) throws RemoteException;

    void onSuccess(OAuthToken token) throws RemoteException;

    void onUserInfo(UserInfo userInfo) throws RemoteException;

    public static abstract class Stub extends Binder implements IOAuthCallBack {
        private static final String DESCRIPTOR = "cn.dradaria.oauthsdk.IOAuthCallBack";
        /**
         * The codes follow declaration order from FIRST_CALL_TRANSACTION, and onTransact's range
         * check relies on them running consecutively from onCode to onUserInfo.
         */
        static final int TRANSACTION_onCode = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onToken = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onUserInfo = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOAuthCallBack asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IOAuthCallBack)
                return (IOAuthCallBack) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the system's descriptor query; answering with DESCRIPTOR
            // lets a caller check which interface this binder implements.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside the five callback codes go to Binder's default handling before any
            // data is read.
            if (code < TRANSACTION_onCode || code > TRANSACTION_onUserInfo)
                return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            // Each callback parcel starts with a presence flag, as Proxy.call writes it: 0 means
            // the argument was null, and any other value means the object follows.
            boolean present = data.readInt() != 0;
            switch (code) {
                case TRANSACTION_onCode:
                    onCode(present ? Bundle.CREATOR.createFromParcel(data) : null);
                    break;
                case TRANSACTION_onToken:
                    onToken(present ? Bundle.CREATOR.createFromParcel(data) : null);
                    break;
                case TRANSACTION_onError:
                    onError(present ? OAuthError.CREATOR.createFromParcel(data) : null);
                    break;
                case TRANSACTION_onSuccess:
                    onSuccess(present ? OAuthToken.CREATOR.createFromParcel(data) : null);
                    break;
                // default covers only TRANSACTION_onUserInfo, because the range check above leaves
                // no other code.
                default:
                    onUserInfo(present ? UserInfo.CREATOR.createFromParcel(data) : null);
                    break;
            }
            // The reply carries only the no-exception marker, which Proxy.call checks with
            // readException.
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IOAuthCallBack {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Shared by all five proxy methods: writes the token, the presence flag and the
             * object, then blocks until the remote side answers.
             */
            private void call(int code, Parcelable value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (value != null) {
                        // 1 and 0 must match the check in onTransact, where any non-zero value
                        // means an object follows.
                        data.writeInt(1);
                        value.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onCode(Bundle codeBundle) throws RemoteException { call(TRANSACTION_onCode, codeBundle); }
            public void onToken(Bundle tokenBundle) throws RemoteException { call(TRANSACTION_onToken, tokenBundle); }
            public void onError(OAuthError error) throws RemoteException { call(TRANSACTION_onError, error); }
            public void onSuccess(OAuthToken token) throws RemoteException { call(TRANSACTION_onSuccess, token); }
            public void onUserInfo(UserInfo userInfo) throws RemoteException { call(TRANSACTION_onUserInfo, userInfo); }
        }
    }
}
