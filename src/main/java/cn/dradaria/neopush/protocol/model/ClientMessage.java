package cn.dradaria.neopush.protocol.model;

import cn.dradaria.neopush.protocol.ByteBufferOutputStream;
import cn.dradaria.neopush.protocol.NeoPushException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * A message the client sends: its header and the body writeBuffer puts after it.
 */
public abstract class ClientMessage {

    protected MessageHeader mHeader;

    public MessageHeader getHeader() {
        return mHeader;
    }

    public abstract void getByteLength() throws UnsupportedEncodingException, NeoPushException;

    public abstract void writeBuffer(ByteBufferOutputStream bos) throws IOException, NeoPushException;
}
