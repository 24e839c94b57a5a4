package cn.dradaria.neopush.protocol.model;

import java.nio.ByteBuffer;

/**
 * A whole frame from the server, header included; parser reads the body at offsets from 4.
 */
public abstract class ServerMessage {

    protected final ByteBuffer mPayload;

    public ServerMessage(ByteBuffer payload) {
        mPayload = payload;
    }

    public abstract void parser();
}
