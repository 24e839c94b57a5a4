/*
 * Holds static references to activities so that WXEntryActivity, which WeChat launches on its own,
 * can hand a login response to the WXMEntryActivity registered earlier. Activities register
 * themselves through the setters, and the fields stay as set until they are set again. The
 * singleton instance carries no state; every field is static.
 */
package cn.dradaria.bbs.wxapi;

import cn.dradaria.bbs.base.BaseActivity3;
import cn.dradaria.bbs.base.BaseNewsForumActivity;

/**
 * 给WXEntryActivity 使用
 */

public class WXActivityRegistry {
    private static volatile WXActivityRegistry instance;
    private static WXMEntryActivity wxActivity; // 第三方登录页面
    private static BaseActivity3 baseActivity;
    private static BaseNewsForumActivity newsForumActivity;

    private WXActivityRegistry() {

    }

    /**
     * Must be called before the login result comes back, or WXEntryActivity has no target and the
     * result is dropped.
     */
    public static void setWxActivity(WXMEntryActivity activity) {
        wxActivity = activity;
    }

    public static WXMEntryActivity getWxActivity() {
        return wxActivity;
    }

    public static void setBaseActivity(BaseActivity3 activity) {
        baseActivity = activity;
    }


    // 双重检查加锁的单例模式
    public static WXActivityRegistry getInstance() {
        // The volatile field and the second null check inside the lock make sure only one instance
        // is created and that other threads see it fully built.
        if (instance == null) {
            synchronized (WXActivityRegistry.class) {
                if (instance == null) {
                    instance = new WXActivityRegistry();
                }
            }
        }
        return instance;
    }

    public static void setNewsForumActivity(BaseNewsForumActivity activity) {
        newsForumActivity = activity;
    }
}
