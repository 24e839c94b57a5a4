/*
 * Builds a client frame of header type 30 that carries a request id, a message count and 8-byte
 * message ids. The public constructor wraps one id into an array and hands it to the private
 * constructor. The private constructor runs getByteLength to fill mLength before it creates the
 * header, because MessageHeader takes that length. writeBuffer then emits the header, the two
 * single-byte fields and each id.
 */
package cn.dradaria.neopush.protocol.model.message;

import cn.dradaria.neopush.commons.NeoLog;
import cn.dradaria.neopush.protocol.ByteBufferOutputStream;
import cn.dradaria.neopush.protocol.NeoPushException;
import cn.dradaria.neopush.protocol.model.ClientMessage;
import cn.dradaria.neopush.protocol.model.MessageHeader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class Down extends ClientMessage {

    private int requestId;
    private long[] messageId;



    private int messageNum;

    private int mLength;

    public Down(int requestId, long messageId) {
        this(requestId, new long[]{messageId}, 1);
    }

    private Down(int requestId, long[] messageId, int messageNum) {
        super();
        this.requestId = requestId;
        this.messageId = messageId;
        NeoLog.i("Click messageId=" + messageId);
        NeoLog.i("Click requestId=" + requestId);
        this.messageNum = messageNum;
        try {
            getByteLength();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NeoPushException e) {
            e.printStackTrace();
        }
        // This must stay after getByteLength, or the header would be built with mLength still 0.
        mHeader = new MessageHeader(30, mLength);
    }

    @Override
    public void getByteLength() throws UnsupportedEncodingException, NeoPushException {
        // The size is 6 plus 8 per id, and the count comes from the array rather than from
        // messageNum, so one id gives 14.
        mLength = 6 + messageId.length * 8;
    }

    public long[] getMessageId() {
        return messageId;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public int getRequestId() {
        return requestId;
    }

    @Override
    public void writeBuffer(ByteBufferOutputStream bos) throws IOException, NeoPushException {
        bos.clear();
        bos.write(mHeader.getHeadBytes());
        // Only the low byte is kept, so request id 300 is sent as 44.
        bos.write(requestId & 0xFF);
        bos.write(messageNum & 0xFF);
        // The loop runs by array length, which the public constructor keeps equal to messageNum
        // (1).
        for (int i = 0; i < messageId.length; i++) {
            bos.write(messageId[i]);
        }
        bos.flip();
    }
}
