package cn.dradaria.accounts;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.dradaria.accountsdk.aidl.AppWebSynLoginListener;
import cn.dradaria.accountsdk.aidl.CheckPasswordListener;
import cn.dradaria.accountsdk.aidl.GetAccountInfoListener;
import cn.dradaria.accountsdk.aidl.GetBaiduAccountInfoListener;
import cn.dradaria.accountsdk.aidl.GetThirdBindInfoListener;
import cn.dradaria.accountsdk.aidl.INBAccountService;
import cn.dradaria.accountsdk.aidl.SystemAccountInfo;

/**
 * Stand-in for the phone's system account app (package cn.dradaria.accounts, not served anywhere): its bound
 * service (action cn.dradaria.account.ACCOUNT_SERVICE). A listener gets the account that the app is signed in
 * with, as the account service's stand-in (AccountServer, /account/system/account on "bbs.api.base") keeps it:
 * its session token id and key, or null when the phone has no account; error -1 when that service can't be
 * reached. The answers come on the main thread. The other calls (third-party, Baidu, password check, web
 * sign-in) are not served by this stand-in and answer nothing. The host installs it as that package.
 */
public class AccountService extends Service {
    public static final String ACTION = "cn.dradaria.account.ACCOUNT_SERVICE";

    private final Binder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The account app's answer about the phone's account (null when none); throws when unreachable. */
    public static JSONObject signedIn() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("bbs.api.base") + "account/system/account").openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            JSONObject response = new JSONObject(out.toString(StandardCharsets.UTF_8.name())).optJSONObject("response");
            return response == null || !response.has("token_id") ? null : response;
        } finally {
            c.disconnect();
        }
    }

    static class Binder extends INBAccountService.Stub {
        private final Handler main = new Handler(Looper.getMainLooper());

        Binder() {
            attachInterface(this, "cn.dradaria.accountsdk.aidl.INBAccountService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void registerAccountInfoListener(GetAccountInfoListener listener) {
            new Thread(() -> {
                SystemAccountInfo info = null;
                String error = null;
                try {
                    JSONObject account = signedIn();
                    info = account == null ? null : new SystemAccountInfo(account.getString("token_id"),
                            account.getString("token_key"), "", "");
                } catch (Exception e) {
                    error = String.valueOf(e);
                }
                final SystemAccountInfo answer = info;
                final String failure = error;
                main.post(() -> {
                    try {
                        if (failure != null) {
                            listener.onAccountInfoError(-1, failure);
                        } else {
                            listener.onAccountInfo(answer);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                });
            }, "account-app").start();
        }

        @Override
        public void registerThirdBindInfoListener(GetThirdBindInfoListener listener) {
        }

        @Override
        public void unregisterAccountInfoListener(GetAccountInfoListener listener) {
        }

        @Override
        public void registerBaiduAccountListener(GetBaiduAccountInfoListener listener) {
        }

        @Override
        public void loginBaiduAccount(boolean loginWay, GetBaiduAccountInfoListener listener) {
        }

        @Override
        public void checkPassword(String password, CheckPasswordListener listener) {
        }

        @Override
        public void registerWebSynLoginListener(String token, AppWebSynLoginListener listener) {
        }
    }
}
