package com.norberex.basecore.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks for lists and maps.
 */
public class ListUtils {
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isMapNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    public static boolean isNotEmptyMap(Map<?, ?> map) {
        return isMapNotEmpty(map);
    }
}
