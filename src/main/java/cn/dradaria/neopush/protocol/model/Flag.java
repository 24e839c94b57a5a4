package cn.dradaria.neopush.protocol.model;

/**
 * A published message's flag byte; its low two bits are the QoS level.
 */
public class Flag {

    public final int qos;

    public Flag(byte flag) {
        qos = flag & 0x03;
    }
}
