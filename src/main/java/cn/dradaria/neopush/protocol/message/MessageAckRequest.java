/*
 * Builds the frame that acknowledges received messages: a type-28 header, the request id byte, a
 * flags byte and each message id as an 8-byte long. The public constructor wraps one id in an
 * array with flags 1. computeLength must run before the header is created, because PacketHeader
 * takes the length directly.
 */
package cn.dradaria.neopush.protocol.message;

import cn.dradaria.neopush.commons.Logger;
import cn.dradaria.neopush.connection.GrowableBuffer;
import cn.dradaria.neopush.connection.PushException;
import cn.dradaria.neopush.connection.protocol.BasePacket;
import cn.dradaria.neopush.connection.protocol.PacketHeader;

import java.io.UnsupportedEncodingException;

public class MessageAckRequest extends BasePacket {
    private int requestId;
    private int length;
    private long[] messageIds;
    private int flags;

    public MessageAckRequest(int requestId, long messageId) {
       this(requestId, new long[]{messageId}, 1);
    }


    private MessageAckRequest(int requestId, long[] messageIds, int flags) {
        this.requestId = requestId;

        this.messageIds = messageIds;
        // Reading messageIds[0] needs a non-empty array; the public constructor passes exactly one
        // id.
        Logger.debug("show messageId=" + messageIds[0]);
        Logger.debug("show requestId=" + requestId);
        this.flags = flags;

        try {
            this.computeLength();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (PushException e) {
            e.printStackTrace();
        }


        this.header = new PacketHeader(28, length);
    }


    @Override
    public void encode(GrowableBuffer buffer) throws PushException {
        buffer.clear();
        buffer.writeBytes(header.toBytes());
        buffer.writeByte(requestId & 0x000000FF);
        buffer.writeByte(flags & 0x000000FF);
        for (int i = 0; i < messageIds.length; i++) {
            buffer.writeLong(messageIds[i]);
        }
        buffer.flip();
    }

    @Override
    protected void computeLength() throws PushException, UnsupportedEncodingException {
        // 6 fixed bytes plus 8 per id, so one id gives 14.
        this.length = 6 + 8 * messageIds.length;
    }

    /**
     * Returns the internal array itself, so a caller's changes show up in later encodes.
     */
    public long[] getMessageIds(){
        return  messageIds;
    }

}
