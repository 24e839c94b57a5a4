package com.dorlenia.common.net;

import okhttp3.FormBody;

/**
 * Builds a form-encoded request body from name/value pairs; a null value is sent as "".
 */
public class FormBodyBuilder {
    private final FormBody.Builder builder = new FormBody.Builder();

    public FormBodyBuilder add(String name, String value) {
        builder.add(name, value == null ? "" : value);
        return this;
    }

    public FormBody build() {
        return builder.build();
    }
}
