package cn.dradaria.bbs.listener;

/**
 * The outcome of a request for the basic runtime permissions (storage, camera, location).
 */
public interface BasicPermissionListener {
    void onBasicPermissionSuccess();

    void onBasicPermissionFailed();

    void onBasicPermissionFailedNeedRational();
}
