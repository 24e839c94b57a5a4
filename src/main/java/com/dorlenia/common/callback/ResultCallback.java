package com.dorlenia.common.callback;

/**
 * Told the result of an operation.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
