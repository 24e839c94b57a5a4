/*
 * Builds one shared OkHttp client whose network interceptor wraps every response body so that
 * reading it reports download progress to a listener looked up by request URL. Callers register a
 * listener with addListener before the body is read and drop it with removeListener. The wrapper
 * looks the listener up again on each read, so a listener added mid-download still gets the later
 * reads. Reports run on whichever thread reads the body.
 */
package com.norberex.preview.glide.progress;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Glide's HTTP client: reports each picture's download progress (percent) to the listener
 * registered for its address.
 */
public class ProgressManager {
    /**
     * Concurrent map because registration and the lookups in ProgressBody can happen on different
     * threads; a second addListener under the same URL replaces the first.
     */
    private static final Map<String, OnProgressListener> LISTENERS = new ConcurrentHashMap<>();
    private static OkHttpClient okHttpClient;

    public interface OnProgressListener {
        void onProgress(String url, boolean isComplete, int percentage, long bytesRead, long totalBytes);
    }

    /**
     * Lazily builds the client once; synchronized so two first calls can't create two clients.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(chain -> {
                        Response response = chain.proceed(chain.request());
                        // The key is the request URL as text, so a listener must be registered
                        // under exactly that string to be found.
                        String url = chain.request().url().toString();
                        return response.newBuilder().body(new ProgressBody(url, response.body())).build();
                    })
                    .build();
        }
        return okHttpClient;
    }

    public static void addListener(String url, OnProgressListener listener) {
        if (url != null && listener != null) {
            LISTENERS.put(url, listener);
        }
    }

    public static void removeListener(String url) {
        if (url != null) {
            LISTENERS.remove(url);
        }
    }

    private static class ProgressBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private BufferedSource source;

        ProgressBody(String url, ResponseBody body) {
            this.url = url;
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Cached so repeated source() calls share one wrapper and one running byte count.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        // End of stream (-1) adds nothing, so read stays the total bytes
                        // delivered.
                        read += n == -1 ? 0 : n;
                        OnProgressListener l = LISTENERS.get(url);
                        long total = contentLength();
                        // No report when the length is unknown (-1) or zero. The percentage is
                        // truncated: 1,536 of 2,048 bytes gives 153600 / 2048 = 75. isComplete is
                        // true at end of stream or once read reaches the length.
                        if (l != null && total > 0) {
                            l.onProgress(url, n == -1 || read >= total, (int) (read * 100 / total), read, total);
                        }
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
