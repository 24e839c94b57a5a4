package cn.dradaria.neopush.protocol.model;

import cn.dradaria.neopush.connection.protocol.PacketHeader;

/**
 * The frame header under the client messages' names: getHeadBytes and setMsgLength.
 */
public class MessageHeader extends PacketHeader {

    public MessageHeader(int type) {
        super(type);
    }

    public MessageHeader(int type, int length) {
        super(type, length);
    }

    public byte[] getHeadBytes() {
        return toBytes();
    }

    public void setMsgLength(int length) {
        setLength(length);
    }
}
