package cn.dradaria.neopush.protocol;

import cn.dradaria.neopush.connection.GrowableBuffer;

import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * The growable frame buffer the client messages write into; a long goes out as eight big-endian
 * bytes.
 */
public class ByteBufferOutputStream extends OutputStream {

    private final GrowableBuffer buffer = new GrowableBuffer();

    @Override
    public void write(int b) {
        buffer.writeByte(b);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        buffer.writeBytes(b, off, len);
    }

    public void write(long value) {
        buffer.writeLong(value);
    }

    public void clear() {
        buffer.clear();
    }

    public void flip() {
        buffer.flip();
    }

    public ByteBuffer getBuffer() {
        return buffer.getBuffer();
    }
}
