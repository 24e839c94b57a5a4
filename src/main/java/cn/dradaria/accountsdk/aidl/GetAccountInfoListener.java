/*
 * Binder callback that delivers to a listener in another process either a SystemAccountInfo object
 * or an error code with a message. The descriptor and transaction codes live inside Stub. Its
 * constructor attaches the instance under that descriptor, so asInterface can find a same-process
 * listener and skip marshaling. The Proxy writes a presence flag followed by the parcelable's own
 * fields. onTransact reads the flag and rebuilds the object through SystemAccountInfo.CREATOR.
 * Writer and reader must keep exactly this field order.
 */
package cn.dradaria.accountsdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface GetAccountInfoListener extends IInterface {

    void onAccountInfo(SystemAccountInfo accountInfo) throws RemoteException;

    void onAccountInfoError(int errorCode, String msg) throws RemoteException;

    public static abstract class Stub extends Binder implements GetAccountInfoListener {
        /**
         * Interface token written by every Proxy call and checked by onTransact. Both ends must
         * use the same string or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "cn.dradaria.accountsdk.aidl.IGetAccountInfoListener";
        /**
         * Package-private codes numbered from FIRST_CALL_TRANSACTION in method order:
         * onAccountInfo gets the first call code and onAccountInfoError the next.
         */
        static final int TRANSACTION_onAccountInfo = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onAccountInfoError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // return it directly when caller and listener share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null, a same-process Stub is returned as is, and any other binder is wrapped
         * in a Proxy.
         */
        public static GetAccountInfoListener asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if ((local != null) && ((local instanceof GetAccountInfoListener)))
                return (GetAccountInfoListener) local;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // A local Stub is its own binder, so handing it to writeStrongBinder sends this very
            // object.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            boolean result = true;
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    result = true;
                    break;
                case TRANSACTION_onAccountInfo: {
                    // Rejects the call with a SecurityException before any field is read if the
                    // sender's token does not match.
                    data.enforceInterface(DESCRIPTOR);
                    SystemAccountInfo accountInfo;
                    // A leading 0 means the sender passed null and no object fields follow. A 1
                    // means SystemAccountInfo's fields come next, and CREATOR consumes them.
                    if (0 != data.readInt()) {
                        accountInfo = SystemAccountInfo.CREATOR.createFromParcel(data);
                    } else {
                        accountInfo = null;
                    }
                    onAccountInfo(accountInfo);
                    reply.writeNoException();
                    result = true;
                    break;
                }

                case TRANSACTION_onAccountInfoError: {
                    data.enforceInterface(DESCRIPTOR);
                    // errorCode is read before msg because the Proxy writes them in that order; if
                    // one side swaps them, the parcel is misread.
                    int errorCode = data.readInt();
                    String msg = data.readString();
                    onAccountInfoError(errorCode, msg);
                    reply.writeNoException();
                    result = true;
                    break;
                }

                default:
                    // Codes not listed above go to Binder.onTransact, which returns false for
                    // codes it does not know.
                    result = super.onTransact(code, data, reply, flags);
                    break;
            }
            return result;
        }

        private static class Proxy implements GetAccountInfoListener {
            /**
             * The remote listener's binder; each call transacts on it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public void onAccountInfo(SystemAccountInfo accountInfo)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes a 1 flag before the object's fields, or a lone 0 for null, matching
                    // the check in onTransact.
                    if (accountInfo != null) {
                        data.writeInt(1);
                        // Flags 0 asks writeToParcel for a plain write rather than the
                        // return-value form.
                        accountInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Two-way and blocking: the call returns only after the listener side has run
                    // onAccountInfo.
                    mRemote.transact(TRANSACTION_onAccountInfo, data, reply, 0);
                    // Rethrows an exception recorded by the listener side; otherwise returns
                    // normally.
                    reply.readException();
                } finally {
                    // Parcels go back to the pool even if transact or readException threw.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onAccountInfoError(int errorCode, String msg)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(errorCode);
                    data.writeString(msg);
                    mRemote.transact(TRANSACTION_onAccountInfoError, data, reply, 0);
                    // Surfaces any exception the remote onAccountInfoError recorded, after the
                    // blocking transact has finished.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
