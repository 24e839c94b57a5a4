/*
 * Binder callback that reports one of three outcomes across processes: an account result made of
 * three strings, an error message, or a cancellation with no arguments. Callers get a Proxy
 * through Stub.asInterface. Each Proxy method writes the descriptor token and its strings in
 * parameter order, then blocks on a two-way transact with its own code. Stub.onTransact checks the
 * token, reads the strings back in that same order and dispatches to the concrete subclass. The
 * three codes at the bottom and the descriptor string form the contract both processes must share.
 */
package cn.dradaria.accountsdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface GetBaiduAccountInfoListener extends IInterface {

    void onBaiduAccountInfo(String openId, String token, String nickname) throws RemoteException;

    void onBaiduError(String errorMsg) throws RemoteException;

    void onCancel() throws RemoteException;

    public static abstract class Stub extends Binder implements GetBaiduAccountInfoListener {

        /**
         * Returns null for a null binder and the local object when one is registered under this
         * descriptor. Otherwise it returns a Proxy that marshals each call.
         */
        public static GetBaiduAccountInfoListener asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface local = obj
                    .queryLocalInterface("cn.dradaria.accountsdk.aidl.IGetBaiduAccountInfoListener");
            if ((local != null) && (local instanceof GetBaiduAccountInfoListener))
                return (GetBaiduAccountInfoListener) local;
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result = false;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("cn.dradaria.accountsdk.aidl.IGetBaiduAccountInfoListener");
                    result = true;
                    break;
                case TRANSACTION_onBaiduAccountInfo: {
                    // The token check runs before the strings are read, so a mismatched sender
                    // gets a SecurityException and no callback runs.
                    data.enforceInterface("cn.dradaria.accountsdk.aidl.IGetBaiduAccountInfoListener");
                    // The three strings carry no tags, so openId, token and nickname are recovered
                    // only by reading in the order the Proxy wrote them. Any of them may be null.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.onBaiduAccountInfo(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    result = true;
                    break;
                }

                case TRANSACTION_onBaiduError: {
                    data.enforceInterface("cn.dradaria.accountsdk.aidl.IGetBaiduAccountInfoListener");
                    String _arg3 = data.readString();
                    // The error message is this code's only payload and is passed through
                    // unchanged, null included.
                    this.onBaiduError(_arg3);
                    reply.writeNoException();
                    result = true;
                    break;
                }

                case TRANSACTION_onCancel: {
                    // Cancellation carries no payload: the token is the only thing read, and a
                    // normal return still writes the no-exception header.
                    data.enforceInterface("cn.dradaria.accountsdk.aidl.IGetBaiduAccountInfoListener");
                    this.onCancel();
                    reply.writeNoException();
                    result = true;
                    break;
                }

                default:
                    // Codes not handled here are passed to Binder.onTransact, which answers
                    // standard framework codes and returns false otherwise.
                    result = super.onTransact(code, data, reply, flags);
                    break;
            }
            return result;
        }

        private static class Proxy implements GetBaiduAccountInfoListener {
            /**
             * The listener's remote binder; every method transacts on it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onBaiduAccountInfo(String openId, String token, String nickname)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.dradaria.accountsdk.aidl.IGetBaiduAccountInfoListener");
                    // The order here fixes the wire layout: openId first, then token, then
                    // nickname, matching the three reads in onTransact.
                    data.writeString(openId);
                    data.writeString(token);
                    data.writeString(nickname);
                    // Flags 0 makes the call blocking: it waits until the other side has run the
                    // account-info callback.
                    mRemote.transact(TRANSACTION_onBaiduAccountInfo, data, reply, 0);
                    // Rethrows any exception the listener side put into reply.
                    reply.readException();
                } finally {
                    // Releasing in finally returns both parcels to the pool on success and on
                    // failure.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onBaiduError(String errorMsg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.dradaria.accountsdk.aidl.IGetBaiduAccountInfoListener");
                    // The message is the only value after the token, matching the single read in
                    // onTransact.
                    data.writeString(errorMsg);
                    mRemote.transact(TRANSACTION_onBaiduError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCancel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.dradaria.accountsdk.aidl.IGetBaiduAccountInfoListener");
                    // Even with an empty payload the call is two-way, so the sender waits until
                    // onCancel has run on the other side.
                    mRemote.transact(TRANSACTION_onCancel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Codes are 0, 1 and 2 above FIRST_CALL_TRANSACTION, in the order account info, error, cancel.
     */
    public static final int TRANSACTION_onBaiduAccountInfo = Stub.FIRST_CALL_TRANSACTION + 0;
    public static final int TRANSACTION_onBaiduError = Stub.FIRST_CALL_TRANSACTION + 1;
    public static final int TRANSACTION_onCancel = Stub.FIRST_CALL_TRANSACTION + 2;
}
