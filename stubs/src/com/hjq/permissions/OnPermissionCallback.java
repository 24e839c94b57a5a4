package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' callback: not served by the registry.
 */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
