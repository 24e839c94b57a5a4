/*
 * Decodes a click acknowledgement frame by reading the bytes at absolute offsets 4 and 5, just
 * past the head, as signed return code and status; absolute gets leave the buffer position where
 * it was.
 */
package cn.dradaria.neopush.protocol.message;

import cn.dradaria.neopush.commons.Logger;
import cn.dradaria.neopush.connection.protocol.InboundMessage;

import java.nio.ByteBuffer;

/**
 * 消息点击的响应包.
 * Frame format:
 * <p>
 * Head
 * [retCode][status]
 * <p>
 * Note:
 * returnCode: 1 byte
 * status: 1 byte
 */
public class ClickAckResponse extends InboundMessage {

    private int returnCode;
    private int status;

    public ClickAckResponse(ByteBuffer buffer) {
        super(buffer);
    }

    @Override
    public void parse() {
        returnCode = buffer.get(4);
        status = buffer.get(5);
        Logger.debug("ClickAck returnCode=" + returnCode);
    }

}
