/*
 * Holds a push server's host and port as an immutable pair that NeoPushService hands to the
 * connection.
 */
package cn.dradaria.neopush.connection.protocol;

public class ServerAddress {

    private final String host;
    private final int port;

    public ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
