/*
 * Sends signed requests and retries when the reply is missing or empty. Each call adds
 * auth_token_id to the parameter map. The RequestSigner then replaces the map's contents with an
 * encrypted payload. HttpConnection sends it, uploading files when any are given. Text replies are
 * decrypted by the same signer, while byte replies are returned as received.
 */
package cn.dradaria.accountsdk.task.request;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import cn.dradaria.accountsdk.util.Logger;

class ApiClient {

    private final HttpConnection connection;

    private final String authTokenId;

    private final String appId;

    private final String appSecret;

    private final RequestConfig config;

    private final RequestSigner signer;

    private ApiClient(RequestConfig config, RequestSigner signer, String authTokenId,
                      String appId, String appSecret) {
        this.config = config;
        this.connection = new HttpConnection(config);
        this.authTokenId = authTokenId;
        this.appId = appId;
        this.appSecret = appSecret;
        this.signer = signer;
    }

    public ApiClient(RequestConfig config, String authToken, String appId, String appSecret) {
        // Uses RequestFormatter as the signer; the private constructor accepts any RequestSigner.
        this(config, new RequestFormatter(), authToken, appId, appSecret);
    }

    public String request(String path, Map<String, Object> params) throws IOException {
        return requestWithHeaders(path, params, null);
    }

    public String requestWithHeaders(String path, Map<String, Object> params,
                                     Map<String, String> headers) throws IOException {
        return requestWithFiles(path, params, null, headers);
    }

    public byte[] requestBytes(String path, Map<String, Object> params, Map<String, String> headers) throws IOException {
        if (params == null)
            params = new HashMap<>();

        // The caller's map is changed in place: sign clears it and leaves only the encrypted
        // payload and this token, so the map no longer holds the plain parameters afterwards.
        params.put("auth_token_id", authTokenId);
        signer.sign(params, appId, appSecret);

        // Signing happens once, so every retry resends the same payload and timestamp. With a
        // retry count of 2, up to three requests are made before null is returned.
        int retryTimes = config.getRetryTimes();
        byte[] raw = connection.requestBytes(path, params, headers);
        while (raw == null || (raw != null && raw.length == 0)) {
            if (retryTimes > 0) {
                Logger.info("retrytimes=" + retryTimes);
                raw = connection.requestBytes(path, params, headers);
                retryTimes--;
            } else {
                return null;
            }
        }
        return raw;
    }

    public String requestWithFiles(String path, Map<String, Object> params,
                                   Map<String, File> files, Map<String, String> headers) throws IOException {
        if (params == null)
            params = new HashMap<>();

        params.put("auth_token_id", authTokenId);
        signer.sign(params, appId, appSecret);

        HttpResponse2 response = executeRequest(path, params, files, headers);
        int retryTimes = config.getRetryTimes();
        while (response == null || (response != null && TextUtils.isEmpty(response.getBody()))) {
            if (retryTimes > 0) {
                Logger.info("retrytimes=" + retryTimes);
                response = executeRequest(path, params, files, headers);
                retryTimes--;
            } else {
                return null;
            }
        }
        // Only non-empty bodies get here; the signer's decrypt drops the first 8 characters of the
        // plaintext.
        return signer.decrypt(response.getBody(), appId, appSecret);
    }

    private HttpResponse2 executeRequest(String path, Map<String, Object> params,
                                         Map<String, File> files, Map<String, String> headers) throws IOException {
        HttpResponse2 response;
        // An empty file map counts as no files and takes the plain request path.
        if (files != null && files.size() > 0)
            response = connection.uploadFiles(path, params, files, headers);
        else
            response = connection.request(path, params, headers);
        return response;
    }
}
