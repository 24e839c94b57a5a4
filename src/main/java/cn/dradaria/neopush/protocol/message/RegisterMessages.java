/*
 * Builds the app registration and result-code frames for sending, and decodes the status and token
 * replies. Each request computes its length first and stores it in the PacketHeader. encode then
 * clears the buffer, writes the header and the length-prefixed strings through Utf8String, and
 * flips it. Both replies read a signed code at offset 4 and a string whose 2-byte prefix sits at
 * offsets 5 and 6. withinLimit checks that string against the frame limit before it is copied.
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

public class RegisterMessages {

    /**
     * True when lastIndex falls inside the buffer's limit; it guards each string copy in the
     * replies below.
     */
    private static boolean withinLimit(ByteBuffer buffer, int lastIndex) {
        return lastIndex >= 0 && lastIndex < buffer.limit();
    }

    /**
     * Type-20 frame that writes four strings after the header.
     */
    public static class AppRegisterRequest extends BasePacket {

        private String packageName;
        private String token;
        private String regId;
        private String alias;
        private int length = 12;

        private String appId;
        private String appSecret;

        /**
         * Arguments arrive as packageName, regId, alias, token, but encode writes packageName,
         * token, regId, alias, so the wire order differs from the parameter order.
         */
        public AppRegisterRequest(String packageName, String regId, String alias, String token, String appKey, String ak) {
            this.packageName = packageName;
            this.regId = regId;
            this.token = token;
            this.alias = alias;

            this.appId = appKey;
            this.appSecret = ak;

            this.header = new PacketHeader(20);
            // If computeLength throws for a null packageName, length keeps its initial 12 and that
            // value goes into the header.
            try {
                this.computeLength();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (PushException e) {
                e.printStackTrace();
            }
            this.header.setLength(length);

        }

        @Override
        public void encode(GrowableBuffer buffer) throws PushException, UnsupportedEncodingException {
            buffer.clear();
            buffer.writeBytes(header.toBytes());
            buffer.writeBytes(new Utf8String(packageName).toBytes());
            buffer.writeBytes(new Utf8String(token).toBytes());
            buffer.writeBytes(new Utf8String(regId).toBytes());
            buffer.writeBytes(new Utf8String(alias).toBytes());
            buffer.flip();
        }

        @Override
        protected void computeLength() throws PushException, UnsupportedEncodingException {

            // packageName is the only required string; regId, token and alias count as zero bytes
            // when null. The fixed 12 covers the header and the four string prefixes; e.g.
            // packageName "com.a" with the rest null gives 12+5 = 17.
            if (packageName == null) {
                throw new PushException("package name can not be null");
            } else {
                this.length = 12 + packageName.getBytes("UTF-8").length;
            }

            this.length += (regId == null ? 0 : regId.getBytes("UTF-8").length);

            this.length += (token == null ? 0 : token.getBytes("UTF-8").length);

            this.length += (alias == null ? 0 : alias.getBytes("UTF-8").length);

        }

        public String getPackageName() {
            return packageName;
        }

        public String getToken() {
            return token;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppSecret() {
            return appSecret;
        }

    }


    /**
     * Outbound type-22 frame carrying packageName and then regId.
     */
    public static class ResultCodeResponse extends BasePacket {
        private String packageName;
        private String regId;
        private int length = 8;

        public ResultCodeResponse(String packageName, String regId) {
            this.packageName = packageName;
            this.regId = regId;
            this.header = new PacketHeader(22);
            try {
                this.computeLength();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (PushException e) {
                e.printStackTrace();
            }
            this.header.setLength(length);
        }

        @Override
        public void encode(GrowableBuffer buffer) throws PushException, UnsupportedEncodingException {
            buffer.clear();
            buffer.writeBytes(header.toBytes());
            buffer.writeBytes(new Utf8String(packageName).toBytes());
            buffer.writeBytes(new Utf8String(regId).toBytes());
            buffer.flip();
        }

        @Override
        protected void computeLength() throws PushException, UnsupportedEncodingException {
            // A null regId throws PushException, which the constructor catches, so length stays at
            // 8. A null packageName instead throws NullPointerException, which the constructor
            // does not catch, so it reaches the caller.
            if (regId == null) {
                throw new PushException("regId  can not be null");
            } else {
                this.length = 8 + regId.getBytes("UTF-8").length + packageName.getBytes("UTF-8").length;
            }
        }
    }

    public static class StatusResponse extends InboundMessage {

        private int code;
        private String content;

        public StatusResponse(ByteBuffer buffer) {
            super(buffer);

        }

        /**
         * Reads the status code at offset 4 followed by a length-prefixed string.
         */
        @Override
        public void parse() {
            code = buffer.get(4);
            // The prefix at 5 and 6 is read as an unsigned big-endian 16-bit value. With len 4 the
            // string's last index is 5+4+1 = 10, so the limit must exceed 10 or content stays
            // null.
            int len = (0xFF00 & buffer.get(5) << 8) + (0x00FF & buffer.get(6));
            if (!withinLimit(this.buffer, 5 + len + 2 - 1)) {
                return;
            }
            byte[] b = ByteArrayUtils.subArray(this.buffer, 5, 5 + len + 2 - 1);
            content = new Utf8String(b).getValue();
        }

        public int getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

    }


    /**
     * Decoded exactly like StatusResponse; only the class differs.
     */
    public static class TokenResponse extends InboundMessage {

        private int code;
        private String content;

        public TokenResponse(ByteBuffer buffer) {
            super(buffer);

        }

        /**
         * Reads the status code at offset 4 followed by a length-prefixed string.
         */
        @Override
        public void parse() {
            code = buffer.get(4);
            int len = (0xFF00 & buffer.get(5) << 8) + (0x00FF & buffer.get(6));
            if (!withinLimit(this.buffer, 5 + len + 2 - 1)) {
                return;
            }
            byte[] b = ByteArrayUtils.subArray(this.buffer, 5, 5 + len + 2 - 1);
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
