package cn.dradaria.accountsdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback delivering system account info, or an error code with a message.
 */
public interface GetAccountInfoListener extends IInterface {

    void onAccountInfo(SystemAccountInfo accountInfo) throws RemoteException;

    void onAccountInfoError(int errorCode, String msg) throws RemoteException;

    public static abstract class Stub extends Binder implements GetAccountInfoListener {
        /**
         * Must match exactly the token used by the peer process; both sides check against it.
         */
        private static final String DESCRIPTOR = "cn.dradaria.accountsdk.aidl.IGetAccountInfoListener";
        /**
         * Both sides must agree on these codes: onAccountInfo is 1 and onAccountInfoError is 2.
         */
        static final int TRANSACTION_onAccountInfo = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onAccountInfoError = IBinder.FIRST_CALL_TRANSACTION + 1;

        /**
         * Attaching under DESCRIPTOR lets asInterface in the same process return this object
         * directly, so calls skip marshalling.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static GetAccountInfoListener asInterface(IBinder paramIBinder) {
            // A null binder maps to a null listener.
            if (paramIBinder == null)
                return null;
            IInterface localIInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);
            if ((localIInterface != null) && ((localIInterface instanceof GetAccountInfoListener)))
                return (GetAccountInfoListener) localIInterface;
            return new Proxy(paramIBinder);
        }

        /**
         * A local Stub is its own binder. Proxy returns the remote binder instead.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int paramInt, Parcel paramParcel1, Parcel paramParcel2,
                                  int paramInt2) throws RemoteException {
            boolean result = true;
            switch (paramInt) {
                case IBinder.INTERFACE_TRANSACTION:
                    paramParcel2.writeString(DESCRIPTOR);
                    result = true;
                    break;
                case TRANSACTION_onAccountInfo: {
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    SystemAccountInfo localSystemAccountInfo;
                    // Nullable parcelable: a leading int of 0 means null, and nonzero means a
                    // SystemAccountInfo follows. This mirrors the 1/0 prefix the Proxy writes.
                    if (0 != paramParcel1.readInt()) {
                        localSystemAccountInfo = SystemAccountInfo.CREATOR.createFromParcel(paramParcel1);
                    } else {
                        localSystemAccountInfo = null;
                    }
                    onAccountInfo(localSystemAccountInfo);
                    paramParcel2.writeNoException();
                    result = true;
                    break;
                }

                case TRANSACTION_onAccountInfoError: {
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    // The error code is read before the message, in the same order the Proxy
                    // writes them.
                    int i = paramParcel1.readInt();
                    String str = paramParcel1.readString();
                    onAccountInfoError(i, str);
                    paramParcel2.writeNoException();
                    result = true;
                    break;
                }

                default:
                    // Unknown codes go to Binder, which handles system transactions and rejects
                    // the rest.
                    result = super.onTransact(paramInt, paramParcel1, paramParcel2, paramInt2);
                    break;
            }
            return result;
        }

        private static class Proxy implements GetAccountInfoListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public void onAccountInfo(SystemAccountInfo paramSystemAccountInfo)
                    throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken(DESCRIPTOR);
                    // The int marker lets a null account info cross the binder and arrive as null.
                    if (paramSystemAccountInfo != null) {
                        localParcel1.writeInt(1);
                        paramSystemAccountInfo.writeToParcel(localParcel1, 0);
                    } else {
                        localParcel1.writeInt(0);
                    }
                    // Synchronous: the caller blocks until the remote onAccountInfo returns.
                    mRemote.transact(TRANSACTION_onAccountInfo, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    // Recycled in finally, so the pooled parcels are returned even if transact
                    // throws.
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            public void onAccountInfoError(int paramInt, String paramString)
                    throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken(DESCRIPTOR);
                    localParcel1.writeInt(paramInt);
                    localParcel1.writeString(paramString);
                    mRemote.transact(TRANSACTION_onAccountInfoError, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }
        }
    }
}
