package com.norberex.constant.app;

/**
 * INFO: H5与原生交互 原生注册的 Register
 */

public interface H5Register {
    /**
     * These names are matched as exact strings, case included, across the bridge. Renaming one
     * here without the page's script making the same change leaves that call unhandled.
     */
    String REGISTER_JS_BRIDGE = "jsBridgeRegister";
    //获取H5返回高度
    String REGISTER_GET_HEIGHT = "getHeight";
    //回退
    String REGISTER_HISTORY_BACK = "historyBack";
    //监听 放大图片
    String REGISTER_MAGNIFY_IMG = "magnifyImg";
    //监听 全面屏切换
    String REGISTER_FULLSCREEN_CHANGE = "fullscreenChange";
    //跳转直链
    String REGISTER_LINK_CLICK = "linkClick";
    //跳转圈子
    String REGISTER_CIRCLE_CLICK = "circleClick";
    //转发滚动事件给上一页
    String REGISTER_TRANSFER_SCROLL = "transferScroll";
    //跳转活动
    String REGISTER_ACTIVE_CLICK = "activeClick";
    //跳转商品
    String REGISTER_GO_BUY = "goBuy";
    //H5播放视频作品
    String REGISTER_VIDEO_PLAY = "videoPlay";
    //滚动事件
    String REGISTER_SCROLL_TOP = "scrollTop";
    //设置网页标题
    String REGISTER_SET_TITLE = "setTitle";
    //邀请好友
    String REGISTER_INVITE_NOW = "inviteNow";
    //投票发起评论
    String REGISTER_VOTE_LAUNCH_COMMENT = "voteLaunchComment";
    //预热推广展示
    String REGISTER_SHOW_CASE = "showCase";

}
