package cn.dradaria.neopush.connection.protocol;

import java.nio.charset.StandardCharsets;

/**
 * A string on the wire: a two-byte big-endian byte count, then the UTF-8 bytes. A null string is
 * sent as an empty one.
 */
public class Utf8String {

    private final String value;

    public Utf8String(String value) {
        this.value = value;
    }

    /**
     * Reads a prefixed string; a count past the bytes given is cut to what is there.
     */
    public Utf8String(byte[] prefixed) {
        int len = ((prefixed[0] & 0xff) << 8) | (prefixed[1] & 0xff);
        value = new String(prefixed, 2, Math.min(len, prefixed.length - 2), StandardCharsets.UTF_8);
    }

    public String getValue() {
        return value;
    }

    public byte[] toBytes() {
        byte[] data = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[data.length + 2];
        out[0] = (byte) (data.length >> 8);
        out[1] = (byte) data.length;
        System.arraycopy(data, 0, out, 2, data.length);
        return out;
    }
}
