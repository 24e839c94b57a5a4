/*
 * Builds subscribe, unsubscribe and topic-query frames for sending, and decodes their replies.
 * Each request sets its length on its PacketHeader inside computeLength, which the constructor
 * calls. encode clears the GrowableBuffer, writes the header, a request id byte where the frame
 * has one, and the strings through Utf8String, then flips it. The replies read signed code and
 * status bytes at fixed offsets, then one or two strings, each copied with its 2-byte big-endian
 * length prefix. Before each read past the fixed bytes, withinLimit checks the frame length; if it
 * falls short, parse returns early and the later fields stay null.
 */
package cn.dradaria.neopush.protocol.message;

import cn.dradaria.neopush.connection.GrowableBuffer;
import cn.dradaria.neopush.connection.PushException;
import cn.dradaria.neopush.connection.protocol.BasePacket;
import cn.dradaria.neopush.connection.protocol.InboundMessage;
import cn.dradaria.neopush.connection.protocol.PacketHeader;
import cn.dradaria.neopush.connection.protocol.Utf8String;
import cn.dradaria.neopush.connection.util.ByteArrayUtils;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class SubscribeMessages {

    /**
     * True when lastIndex lies within the buffer's limit; each reply calls it before touching a
     * prefix or copying a string.
     */
    private static boolean withinLimit(ByteBuffer buffer, int lastIndex) {
        return lastIndex >= 0 && lastIndex < buffer.limit();
    }

    /**
     * Type-14 frame: header, request id byte, then packageName, regId and topic.
     */
    public static class SubscribeRequest extends BasePacket {
        private String regId;
        private String topic;
        private int length = 11;
        private int requestId;
        private String packageName;

        public SubscribeRequest(int requestId, String packageName, String regId, String topic) {
            this.regId = regId;
            this.topic = topic;
            this.requestId = requestId;
            this.packageName = packageName;
            this.header = new PacketHeader(14);
            // The catch covers only UnsupportedEncodingException and PushException, so a
            // NullPointerException from a null string in computeLength leaves the constructor
            // uncaught.
            try {
                this.computeLength();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (PushException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void encode(GrowableBuffer buffer) throws PushException, UnsupportedEncodingException {
            buffer.clear();
            buffer.writeBytes(header.toBytes());
            buffer.writeByte(requestId);
            buffer.writeBytes(new Utf8String(packageName).toBytes());
            buffer.writeBytes(new Utf8String(regId).toBytes());
            buffer.writeBytes(new Utf8String(topic).toBytes());
            buffer.flip();

        }

        @Override
        protected void computeLength() throws PushException, UnsupportedEncodingException {
            // 11 fixed bytes plus the three UTF-8 byte lengths; e.g. packageName "p.q", regId "ab"
            // and topic "news" give 11+3+2+4 = 20.
            this.length = 11 + regId.getBytes("UTF-8").length +
                    topic.getBytes("UTF-8").length + packageName.getBytes("UTF-8").length;
            this.header.setLength(this.length);
        }

        @Override
        public String toString() {
            return "SubScribe{" +
                    "regId='" + regId + '\'' +
                    ", topics='" + topic + '\'' +
                    ", requestId=" + requestId +
                    ", packageName='" + packageName + '\'' +
                    ", length=" + length +
                    '}';
        }
    }

    /**
     * Same layout and length rule as SubscribeRequest, under header type 16.
     */
    public static class UnsubscribeRequest extends BasePacket {
        private String regId;
        private String topic;
        private int length = 11;
        private int requestId;
        private String packageName;

        public UnsubscribeRequest(int requestId, String packageName, String regId, String topic) {
            this.regId = regId;
            this.topic = topic;
            this.requestId = requestId;
            this.packageName = packageName;
            this.header = new PacketHeader(16);
            try {
                this.computeLength();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (PushException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void encode(GrowableBuffer buffer) throws PushException, UnsupportedEncodingException {
            buffer.clear();
            buffer.writeBytes(header.toBytes());
            buffer.writeByte(requestId);
            buffer.writeBytes(new Utf8String(packageName).toBytes());
            buffer.writeBytes(new Utf8String(regId).toBytes());
            buffer.writeBytes(new Utf8String(topic).toBytes());
            buffer.flip();
        }

        @Override
        protected void computeLength() throws PushException, UnsupportedEncodingException {
            this.length = 11 + regId.getBytes("UTF-8").length +
                    topic.getBytes("UTF-8").length + packageName.getBytes("UTF-8").length;
            this.header.setLength(this.length);
        }
    }

    /**
     * Reply with code and status bytes, a regId string, and a second string stored in topic.
     */
    public static class SubscribeResponse extends InboundMessage {
        /**
         * 订阅请求的响应包.
         * Frame format:
         * <p>
         * Head
         * [retCode][status][regId][result]
         * <p>
         * Note:
         * returnCode: 1 byte
         * status: 1 byte
         * regId: String
         * result: String
         */

        private int code;
        private int status;
        private String regId;
        private String topic;

        public SubscribeResponse(ByteBuffer buffer) {
            super(buffer);
        }

        @Override
        public void parse() {
            code = buffer.get(4);
            status = buffer.get(5);
            int len = (0xFF00 & buffer.get(6) << 8) + (0x00FF & buffer.get(7));
            // regId's prefix sits at 6 and 7; with len 3 the string spans indices 6 to 10.
            if (!withinLimit(this.buffer, 6 + len + 2 - 1)) {
                return;
            }
            regId = new Utf8String(ByteArrayUtils.subArray(this.buffer, 6, 6 + len + 2 - 1)).getValue();
            // The second prefix occupies 6+len+2 and 6+len+3, so with len 3 it sits at 11 and 12.
            // With len2 2 the topic ends at index 14 and needs a limit of at least 15. A frame cut
            // after regId keeps regId but leaves topic null.
            if (!withinLimit(this.buffer, 6 + len + 3)) {
                return;
            }
            // Masking before the shift yields the same unsigned 16-bit value as the 0xFF00 form
            // used for len.
            int len2 = ((0x00FF & buffer.get(6 + len + 2)) << 8) + (0x00FF & buffer.get(6 + len + 3));
            if (!withinLimit(this.buffer, 6 + len + 2 + len2 + 2 - 1)) {
                return;
            }
            topic = new Utf8String(ByteArrayUtils.subArray(this.buffer, 6 + len + 2, 6 + len + 2 + len2 + 2 - 1)).getValue();
        }

        public int getCode() {
            return code;
        }

        public String getRegId() {
            return regId;
        }
    }

    /**
     * Type-12 frame carrying regId then topic, with no request id byte. Both must be non-null, or
     * computeLength throws a NullPointerException that escapes the constructor.
     */
    public static class TopicRequest extends BasePacket {

        private String regId;
        private String topic;
        private int length = 8;

        public TopicRequest(String regId, String topic) {
            this.regId = regId;
            this.topic = topic;
            this.header = new PacketHeader(12);
            try {
                this.computeLength();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (PushException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void encode(GrowableBuffer buffer) throws PushException, UnsupportedEncodingException {
            buffer.clear();
            //header frame
            buffer.writeBytes(header.toBytes());
            //content frame
            buffer.writeBytes(new Utf8String(regId).toBytes());
            buffer.writeBytes(new Utf8String(topic).toBytes());
            buffer.flip();
        }

        @Override
        protected void computeLength() throws PushException, UnsupportedEncodingException {
            // 8 fixed bytes plus both strings; e.g. regId "ab" and topic "news" give 14.
            this.length = 8 + topic.getBytes("UTF-8").length + regId.getBytes("UTF-8").length;
            this.header.setLength(this.length);
        }
    }

    /**
     * Reply with a code byte and two strings but no status byte, so its offsets are one lower than
     * in SubscribeResponse.
     */
    public static class TopicsResponse extends InboundMessage {


        /**
         * Frame format:
         * <p>
         * Head
         * [retCode][regId][result]
         * <p>
         * Note:
         * returnCode: 1 byte
         * regId: String
         * result: String
         */

        private int code;
        private String content;
        private String regId;

        public TopicsResponse(ByteBuffer buffer) {
            super(buffer);
        }

        @Override
        public void parse() {
            code = buffer.get(4);
            // With len 2, regId spans 5 to 8 and the second prefix sits at 7+len and 8+len, that
            // is 9 and 10. With len2 4, content then ends at 7+2+4+1 = 14.
            int len = ((0x00FF & buffer.get(5)) << 8) + (0x00FF & buffer.get(6));
            if (!withinLimit(this.buffer, 5 + len + 2 - 1)) {
                return;
            }
            regId = new Utf8String(ByteArrayUtils.subArray(this.buffer, 5, 5 + len + 2 - 1)).getValue();
            // Only 8+len is tested, because the first prefix byte at 7+len lies before it, so one
            // check covers both.
            if (!withinLimit(this.buffer, 8 + len)) {
                return;
            }
            int len2 = ((0x00FF & buffer.get(7 + len)) << 8) + (0x00FF & buffer.get(8 + len));
            if (!withinLimit(this.buffer, 7 + len + len2 + 2 - 1)) {
                return;
            }
            content = new Utf8String(ByteArrayUtils.subArray(this.buffer, 7 + len, 7 + len + len2 + 2 - 1)).getValue();
        }

        public int getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

        public String getRegId() { return regId; }
    }


    /**
     * Reply with code and status bytes and one string whose prefix starts at offset 6.
     */
    public static class UnsubscribeResponse extends InboundMessage {
        /**
         * Frame format:
         * <p>
         * Head
         * [retCode][status][result]
         * <p>
         * Note:
         * returnCode: 1 byte
         * status: 1 byte
         * result: String
         */

        private int code;
        private int status;
        private String content;

        public UnsubscribeResponse(ByteBuffer buffer) {
            super(buffer);
        }

        @Override
        public void parse() {
            code = buffer.get(4);
            status = buffer.get(5);
            int len = (0xFF00 & buffer.get(6) << 8) + (0x00FF & buffer.get(7));
            // With len 0 the last index is 7, so even an empty string needs a limit of 8; shorter
            // frames leave content null.
            if (!withinLimit(this.buffer, 6 + len + 2 - 1)) {
                return;
            }

            byte[] b = ByteArrayUtils.subArray(this.buffer, 6, 6 + len + 2 - 1);
            content = new Utf8String(b).getValue();

        }

        public int getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }
    }
}
