package cn.dradaria.neopush.connection;

import cn.dradaria.neopush.connection.protocol.BasePacket;
import cn.dradaria.neopush.connection.protocol.ServerAddress;
import cn.dradaria.neopush.protocol.message.LoginRequest;

/**
 * A single connection to the NEO server. connect returns void, so a caller learns of success or
 * failure only through the ConnectionListener it passes in.
 */
public interface PushConnection {

    /**
     * Connect to NEO server.
     * @param appId our application's key in NEO system.
     * @param secretKey application's secret token.
     * @param address server host:port pair.
     * @param authInfo all information necessary for authentication: payload, ticket, etc...
     * @param handler connection handler.
     */
    void connect(String appId, String secretKey, ServerAddress address, LoginRequest authInfo, ConnectionListener handler, ConnectionConfig config);

    /**
     * Closes current connection and releases its resources; send() methods will throw an exception
     * when called after this method.
     */
    void close();

    /**
     * Sends a message to NEO server. Throws an exception if not connected to a server.
     *
     * @param out a message to be sent.
     * @throws PushException if no connection available.
     */
    void send(BasePacket out) throws PushException;

}
