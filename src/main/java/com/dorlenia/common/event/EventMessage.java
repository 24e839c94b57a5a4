package com.dorlenia.common.event;

/**
 * An event on the app's bus: a code saying what happened, and its data.
 */
public class EventMessage<T> {
    private int code;
    private T data;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public EventMessage(T data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    /** The data the event carries: the same as getData. */
    public T getPayload() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
