package cn.dradaria.neopush.connection.protocol;

import java.nio.ByteBuffer;

/**
 * A frame from the server, header included; parse reads the body at absolute offsets from 4.
 */
public abstract class InboundMessage {

    protected final ByteBuffer buffer;

    public InboundMessage(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public abstract void parse();

    public int getType() {
        return buffer.get(0) & 0xff;
    }

    public int getSize() {
        return buffer.limit();
    }
}
