package cn.dradaria.neopush.protocol.ssl;

import javax.net.ssl.SSLEngineResult;

/**
 * Told each handshake status SSLHandler moves to; NOT_HANDSHAKING means the handshake is done.
 */
public interface IHandShakeStatusListener {
    void onHandShakeStatus(SSLEngineResult.HandshakeStatus status);
}
