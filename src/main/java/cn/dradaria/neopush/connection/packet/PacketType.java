package cn.dradaria.neopush.connection.packet;

/**
 * The flag byte that opens each published message; its low two bits are the QoS level.
 */
public class PacketType {

    public final int qos;

    public PacketType(byte flag) {
        qos = flag & 0x03;
    }

    @Override
    public String toString() {
        return "qos=" + qos;
    }
}
