/*
 * Builds a client frame of header type 28 with the same layout as the type-30 frame built by Down:
 * a request id, a message count and 8-byte message ids. The public constructor wraps a single id
 * in an array. The private constructor, placed last, logs the first id, runs getByteLength to fill
 * mLength and only then creates the header with it, so that order must stay. writeBuffer emits the
 * header, the two single-byte fields and each id.
 */
package cn.dradaria.neopush.protocol.model.message;

import cn.dradaria.neopush.commons.NeoLog;
import cn.dradaria.neopush.protocol.ByteBufferOutputStream;
import cn.dradaria.neopush.protocol.NeoPushException;
import cn.dradaria.neopush.protocol.model.ClientMessage;
import cn.dradaria.neopush.protocol.model.MessageHeader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class Show extends ClientMessage {

    private int requestId;
    private long[] messageId;



    private int messageNum;

    private int mLength;

    public Show(int requestId, long messageId) {
        this(requestId, new long[]{messageId}, 1);
    }

    @Override
    public void getByteLength() throws UnsupportedEncodingException, NeoPushException {
        // The size is 6 plus 8 per id, taken from the array length, so one id gives 14.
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
        bos.write(requestId & 0xFF);
        // The count is masked to one byte. The loop below writes ids by array length, which the
        // public constructor keeps equal to messageNum.
        bos.write(messageNum & 0xFF);
        for (int i = 0; i < messageId.length; i++) {
            bos.write(messageId[i]);
        }
        bos.flip();
    }

    private Show(int requestId, long[] messageId, int messageNum) {
        super();
        this.requestId = requestId;
        this.messageId = messageId;
        // Indexing messageId[0] needs a non-empty array, and the public constructor always passes
        // one element.
        NeoLog.i("show messageId=" + messageId[0]);
        NeoLog.i("show requestId=" + requestId);
        this.messageNum = messageNum;
        try {
            getByteLength();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NeoPushException e) {
            e.printStackTrace();
        }
        // This must follow getByteLength, or the header would get mLength still at 0.
        mHeader = new MessageHeader(28, mLength);
    }

}
