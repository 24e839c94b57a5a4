/*
 * Builds a form POST, enqueues it on the app's shared client, and delivers the body text or the
 * failure on the main thread through a Handler. postOkHttp must run before setCallback, because
 * setCallback enqueues the Call that postOkHttp stores; each instance carries one call.
 * ResultCallback sends every result to both method pairs, so a screen may override either pair.
 */
package cn.dradaria.bbs.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import cn.dradaria.bbs.MainApplication;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form posts of the old screens: build().postOkHttp(url, fields).setCallback(cb). An empty url means the
 * forum API; the answer's text reaches the callback on the main thread.
 */
public class OkHttpUtils {
    public static final String API_URL = "https://forum.example/webapp.php";
    /**
     * Bound to the main looper, so callbacks may touch views directly.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private Call call;

    public static OkHttpUtils build() {
        return new OkHttpUtils();
    }

    public OkHttpUtils postOkHttp(String url, Map<String, String> fields) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            // Fields with null values are left out of the form entirely.
            if (e.getValue() != null) body.add(e.getKey(), e.getValue());
        }
        // A null or empty url falls back to API_URL.
        Request request = new Request.Builder().url(url == null || url.isEmpty() ? API_URL : url).post(body.build()).build();
        call = MainApplication.getRequestManager().newCall(request);
        return this;
    }

    public void setCallback(final ResultCallback callback) {
        // call is null until postOkHttp runs, so that method has to be called first.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                MAIN.post(() -> callback.failed(e));
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                try {
                    // The body is read in full on OkHttp's background thread before posting. A
                    // non-2xx response still reaches succeeded with its body text.
                    String text = response.body().string();
                    MAIN.post(() -> callback.succeeded(text));
                } catch (IOException e) {
                    MAIN.post(() -> callback.failed(e));
                }
            }
        });
    }

    /** The screens override onSuccess/onFailure or, in the older ones, onResponse/onError. */
    public abstract static class ResultCallback {
        public void onSuccess(String response) {
        }

        public void onResponse(String response) {
        }

        public void onFailure(Exception e) {
        }

        public void onError(Exception e) {
        }

        void succeeded(String text) {
            // Both methods run in this order, so a screen that overrides both handles the result
            // twice.
            onSuccess(text);
            onResponse(text);
        }

        void failed(Exception e) {
            onFailure(e);
            onError(e);
        }
    }

    public abstract static class Callback extends ResultCallback {
    }
}
