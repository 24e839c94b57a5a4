package cn.dradaria.neopush.connection.util;

import java.nio.ByteBuffer;

public class ByteArrayUtils {

    /**
     * The bytes from start to end, both included, read at absolute offsets.
     */
    public static byte[] subArray(ByteBuffer buffer, int start, int end) {
        byte[] out = new byte[end - start + 1];
        for (int i = 0; i < out.length; i++) {
            out[i] = buffer.get(start + i);
        }
        return out;
    }
}
