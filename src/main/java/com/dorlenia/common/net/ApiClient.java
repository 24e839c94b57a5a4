/*
 * Builds one shared Retrofit with Gson and RxJava2 support on an OkHttp client. Its interceptors
 * first redirect each request to the host named by the base-URL property, when it is set, and then
 * add the current header and query maps. The maps are concurrent and stay live, so addHeader and
 * addParam affect later requests without a rebuild. The base URL and the stored token are read
 * once, when the first getInstance builds the client.
 */
package com.dorlenia.common.net;

import com.norberex.basecore.util.SpHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's HTTP client: one Retrofit on the API base URL, sending the common headers (the
 * signed-in user's "accesstoken") and common query parameters with every request.
 * The base URL is one setting: the system property "bbs.api.base", else {@link #DEFAULT_BASE_URL}.
 */
public class ApiClient {
    public static final String BASE_URL_PROPERTY = "bbs.api.base";
    public static final String DEFAULT_BASE_URL = "https://api-bbs.community.example/";

    private static volatile ApiClient instance;

    private final Map<String, String> headers = new ConcurrentHashMap<>();
    private final Map<String, String> params = new ConcurrentHashMap<>();
    private final Retrofit retrofit;

    /** The API base URL, ending in "/". */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        // Retrofit requires base URLs to end in a slash, so a value without one gets it appended.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * When "bbs.api.base" is set, every request (API paths and the absolute web and service URLs alike)
     * goes to that host, keeping its path: the one setting for all the app's HTTP clients.
     */
    public static Interceptor hostInterceptor() {
        return chain -> {
            String base = System.getProperty(BASE_URL_PROPERTY);
            // The property is read on each request; an unset or unparsable value leaves the
            // request unchanged.
            HttpUrl target = base == null ? null : HttpUrl.parse(base);
            Request request = chain.request();
            if (target == null) {
                return chain.proceed(request);
            }
            // Only the scheme, host and port are replaced. A request for /a/b?x=1 on any host
            // keeps /a/b?x=1, and no path given in the property is applied.
            HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        };
    }

    public static ApiClient getInstance() {
        // Double-checked creation: the volatile field lets the unlocked read see a fully built
        // instance, and the lock makes sure only one is created.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(getBaseUrl());
                }
            }
        }
        return instance;
    }

    public static ApiClient get() {
        return getInstance();
    }

    private ApiClient(String baseUrl) {
        // The stored token is copied once, here; a later sign-in needs addHeader to change it.
        if (SpHelper.isInitialized()) {
            String token = SpHelper.getInstance().getString("accesstoken", "");
            if (!token.isEmpty()) {
                headers.put("accesstoken", token);
            }
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(hostInterceptor())
                .addInterceptor(chain -> {
                    // Runs after the host rewrite, so it builds on the rewritten request.
                    Request.Builder request = chain.request().newBuilder();
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        // header() replaces any value the request already had under that name.
                        request.header(header.getKey(), header.getValue());
                    }
                    if (!params.isEmpty()) {
                        HttpUrl.Builder url = chain.request().url().newBuilder();
                        for (Map.Entry<String, String> param : params.entrySet()) {
                            // setQueryParameter replaces existing values of the same name, so the
                            // common parameters win over ones already in the request.
                            url.setQueryParameter(param.getKey(), param.getValue());
                        }
                        request.url(url.build());
                    }
                    return chain.proceed(request.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        // Each call builds a service proxy from the one shared Retrofit.
        return retrofit.create(service);
    }

    public <T> T createService(Class<T> service) {
        return create(service);
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public ApiClient addHeader(String name, String value) {
        // A null value removes the header, as removeHeader does.
        if (value == null) {
            headers.remove(name);
        } else {
            headers.put(name, value);
        }
        return this;
    }

    /** A query parameter sent with every request (MainActivity adds the device's "imei"). */
    public ApiClient addParam(String name, String value) {
        if (value == null) {
            params.remove(name);
        } else {
            params.put(name, value);
        }
        return this;
    }

    public ApiClient setHeader(String name, String value) {
        return addHeader(name, value);
    }

    public ApiClient removeHeader(String name) {
        headers.remove(name);
        return this;
    }

    public ApiClient remove(String name) {
        return removeHeader(name);
    }

    public Map<String, String> getHeaders() {
        // Returns a copy, so changing it does not change what is sent.
        return new HashMap<>(headers);
    }

    /** Starts describing a request to url (relative to the base URL or absolute). */
    public RequestSpec setUrl(String url) {
        return new RequestSpec(url);
    }

    /** A request's url, parameters and options. */
    public static class RequestSpec {
        /**
         * RequestSpec only holds values set through its chained setters; nothing in this class
         * sends it.
         */
        public final String url;
        public Map<String, Object> params = new HashMap<>();
        public boolean logEnabled;
        public boolean debugEnabled;
        /**
         * Timeout in seconds; it stays 30 unless setTimeout changes it.
         */
        public long timeoutSeconds = 30L;

        RequestSpec(String url) {
            this.url = url;
        }

        public RequestSpec setParams(Map<String, Object> params) {
            // The map is kept as given, not copied.
            this.params = params;
            return this;
        }

        public RequestSpec setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public RequestSpec setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public RequestSpec setTimeout(long seconds) {
            this.timeoutSeconds = seconds;
            return this;
        }
    }
}
