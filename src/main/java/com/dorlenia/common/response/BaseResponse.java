/*
 * Holds one API reply. The no-argument constructor and setters fill it, while the two-argument
 * constructor sets only status and msg and leaves data null, as ResponseObserver does when a
 * request fails.
 */
package com.dorlenia.common.response;

import java.io.Serializable;

/**
 * The API's reply: status (200 is success, see HttpCode), msg and data.
 */
public class BaseResponse<T> implements Serializable {
    public static final int CODE_SUCCESS = 200;

    private int status;
    private String msg;
    private T data;

    public BaseResponse() {
    }

    public BaseResponse(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    /**
     * Only the exact value 200 counts as success; an unset status stays 0, so a
     * default-constructed reply reads as failed.
     */
    public boolean isSuccess() {
        return status == CODE_SUCCESS;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResponse{status=" + status + ", msg='" + msg + "', data=" + data + '}';
    }
}
