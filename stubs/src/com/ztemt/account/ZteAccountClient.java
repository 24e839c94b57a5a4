package com.ztemt.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

/**
 * Stand-in for the ZTE system account client: not served by the registry; a plain stand-in that
 * lets the code run. A device without the ZTE account system has no signed-in account, so the
 * account info comes back empty, and starting its login opens nothing.
 */
public class ZteAccountClient {
    private static ZteAccountClient instance;

    private final Context context;

    private ZteAccountClient(Context context) {
        this.context = context;
    }

    public static synchronized ZteAccountClient getInstance(Context context) {
        if (instance == null)
            instance = new ZteAccountClient(context.getApplicationContext());
        return instance;
    }

    /** Lets go of the client (and its binding to the account service); the next getInstance makes a new one. */
    public static synchronized void release() {
        instance = null;
    }

    public void getSystemAccountInfoNotBind(AccountInfoCallback callback) throws RemoteException {
        callback.onComplete(new AccountInfoResult(null));
    }

    public void startLogin(Activity activity) {
        Intent intent = new Intent("com.ztemt.account.LOGIN");
        if (intent.resolveActivity(context.getPackageManager()) != null)
            activity.startActivity(intent);
    }
}
