/*
 * Carries the result of a password check back across processes as a binder callback: either a
 * boolean verdict or an error message. Stub.asInterface gives callers a Proxy for a remote binder.
 * The Proxy's methods marshal the argument after the descriptor token and block on transact.
 * Stub.onTransact on the other end verifies the token, unmarshals in the same order and calls the
 * subclass's implementation. The boolean is sent as an int, 1 or 0.
 */
package cn.dradaria.accountsdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CheckPasswordListener extends IInterface {
    void onCheckResult(boolean result) throws RemoteException;

    void onCheckError(String msg) throws RemoteException;

    public static abstract class Stub extends Binder implements CheckPasswordListener {

        /**
         * Null binder gives null. A same-process object registered under this descriptor is
         * returned as is. Any other binder is wrapped in a Proxy.
         */
        public static CheckPasswordListener asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface local = obj
                    .queryLocalInterface("cn.dradaria.accountsdk.aidl.ICheckPasswordListener");
            if ((local != null) && (local instanceof CheckPasswordListener))
                return (CheckPasswordListener) local;
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result = false;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("cn.dradaria.accountsdk.aidl.ICheckPasswordListener");
                    result = true;
                    break;
                case TRANSACTION_onCheckResult: {
                    // The token check comes before any argument read. A sender using another
                    // descriptor gets a SecurityException and nothing is dispatched.
                    data.enforceInterface("cn.dradaria.accountsdk.aidl.ICheckPasswordListener");
                    // Any nonzero int decodes as true, so a sender writing 2 still yields true.
                    // The Proxy itself only ever writes 1 or 0.
                    boolean _arg0 = (0 != data.readInt());
                    this.onCheckResult(_arg0);
                    reply.writeNoException();
                    result = true;
                    break;
                }

                case TRANSACTION_onCheckError: {
                    data.enforceInterface("cn.dradaria.accountsdk.aidl.ICheckPasswordListener");
                    // readString returns null when the sender wrote null, so an implementation of
                    // onCheckError must accept a null message.
                    String _arg1 = data.readString();
                    this.onCheckError(_arg1);
                    reply.writeNoException();
                    result = true;
                    break;
                }

                default:
                    // Unknown codes fall through to Binder.onTransact, which handles standard
                    // framework codes and returns false for the others.
                    result = super.onTransact(code, data, reply, flags);
                    break;
            }
            return result;
        }

        private static class Proxy implements CheckPasswordListener {
            /**
             * The binder of the remote listener; every call goes through it, and asBinder returns
             * it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCheckResult(boolean result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.dradaria.accountsdk.aidl.ICheckPasswordListener");
                    // Encodes true as 1 and false as 0 to match the nonzero test in onTransact.
                    data.writeInt(result ? 1 : 0);
                    // A synchronous transact: with flags 0 the caller blocks until the listener's
                    // onCheckResult has returned on the other side.
                    mRemote.transact(TRANSACTION_onCheckResult, data, reply, 0);
                    // Rethrows an exception the listener side wrote into reply. Returns quietly
                    // after writeNoException.
                    reply.readException();
                } finally {
                    // The finally block releases both pooled parcels whether or not the
                    // transaction threw.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCheckError(String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.dradaria.accountsdk.aidl.ICheckPasswordListener");
                    data.writeString(msg);
                    mRemote.transact(TRANSACTION_onCheckError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * The two codes are FIRST_CALL_TRANSACTION plus 0 and plus 1, in method order, and both Stub
     * and Proxy depend on them.
     */
    public static final int TRANSACTION_onCheckResult = Stub.FIRST_CALL_TRANSACTION + 0;
    public static final int TRANSACTION_onCheckError = Stub.FIRST_CALL_TRANSACTION + 1;
}
