/*
 * Implements ARouter's SerializationService with a single Gson instance: init creates it, and each
 * conversion method calls ensureGson first, so conversions still work if init has not run.
 */
package com.dorlenia.common.listener;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {
    public Gson mGson;

    /**
     * Creates the Gson only while mGson is still null, so an instance made by init or an earlier
     * call is kept.
     */
    public void ensureGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
    }

    @Override
    public void init(Context context) {
        mGson = new Gson();
    }

    @Override
    public <T> T json2Object(String text, Class<T> clazz) {
        ensureGson();
        return mGson.fromJson(text, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        ensureGson();
        return mGson.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        ensureGson();
        return mGson.fromJson(input, clazz);
    }
}
