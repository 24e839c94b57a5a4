/*
 * Defines a Binder IPC contract of three calls, getCode, getToken and appWebSynlogin, each taking
 * a request Bundle and filling a caller-supplied response Bundle. Stub is the service side:
 * onTransact checks the interface token, rebuilds the request, calls the implementation and writes
 * the filled response back. Proxy is the client side: it writes the token and request into a
 * Parcel, sends a blocking transaction and reads the result into the caller's Bundle. Both sides
 * rely on the same transaction codes and the same order: token, presence flag, optional Bundle
 * going in; exception header, presence flag, Bundle coming back.
 */
package cn.dradaria.oauthsdk.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOAuthAccountService extends IInterface {
    
    public static abstract class Stub extends Binder implements IOAuthAccountService {
        /**
         * Interface token written by the Proxy and checked by enforceInterface here; if the two
         * sides disagree on it, every call is rejected.
         */
        private static final String DESCRIPTOR = "cn.dradaria.oauthsdk.aidl.IOAuthAccountService";

        /**
         * 构造函数
         */
        public Stub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface find
            // this object when client and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 创建接口
         * 
         * @param binder binder
         * @return IOAuthAccountService
         */
        public static IOAuthAccountService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder from the same process yields the Stub itself, so calls skip parceling; a
            // remote binder is wrapped in a Proxy, and a null binder gives null.
            IInterface iif = binder.queryLocalInterface(DESCRIPTOR);
            if (iif != null && iif instanceof IOAuthAccountService) {
                return (IOAuthAccountService) iif;
            } else {
                return new Proxy(binder);
            }

        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Each handled code returns true after writing a reply; unknown codes fall through to
            // Binder's own handling.
            switch (code) {
                case INTERFACE_TRANSACTION: { // 1598968902
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_getCode: { // 1
                    Bundle request = null;
                    Bundle response = new Bundle();
                    data.enforceInterface(DESCRIPTOR);
                    // A leading 0 means the caller passed a null request, so the implementation
                    // receives null; any other value means a Bundle follows in the parcel.
                    if (0 != data.readInt()) {
                        request = Bundle.CREATOR.createFromParcel(data);
                    }

                    this.getCode(request, response);

                    // The reply layout is no-exception header, flag 1, then the response Bundle,
                    // so after a normal return the Proxy's readInt sees a non-zero flag and reads
                    // the Bundle.
                    reply.writeNoException();
                    reply.writeInt(1);
                    response.writeToParcel(reply, 1);
                    return true;
                }

                case TRANSACTION_getToken: { // 2
                    Bundle request = null;
                    Bundle response = new Bundle();
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        request = Bundle.CREATOR.createFromParcel(data);
                    }

                    this.getToken(request, response);
                    reply.writeNoException();
                    reply.writeInt(1);
                    response.writeToParcel(reply, 1);
                    return true;
                }

                case TRANSACTION_appWebSynlogin: { // 3
                    Bundle request = null;
                    Bundle response = new Bundle();
                    data.enforceInterface(DESCRIPTOR);
                    if (0 != data.readInt()) {
                        request = Bundle.CREATOR.createFromParcel(data);
                    }
                    this.appWebSynlogin(request, response);

                    reply.writeNoException();
                    reply.writeInt(1);
                    response.writeToParcel(reply, 1);
                    return true;
                }

                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * These codes must match on both sides; adding a method needs a new code here, a new case
         * in onTransact and a new Proxy method.
         */
        static final int TRANSACTION_getCode = 1;

        static final int TRANSACTION_getToken = 2;
        static final int TRANSACTION_appWebSynlogin = 3;

        public static class Proxy implements IOAuthAccountService {
            private IBinder mRemote;

            public Proxy(IBinder obj) {
                mRemote = obj;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
			

            /**
             * Blocks in transact until the service replies, then copies the service's response
             * into the caller's Bundle; both parcels are recycled in finally even when transact or
             * readException throws.
             */
            public void getCode(Bundle request, Bundle response) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_getCode, data, reply, 0);
                    // If the service side reported an exception, it is rethrown here before any
                    // payload is read.
                    reply.readException();
                    int result;
                    result = reply.readInt();
                    // A zero flag leaves the caller's response Bundle as it was.
                    if (result != 0) {
                        response.readFromParcel(reply);
                    }

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same parcel layout as getCode; only the transaction code differs.
             */
            public void getToken(Bundle request, Bundle response) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_getToken, data, reply, 0);
                    reply.readException();
                    int result;
                    result = reply.readInt();
                    if (result != 0) {
                        response.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same parcel layout as getCode, sent with the appWebSynlogin code.
             */
            public void appWebSynlogin(Bundle request, Bundle response) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_appWebSynlogin, data, reply, 0);
                    reply.readException();
                    int result;
                    result = reply.readInt();
                    if (result != 0) {
                        response.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }

    /**
     * Implementations fill response in place; across processes the Proxy copies that Bundle back
     * into the caller's object.
     */
    void getCode(Bundle request, Bundle response) throws RemoteException;

    void getToken(Bundle request, Bundle response) throws RemoteException;

    void appWebSynlogin(Bundle request, Bundle response) throws RemoteException;
}
