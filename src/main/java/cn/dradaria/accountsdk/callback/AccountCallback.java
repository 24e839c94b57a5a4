package cn.dradaria.accountsdk.callback;

/**
 * The older screens' callback for AccountManager's calls; runs on the caller's looper thread.
 */
public interface AccountCallback<T> {
    void onResult(T result);
}
