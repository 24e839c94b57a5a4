/*
 * Holds connection tuning values behind getters, with fixed defaults and no setters in this class;
 * the timeouts and delays used by the socket code are in milliseconds.
 */
package cn.dradaria.neopush.connection;

public class ConnectionConfig {

    /**
     * 1000 * 60 * 3 = 180000 ms; onClose schedules a reconnect only when more than this has passed
     * since the previous reconnectable close.
     */
    private long reconnectInterval = 1000 * 60 * 3;
    private long maxMessageSize = 2 * 1024 * 1024;
    private int bufferSize = 64 * 1024;
    private boolean tcpNoDelay = true;
    private int soTimeout = 200;
    private int connectTimeout = 6000;
    private boolean keepAlive = true;
    private int reconnectDelay = 5000; //重连时间，单位毫秒


    public boolean getTcpNoDelay() {
        return tcpNoDelay;
    }


    public long getReconnectInterval() {
        return reconnectInterval;
    }

    public int getSoTimeout() {
        return soTimeout;
    }


    public int getConnectTimeout() {
        return connectTimeout;
    }

    public long getMaxMessageSize() {
        return maxMessageSize;
    }

    public int getReconnectDelay() {
        return reconnectDelay;
    }

    public int getBufferSize() {
        return bufferSize;
    }
}
