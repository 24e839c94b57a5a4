// Stand-in for com.qcloud.cos:cos-android (Tencent cloud object storage): not served by the registry.
package com.tencent.cos.xml.common;

public enum ClientErrorCode {
    INVALID_ARGUMENT(10000),
    INVALID_CREDENTIALS(10001),
    INTERNAL_ERROR(10004),
    IO_ERROR(10005),
    POOR_NETWORK(10006),
    USER_CANCELLED(30000);

    private final int code;

    ClientErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
