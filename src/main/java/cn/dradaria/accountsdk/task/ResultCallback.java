/*
 * Single-method listener that LoadTask invokes with the value load() returned.
 */
package cn.dradaria.accountsdk.task;

public interface ResultCallback<T> {
    void onResult(T result);
}
