/*
 * Groups the frames of the publish exchange: PubAck (type 8), PubRec (type 9) and PubComp (type
 * 11) are client acknowledgements, and PubRel and Publish decode received server buffers in
 * parser. The client classes leave getByteLength empty because their constructors build the header
 * with a length that is fixed or follows from the id count. Publish is the main decoder. It walks
 * variable-length message records with a running index, checks before each group of reads that
 * enough bytes remain, and keeps only records that decoded completely.
 */
package cn.dradaria.neopush.protocol.model.message;

import cn.dradaria.neopush.protocol.ByteBufferOutputStream;
import cn.dradaria.neopush.protocol.NeoPushException;
import cn.dradaria.neopush.protocol.model.ClientMessage;
import cn.dradaria.neopush.protocol.model.Flag;
import cn.dradaria.neopush.protocol.model.MessageHeader;
import cn.dradaria.neopush.protocol.model.ServerMessage;
import cn.dradaria.neopush.protocol.model.VariableData;
import cn.dradaria.neopush.protocol.utils.ByteUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class PublishMsg {
    /**
     * 消息确认报文
     */
    public static class PubAck extends ClientMessage {

        private int returnCode;
        private int messageNum;
        private long[] messageIds;
        private String[] packagesnames;


        public PubAck(int returnCode, int messageNum, long[] messageIds, String[] packageNames) {
            super();
            this.returnCode = returnCode;
            this.messageNum = messageNum;
            this.messageIds = messageIds;
            this.packagesnames = packageNames;
            // The length is 6 plus 8 per id, so two ids give 22. It uses messageNum, and
            // writeBuffer also loops messageNum times, so messageIds must hold at least that many
            // entries.
            mHeader = new MessageHeader(8, 6 + messageNum * 8);
        }

        @Override
        public void getByteLength() throws UnsupportedEncodingException, NeoPushException {
        }

        public int getMessageNum() {
            return messageNum;
        }

        public long[] getMessageids() {
            return messageIds;
        }

        public String[] getPackagesnames() {
            return packagesnames;
        }

        public int getReturncode() {
            return returnCode;
        }


        @Override
        public void writeBuffer(ByteBufferOutputStream bos) throws IOException, NeoPushException {
            bos.clear();
            bos.write(mHeader.getHeadBytes());
            bos.write(returnCode);
            bos.write(messageNum);
            // The loop runs by messageNum, not by messageIds.length, so a shorter array throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < messageNum; i++) {
                bos.write(messageIds[i]);
            }
            bos.flip();
        }
    }

    /**
     * 消息完成
     */
    public static class PubComp extends ClientMessage {

        private int returnCode;
        private long messageId;


        public PubComp(int rc, long messageId) {
            super();
            this.returnCode = rc;
            this.messageId = messageId;
            // 13 is the fixed total for the header, the return code and one 8-byte id, as written
            // in writeBuffer.
            mHeader = new MessageHeader(11, 13);
        }

        @Override
        public void getByteLength() throws UnsupportedEncodingException, NeoPushException {
        }

        public long getMessageId() {
            return messageId;
        }

        public int getReturnCode() {
            return returnCode;
        }

        @Override
        public void writeBuffer(ByteBufferOutputStream bos) throws IOException, NeoPushException {
            bos.clear();
            bos.write(mHeader.getHeadBytes());
            bos.write(returnCode);
            bos.write(messageId);
            bos.flip();
        }
    }

    /**
     * 消息已收到
     */
    public static class PubRec extends ClientMessage {


        private int returnCode;

        private long messageId;

        private String packageName;


        public PubRec(int returnCode, long messageId, String pkgName) {
            super();

            this.returnCode = returnCode;
            this.messageId = messageId;
            this.packageName = pkgName;
            // This uses the same fixed 13 as PubComp. packageName is kept only for the getter and
            // is not part of the frame.
            mHeader = new MessageHeader(9, 13);
        }

        @Override
        public void getByteLength() throws UnsupportedEncodingException, NeoPushException {
        }

        public long getMessageId() {
            return messageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getReturnCode() {
            return returnCode;
        }

        @Override
        public void writeBuffer(ByteBufferOutputStream bos) throws IOException, NeoPushException {
            bos.clear();
            bos.write(mHeader.getHeadBytes());
            bos.write(returnCode);
            bos.write(messageId);
            bos.flip();
        }
    }

    /**
     * 消息释放
     */
    public static class PubRel extends ServerMessage {


        private int returnCode;
        private long messageId;


        public PubRel(ByteBuffer buffer) {
            super(buffer);
        }


        public long getMessageId() {
            return messageId;
        }

        public int getReturnCode() {
            return returnCode;
        }

        @Override
        public void parser() {

            // Fields are read at absolute offsets past the header. The return code is not masked,
            // so a byte above 0x7F comes out negative.
            returnCode = this.mPayload.get(4);
            messageId = this.mPayload.getLong(5);

        }
    }

    /**
     * ｐushMessage内容
     */
    public static class Publish extends ServerMessage {

        /** 0x01 透传消息 */
        public static final int PASS_THROUGH_MESSAGE       = 1;
        /** 0x02 预定义消息(含用户自定义消息) */
        public static final int DEFAULT_NOTIFICATION_MESSAGE = 2;
        /** 0x03 web消息 */
        public static final int NOTIFICATION_WEB_MESSAGE   = 3;
        /** 0x04 拉取下载 */
        public static final int NOTIFICATION_DOWNLOAD_MESSAGE   = 4;
        /** 0x05 直接拉起应用 */
        public static final int NOTIFICATION_LAUNCH_APP   = 5;
        /** 0x06 直接启动组件 */
        public static final int NOTIFICATION_LAUNCH_ACTIVITY   = 6;
        /** 0x07 状态栏小图标呼吸 */
        public static final int NOTIFICATION_BREATH_ICON   = 7;

        //noti flag
        /** 通知类型:点亮屏幕 */
        public static final int NOTIFY_TYPE_BRIGHT_SCREEN  = 8  ;
        /** 通知类型:横幅通知 */
        public static final int NOTIFY_TYPE_FLOAT    = 16;


        //noti extra
        /** 通知类型:声音 */
        public static final int NOTIFY_TYPE_SOUND = 0x02;
        /** 通知类型:震动 */
        public static final int NOTIFY_TYPE_VIBRATE = 0x04;
        /** 通知类型:呼吸灯 */
        public static final int NOTIFY_TYPE_LIGHT = 0x01;

        /**
         * This starts as the count byte from the frame and is then overwritten with the number of
         * records actually decoded.
         */
        private int messageNum;

        private ArrayList<MessageContent> msgs;

        public Publish(ByteBuffer buffer) {
            super(buffer);
        }

        public int getMessageNum() {
            return messageNum;
        }

        public ArrayList<MessageContent> getMsgs() {
            return msgs;
        }

        @Override
        public void parser() {

            // The count is an unsigned byte (0 to 255), and the records start right after it at
            // offset 5.
            messageNum = this.mPayload.get(4) & 0xFF;
            msgs = new ArrayList<MessageContent>(messageNum);
            int index = 5;
            for (int i = 0; i < messageNum; i++) {
                // The 11 bytes cover the flag byte, the 8-byte id and the 2-byte package-name
                // length read next.
                if (!fits(index, 11)) {
                    break;
                }
                MessageContent msg = new MessageContent();
                msg.flag = new Flag(this.mPayload.get(index++));
                msg.messageId = this.mPayload.getLong(index);
                index += 8;
                // This is a big-endian 16-bit length: the high byte is shifted and masked and the
                // low byte is masked, so bytes 0x01 0x02 give 258.
                int pkgLen = (this.mPayload.get(index++) << 8 & 0xFF00) + (this.mPayload.get(index++) & 0xFF);
                // Besides the name itself, the 3 extra bytes are the type byte and the 2-byte
                // title length that follow it.
                if (!fits(index, pkgLen + 3)) {
                    break;
                }
                // The slice starts two bytes back so VariableData receives the length prefix with
                // the text. For example, pkgLen 5 with index 16 slices 14 to 20, and index then
                // moves to 21.
                msg.packageName = new VariableData(ByteUtils.trimBytes(this.mPayload, index - 2, index + pkgLen - 1)).getData();
                index += pkgLen;

                msg.type = this.mPayload.get(index++) & 0xFF;
                int titleLen = (this.mPayload.get(index++) << 8 & 0xFF00) + (this.mPayload.get(index++) & 0xFF);
                // This checks the title bytes plus the description's 2-byte length.
                if (!fits(index, titleLen + 2)) {
                    break;
                }
                msg.title = new VariableData(ByteUtils.trimBytes(this.mPayload, index - 2, index + titleLen - 1)).getData();
                index += titleLen;

                int desLen = (this.mPayload.get(index++) << 8 & 0xFF00) + (this.mPayload.get(index++) & 0xFF);
                // This checks the description bytes plus the content's 2-byte length.
                if (!fits(index, desLen + 2)) {
                    break;
                }
                msg.description = new VariableData(ByteUtils.trimBytes(this.mPayload, index - 2, index + desLen - 1)).getData();
                index += desLen;

                int contentLen = (this.mPayload.get(index++) << 8 & 0xFF00) + (this.mPayload.get(index++) & 0xFF);
                // The 29 bytes after the content are notifyId, notifyType and trigger (3), three
                // 8-byte times (24) and the 2-byte extra length (2).
                if (!fits(index, contentLen + 29)) {
                    break;
                }
                msg.content = new VariableData(ByteUtils.trimBytes(this.mPayload, index - 2, index + contentLen - 1)).getData();
                index += contentLen;


                msg.notifyId = this.mPayload.get(index++);
                msg.notifyType = this.mPayload.get(index++);
                msg.trigger = this.mPayload.get(index++);
                msg.showtime = this.mPayload.getLong(index);
                index += 8;
                msg.overDatetime = this.mPayload.getLong(index);
                index += 8;
                msg.randomTime = this.mPayload.getLong(index);
                index += 8;
                int extraByteLen = (this.mPayload.get(index++) << 8 & 0xFF00) + (this.mPayload.get(index++) & 0xFF);
                // This is the last field, so only the extra bytes themselves must fit.
                if (!fits(index, extraByteLen)) {
                    break;
                }
                msg.extra = new VariableData(ByteUtils.trimBytes(this.mPayload, index - 2, index + extraByteLen - 1)).getData();
                index += extraByteLen;
                // A record is added only after every field has decoded. Any failed check breaks
                // the loop and drops the partial record along with all later ones.
                this.msgs.add(msg);
            }
            // This makes getMessageNum match msgs. For example, a count byte of 3 with a truncated
            // third record gives 2.
            messageNum = msgs.size();


        }

        private boolean fits(int index, int count) {
            // Returns true when count bytes are available from index up to the limit. It is
            // written as a subtraction so index + count is never formed, and negative inputs are
            // rejected.
            return index >= 0 && count >= 0 && index <= this.mPayload.limit() - count;
        }

        @Override
        public String toString() {
            return "Publish{" +
                    "messageNum=" + messageNum;
        }
    }
}
