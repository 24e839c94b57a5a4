/*
 * Carries the settings exchange: SetAlias (type 18) and SetDevice (type 5) are client frames, and
 * SetAliasAck and SetDeviceAck decode the server replies. The client classes compute their total
 * length in getByteLength from the same VariableData payloads that writeBuffer emits, so the two
 * methods must list the same fields. SetAlias stores the length in the header inside
 * getByteLength, while SetDevice stores it in its constructor after getByteLength returns.
 * SetDevice also sends a list of IMEIs and an optional MEID, each preceded on the wire by a count.
 */
package cn.dradaria.neopush.protocol.model.message;

import android.text.TextUtils;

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
import java.util.List;

/**
 * 数据管理包
 */
public class SettingMsg {


    /**
     * Code  1 byte  返回结果
     * RequestId 1 byte    RequestId序号
     * PackageNameLength 2 bytes    应用包名长度
     * PackageName PackageNameLength bytes package name
     */
    public static class SetAliasAck extends ServerMessage {
        private int requestId;
        private int returnCode;
        private String packageName;

        public SetAliasAck(ByteBuffer buffer) {
            super(buffer);
        }

        public String getPackageName() {
            return packageName;
        }

        public int getRequestId() {
            return requestId;
        }

        public int getReturnCode() {
            return returnCode;
        }

        @Override
        public void parser() {
            // The code and request id are read unmasked from offsets 4 and 5. The name length is
            // big-endian from offsets 6 and 7, and the name is decoded only when 8 + length fits;
            // otherwise packageName stays null. A length of 4 slices 6 to 11.
            returnCode = this.mPayload.get(4);
            requestId = this.mPayload.get(5);

            int packageNamelength = (this.mPayload.get(6) << 8 & 0xFF00) + (this.mPayload.get(7) & 0xFF);
            if (8 + packageNamelength <= this.mPayload.limit()) {
                packageName = new VariableData(ByteUtils.trimBytes(this.mPayload, 6, 8 + packageNamelength - 1)).getData();
            }
        }
    }


    public static class SetAlias extends ClientMessage {

        /**
         * Holds the whole-frame length as last computed by getByteLength.
         */
        private int length;
        private String regId;
        private String packageName;
        private String alias;

        private int requestId;

        public SetAlias(int requestId, String packageName, String regId, String alias) {
            super();
            this.requestId = requestId;
            this.packageName = packageName;
            this.regId = regId;
            this.alias = alias;
            // There is no setMsgLength here because getByteLength stores the length in the header
            // itself.
            mHeader = new MessageHeader(18);
            try {
                getByteLength();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NeoPushException e) {
                e.printStackTrace();
            }
        }

        public String getAlias() {
            return alias;
        }

        @Override
        public void getByteLength() throws UnsupportedEncodingException, NeoPushException {
            // regId and alias must be non-null. Any exception here is printed and swallowed,
            // leaving the header length as MessageHeader(18) set it. The length counts the header,
            // the request id byte and the three length-prefixed strings exactly as writeBuffer sends them.
            try {
                length = MessageHeader.SIZE + 1
                        + new VariableData(packageName).getPayload().length
                        + new VariableData(regId).getPayload().length
                        + new VariableData(alias).getPayload().length;
                mHeader.setMsgLength(length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String getPackageName() {
            return packageName;
        }

        public String getRegId() {
            return regId;
        }

        public int getRequestId() {
            return requestId;
        }

        @Override
        public void writeBuffer(ByteBufferOutputStream bos) throws IOException, NeoPushException {
            bos.clear();
            bos.write(mHeader.getHeadBytes());
            // The request id is one value ahead of the strings and is counted as 1 byte in
            // getByteLength.
            bos.write(requestId);
            bos.write(new VariableData(packageName).getPayload());
            bos.write(new VariableData(regId).getPayload());
            bos.write(new VariableData(alias).getPayload());
            bos.flip();
        }
    }


    public static class SetDeviceAck extends ServerMessage {

        private int returnCode;

        public SetDeviceAck(ByteBuffer buffer) {
            super(buffer);
        }

        public int getReturnCode() {
            return returnCode;
        }

        @Override
        public void parser() {
            // The return code is masked, so it reads as 0 to 255.
            returnCode = this.mPayload.get(4) & 0xFF;

        }
    }


    public static class SetDevice extends ClientMessage {

        private String romUi;

        /**
         * User id
         */
        private long userId;

        /**
         * 设备类型
         */
        private String make;

        /**
         * 设备型号
         */
        private String model;

        /**
         * IMEI个数
         */
        private int imeiSize;

        /**
         * IMEI的值
         */
        private List<String> imeis;

        /**
         * MEID的值
         */
        private String meid;

        /**
         * MEID个数
         */
        private int meidSize;

        private String romVersion;

        /**
         * Defaults to empty, and a null passed in is turned into an empty string before sizing and
         * writing.
         */
        private String oaid = "";


        /**
         * This is a placeholder total that getByteLength overwrites unless it throws.
         */
        private int length = 16;


        public SetDevice(String romUi, long userId, String make, String model, List<String> imeis, String meid, String romVersion, String oaid) {
            super();
            mHeader = new MessageHeader(5);
            this.romUi = romUi;
            this.userId = userId;
            this.make = make;
            this.model = model;
            this.imeis = imeis;
            // imeis must be non-null here, and its size is sent as the IMEI count.
            this.imeiSize = imeis.size();
            this.meid = meid;
            this.oaid = oaid;
            // TextUtils.isEmpty treats both a null and an empty meid as absent, which gives 0; any
            // other value gives 1.
            this.meidSize = TextUtils.isEmpty(meid) ? 0 : 1;
            this.romVersion = romVersion;
            try {
                getByteLength();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NeoPushException e) {
                e.printStackTrace();
            }
            // This is stored after getByteLength so the header carries the computed length.
            mHeader.setMsgLength(length);
        }

        @Override
        public void getByteLength() throws UnsupportedEncodingException, NeoPushException {
            // The trailing 1 is the IMEI count byte; the meid count byte is added below. The
            // length is the whole frame, so the header is counted too.
            length = MessageHeader.SIZE + 8
                    + new VariableData(romUi).getPayload().length
                    + new VariableData(make).getPayload().length
                    + new VariableData(model).getPayload().length
                    + new VariableData(romVersion).getPayload().length
                    + 1;

            // Each IMEI adds its own prefixed payload, so three IMEIs add three payloads.
            for (String i : imeis) {
                length += new VariableData(i).getPayload().length;
            }

            // meidSize byte
            length++;

            // This uses the same emptiness test as meidSize, so the MEID is counted exactly when
            // writeBuffer sends it.
            if (!TextUtils.isEmpty(meid)) {
                length += new VariableData(meid).getPayload().length;
            }

            // The null is replaced before sizing so VariableData never gets null, and writeBuffer
            // then writes the same empty value.
            if (oaid == null) {
                oaid = "";
            }

            length += new VariableData(oaid).getPayload().length;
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
                    ", oaid='" + oaid + '\'' +
                    '}';
        }

        @Override
        public void writeBuffer(ByteBufferOutputStream bos) throws IOException, NeoPushException {
            bos.clear();
            bos.write(mHeader.getHeadBytes());
            // The wire order is userId (the 8 in getByteLength), romUi, make, model, IMEI count,
            // IMEIs, MEID count, the optional MEID, romVersion, oaid. getByteLength adds
            // romVersion earlier, which leaves the sum unchanged.
            bos.write(userId);
            bos.write(new VariableData(romUi).getPayload());
            bos.write(new VariableData(make).getPayload());
            bos.write(new VariableData(model).getPayload());
            bos.write(imeiSize);
            for (String imei : imeis) {
                bos.write(new VariableData(imei).getPayload());
            }
            bos.write(meidSize);
            // The MEID is sent only when the count byte is 1, matching the conditional size in
            // getByteLength.
            if (meidSize > 0) {
                bos.write(new VariableData(meid).getPayload());
            }
            bos.write(new VariableData(romVersion).getPayload());
            if (oaid == null) {
                oaid = "";
            }
            bos.write(new VariableData(oaid).getPayload());
            bos.flip();
        }
    }


}
