/*
 * Route path strings for activities and fragments, mostly in the /reuse/ group.
 */
package com.norberex.constant.reuse;

/**
 * 路由
 */
public interface ReusePath {
    String FRAGMENT_COMMON_COMMENTS = "/reuse/commentsFragment";
    String FRAGMENT_COMMON_FORWARD_LIST = "/reuse/ForwardListFragment";
    String ACTIVITY_COMMON_WEB = "/reuse/WVJBWebViewActivity";
    String ACTIVITY_UPGRADE = "/reuse/UpgradeActivity";
    String ACTIVITY_COMMON_LEVEL_UP = "/reuse/levelDialogActivity";
    String ACTIVITY_THIRD_WEB = "/reuse/ThirdWebActivity";
    /**
     * The two draft dialog routes sit under /common/ rather than /reuse/, so they belong to a
     * different route group from the rest of this file.
     */
    String ACTIVITY_DRAFT_DIALOG = "/common/DraftDialogActivity";
    String ACTIVITY_DRAFT_DOUBLE_DIALOG = "/common/DraftDoubleDialogActivity";
    String ACTIVITY_ENERGY_AIR="/reuse/EnergyAirActivity";
}
