/*
 * Keeps a heap ByteBuffer that is swapped for a larger copy whenever a write would pass its
 * capacity, so writers never overflow it. The writes and the growth are synchronized on this
 * object, and readers call flip() to read what was written and clear() to reuse it.
 */
package cn.dradaria.neopush.connection;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class GrowableBuffer {

    private final int initialCapacity;
    private final int growthStep;

    private ByteBuffer buffer;

    public GrowableBuffer() {
        this(256, 65536);
    }

    public GrowableBuffer(int initialCapacity, int growthStep) {
        this.initialCapacity = initialCapacity;
        this.growthStep = growthStep;

        this.buffer = ByteBuffer.allocate(this.initialCapacity);
        ((Buffer) this.buffer).clear();
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public Buffer flip() {
        return ((Buffer) buffer).flip();
    }

    public Buffer clear() {
        return ((Buffer) buffer).clear();
    }

    public synchronized void ensureCapacity(int desiredCapacity) {
        if (desiredCapacity > buffer.capacity()) {
            ByteBuffer oldBuffer = buffer;
            int oldPosition = buffer.position();

            // Rounds up to the next multiple of growthStep above the request: with step 65536, a
            // request of 556 gives (556/65536 + 1) * 65536 = 65536. The whole old capacity is
            // copied, and then the old write position is restored.
            buffer = ByteBuffer.allocate((desiredCapacity / growthStep + 1) * growthStep);

            // copy old buffer contents
            ((Buffer) oldBuffer).clear();
            ((Buffer) buffer).clear();
            buffer.put(oldBuffer);

            ((Buffer) buffer).position(oldPosition);
        }
    }

    public synchronized void writeByte(int val) {
        if (buffer.position() + 1 > buffer.capacity())
            ensureCapacity(buffer.capacity() + 1);

        buffer.put((byte)val);
    }

    public synchronized void writeBytes(byte[] bytes, int offset, int len) {
        if (buffer.position() + len > buffer.capacity())
            ensureCapacity(buffer.capacity() + len);

        buffer.put(bytes, offset, len);
    }

    public synchronized void writeBytes(byte[] arr) {
        writeBytes(arr, 0, arr.length);
    }

    public synchronized void writeLong(long val) {
        if (buffer.position() + 8 > buffer.capacity())
            ensureCapacity(buffer.capacity() + 8);

        buffer.putLong(val);
    }

}
