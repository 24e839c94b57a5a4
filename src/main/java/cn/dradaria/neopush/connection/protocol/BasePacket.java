package cn.dradaria.neopush.connection.protocol;

import cn.dradaria.neopush.connection.GrowableBuffer;
import cn.dradaria.neopush.connection.PushException;

import java.io.UnsupportedEncodingException;

/**
 * An outbound packet: its header and the body that encode writes after it, leaving the buffer
 * flipped for the socket writer.
 */
public abstract class BasePacket {

    protected PacketHeader header;

    public PacketHeader getHeader() {
        return header;
    }

    public abstract void encode(GrowableBuffer out) throws PushException, UnsupportedEncodingException;

    protected abstract void computeLength() throws PushException, UnsupportedEncodingException;
}
