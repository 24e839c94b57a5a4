/*
 * Keeps one shared AsyncHttpClient that a static block sets up once with 60-second timeouts,
 * redirect following and the application's cookie store, and sends asynchronous GET requests
 * through it.
 */
package cn.dradaria.bbs.utils.keyboard;

import cn.dradaria.bbs.MainApplication;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class HttpHelper {
    // 使用系统默认的证书校验
    private static final AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
    static {
        client.setTimeout(60000);
        client.setConnectTimeout(60000);
        client.setEnableRedirects(true);
        // The cookie store is fetched when this class first loads, so MainApplication must be able
        // to supply it by then.
        client.setCookieStore(MainApplication.getCookieStore());
    }

    public static void get(String url, AsyncHttpResponseHandler responseHandler) {
        // Returns at once; the result arrives later through responseHandler's callbacks.
        client.get(url, responseHandler);
    }
}
