/*
 * Holds the register and unregister exchange: Register (type 20) and UnRegister (type 22) are
 * client frames made of length-prefixed strings, and RegAck and UnRegAck decode the server
 * replies. Each client constructor stores its fields, creates the header, calls getByteLength and
 * then stores the computed length in the header. When getByteLength finds a missing required
 * string it throws. The constructor prints and swallows that exception, so the initial length
 * field stays in place. Both acks read the same layout: a return code, a 2-byte name length and
 * the name.
 */
package cn.dradaria.neopush.protocol.model.message;

import cn.dradaria.neopush.protocol.ByteBufferOutputStream;
import cn.dradaria.neopush.protocol.NeoPushException;
import cn.dradaria.neopush.protocol.model.ClientMessage;
import cn.dradaria.neopush.protocol.model.MessageHeader;
import cn.dradaria.neopush.protocol.model.ServerMessage;
import cn.dradaria.neopush.protocol.model.VariableData;
import cn.dradaria.neopush.protocol.utils.ByteUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class RegisterMsg {
    /**
     * 注册应答
     */
    public static class RegAck extends ServerMessage {

        private int returnCode;
        private String packageName;


        public RegAck(ByteBuffer buffer) {
            super(buffer);

        }


        public String getPackageName() {
            return packageName;
        }

        public int getReturnCode() {
            return returnCode;
        }

        @Override
        public void parser() {
            // The return code at offset 4 is not masked. The name length is big-endian from
            // offsets 5 and 6, and the name is decoded only when 7 + length fits in the limit;
            // otherwise packageName stays null. The slice begins at 5 so VariableData sees the
            // prefix, so length 3 slices 5 to 9.
            returnCode = this.mPayload.get(4);
            int packageNamelength = (this.mPayload.get(5) << 8 & 0xFF00) + (this.mPayload.get(6) & 0xFF);
            if (7 + packageNamelength <= this.mPayload.limit()) {
                packageName = new VariableData(ByteUtils.trimBytes(this.mPayload, 5,  8 + packageNamelength - 2)).getData();
            }
        }
    }


    /**
     * 设备注册包
     */
    public static class Register extends ClientMessage {

        private String packageName;
        private String alias;
        private String regId;
        private String topics;

        /**
         * This is the fallback total, used as it stands when getByteLength throws for a null
         * packageName.
         */
        private int length = 12;

        /** 应用ID */
        private String appId;

        /** 应用key */
        private String appKey;


        public Register(String packageName, String alias,
                        String topics, String regId, String appId,
                        String appKey) {
            super();
            this.packageName = packageName;
            this.alias = alias;
            this.regId = regId;
            this.topics = topics;
            this.appId = appId;
            this.appKey = appKey;

            mHeader = new MessageHeader(20);
            try {
                getByteLength();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NeoPushException e) {
                e.printStackTrace();
            }
            // This runs after getByteLength, so the header gets the computed length, or 12 if that
            // call threw.
            mHeader.setMsgLength(length);

        }

        public String getAlias() {
            return alias;
        }


        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }

        @Override
        public void getByteLength() throws UnsupportedEncodingException, NeoPushException {
            if (packageName == null) {
                throw new NeoPushException("package name can not be null");
            }
            // Adds each string's UTF-8 byte count to 12 and treats a null alias, regId or topics
            // as zero. Package "a.b" alone gives 15, and a character that encodes to two bytes
            // counts as two.
            length = 12 + packageName.getBytes("UTF-8").length
                    + (this.alias == null ? 0 : alias.getBytes("UTF-8").length)
                    + (this.regId == null ? 0 : regId.getBytes("UTF-8").length)
                    + (this.topics == null ? 0 : topics.getBytes("UTF-8").length);

        }

        public String getPackageName() {
            return packageName;
        }



        public String getRegId() {
            return regId;
        }

        public String getTopics() {
            return topics;
        }

        @Override
        public void writeBuffer(ByteBufferOutputStream bos) throws IOException, NeoPushException {
            bos.clear();
            bos.write(mHeader.getHeadBytes());
            // The wire order is packageName, regId, alias, topics, which differs from the
            // constructor's parameter order. appId and appKey are not written.
            bos.write(new VariableData(packageName).getPayload());
            bos.write(new VariableData(regId).getPayload());
            bos.write(new VariableData(alias).getPayload());
            bos.write(new VariableData(topics).getPayload());
            bos.flip();
        }

    }

    public static class UnRegAck extends ServerMessage {

        private int returnCode;
        private String packageName;

        public UnRegAck(ByteBuffer buffer) {
            super(buffer);
        }


        public String getPackageName() {
            return packageName;
        }

        public int getReturnCode() {
            return returnCode;
        }

        @Override
        public void parser() {
            returnCode = this.mPayload.get(4);

            // This uses the same layout and guard as RegAck.parser: the name length comes from
            // offsets 5 and 6, and the name is decoded only when 7 + length is within the limit.
            int packageNameLength = (this.mPayload.get(5) << 8 & 0xFF00) + (this.mPayload.get(6) & 0xFF);
            if (7 + packageNameLength <= this.mPayload.limit()) {
                packageName = new VariableData(ByteUtils.trimBytes(this.mPayload, 5,  8 + packageNameLength - 2)).getData();
            }
        }

    }

    public static class UnRegister extends ClientMessage {

        private String packageName;
        private String regId;

        /**
         * This is the fallback total, replaced in getByteLength.
         */
        private int length = 8;

        /**
         * @param packageName 包名
         * @param regId 注册ＩＤ
         */
        public UnRegister(String packageName, String regId) {
            // Header type 22. A null regId leaves only the package name counted. A null packageName with a
            // non-null regId throws NullPointerException out of the constructor, since only the
            // two checked exceptions are caught.
            super();
            this.packageName = packageName;
            this.regId = regId;

            mHeader = new MessageHeader(22);
            try {
                getByteLength();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NeoPushException e) {
                e.printStackTrace();
            }
            mHeader.setMsgLength(length);
        }

        @Override
        public void getByteLength() throws UnsupportedEncodingException, NeoPushException {
            // The length is set before the throw so the constructor's setMsgLength still gets a
            // value. For example, package "a.b" with a null regId gives 11.
            if (regId == null) {
                length = 8 + (packageName == null ? 0 : packageName.getBytes("UTF-8").length);
                throw new NeoPushException("regId  can not be null");
            }
            // The total is 8 plus both strings' UTF-8 byte counts, so "a.b" and a 10-byte regId
            // give 21.
            length = 8 + packageName.getBytes("UTF-8").length + regId.getBytes("UTF-8").length;
        }

        public String getPackageName() {
            return packageName;
        }


        public String getRegId() {
            return regId;
        }

        @Override
        public void writeBuffer(ByteBufferOutputStream bos) throws IOException, NeoPushException {

            bos.clear();
            bos.write(mHeader.getHeadBytes());
            // Writes the package name and then the regId, each as a length-prefixed VariableData
            // payload.
            bos.write(new VariableData(packageName).getPayload());
            bos.write(new VariableData(regId).getPayload());
            bos.flip();
        }
    }


}
