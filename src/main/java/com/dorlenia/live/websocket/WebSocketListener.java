package com.dorlenia.live.websocket;

import okio.ByteString;

/**
 * Events of the live room's socket, delivered on OkHttp's socket thread.
 */
public interface WebSocketListener {
    void onOpen();

    void onClosing();

    void onClosed();

    void onFailure(Throwable t);

    void onMessageText(String text);

    void onMessageBytes(ByteString bytes);
}
