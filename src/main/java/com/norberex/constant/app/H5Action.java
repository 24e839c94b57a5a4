package com.norberex.constant.app;

/**
 * INFO: H5与原生交互 H5请求 Action
 */

public interface H5Action {
    //跳转H5页面
    String ACTION_JUMP_WEB = "JUMP_WEB";
    //跳转native页面 直链
    String ACTION_JUMP_LINK = "JUMP_LINK";
    //跳转master页面
    String ACTION_JUMP_MASTER = "JUMP_MASTER";
    //唤起邀请好友弹框
    String ACTION_POPUPS_INVITE = "POPUPS_INVITE";
    //通用分享
    String ACTION_GENERAL_SHARE = "GENERAL_SHARE";
    //h5内部回退事件
    String ACTION_API_BACK = "API_BACK";
    //H5页面更新
    String ACTION_API_UPDATE = "API_UPDATE";
    //设置标题与隐藏返回以及分享按钮
    String ACTION_LISTENER_SET_TOOLBAR = "LISTENER_SET_TOOLBAR";
    //监听主题
    String ACTION_LISTENER_THEME = "LISTENER_THEME";
    //H5打开本地图片选择器
    String ACTION_SELECT_PICTURE_AND_UPLOAD = "SELECT_PICTURE_AND_UPLOAD";
    //创建地址列表
    String ACTION_CREATE_ADDRESS = "CREATE_ADDRESS";
    //监听选择地址 地址选择成功回调给h5
    String ACTION_LISTENER_ADDRESS = "LISTENER_ADDRESS";
    //创建地址区号列表
    String ACTION_CREATE_AREA_CODE = "CREATE_AREACODE";
    //上传图片 回调给h5
    String ACTION_LISTENER_UPLOAD_PICTURE = "LISTENER_UPLOAD_PICTURE";
    //成功选中区号 回调给h5
    String ACTION_LISTENER_AREA_CODE = "LISTENER_AREACODE";
    //h5跳转返回
    String ACTION_LISTENER_JUMP_BACK = "LISTENER_JUMPBACK";
    //h5奖品中心--跳转到我的任务
    String ACTION_LISTENER_SHOW_TASK_LIST = "LISTENER_SHOWTASKLIST";
    //h5  调用原生微信和支付宝
    String ACTION_LISTENER_WECHAT_AND_ALIPAY = "LISTENER_WECHAT_AND_ALIPAY";
    //h5奖品中心--跳转到心愿中心
    String ACTION_LISTENER_SHOW_WISH_LIST = "LISTENER_SHOWWISHLIST";
    //表单公告
    String ACTION_TEST_FORM_NOTICE = "LISTENER_FORM_NOTICE";
    //创建应用绑定
    String ACTION_CREATE_APP_SEND_BIND = "CREATE_APP_SEND_BIND";

    //图片
    String LISTENER_IMAGE = "LISTENER_IMAGE";

    //图片裁剪
    String LISTENER_IMAGE_TAILOR = "LISTENER_IMAGE_TAILOR";

    //设置活动通知
    String LISTENER_SET_ACTIVITY_NOTICE = "LISTENER_SET_ACTIVITY_NOTICE";

    //奖品消息
    String ACTION_PRIZE_MESSAGE = "LISTENER_PRIZE_MESSAGE";

    //ImageBrowse 图片预览
    String ACTION_OPEN_PICTURE = "ACTION_OPEN_PICTURE";
}
