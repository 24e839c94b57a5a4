/*
 * Lists the five connection states a WebSocket can be in.
 */
package com.dorlenia.live.websocket;

/**
 * @Description WebSocket连接状态枚举
 */

public enum ConnectStatus {
    Connecting, Open, Closing, Closed, Canceled
}
