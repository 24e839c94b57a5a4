/*
 * Hand-written binder stub and proxy for the two Bundle calls. Both transactions use the same wire
 * shape: the interface token and one Bundle in, the no-exception marker and one Bundle out. That
 * shape lets onTransact handle them on a single path and lets Proxy funnel both calls through
 * call().
 */
package cn.dradaria.trafficcontrol.interfaces;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The traffic control service's binder: sendData hands it a batch of analytics events,
 * fetchWhiteSheet asks which packages it reports for ("responseFetchWhiteSheet") and this app's
 * traffic id ("responseTrafficUUID").
 */
public interface IDataTransfer extends IInterface {

    void sendData(Bundle data) throws RemoteException;

    Bundle fetchWhiteSheet(Bundle request) throws RemoteException;

    abstract class Stub extends Binder implements IDataTransfer {
        private static final String DESCRIPTOR = "cn.dradaria.trafficcontrol.interfaces.IDataTransfer";
        /**
         * The two codes are consecutive from FIRST_CALL_TRANSACTION. Their numbering must match
         * the service's copy of this interface.
         */
        static final int TRANSACTION_sendData = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_fetchWhiteSheet = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDataTransfer asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // When the binder lives in this process, the local object is returned; otherwise Proxy
            // marshals each call.
            return local instanceof IDataTransfer ? (IDataTransfer) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_sendData || code == TRANSACTION_fetchWhiteSheet) {
                data.enforceInterface(DESCRIPTOR);
                // The class loader is needed to rebuild any custom Parcelable values the Bundle
                // carries.
                Bundle arg = data.readBundle(getClass().getClassLoader());
                Bundle result = null;
                // sendData has no result, so its reply still carries a null Bundle. This keeps the
                // reply shape the same for both codes and lets Proxy.call read it without
                // branching.
                if (code == TRANSACTION_sendData) sendData(arg);
                else result = fetchWhiteSheet(arg);
                // The no-exception marker is written before the Bundle, because Proxy.call runs
                // readException before readBundle.
                reply.writeNoException();
                reply.writeBundle(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDataTransfer {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Bundle call(int code, Bundle arg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeBundle(arg);
                    remote.transact(code, data, reply, 0);
                    // readException rethrows an error the service reported, so neither call
                    // returns a result after a remote failure.
                    reply.readException();
                    // For sendData this reads back the null Bundle the stub wrote, and the caller
                    // discards it.
                    return reply.readBundle(getClass().getClassLoader());
                } finally {
                    // The pooled parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendData(Bundle data) throws RemoteException {
                call(TRANSACTION_sendData, data);
            }

            @Override
            public Bundle fetchWhiteSheet(Bundle request) throws RemoteException {
                return call(TRANSACTION_fetchWhiteSheet, request);
            }
        }
    }
}
