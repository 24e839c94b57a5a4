/*
 * Builds the heartbeat frame with header type 3, whose body is a single network value, one of the
 * NETWORK_ constants. The header is created before getByteLength runs because that method writes
 * the fixed length 5 straight into it. writeBuffer then emits the header bytes followed by the
 * network value.
 */
package cn.dradaria.neopush.protocol.model.message;

import cn.dradaria.neopush.protocol.ByteBufferOutputStream;
import cn.dradaria.neopush.protocol.NeoPushException;
import cn.dradaria.neopush.protocol.model.ClientMessage;
import cn.dradaria.neopush.protocol.model.MessageHeader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Ping包
 */
public class Ping extends ClientMessage {

    public static final int NETWORK_DEFAULT = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    private int network = NETWORK_DEFAULT;

    public Ping(int network) {
        super();
        // This has to come before getByteLength, which calls setMsgLength on mHeader.
        mHeader = new MessageHeader(3);
        this.network = network;
        try {
            getByteLength();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getByteLength() throws UnsupportedEncodingException {
        // The network value is the only body field, so the length never varies.
        mHeader.setMsgLength(5);
    }

    @Override
    public void writeBuffer(ByteBufferOutputStream bos) throws IOException, NeoPushException {
        bos.clear();
        bos.write(mHeader.getHeadBytes());
        // The value is passed through as given; nothing here limits it to the NETWORK_ constants.
        bos.write(this.network);
        bos.flip();
    }
}
