/*
 * Binder service interface through which a client in another process registers and unregisters
 * callback listeners, starts an account login, asks for a password check and registers for web
 * login sync. Every method passes its listener as a strong binder. The Stub turns each received
 * binder back into a listener with that listener type's own asInterface, so the service can call
 * the client back through a Proxy. Proxy methods write the descriptor token, any scalar or string
 * argument, then the listener binder, and block until the service's method returns; onTransact
 * reads in that same order. All methods are void, so any outcome can reach the client only through
 * the listener passed in.
 */
package cn.dradaria.accountsdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface INBAccountService extends IInterface {

    /**
     * When the client is in another process, the service implementation receives the listener as a
     * Proxy; when both share a process, it receives whatever asInterface finds registered locally.
     */
    void registerAccountInfoListener(GetAccountInfoListener listener)
            throws RemoteException;

    void registerThirdBindInfoListener(GetThirdBindInfoListener listener)
            throws RemoteException;

    void unregisterAccountInfoListener(GetAccountInfoListener listener)
            throws RemoteException;

    void registerBaiduAccountListener(GetBaiduAccountInfoListener listener)
            throws RemoteException;

    /**
     * loginWay is sent as an int, 1 for true and 0 for false, and any nonzero value reads back as
     * true.
     */
    void loginBaiduAccount(boolean loginWay,GetBaiduAccountInfoListener listener)
            throws RemoteException;

    /**
     * The password string is written to the parcel before the listener binder and read back in
     * that order.
     */
    void checkPassword(String password, CheckPasswordListener listener) throws RemoteException;

    void registerWebSynLoginListener(String token, AppWebSynLoginListener listener)
            throws RemoteException;

    public static abstract class Stub extends Binder implements INBAccountService {

        /**
         * Returns null for a null binder and the local service object when it is registered under
         * this descriptor in the caller's process. Otherwise it returns a Proxy that marshals
         * every call.
         */
        public static INBAccountService asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface local = obj
                    .queryLocalInterface("cn.dradaria.accountsdk.aidl.INBAccountService");
            if ((local != null)
                    && (local instanceof INBAccountService))
                return (INBAccountService) local;
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result = false;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's interface query with the descriptor. This branch
                    // reads no data, so no token check is made.
                    reply.writeString("cn.dradaria.accountsdk.aidl.INBAccountService");
                    result = true;
                    break;

                case TRANSACTION_registerAccountInfoListener: {
                    // Each case checks the token before reading anything, so a sender with a
                    // different descriptor gets a SecurityException and the service method is not
                    // called.
                    data.enforceInterface("cn.dradaria.accountsdk.aidl.INBAccountService");
                    // If the client sent null, readStrongBinder yields null and asInterface
                    // returns null, so registerAccountInfoListener must cope with a null listener.
                    // Otherwise the client's binder is wrapped so the service can call it back.
                    GetAccountInfoListener _arg0 = GetAccountInfoListener.Stub.asInterface(data.readStrongBinder());
                    this.registerAccountInfoListener(_arg0);
                    reply.writeNoException();
                    result = true;
                    break;
                }

                case TRANSACTION_registerThirdBindInfoListener: {
                    data.enforceInterface("cn.dradaria.accountsdk.aidl.INBAccountService");
                    // Decoded with GetThirdBindInfoListener's own asInterface, so the service gets
                    // a listener that speaks that callback's descriptor and codes.
                    GetThirdBindInfoListener _arg1 = GetThirdBindInfoListener.Stub.asInterface(data.readStrongBinder());
                    this.registerThirdBindInfoListener(_arg1);
                    reply.writeNoException();
                    result = true;
                    break;
                }

                case TRANSACTION_unregisterAccountInfoListener: {
                    data.enforceInterface("cn.dradaria.accountsdk.aidl.INBAccountService");
                    // asInterface builds a new Proxy on each call, so this listener object is not
                    // the one passed at registration. The two have in common only the binder
                    // returned by asBinder().
                    GetAccountInfoListener _arg2 = GetAccountInfoListener.Stub.asInterface(data.readStrongBinder());
                    this.unregisterAccountInfoListener(_arg2);
                    reply.writeNoException();
                    result = true;
                    break;
                }

                case TRANSACTION_registerBaiduAccountListener: {
                    data.enforceInterface("cn.dradaria.accountsdk.aidl.INBAccountService");
                    // Same decoding as the other listener arguments: a null binder becomes a null
                    // listener.
                    GetBaiduAccountInfoListener _arg3 = GetBaiduAccountInfoListener.Stub.asInterface(data.readStrongBinder());
                    this.registerBaiduAccountListener(_arg3);
                    reply.writeNoException();
                    result = true;
                    break;
                }

                case TRANSACTION_loginBaiduAccount: {
                    data.enforceInterface("cn.dradaria.accountsdk.aidl.INBAccountService");
                    // The int is read before the listener because the Proxy writes it first, and
                    // nonzero becomes true on the next line.
                    int loginWay = data.readInt();
                    GetBaiduAccountInfoListener _arg4 = GetBaiduAccountInfoListener.Stub.asInterface(data.readStrongBinder());
                    this.loginBaiduAccount( loginWay!= 0, _arg4);
                    reply.writeNoException();
                    result = true;
                    break;
                }

                case TRANSACTION_checkPassword: {
                    data.enforceInterface("cn.dradaria.accountsdk.aidl.INBAccountService");
                    // String first, then the listener binder, matching the Proxy's write order.
                    String _arg5 = data.readString();
                    CheckPasswordListener _arg6 = CheckPasswordListener.Stub.asInterface(data.readStrongBinder());
                    this.checkPassword(_arg5, _arg6);
                    reply.writeNoException();
                    result = true;
                    break;
                }

                case TRANSACTION_registerWebSynLoginListener: {
                    data.enforceInterface("cn.dradaria.accountsdk.aidl.INBAccountService");
                    // The token string is read before the listener, in the order the Proxy wrote
                    // them.
                    String _arg7 = data.readString();
                    AppWebSynLoginListener _arg8 = AppWebSynLoginListener.Stub.asInterface(data.readStrongBinder());
                    this.registerWebSynLoginListener(_arg7, _arg8);
                    reply.writeNoException();
                    result = true;
                    break;
                }

                default:
                    // Codes outside this set go to Binder.onTransact, which returns false for ones
                    // it does not know.
                    result = super.onTransact(code, data, reply, flags);
                    break;
            }
            return result;
        }

        private static class Proxy implements INBAccountService {
            /**
             * The service's remote binder; every client call transacts on it, and asBinder returns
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
            public void registerAccountInfoListener(GetAccountInfoListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.dradaria.accountsdk.aidl.INBAccountService");
                    // A null listener is sent as a null binder instead of throwing, and arrives as
                    // null on the service side.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Flags 0 makes the call two-way, so it blocks until the service's
                    // registerAccountInfoListener has returned.
                    mRemote.transact(TRANSACTION_registerAccountInfoListener, data, reply, 0);
                    // Rethrows an exception the service wrote into reply, such as one raised in
                    // its method.
                    reply.readException();
                } finally {
                    // Both pooled parcels are released in finally, whatever the outcome of
                    // transact.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerThirdBindInfoListener(GetThirdBindInfoListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.dradaria.accountsdk.aidl.INBAccountService");
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerThirdBindInfoListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterAccountInfoListener(GetAccountInfoListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.dradaria.accountsdk.aidl.INBAccountService");
                    // The binder sent here is the same one sent when registering, which is what
                    // lets the service side match the two.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_unregisterAccountInfoListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerBaiduAccountListener(GetBaiduAccountInfoListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.dradaria.accountsdk.aidl.INBAccountService");
                    data.writeStrongBinder(
                            listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerBaiduAccountListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void loginBaiduAccount(boolean loginWay, GetBaiduAccountInfoListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.dradaria.accountsdk.aidl.INBAccountService");
                    // Encodes the boolean as 1 or 0 ahead of the listener binder.
                    data.writeInt(loginWay?1:0);
                    data.writeStrongBinder(
                            listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_loginBaiduAccount, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void checkPassword(String password, CheckPasswordListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.dradaria.accountsdk.aidl.INBAccountService");
                    // The password goes first, the listener second; onTransact depends on this
                    // order.
                    data.writeString(password);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_checkPassword, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerWebSynLoginListener(String token, AppWebSynLoginListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.dradaria.accountsdk.aidl.INBAccountService");
                    // The token precedes the listener binder, mirroring the two reads in
                    // onTransact.
                    data.writeString(token);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerWebSynLoginListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Codes are FIRST_CALL_TRANSACTION plus 0 through 6 in declaration order. Inserting or
     * reordering a method shifts these numbers, and any process that uses the other numbering then
     * dispatches calls to the wrong method.
     */
    public static final int TRANSACTION_registerAccountInfoListener = Stub.FIRST_CALL_TRANSACTION + 0;
    public static final int TRANSACTION_registerThirdBindInfoListener = Stub.FIRST_CALL_TRANSACTION + 1;
    public static final int TRANSACTION_unregisterAccountInfoListener = Stub.FIRST_CALL_TRANSACTION + 2;
    public static final int TRANSACTION_registerBaiduAccountListener = Stub.FIRST_CALL_TRANSACTION + 3;
    public static final int TRANSACTION_loginBaiduAccount = Stub.FIRST_CALL_TRANSACTION + 4;
    public static final int TRANSACTION_checkPassword = Stub.FIRST_CALL_TRANSACTION + 5;
    public static final int TRANSACTION_registerWebSynLoginListener = Stub.FIRST_CALL_TRANSACTION + 6;
}
