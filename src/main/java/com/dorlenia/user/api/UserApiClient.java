package com.dorlenia.user.api;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import java.lang.reflect.Proxy;

import io.reactivex.Observable;

/**
 * The user centre's service on the app's HTTP client; its calls run on the IO thread and answer
 * on the main thread.
 */
public final class UserApiClient {

    private UserApiClient() {
    }

    public static UserApiService getInstance() {
        return getService();
    }

    public static UserApiService getService() {
        UserApiService api = ApiClient.getInstance().create(UserApiService.class);
        return (UserApiService) Proxy.newProxyInstance(UserApiService.class.getClassLoader(),
                new Class<?>[]{UserApiService.class},
                (proxy, method, args) -> ((Observable<?>) method.invoke(api, args)).compose(RxSchedulers.ioToMain()));
    }
}
