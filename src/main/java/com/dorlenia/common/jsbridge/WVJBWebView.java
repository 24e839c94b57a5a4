/*
 * Runs a two-way message bridge between native code and the page's script. callHandler turns a
 * call into a message; messages wait in a list until injectJavascriptFile puts the bridge script
 * in, and after that they are evaluated straight into the page. The page queues its own messages
 * and signals through a hidden frame; the client then calls flushMessageQueue, which reads the
 * queue and hands it to handleMessages. A call that wants an answer gets an id, kept in
 * responseCallbacks until the matching response comes back. release drops the handlers, callbacks
 * and listeners.
 */
package com.dorlenia.common.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with the JavaScript bridge: native handlers the page calls by name, and page handlers
 * native code calls by name, each with an optional response. The page signals queued messages by
 * loading a "wvjbscheme://" url (see WVJBWebViewClient); the queue is then fetched and dispatched.
 */
public class WVJBWebView extends WebView {

    /** A native handler: gets the page's data and may answer through the callback. */
    public interface WVJBHandler {
        void request(String data, WVJBResponseCallback callback);
    }

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public interface OnLoadFinishListener {
        void onFinish(String title);

        /** The page asked to be closed. */
        void killPage();
    }

    public interface OtherMessageCallback {
        /** The page asked for a picture to be picked. */
        void openPicture();
    }

    /**
     * The page side of the bridge, skipped if it is already present. It keeps a message queue q,
     * handlers h and pending answers cb. It sends by pushing to q and loading the scheme url in a
     * hidden iframe, which is removed on the next tick. After setup it runs any functions the page
     * left in window.WVJBCallbacks.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var q=[],h={},cb={},uid=1;function signal(){var f=document.createElement('iframe');"
            + "f.style.display='none';f.src='" + WVJBConstants.SCHEME + "://" + WVJBConstants.MESSAGE + "';"
            + "document.documentElement.appendChild(f);setTimeout(function(){f.remove();},0);}"
            + "function send(m,r){if(r){var id='cb_'+(uid++)+'_'+Date.now();cb[id]=r;m.callbackId=id;}q.push(m);signal();}"
            + "window.WebViewJavascriptBridge={registerHandler:function(n,f){h[n]=f;},"
            + "callHandler:function(n,d,r){if(typeof d=='function'){r=d;d=null;}"
            + "send({handlerName:n,data:(d==null||typeof d=='string')?d:JSON.stringify(d)},r);},"
            + "_fetchQueue:function(){var s=JSON.stringify(q);q=[];return s;},"
            + "_handleMessageFromObjC:function(s){var m=JSON.parse(s),r;"
            + "if(m.responseId){r=cb[m.responseId];if(r){r(m.responseData);delete cb[m.responseId];}return;}"
            + "var f=h[m.handlerName],c=m.callbackId?function(d){send({responseId:m.callbackId,responseData:d});}:null;"
            + "if(f)f(m.data,c);}};"
            + "var cbs=window.WVJBCallbacks;delete window.WVJBCallbacks;"
            + "if(cbs)for(var i=0;i<cbs.length;i++)cbs[i](window.WebViewJavascriptBridge);})();";

    private final Gson gson = new Gson();
    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    /**
     * Pending native callbacks by id; each entry is removed when its answer arrives.
     */
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    /** Messages sent before the bridge script is in the page. */
    private List<WVJBMessage> startupMessages = new ArrayList<>();
    /**
     * Ids count up from 1 with the prefix java_cb_, unlike the page's cb_ ids, so the two sides'
     * ids stay apart.
     */
    private long uniqueId = 0;
    private OnLoadFinishListener finishListener;
    private OtherMessageCallback otherMessageCallback;

    public WVJBWebView(Context context) {
        this(context, false);
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(false);
    }

    /**
     * @param isDelayed the page stays invisible until a second after it has loaded
     */
    public WVJBWebView(Context context, boolean isDelayed) {
        super(context);
        init(isDelayed);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(boolean isDelayed) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A delayed view starts invisible, and the client receives the same flag.
        if (isDelayed) {
            setVisibility(INVISIBLE);
        }
        setWebViewClient(new WVJBWebViewClient(this, isDelayed));
        // Both built-in handlers ignore the data and the callback and only forward to the
        // listeners, which may still be null.
        registerHandler("killPage", (data, callback) -> {
            if (finishListener != null) finishListener.killPage();
        });
        registerHandler("openPicture", (data, callback) -> {
            if (otherMessageCallback != null) otherMessageCallback.openPicture();
        });
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        if (handlerName == null) return;
        if (handler == null) {
            handlers.remove(handlerName);
        } else {
            handlers.put(handlerName, handler);
        }
    }

    public void callHandler(String handlerName) {
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        WVJBMessage message = new WVJBMessage();
        message.handlerName = handlerName;
        // Strings go as they are; Gson turns other objects into JSON, so the page gets a string
        // either way.
        message.data = data == null ? null : data instanceof String ? (String) data : gson.toJson(data);
        if (responseCallback != null) {
            String callbackId = "java_cb_" + (++uniqueId);
            responseCallbacks.put(callbackId, responseCallback);
            message.callbackId = callbackId;
        }
        queueMessage(message);
    }

    private void queueMessage(WVJBMessage message) {
        // startupMessages is non-null until the first injectJavascriptFile, so every call made
        // before the script exists waits here.
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(WVJBMessage message) {
        // Serialising twice makes a JS string literal that holds the message JSON; the page's
        // _handleMessageFromObjC then reads it with JSON.parse.
        String json = gson.toJson(gson.toJson(message));
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromObjC(" + json + ");", null);
    }

    /** Puts the bridge script into the page and sends what was queued before it. */
    public void injectJavascriptFile() {
        evaluateJavascript(BRIDGE_JS, null);
        List<WVJBMessage> queued = startupMessages;
        // Clearing the list before dispatching sends later messages straight to the page. A second
        // injection then has nothing to resend.
        startupMessages = null;
        if (queued != null) {
            for (WVJBMessage message : queued) dispatchMessage(message);
        }
    }

    /** Fetches the page's queued messages and handles each. */
    public void flushMessageQueue() {
        evaluateJavascript("WebViewJavascriptBridge._fetchQueue();", value -> {
            // evaluateJavascript reports the result as JSON, so the queue arrives as a quoted
            // string. Gson unquotes it to the array text. An empty or null result means there is
            // nothing to handle.
            if (value == null || value.isEmpty() || "null".equals(value)) return;
            String queue = gson.fromJson(value, String.class);
            handleMessages(queue);
        });
    }

    /** Handles the page's messages, a JSON array of bridge messages. */
    void handleMessages(String queue) {
        List<WVJBMessage> messages = gson.fromJson(queue, new TypeToken<List<WVJBMessage>>() {
        }.getType());
        if (messages == null) return;
        for (WVJBMessage message : messages) {
            // A message with a responseId answers an earlier native call and goes to no handler.
            if (message.responseId != null) {
                WVJBResponseCallback callback = responseCallbacks.remove(message.responseId);
                if (callback != null) callback.callback(message.responseData);
                continue;
            }
            WVJBResponseCallback reply = null;
            if (message.callbackId != null) {
                final String callbackId = message.callbackId;
                // The reply goes back as its own message carrying the page's callbackId, on the
                // same queue path that callHandler uses.
                reply = data -> {
                    WVJBMessage response = new WVJBMessage();
                    response.responseId = callbackId;
                    response.responseData = data;
                    queueMessage(response);
                };
            }
            // A message naming no registered handler is only logged, and its reply is never sent.
            WVJBHandler handler = handlers.get(message.handlerName);
            if (handler != null) {
                handler.request(message.data, reply);
            } else {
                Logger.e("No handler for message from JS: " + message.handlerName);
            }
        }
    }

    /** Called by the client when a page has loaded. */
    public void onPagerFinish(String title) {
        if (finishListener != null) finishListener.onFinish(title);
    }

    public void setFinishListener(OnLoadFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setOtherMessageCallback(OtherMessageCallback otherMessageCallback) {
        this.otherMessageCallback = otherMessageCallback;
    }

    /** Hands a picked picture to the page. */
    public void setImageList(Uri uri) {
        if (uri != null) callHandler("setImageList", uri.toString());
    }

    /** Stops the page and frees the view; it is not used again. */
    public void release() {
        stopLoading();
        handlers.clear();
        responseCallbacks.clear();
        finishListener = null;
        otherMessageCallback = null;
        // Detaching from the parent before destroy keeps the destroyed view out of the layout.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        removeAllViews();
        destroy();
    }
}
