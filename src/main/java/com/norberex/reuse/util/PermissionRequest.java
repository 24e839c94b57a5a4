package com.norberex.reuse.util;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * Asks for runtime permissions; emits true once all are granted, false otherwise.
 */
public class PermissionRequest {
    private final RxPermissions permissions;
    private boolean showRationale;

    public PermissionRequest(Activity activity) {
        permissions = new RxPermissions(activity);
    }

    /** Whether the user is told why, when a permission was refused before. */
    public void setShowRationale(boolean showRationale) {
        this.showRationale = showRationale;
    }

    public void setShowDialog(boolean showDialog) {
        setShowRationale(showDialog);
    }

    public boolean isShowRationale() {
        return showRationale;
    }

    public Observable<Boolean> request(String... names) {
        return permissions.request(names);
    }

    public Observable<Boolean> permissions(String... names) {
        return request(names);
    }
}
