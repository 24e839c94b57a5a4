package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

/**
 * Test host: adds to ARouter's index what the root and provider tables (the start part's) do not
 * name yet: a route group, a provider under its service's name.
 */
public final class RouteTables {
    private RouteTables() {
    }

    public static void addGroup(String group, Class<? extends IRouteGroup> table) {
        Warehouse.groupsIndex.put(group, table);
    }

    public static void addProvider(String serviceName, RouteMeta meta) {
        Warehouse.providersIndex.put(serviceName, meta);
        Warehouse.routes.put(meta.getPath(), meta);
    }
}
