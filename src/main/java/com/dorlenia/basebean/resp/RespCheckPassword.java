package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * The answer to a password check or a phone change: a non-empty response string means it passed.
 */
public class RespCheckPassword implements Serializable {
    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
