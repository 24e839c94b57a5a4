package cn.dradaria.neopush.protocol.model;

import cn.dradaria.neopush.connection.protocol.Utf8String;

/**
 * A length-prefixed UTF-8 string: getData is the text, getPayload the prefixed bytes.
 */
public class VariableData extends Utf8String {

    public VariableData(String data) {
        super(data);
    }

    public VariableData(byte[] prefixed) {
        super(prefixed);
    }

    public String getData() {
        return getValue();
    }

    public byte[] getPayload() {
        return toBytes();
    }
}
