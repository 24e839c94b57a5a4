/*
 * Mutable record of one bridge message: handler, payload, callback and response ids, response
 * data.
 */
package com.dorlenia.common.jsbridge;

public class WVJBMessage {
    public String handlerName;
    public String data;
    public String callbackId;
    public String responseId;
    public Object responseData;
}
