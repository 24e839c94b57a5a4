/*
 * Holds one OkHttp socket: setUrl and setListener come first, then connect opens the socket. Its
 * callbacks go through the inner Relay, which updates status and passes events on. connect,
 * reconnect and reset share the instance's lock, and status is volatile so other threads read it
 * current. reset drops the listener, so setListener is needed again before events are heard.
 */
package com.dorlenia.live.websocket;

import com.dorlenia.common.net.ApiClient;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okio.ByteString;

/**
 * The live room's one socket (OkHttp WebSocket). A relative URL is taken from the API's base URL,
 * as ws:// or wss://.
 */
public class WebSocketClient {
    private static final WebSocketClient INSTANCE = new WebSocketClient();

    private final OkHttpClient client = new OkHttpClient();
    private String url;
    private WebSocketListener listener;
    private WebSocket webSocket;
    private volatile ConnectStatus status = ConnectStatus.Closed;

    public static WebSocketClient getInstance() {
        return INSTANCE;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setListener(WebSocketListener listener) {
        this.listener = listener;
    }

    public ConnectStatus getStatus() {
        return status;
    }

    public synchronized void connect() {
        // Does nothing without a URL, or while a socket is opening or open. Closing, Closed and
        // Canceled all allow a new socket.
        if (url == null || status == ConnectStatus.Connecting || status == ConnectStatus.Open) {
            return;
        }
        status = ConnectStatus.Connecting;
        webSocket = client.newWebSocket(new Request.Builder().url(absoluteUrl()).build(), new Relay());
    }

    public synchronized void reconnect() {
        // The old socket is dropped before connecting, so the failure its cancel later reports no
        // longer matches webSocket and Relay ignores it.
        if (webSocket != null) {
            webSocket.cancel();
            webSocket = null;
        }
        status = ConnectStatus.Closed;
        connect();
    }

    public boolean send(String text) {
        // Returns false when there is no socket or it is not yet open; otherwise returns OkHttp's
        // own result, which is false when it cannot queue the text.
        return webSocket != null && status == ConnectStatus.Open && webSocket.send(text);
    }

    /** Closes the socket and forgets the listener, so a cancelled socket reports nothing more. */
    public synchronized void reset() {
        listener = null;
        if (webSocket != null) {
            webSocket.cancel();
            webSocket = null;
            status = ConnectStatus.Canceled;
        }
    }

    private String absoluteUrl() {
        // A relative path has its leading slashes removed and is appended to the base URL. A
        // leading http then becomes ws, so https becomes wss.
        String full = url.contains("://") ? url : ApiClient.getBaseUrl() + url.replaceFirst("^/+", "");
        return full.replaceFirst("^http", "ws");
    }

    private class Relay extends okhttp3.WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            status = ConnectStatus.Open;
            WebSocketListener l = listener;
            if (l != null) l.onOpen();
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            WebSocketListener l = listener;
            if (l != null) l.onMessageText(text);
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            WebSocketListener l = listener;
            if (l != null) l.onMessageBytes(bytes);
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            status = ConnectStatus.Closing;
            socket.close(code, reason);
            WebSocketListener l = listener;
            if (l != null) l.onClosing();
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            status = ConnectStatus.Closed;
            WebSocketListener l = listener;
            if (l != null) l.onClosed();
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            synchronized (WebSocketClient.this) {
                // Checked under the lock, so a failure from a socket that was replaced or reset
                // leaves status and listener alone.
                if (socket != webSocket) return;
                status = ConnectStatus.Closed;
            }
            WebSocketListener l = listener;
            if (l != null && socket == webSocket) l.onFailure(t);
        }
    }
}
