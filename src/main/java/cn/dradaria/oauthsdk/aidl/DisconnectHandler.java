/*
 * Contract for ending a connection and asking whether it is idle.
 */
package cn.dradaria.oauthsdk.aidl;

interface DisconnectHandler {
    void disconnect();

    boolean isConnectionFree();
}
