package cn.dradaria.neopush.protocol.utils;

import cn.dradaria.neopush.connection.util.ByteArrayUtils;

import java.nio.ByteBuffer;

public class ByteUtils {

    /**
     * The bytes from start to end, both included.
     */
    public static byte[] trimBytes(ByteBuffer buffer, int start, int end) {
        return ByteArrayUtils.subArray(buffer, start, end);
    }
}
