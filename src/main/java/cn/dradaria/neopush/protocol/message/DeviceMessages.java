/*
 * Builds device frames for sending and decodes the replies to them. Each request constructor
 * stores its fields, runs computeLength to total the frame size and puts that size in its
 * PacketHeader. encode then clears the given GrowableBuffer, writes the header and the body in
 * wire order and flips it so the frame can be read out. The replies wrap a received ByteBuffer and
 * read fields at fixed absolute offsets past the head. Strings are copied together with their
 * 2-byte big-endian length prefix and handed to Utf8String, once withinLimit confirms the frame is
 * long enough.
 */
package cn.dradaria.neopush.protocol.message;

import android.text.TextUtils;

import cn.dradaria.neopush.connection.GrowableBuffer;
import cn.dradaria.neopush.connection.PushException;
import cn.dradaria.neopush.connection.protocol.BasePacket;
import cn.dradaria.neopush.connection.protocol.InboundMessage;
import cn.dradaria.neopush.connection.protocol.PacketHeader;
import cn.dradaria.neopush.connection.protocol.Utf8String;
import cn.dradaria.neopush.connection.util.ByteArrayUtils;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.List;

public class DeviceMessages {

    /**
     * True when lastIndex is an index inside the buffer's limit, so a parse can stop on a short
     * frame instead of reading past its end; e.g. with limit 10, index 9 passes and 10 fails.
     */
    private static boolean withinLimit(ByteBuffer buffer, int lastIndex) {
        return lastIndex >= 0 && lastIndex < buffer.limit();
    }

    /**
     * Type-5 frame carrying the user id and device details; the initial length of 16 is replaced
     * by computeLength in the constructor.
     */
    public static class SetDeviceRequest extends BasePacket {
        private String romUi;
        private long userId;
        private int length = 16;
        private String make;
        private String model;
        private int imeiSize;
        private List<String> imeis;
        private String meid;
        private int meidSize;
        private String romVersion;

        public SetDeviceRequest(String romUI, long userId, String make, String model,
                                List<String> imeis, String meid, String romVersion) {

            this.header = new PacketHeader(5);
            this.romUi = romUI;

            this.userId = userId;

            this.make = make;

            this.model = model;

            this.imeis = imeis;
            // imeis must be non-null here. Its size at construction becomes the count byte that
            // encode writes, while encode and computeLength both walk the list itself.
            this.imeiSize = imeis.size();

            this.meid = meid;
            // meidSize is 1 for a non-empty meid and 0 for null or empty, and it decides whether
            // encode writes the meid string.
            this.meidSize = !TextUtils.isEmpty(meid) ? 1 : 0;

            this.romVersion = romVersion;

            // A failing computeLength only prints its stack trace, and the header still receives
            // whatever length stands at that point.
            try {
                this.computeLength();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (PushException e) {
                e.printStackTrace();
            }

            this.header.setLength(this.length);
        }

        @Override
        public void encode(GrowableBuffer buffer) throws PushException,
                UnsupportedEncodingException {

            // Clearing drops any earlier frame, so the header lands at the start of the buffer.
            buffer.clear();

            buffer.writeBytes(header.toBytes());
            // userId goes out as an 8-byte long, matching the 8 that computeLength adds.
            buffer.writeLong(userId);
            buffer.writeBytes(new Utf8String(romUi).toBytes());
            buffer.writeBytes(new Utf8String(make).toBytes());
            buffer.writeBytes(new Utf8String(model).toBytes());
            buffer.writeByte(imeiSize);
            for (String imei : imeis) {
                buffer.writeBytes(new Utf8String(imei).toBytes());
            }
            buffer.writeByte(meidSize);
            if (meidSize > 0) {
                buffer.writeBytes(new Utf8String(meid).toBytes());
            }

            buffer.writeBytes(new Utf8String(romVersion).toBytes());
            // Flipping sets the limit to the bytes written and the position to 0, so the frame
            // reads out from its first byte.
            buffer.flip();

        }

        @Override
        protected void computeLength() throws PushException, UnsupportedEncodingException {

            // These sizes come from the encoded Utf8String bytes, unlike the other requests, which
            // count raw getBytes. The length is the whole frame, so the header is counted too.
            this.length = PacketHeader.SIZE + 8 + new Utf8String(romUi).toBytes().length + new Utf8String(make).toBytes().length
                    + new Utf8String(model).toBytes().length + new Utf8String(romVersion).toBytes().length;

            // imei count byte
            this.length += 1;
            for (String imei : imeis) {
                this.length += new Utf8String(imei).toBytes().length;
            }

            // meid count byte
            this.length += 1;

            // Counts meid under the same non-empty test that set meidSize, so the length agrees
            // with what encode writes.
            if (!TextUtils.isEmpty(meid)) {
                this.length += new Utf8String(meid).toBytes().length;
            }

        }

        @Override
        public String toString() {
            return "SetDevice{" +
                    "romUi='" + romUi + '\'' +
                    ", userId=" + userId +
                    ", length=" + length +
                    ", make='" + make + '\'' +
                    ", model='" + model + '\'' +
                    ", imeiSize=" + imeiSize +
                    ", imeis=" + imeis +
                    ", meid='" + meid + '\'' +
                    ", meidSize=" + meidSize +
                    ", romVersion='" + romVersion + '\'' +
                    '}';
        }
    }

    public static class SetDeviceResponse extends InboundMessage {

        private int code;

        public SetDeviceResponse(ByteBuffer buffer) {
            super(buffer);
        }

        @Override
        public void parse() {
            // Masking gives 0..255, so a byte of 0xFE reads as 254 rather than the -2 a plain get
            // would give.
            code = 0x00FF & buffer.get(4);
        }

        public int getCode() {
            return code;
        }

    }

    /**
     * Type-18 frame with a one-byte request id and three strings; here the header length is set
     * inside computeLength rather than in the constructor.
     */
    public static class DeviceRegisterRequest extends BasePacket {

        private String regId;
        private String topic;
        private String packageName;
        private int requestId;
        private int length;

        public DeviceRegisterRequest(int requestId, String regId, String topic,
                                     String packageName) {
            this.requestId = requestId;
            this.regId = regId;
            this.topic = topic;
            this.packageName = packageName;

            this.header = new PacketHeader(18);

            try {
                this.computeLength();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (PushException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void encode(GrowableBuffer buffer) throws PushException,
                UnsupportedEncodingException {
            buffer.clear();
            buffer.writeBytes(header.toBytes());
            buffer.writeByte(requestId);
            buffer.writeBytes(new Utf8String(regId).toBytes());
            buffer.writeBytes(new Utf8String(topic).toBytes());
            buffer.writeBytes(new Utf8String(packageName).toBytes());
            buffer.flip();
        }

        @Override
        protected void computeLength() throws PushException, UnsupportedEncodingException {
            // A null topic or packageName raises a NullPointerException that this catch absorbs,
            // leaving length at 0 and setLength never called; a null regId counts as zero bytes.
            try {
                // Header, requestId byte and three string length prefixes make 11. Example: regId
                // "r", topic "t1" and packageName "com.a" give 11+1+2+5 = 19.
                this.length = 11 + (regId == null ? 0 : regId.getBytes("UTF-8").length)
                        + topic.getBytes("UTF-8").length + packageName.getBytes("UTF-8").length;
                this.header.setLength(this.length);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Reply carrying signed code and status bytes at offsets 4 and 5, then one length-prefixed
     * string.
     */
    public static class DeviceRegisterResponse extends InboundMessage {
        private int code;
        private int status;
        private String content;

        public DeviceRegisterResponse(ByteBuffer buffer) {
            super(buffer);
        }

        @Override
        public void parse() {
            code = buffer.get(4);
            status = buffer.get(5);
            // << binds tighter than &, so the high byte is shifted and then masked to 0..0xFF00;
            // e.g. bytes 0x01 and 0x02 give 256 + 2 = 258.
            int len = (0xFF00 & buffer.get(6) << 8) + (0x00FF & buffer.get(7));
            // The string spans the prefix at 6 and 7 plus len bytes, so its last index is 6+len+1.
            // With len 5 that is 12, and the limit must be at least 13. A shorter frame leaves
            // content null.
            if (!withinLimit(this.buffer, 6 + len + 2 - 1)) {
                return;
            }
            byte[] pre = ByteArrayUtils.subArray(this.buffer, 6, 6 + len + 2 - 1);
            content = new Utf8String(pre).getValue();
        }

        public int getCode() {
            return code;
        }
        public String getContent() {
            return content;
        }
    }
}
