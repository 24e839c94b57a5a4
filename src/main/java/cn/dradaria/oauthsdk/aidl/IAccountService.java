/*
 * Binder plumbing for the account service's single call. Callers turn a raw IBinder into an
 * IAccountService with asInterface. In the same process that returns the local Stub; across
 * processes it returns a Proxy. Proxy.getBinder writes the interface token and the type into a
 * Parcel and transacts. Stub.onTransact checks the token, calls the real getBinder and writes the
 * returned binder back. Both sides must agree on DESCRIPTOR and the transaction code.
 */
package cn.dradaria.oauthsdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The account app's bound service: hands out its sub-services' binders by type (0: OAuth).
 */
public interface IAccountService extends IInterface {

    IBinder getBinder(int type) throws RemoteException;

    public static abstract class Stub extends Binder implements IAccountService {
        private static final String DESCRIPTOR = "cn.dradaria.oauthsdk.aidl.IAccountService";
        /**
         * The transaction code must be the same number in the caller's and the service's copies of
         * this interface.
         */
        static final int TRANSACTION_getBinder = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAccountService asInterface(IBinder binder) {
            if (binder == null)
                return null;
            // queryLocalInterface finds the object only when the binder lives in this process, so
            // direct calls skip the parcel round trip.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAccountService)
                return (IAccountService) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's own query for the descriptor, answered here
            // without reading the request parcel.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_getBinder) {
                // enforceInterface throws a SecurityException when the caller's token is a
                // different descriptor, so a mismatched interface fails instead of being misread.
                data.enforceInterface(DESCRIPTOR);
                IBinder result = getBinder(data.readInt());
                // The no-exception marker must come before the result, because the Proxy calls
                // readException before readStrongBinder.
                reply.writeNoException();
                reply.writeStrongBinder(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAccountService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public IBinder getBinder(int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    mRemote.transact(TRANSACTION_getBinder, data, reply, 0);
                    // readException rethrows an exception that the service side reported in the
                    // reply, before any result is read.
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    // Both parcels come from a pool and are recycled in finally, so a
                    // RemoteException thrown by transact does not leak them.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
