package cn.dradaria.neopush.connection.protocol;

/**
 * The four bytes that open every frame: the message type, then the body length in three
 * big-endian bytes. length is the whole frame, header included, as the packets compute it.
 */
public class PacketHeader {

    public static final int SIZE = 4;

    private final int messageType;
    private int length;

    public PacketHeader(int messageType) {
        this(messageType, SIZE);
    }

    public PacketHeader(int messageType, int length) {
        this.messageType = messageType;
        this.length = length;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public byte[] toBytes() {
        int body = length - SIZE;
        return new byte[]{(byte) messageType, (byte) (body >> 16), (byte) (body >> 8), (byte) body};
    }
}
