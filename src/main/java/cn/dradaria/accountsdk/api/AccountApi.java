/*
 * Gives the app one shared entry point to an account service. init checks the app credentials,
 * builds the single instance around the application context, and passes keys, device parameters,
 * timeout and user agent to RequestFactory. Each query method checks its arguments, wraps one
 * blocking RequestFactory call in a LoadTask built around the caller's ResultCallback, and hands
 * that task to the shared TaskRunner. If the runner refuses the task, the callback gets an error
 * result at once on the calling thread, while bad arguments throw IllegalArgumentException
 * instead. The remaining methods go through AccountClient to start another app's screens and to
 * fetch account info through a GetAccountInfoListener.
 */
package cn.dradaria.accountsdk.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.dradaria.accountsdk.aidl.GetAccountInfoListener;
import cn.dradaria.accountsdk.client.AccountClient;
import cn.dradaria.accountsdk.common.DeviceInfo;
import cn.dradaria.accountsdk.util.Logger;
import cn.dradaria.accountsdk.util.NetworkUtils;
import cn.dradaria.accountsdk.task.LoadTask;
import cn.dradaria.accountsdk.task.ResultCallback;
import cn.dradaria.accountsdk.task.TaskRunner;
import cn.dradaria.accountsdk.task.request.ErrorMessages;
import cn.dradaria.accountsdk.task.request.RequestConfig;
import cn.dradaria.accountsdk.task.request.RequestFactory;
import cn.dradaria.accountsdk.task.result.BitmapResult;
import cn.dradaria.accountsdk.task.result.JsonResult;
import cn.dradaria.accountsdk.util.ErrorInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Only init creates or returns the instance; the class has no other accessor, so callers keep the
 * reference init returns and must call init before any query.
 */
public class AccountApi {

    /**
     * Volatile so the double-checked locking in init publishes a fully built object to other
     * threads that read it without taking the lock.
     */
    private static volatile AccountApi instance = null;

    /**
     * Shared by every query method; its execute result decides whether a request runs in the
     * background or fails at once through the callback.
     */
    private final TaskRunner executor;

    /**
     * Built once when the class loads, from the message for code -1 in ErrorMessages; every JSON
     * query that fails to enqueue, and every submit request that throws, hands out this same
     * object rather than a new one.
     */
    private static final JsonResult errorResult = new JsonResult(-1, ErrorMessages.getMessage(-1));

    /**
     * Handles the calls that are not HTTP requests (installed check, account info, intro screen);
     * it comes from AccountClient.getInstance with the application context init passes in.
     */
    private final AccountClient sessionManager;

    /**
     * Private, so only init builds an instance; the context it gets is already the application
     * context, which keeps no Activity alive through the runner or the client.
     */
    private AccountApi(Context context) {
        executor = new TaskRunner(context);
        sessionManager = AccountClient.getInstance(context);
    }

    /**
     * Returns the single instance, creating it on the first call; connectTimeout and userAgent go
     * to RequestFactory, isDebug goes to Logger, and config is passed through untouched.
     */
    public static AccountApi init(Context context, String appId, String appSecret, RequestConfig config,
                                  int connectTimeout, boolean isDebug, String userAgent) {
        // This check runs on every call, even after the instance exists, so a later call with an
        // empty appId still throws NullPointerException although nothing would be rebuilt.
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) {
            throw new NullPointerException("Params can not be null!");
        }
        // First check without the lock keeps later calls cheap; the second check inside the lock
        // stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (AccountApi.class) {
                if (instance == null) {
                    instance = new AccountApi(context.getApplicationContext());
                    // Runs only while the instance is first built, so the keys, config, timeout
                    // and user agent given to any later init call are ignored; the device map is
                    // built here from the caller's context, not the application context.
                    RequestFactory.init(appId, appSecret, config, buildCommonParams(context),
                        connectTimeout, userAgent);
                    // Debug logging is set once together with the first instance;
                    // launchLoginActivity reads Logger.debug to decide whether to log its failure.
                    Logger.setDebug(isDebug);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the parameters RequestFactory.init receives as common parameters: the device id and
     * MAC address from DeviceInfo and the version name of the calling package.
     */
    private static Map<String, String> buildCommonParams(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("unique_id", DeviceInfo.getUniqueId(context));
        params.put("mobile_mac", DeviceInfo.getMacAddress(context));
        params.put("apk_version", NetworkUtils.getVersionName(context, context.getPackageName()));
        return params;
    }

    /**
     * Template shared by the query methods below: validate, wrap one RequestFactory call in a
     * LoadTask, enqueue it, and answer at once with errorResult if the runner refuses. Here both
     * key and value1 must be non-empty.
     */
    public void queryByTwoKeys(final String key, final String value1, ResultCallback<JsonResult> callback) {
        // A null callback or an empty or null key or value1 goes to the else branch and throws;
        // for example key "" throws before anything is queued.
        if (callback != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value1)) {
            // execute returns false when the runner will not take the task; only then does the
            // method answer through the callback itself.
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    // The background step just calls load, so the typed request result is what the
                    // task produces.
                    return load();
                }

                public JsonResult load() {
                    // Runs on the runner's thread, so the blocking network work stays off the
                    // caller's thread.
                    return RequestFactory.requestByTwoKeys(key, value1);
                }

            })) {
                // Called on the caller's thread, synchronously, instead of from the task, so
                // callers must handle a result that arrives before execute's caller returns.
                callback.onResult(errorResult);
            }
        } else {
            // throwParamError always throws, so this branch ends the call with an
            // IllegalArgumentException and the callback never runs.
            throwParamError();
        }
    }

    public void queryByKey(final String key, ResultCallback<JsonResult> callback) {
        // Needs a callback and a non-empty key; otherwise it throws before anything is queued.
        if (callback != null && !TextUtils.isEmpty(key)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByKey(key);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    /**
     * Unlike queryByKey, only the callback is checked; key is passed to requestByKeyB as given,
     * null or empty included.
     */
    public void queryByKeyB(final String key, ResultCallback<JsonResult> callback) {
        if (callback == null) {
            throwParamError();
        } else {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByKeyB(key);
                }

            })) {
                callback.onResult(errorResult);
            }
        }
    }

    /**
     * Same pattern with only the callback checked; key reaches requestByKeyC unchecked.
     */
    public void queryByKeyC(final String key, ResultCallback<JsonResult> callback) {
        if (callback == null) {
            throwParamError();
        } else if (!executor.execute(new LoadTask<JsonResult>(callback) {

            @Override
            public Object doInBackground() {
                return load();
            }

            public JsonResult load() {
                return RequestFactory.requestByKeyC(key);
            }

        })) {
            callback.onResult(errorResult);
        }
    }

    /**
     * Only the callback is checked; key reaches requestByKeyD as given.
     */
    public void queryByKeyD(final String key, ResultCallback<JsonResult> callback) {
        if (callback == null) {
            throwParamError();
        } else if (!executor.execute(new LoadTask<JsonResult>(callback) {

            @Override
            public Object doInBackground() {
                return load();
            }

            public JsonResult load() {
                return RequestFactory.requestByKeyD(key);
            }

        })) {
            callback.onResult(errorResult);
        }
    }

    /**
     * Only the callback is checked; both strings go to requestByTwoKeysB as given.
     */
    public void queryByTwoKeysB(final String key, final String value1, ResultCallback<JsonResult> callback) {
        if (callback == null) {
            throwParamError();
        } else if (!executor.execute(new LoadTask<JsonResult>(callback) {

            @Override
            public Object doInBackground() {
                return load();
            }

            public JsonResult load() {
                return RequestFactory.requestByTwoKeysB(key, value1);
            }

        })) {
            callback.onResult(errorResult);
        }
    }

    /**
     * Only the callback is checked; key and value1 reach requestByTwoKeysC unchecked.
     */
    public void queryByTwoKeysC(final String key, final String value1, ResultCallback<JsonResult> callback) {
        if (callback == null) {
            throwParamError();
        } else if (!executor.execute(new LoadTask<JsonResult>(callback) {

            @Override
            public Object doInBackground() {
                return load();
            }

            public JsonResult load() {
                return RequestFactory.requestByTwoKeysC(key, value1);
            }

        })) {
            callback.onResult(errorResult);
        }
    }

    /**
     * Only the callback is checked; key and value1 reach requestByTwoKeysD unchecked.
     */
    public void queryByTwoKeysD(final String key, final String value1, ResultCallback<JsonResult> callback) {
        if (callback == null) {
            throwParamError();
        } else if (!executor.execute(new LoadTask<JsonResult>(callback) {

            @Override
            public Object doInBackground() {
                return load();
            }

            public JsonResult load() {
                return RequestFactory.requestByTwoKeysD(key, value1);
            }

        })) {
            callback.onResult(errorResult);
        }
    }

    /**
     * Only the callback is checked; all three strings go to requestByThreeKeys as given.
     */
    public void queryByThreeKeys(final String key, final String value1, final String value2,
                                 ResultCallback<JsonResult> callback) {
        if (callback == null) {
            throwParamError();
        } else if (!executor.execute(new LoadTask<JsonResult>(callback) {

            @Override
            public Object doInBackground() {
                return load();
            }

            public JsonResult load() {
                return RequestFactory.requestByThreeKeys(key, value1, value2);
            }

        })) {
            callback.onResult(errorResult);
        }
    }

    /**
     * Only the callback is checked; all three strings go to requestByThreeKeysB as given.
     */
    public void queryByThreeKeysB(final String key, final String value1, final String value2,
                                  ResultCallback<JsonResult> callback) {
        if (callback == null) {
            throwParamError();
        } else if (!executor.execute(new LoadTask<JsonResult>(callback) {

            @Override
            public Object doInBackground() {
                return load();
            }

            public JsonResult load() {
                return RequestFactory.requestByThreeKeysB(key, value1, value2);
            }

        })) {
            callback.onResult(errorResult);
        }
    }

    /**
     * Image query: both ids must be positive, so key 5 with value1 0 throws, and the result type
     * is BitmapResult rather than JSON.
     */
    public void queryByIds(final int key, final int value1, ResultCallback<BitmapResult> callback) {
        if (callback != null && key > 0 && value1 > 0) {
            if (!executor.execute(new LoadTask<BitmapResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public BitmapResult load() {
                    return RequestFactory.requestByIds(key, value1);
                }

            })) {
                // Makes a fresh BitmapResult with code -1 on each refusal instead of sharing one
                // object the way the JSON methods share errorResult.
                callback.onResult(new BitmapResult(-1));
            }
        } else {
            throwParamError();
        }
    }

    /**
     * Needs a callback and a non-empty key.
     */
    public void queryByKeyE(final String key, ResultCallback<JsonResult> callback) {
        if (callback != null && !TextUtils.isEmpty(key)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByKeyE(key);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    public void queryByThreeKeysC(final String key, final String value1, final String value2,
                                  ResultCallback<JsonResult> callback) {
        // All three strings must be non-empty; any one empty or null throws.
        if (callback != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value1) && !TextUtils.isEmpty(value2)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByThreeKeysC(key, value1, value2);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    /**
     * Needs a callback and a non-empty key.
     */
    public void queryByKeyF(final String key, ResultCallback<JsonResult> callback) {
        if (callback != null && !TextUtils.isEmpty(key)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByKeyF(key);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    /**
     * Needs a non-empty key and value1; the request gets them as its first and third arguments.
     */
    public void queryByTwoKeysE(final String key, final String value1, ResultCallback<JsonResult> callback) {
        if (callback != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value1)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    // The middle argument is always the empty string here and value1 moves to the
                    // third slot; sendResetPasswordEmail calls the same factory method with a
                    // non-empty middle argument instead.
                    return RequestFactory.requestByTwoKeysE(key, "", value1);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    /**
     * Needs a callback and a non-empty key.
     */
    public void queryByKeyG(final String key, ResultCallback<JsonResult> callback) {
        if (callback != null && !TextUtils.isEmpty(key)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByKeyG(key);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    /**
     * Needs non-empty key and value1; loginByEmail reaches the same factory method without this
     * check.
     */
    public void queryByTwoKeysF(final String key, final String value1, ResultCallback<JsonResult> callback) {
        if (callback != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value1)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByTwoKeysF(key, value1);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    public void queryByThreeKeysD(final String key, final String value1, final String value2,
                                  ResultCallback<JsonResult> callback) {
        // All three strings must be non-empty; changePassword reaches the same factory method
        // without this check.
        if (callback != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value1) && !TextUtils.isEmpty(value2)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByThreeKeysD(key, value1, value2);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    /**
     * Needs a non-empty key and a non-null file; the File is checked only for null here, not for
     * existence or readability.
     */
    public void queryByFile(final String key, final File file, ResultCallback<JsonResult> callback) {
        if (callback != null && !TextUtils.isEmpty(key) && file != null) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByFile(key, file);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    public void queryByKeyH(final String key, ResultCallback<JsonResult> callback) {
        if (callback != null && !TextUtils.isEmpty(key)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    // The second argument is fixed at 1 for every call through this method.
                    return RequestFactory.requestByKeyH(key, 1);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    public void queryByKeyI(final String key, ResultCallback<JsonResult> callback) {
        if (callback != null && !TextUtils.isEmpty(key)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    // The second argument is fixed at 0 for every call through this method.
                    return RequestFactory.requestByKeyI(key, 0);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    public void queryByKeyJ(final String key, ResultCallback<JsonResult> callback) {
        if (callback != null && !TextUtils.isEmpty(key)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    // The second argument is fixed at 0 for every call through this method.
                    return RequestFactory.requestByKeyJ(key, 0);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    /**
     * Needs non-empty key and value1.
     */
    public void queryByTwoKeysG(final String key, final String value1, ResultCallback<JsonResult> callback) {
        if (callback != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value1)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByTwoKeysG(key, value1);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    public void queryByThreeKeysE(final String key, final String value1, final String value2,
                                  ResultCallback<JsonResult> callback) {
        // All three strings must be non-empty.
        if (callback != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value1) && !TextUtils.isEmpty(value2)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByThreeKeysE(key, value1, value2);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    public void queryByFourKeys(final String key, final String value1, final String value2, final String value3,
                                ResultCallback<JsonResult> callback) {
        // Checks key, value1 and value2 only; value3 is passed through even when null or empty.
        if (callback != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value1) && !TextUtils.isEmpty(value2)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByFourKeys(key, value1, value2, value3);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    public void queryByKeyK(final String key, ResultCallback<JsonResult> callback) {
        if (callback != null && !TextUtils.isEmpty(key)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByKeyK(key);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    public void queryByFourKeysB(final String key, final String value1, final String value2, final String value3,
                                 ResultCallback<JsonResult> callback) {
        // Only value1 is required; key, value2 and value3 go to the request as given.
        if (callback != null && !TextUtils.isEmpty(value1)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByFourKeysB(key, value1, value2, value3);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    public void queryByThreeKeysF(final String key, final String value1, final String value2,
                                  ResultCallback<JsonResult> callback) {
        // Only value1 is required; key and value2 go to the request as given.
        if (callback != null && !TextUtils.isEmpty(value1)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByThreeKeysF(key, value1, value2);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    public void queryByKeyL(final String key, ResultCallback<JsonResult> callback) {
        if (callback != null && !TextUtils.isEmpty(key)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByKeyL(key);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    public void queryByKeysWithLevel(final String key, final String value1, final String value2, final String value3,
                                     final String value4, final int level, ResultCallback<JsonResult> callback) {
        // level must lie in 0..2 inclusive, so level -1 or 3 throws; of the strings only value2
        // and value4 must be non-empty.
        if (callback != null && !TextUtils.isEmpty(value2) && !TextUtils.isEmpty(value4) && level >= 0 && level <= 2) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByKeysWithLevel(key, value1, value2, value3, value4, level);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    public void queryByKeysWithLevelB(final String key, final String value1, final String value2, final String value3,
                                      final String value4, final String value5, final String value6, final int level,
                                      final String value7, ResultCallback<JsonResult> callback) {
        // Requires key, value1, value4, value6 and value7 non-empty and level in 0..2; value2,
        // value3 and value5 are passed through unchecked.
        if (callback != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value1) && !TextUtils.isEmpty(value4) &&
                !TextUtils.isEmpty(value6) && level >= 0 && level <= 2 && !TextUtils.isEmpty(value7)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByKeysWithLevelB(key, value1, value2, value3, value4, value5, value6, level, value7);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    public void queryByKeysWithLevelC(final String key, final String value1, final String value2, final String value3,
                                      final String value4, final String value5, final String value6, final String value7, final int level,
                                      ResultCallback<JsonResult> callback) {
        // Requires key, value2, value3, value5 and value7 non-empty and level in 0..2; value1,
        // value4 and value6 are passed through unchecked.
        if (callback != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value2) &&
                !TextUtils.isEmpty(value5) && !TextUtils.isEmpty(value7) && level >= 0 && level <= 2 &&
                !TextUtils.isEmpty(value3)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByKeysWithLevelC(key, value1, value2, value3, value4, value5, value6, value7, level);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    public void queryByKeysWithLevelD(final String key, final String value1, final String value2, final String value3,
                                      final String value4, final String value5, final int level,
                                      ResultCallback<JsonResult> callback) {
        // Requires key, value3 and value5 non-empty and level in 0..2; bindThirdAccount calls the
        // same factory method directly, so these checks do not run on that path.
        if (callback != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value3) &&
                !TextUtils.isEmpty(value5) && level >= 0 && level <= 2) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByKeysWithLevelD(key, value1, value2, value3, value4, value5, level);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    /**
     * Needs non-empty key and value1.
     */
    public void queryByTwoKeysH(final String key, final String value1, ResultCallback<JsonResult> callback) {
        if (callback != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value1)) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByTwoKeysH(key, value1);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    public void queryByKeysWithLevelE(final String key, final String value1, final String value2, final String value3,
                                      final String value4, final String value5, final String value6, final int level,
                                      ResultCallback<JsonResult> callback) {
        // Requires value2, value3, value5 and value6 non-empty and level in 0..2; key, value1 and
        // value4 pass through as given.
        if (callback != null && !TextUtils.isEmpty(value5) && !TextUtils.isEmpty(value6) &&
                !TextUtils.isEmpty(value2) && !TextUtils.isEmpty(value3) && level >= 0 && level <= 2) {
            if (!executor.execute(new LoadTask<JsonResult>(callback) {

                @Override
                public Object doInBackground() {
                    return load();
                }

                public JsonResult load() {
                    return RequestFactory.requestByKeysWithLevelE(key, value1, value2, value3, value4, value5, value6, level);
                }

            })) {
                callback.onResult(errorResult);
            }
        } else {
            throwParamError();
        }
    }

    /**
     * 启动账号应用的登录方式选择界面
     *
     * @param activity 用于启动界面的activity
     */
    public void launchLoginActivity(Activity activity) {
        // Only ActivityNotFoundException is caught, so a null activity still throws
        // NullPointerException out of this method.
        try {
            Intent intent = new Intent();
            // The explicit component names another app's package and class, so the launch succeeds
            // only when that app is installed and exports this activity.
            intent.setClassName("cn.dradaria.accounts", "cn.dradaria.accounts.login.SelectLoginActivity");
            intent.setAction("cn.dradaria.account.SELECT_LOGIN_WAY_ACTION");
            // The result comes back to the given activity's onActivityResult under request code
            // 10001, which the caller must match.
            activity.startActivityForResult(intent, 10001);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // The stack trace always prints; the extra log line with message -7 from ErrorInfo
            // only appears when init turned debug on.
            if (Logger.debug) {
                Logger.log(ErrorInfo.getMessage(-7));
            }
        }
    }

    /**
     * Returns exactly what AccountClient.isAccountInstalled reports; nothing else is checked here.
     */
    public boolean isSessionActive() {
        return sessionManager.isAccountInstalled();
    }

    /**
     * 拉取Account的用户信息
     *
     * @param listener 回调接口
     */
    public void requestAccountInfo(GetAccountInfoListener listener) throws RemoteException {
        // Delegates to AccountClient; a RemoteException from the binder call reaches the caller
        // unchanged.
        sessionManager.requestAccount(listener);
    }

    /**
     * The older screens' calls: each runs one blocking RequestFactory call on the task runner and
     * hands its result to the callback; a refused task gets the shared error result at once.
     */
    private void submit(ResultCallback<JsonResult> callback, final java.util.concurrent.Callable<JsonResult> request) {
        // Rejects a missing callback the same way the query methods do; because throwParamError
        // throws, the code below never runs with a null callback.
        if (callback == null) {
            throwParamError();
        }
        // The task overrides only load, unlike the query methods, which also override
        // doInBackground to call load.
        if (!executor.execute(new LoadTask<JsonResult>(callback) {
            public JsonResult load() {
                try {
                    // Runs the lambda the public method passed in, which is where the actual
                    // RequestFactory call happens.
                    return request.call();
                } catch (Exception e) {
                    // Any Exception from the request, checked or unchecked, turns into the shared
                    // errorResult, so the callback never sees the exception itself.
                    return errorResult;
                }
            }
        })) {
            // Same refusal path as the query methods: errorResult reaches the callback at once on
            // the calling thread.
            callback.onResult(errorResult);
        }
    }

    /**
     * Same factory method as queryByTwoKeysF, but email and password are not checked for emptiness
     * before the request is queued.
     */
    public void loginByEmail(final String email, final String password, ResultCallback<JsonResult> callback) {
        submit(callback, () -> RequestFactory.requestByTwoKeysF(email, password));
    }

    public void changePassword(final String tokenId, final String oldPassword, final String newPassword,
                               ResultCallback<JsonResult> callback) {
        // Calls requestByThreeKeysD with token, old password and new password in that order,
        // without the non-empty checks queryByThreeKeysD applies.
        submit(callback, () -> RequestFactory.requestByThreeKeysD(tokenId, oldPassword, newPassword));
    }

    public void sendResetPasswordEmail(final String email, ResultCallback<JsonResult> callback) {
        // Email goes first, the fixed text reset_password second and an empty string third;
        // queryByTwoKeysE instead puts the empty string in the middle.
        submit(callback, () -> RequestFactory.requestByTwoKeysE(email, "reset_password", ""));
    }

    /** Sends the verification mail of a registration made with a third-party sign-in again. */
    public void sendThirdRegisterEmail(final String email, final String nickname, final String avatar,
                                       final String unionId, final String openId, final String accessToken,
                                       final int thirdType, ResultCallback<JsonResult> callback) {
        // All seven values go to requestThirdRegisterEmail in the order given; none is checked
        // beyond the callback.
        submit(callback, () -> RequestFactory.requestThirdRegisterEmail(email, nickname, avatar, unionId, openId,
                accessToken, thirdType));
    }

    /** Binds a third-party sign-in to an existing account, given its name and password. */
    public void bindThirdAccount(final String nickname, final String avatar, final String unionId,
                                 final String accessToken, final String openId, final String account,
                                 final String password, final int thirdType, ResultCallback<JsonResult> callback) {
        // Reorders the arguments for requestByKeysWithLevelD: account, unionId, openId, password,
        // accessToken, then thirdType twice, once as text; for example thirdType 2 sends "2" and
        // 2.
        submit(callback, () -> RequestFactory.requestByKeysWithLevelD(account, unionId, openId, password, accessToken,
                String.valueOf(thirdType), thirdType));
    }

    /**
     * The older screens' names for requestAccountInfo.
     */
    public void setCallback(GetAccountInfoListener listener) throws RemoteException {
        // Passes straight through to requestAccountInfo, so it behaves the same way,
        // RemoteException included.
        requestAccountInfo(listener);
    }

    /**
     * Another alias of requestAccountInfo with identical behaviour.
     */
    public void getAccountInfo(GetAccountInfoListener listener) throws RemoteException {
        requestAccountInfo(listener);
    }

    /**
     * Leaves what is shown and how it starts entirely to AccountClient.startIntroActivity.
     */
    public void attachActivity(Activity activity) {
        sessionManager.startIntroActivity(activity);
    }

    /**
     * Always throws an unchecked IllegalArgumentException, which is why callers need no return
     * after calling it and why a null callback never receives a result.
     */
    private void throwParamError() {
        throw new IllegalArgumentException("Params error,please check it!");
    }
}
