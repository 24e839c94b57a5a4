package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.template.IRouteGroup;

/**
 * Test host: adds to ARouter's index a route group that the root table does not name yet (the home
 * group's table stays out of the build until all of its screens compile).
 */
public final class RouteTables {
    private RouteTables() {
    }

    public static void addGroup(String group, Class<? extends IRouteGroup> table) {
        Warehouse.groupsIndex.put(group, table);
    }
}
