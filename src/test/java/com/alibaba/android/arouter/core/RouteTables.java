package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

/**
 * Test host: adds a route group to ARouter's index, for a group that the root table does not name
 * yet (the root table is the start part's).
 */
public final class RouteTables {
    private RouteTables() {
    }

    public static void addGroup(String group, Class<? extends IRouteGroup> table) {
        Warehouse.groupsIndex.put(group, table);
    }
}
