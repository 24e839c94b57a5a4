/*
 * Binder callback that returns, across processes, either a ThirdAccountBindInfo parcelable or an
 * error code plus message. Stub.asInterface hands callers a Proxy for a remote binder. Behind the
 * descriptor token, the Proxy marshals either a presence flag and the object's fields or an int
 * and a string, then blocks on transact. Stub.onTransact verifies the token, rebuilds the object
 * through ThirdAccountBindInfo.CREATOR when the flag is nonzero, and calls the subclass. Field
 * order and codes must be identical on both sides.
 */
package cn.dradaria.accountsdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface GetThirdBindInfoListener extends IInterface {

    void onThirdBindInfo(ThirdAccountBindInfo bindInfo) throws RemoteException;

    void onThirdBindError(int errorCode, String msg) throws RemoteException;

    public static abstract class Stub extends Binder implements GetThirdBindInfoListener {

        /**
         * Null binder gives null, a local object registered under the descriptor is returned
         * directly, and any other binder is wrapped in a Proxy.
         */
        public static GetThirdBindInfoListener asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface local = obj
                    .queryLocalInterface("cn.dradaria.accountsdk.aidl.IGetThirdBindInfoListener");
            if ((local != null) && (local instanceof GetThirdBindInfoListener))
                return (GetThirdBindInfoListener) local;
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // result starts true, but every branch assigns it, so the value returned comes from
            // the branch actually taken.
            boolean result = true;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("cn.dradaria.accountsdk.aidl.IGetThirdBindInfoListener");
                    result = true;
                    break;

                case TRANSACTION_onThirdBindInfo: {
                    // The descriptor check precedes every read; a foreign token causes a
                    // SecurityException.
                    data.enforceInterface("cn.dradaria.accountsdk.aidl.IGetThirdBindInfoListener");
                    ThirdAccountBindInfo bindInfo;
                    // A nonzero flag means the object's fields follow. A 0 yields a null bindInfo
                    // and no further reads.
                    if (0 != data.readInt()) {
                        bindInfo = ThirdAccountBindInfo.CREATOR
                                .createFromParcel(data);
                    } else {
                        bindInfo = null;
                    }
                    this.onThirdBindInfo(bindInfo);
                    reply.writeNoException();
                    result = true;
                    break;
                }

                case TRANSACTION_onThirdBindError: {
                    data.enforceInterface("cn.dradaria.accountsdk.aidl.IGetThirdBindInfoListener");
                    // errorCode then msg, the order in which the Proxy writes them.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.onThirdBindError(_arg0, _arg1);
                    reply.writeNoException();
                    result = true;
                    break;
                }

                default:
                    // Anything else goes to Binder.onTransact, which returns false for codes it
                    // does not recognise.
                    result = super.onTransact(code, data, reply, flags);
                    break;
            }
            return result;
        }

        private static class Proxy implements GetThirdBindInfoListener {
            /**
             * Remote binder of the listener that each Proxy call transacts on.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onThirdBindInfo(ThirdAccountBindInfo bindInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.dradaria.accountsdk.aidl.IGetThirdBindInfoListener");
                    // Presence flag first: 1 followed by the object's fields, or 0 alone for null.
                    if (bindInfo != null) {
                        data.writeInt(1);
                        // Flags 0 requests an ordinary write, not the return-value variant.
                        bindInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Blocks until the listener side has handled onThirdBindInfo, since flags 0
                    // means two-way.
                    mRemote.transact(TRANSACTION_onThirdBindInfo, data, reply, 0);
                    // Rethrows an exception written by the listener side, if any.
                    reply.readException();
                } finally {
                    // Both parcels return to the pool even when the transaction fails.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onThirdBindError(int errorCode, String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.dradaria.accountsdk.aidl.IGetThirdBindInfoListener");
                    // errorCode precedes msg, matching the read order in onTransact.
                    data.writeInt(errorCode);
                    data.writeString(msg);
                    mRemote.transact(TRANSACTION_onThirdBindError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * onThirdBindInfo takes FIRST_CALL_TRANSACTION plus 0 and onThirdBindError plus 1; Stub and
     * Proxy both switch on these.
     */
    public static final int TRANSACTION_onThirdBindInfo = Stub.FIRST_CALL_TRANSACTION + 0;
    public static final int TRANSACTION_onThirdBindError = Stub.FIRST_CALL_TRANSACTION + 1;
}
