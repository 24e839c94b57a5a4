/*
 * Defines a binder callback that reports a login outcome as one string, either a success token or
 * an error message, along with the stub and proxy that carry these calls between processes. A
 * caller with a remote binder goes through Stub.asInterface and gets a Proxy. Each Proxy method
 * writes the descriptor token and the string into a Parcel, then sends it with a fixed transaction
 * code. On the receiving side, Stub.onTransact checks the token, reads the string back in the same
 * order and calls the matching method on the concrete subclass. Both ends must agree on the
 * descriptor string and on the codes declared at the bottom.
 */
package cn.dradaria.accountsdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AppWebSynLoginListener extends IInterface {

    void onLoginSuccess(String token) throws RemoteException;

    void onLoginFailure(String errorMsg) throws RemoteException;

    public static abstract class Stub extends Binder implements AppWebSynLoginListener {

        /**
         * Returns null for a null binder. If the binder has an object registered under this
         * descriptor in the same process, that object is returned directly and nothing is
         * marshaled. Otherwise the binder is wrapped in a Proxy.
         */
        public static AppWebSynLoginListener asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface local = obj
                    .queryLocalInterface("cn.dradaria.accountsdk.aidl.IAppWebSynLoginListener");
            if ((local != null) && (local instanceof AppWebSynLoginListener))
                return (AppWebSynLoginListener) local;
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result = false;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("cn.dradaria.accountsdk.aidl.IAppWebSynLoginListener");
                    result = true;
                    break;
                case TRANSACTION_onLoginSuccess: {
                    // enforceInterface throws SecurityException when the sender's token differs
                    // from this descriptor, so the string is read only after the token has been
                    // checked.
                    data.enforceInterface("cn.dradaria.accountsdk.aidl.IAppWebSynLoginListener");
                    String _arg0 = data.readString();
                    this.onLoginSuccess(_arg0);
                    // Writes the no-exception header that the Proxy's readException expects. If
                    // onLoginSuccess throws, the exception leaves onTransact before this line
                    // runs.
                    reply.writeNoException();
                    result = true;
                    break;
                }

                case TRANSACTION_onLoginFailure: {
                    data.enforceInterface("cn.dradaria.accountsdk.aidl.IAppWebSynLoginListener");
                    String _arg1 = data.readString();
                    this.onLoginFailure(_arg1);
                    reply.writeNoException();
                    result = true;
                    break;
                }

                default:
                    // Codes not handled here go to Binder.onTransact, which handles the
                    // framework's standard codes and returns false for the rest.
                    result = super.onTransact(code, data, reply, flags);
                    break;
            }
            return result;
        }

        private static class Proxy implements AppWebSynLoginListener {
            /**
             * The remote binder that every call is sent through; asBinder hands the same object
             * back.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onLoginSuccess(String token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.dradaria.accountsdk.aidl.IAppWebSynLoginListener");
                    data.writeString(token);
                    // Flags 0 makes this a blocking two-way call: the thread waits until the other
                    // side has run onLoginSuccess and filled in reply.
                    mRemote.transact(TRANSACTION_onLoginSuccess, data, reply, 0);
                    // Rethrows any exception the receiving side recorded in reply. After a
                    // writeNoException it returns normally.
                    reply.readException();
                } finally {
                    // Recycling in finally returns both pooled parcels even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onLoginFailure(String errorMsg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.dradaria.accountsdk.aidl.IAppWebSynLoginListener");
                    data.writeString(errorMsg);
                    mRemote.transact(TRANSACTION_onLoginFailure, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Codes start at FIRST_CALL_TRANSACTION and follow declaration order. Proxy and Stub both
     * switch on these values, so changing one side alone makes the other misroute calls.
     */
    public static final int TRANSACTION_onLoginSuccess = Stub.FIRST_CALL_TRANSACTION + 0;
    public static final int TRANSACTION_onLoginFailure = Stub.FIRST_CALL_TRANSACTION + 1;
}
