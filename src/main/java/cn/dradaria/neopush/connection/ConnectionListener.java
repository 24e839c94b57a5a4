package cn.dradaria.neopush.connection;

import android.content.Context;

import cn.dradaria.neopush.connection.protocol.InboundMessage;

/**
 * Callbacks from a PushConnection about its state and inbound traffic. Results of connect arrive
 * here.
 */
public interface ConnectionListener {

    /**
     * Called when connection successfully established and connect acknowledge has been received.
     */
    void onConnected();
    /**
     * Called when underlying connection has been closed.
     * @param reason reason of connection close
     */
    void onClose(int reason);
    /**
     * Called when new message has been received from NEO server.
     *
     * @param message new message's data.
     */
    void onMessage(InboundMessage message);
    /**
     * Called when the first connection attempt has failed.
     */
    void onConnectFailed();

    /**
     * Should disconnect current connection
     */
    public void disconnect();

    /**
     * PushSocketConnection checks this context's package name before sending ack broadcasts, and
     * sends them through it.
     */
    public Context getContext();
}
