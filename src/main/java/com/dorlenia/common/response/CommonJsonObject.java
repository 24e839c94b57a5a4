/*
 * Converts between Gson JSON trees and model objects: getObject deserializes a JSON object into a
 * class, and setObject serializes a model and copies its top-level fields into an existing JSON
 * object, overwriting keys that share a name.
 */
package com.dorlenia.common.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Map;

/**
 * description: JsonObject常用方法
 **/
public class CommonJsonObject {

    /**
     * description 将Json对象转换为指定类型的模型，不是Json对象时返回null
     * @param jsonElement json对象信息
     * @param cls 参数类型
     * @param <T> 模型类型
     * @return: T
     */
    public static <T> T getObject(JsonElement jsonElement, Class<T> cls) {
        // Arrays, primitives and JsonNull also yield null, not just a missing element.
        if (jsonElement == null || !jsonElement.isJsonObject()) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(jsonElement, cls);
    }

    public static void setObject(JsonElement jsonElement, Object cls) {
        if (cls == null) {
            return;
        }

        Gson gson = new Gson();
        // Gson leaves out null fields by default, so they do not clear existing keys.
        JsonElement tree = gson.toJsonTree(cls);
        if (jsonElement != null && jsonElement.isJsonObject() && tree.isJsonObject()) {
            // Only top-level keys are merged, so a nested model object replaces the target's whole
            // value under that key.
            for (Map.Entry<String, JsonElement> entry : tree.getAsJsonObject().entrySet()) {
                jsonElement.getAsJsonObject().add(entry.getKey(), entry.getValue());
            }
        }
    }
}
