package com.ztemt.account;

import android.os.RemoteException;

/**
 * Stand-in for the ZTE system account client's callback: not served by the registry.
 */
public interface AccountInfoCallback {
    void onComplete(AccountInfoResult accountInfo) throws RemoteException;

    void onException(int code, String msg);
}
