package cn.dradaria.accountsdk.task.request;

/**
 * Raised by the request formatter: 1 when the parameters already hold the formatted fields,
 * 2 when a response can't be decrypted.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code) {
        super(ErrorMessages.getMessage(code));
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
