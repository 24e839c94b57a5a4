/*
 * Keeps one process-wide connection to the account app's service and routes account-info listeners
 * to it. Once the service is connected, requestAccount registers a listener directly. Before that,
 * it queues the listener in pending and starts a bind, and onServiceConnected later registers
 * every queued listener and clears the queue. These methods and onServiceDisconnected synchronize
 * on the instance, so service, binding and pending change together.
 */
package cn.dradaria.accountsdk.client;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import cn.dradaria.accountsdk.aidl.GetAccountInfoListener;
import cn.dradaria.accountsdk.aidl.INBAccountService;
import cn.dradaria.accountsdk.util.Logger;

/**
 * Talks to the system account app: whether it is installed, its account info (through its bound
 * INBAccountService) and its intro screen.
 */
public class AccountClient implements ServiceConnection {

    public static final String ACCOUNT_PACKAGE = "cn.dradaria.accounts";

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed client
     * to other threads.
     */
    private static volatile AccountClient instance;

    private final Context context;

    /**
     * Null until onServiceConnected and again after onServiceDisconnected; requestAccount treats
     * null as not connected.
     */
    private INBAccountService service;

    /**
     * True while a bind is in flight, so further requests only queue instead of binding again.
     */
    private boolean binding;

    private final List<GetAccountInfoListener> pending = new ArrayList<GetAccountInfoListener>();

    private AccountClient(Context context) {
        // Holding the application context keeps the singleton from retaining the first caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    public static AccountClient getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountClient.class) {
                if (instance == null)
                    instance = new AccountClient(context);
            }
        }
        return instance;
    }

    public boolean isAccountInstalled() {
        try {
            context.getPackageManager().getPackageInfo(ACCOUNT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Hands the listener to the account service, binding to it first when needed; without the
     * account app the listener gets error -7.
     */
    public synchronized void requestAccount(GetAccountInfoListener listener) throws RemoteException {
        if (service != null) {
            service.registerAccountInfoListener(listener);
            return;
        }
        pending.add(listener);
        if (!binding) {
            Intent intent = new Intent("cn.dradaria.account.ACCOUNT_SERVICE");
            intent.setPackage(ACCOUNT_PACKAGE);
            binding = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            // bindService returned false, so no connection will arrive. The listener is taken back
            // off the queue and told error -7 directly.
            if (!binding) {
                pending.clear();
                listener.onAccountInfoError(-7, "account app not installed");
            }
        }
    }

    public void startIntroActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(ACCOUNT_PACKAGE, "cn.dradaria.accounts.AccountIntroActivity");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.info("intro activity not found");
        }
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        // The bind is complete; clearing the flag lets a later request bind again after a
        // disconnect.
        binding = false;
        service = INBAccountService.Stub.asInterface(binder);
        for (GetAccountInfoListener listener : pending) {
            try {
                // A failure for one listener is only printed, so the remaining listeners still
                // register.
                service.registerAccountInfoListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        pending.clear();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        // With service null and binding false, the next requestAccount queues its listener and
        // binds anew.
        service = null;
        binding = false;
    }
}
