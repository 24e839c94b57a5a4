/*
 * Binder plumbing for a single call, getSdkVersion. A service returns a Stub subclass, and a
 * client wraps the IBinder it receives with Stub.asInterface. In the same process asInterface
 * returns the Stub itself, so the call is direct; across processes it returns a Proxy that turns
 * the call into a transaction, which the remote Stub's onTransact answers.
 */
package cn.dradaria.neopush.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The push SDK service an app declares: asked for the SDK version it carries.
 */
public interface IRemotePush extends IInterface {

    int getSdkVersion() throws RemoteException;

    abstract class Stub extends Binder implements IRemotePush {
        private static final String DESCRIPTOR = "cn.dradaria.neopush.service.aidl.IRemotePush";
        /**
         * The Proxy sends this code and onTransact matches it, so both sides must use the same
         * value.
         */
        static final int TRANSACTION_getSdkVersion = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemotePush asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRemotePush ? (IRemotePush) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_getSdkVersion) {
                // Rejects a parcel whose interface token is not DESCRIPTOR, which is the token
                // Proxy writes first.
                data.enforceInterface(DESCRIPTOR);
                int version = getSdkVersion();
                // The reply holds the no-exception marker followed by the int, the same order in
                // which Proxy reads them back.
                reply.writeNoException();
                reply.writeInt(version);
                return true;
            }
            // Any other code goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IRemotePush {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int getSdkVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getSdkVersion, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
