package com.norberex.constant.app;

/**
 * EventBus 事件分发 事件类型(整数)
 */

public interface EventType {
    // 1. 编辑动态成功,  2. 保存评论,  3. 不使用本地缓存
    int TYPE_EDIT_DYNAMIC_SUCCESS = 1;
    /**
     * Receivers match on these ints, but the numbers do not follow declaration order and some
     * repeat: 97, 84, 85 and 88 each belong to two names here, and a switch can carry only one
     * case for each. Values are compile-time constants inlined into callers, so after changing
     * one, rebuild every user.
     */
    int TYPE_EDIT_COMMENTS_SUCCESS = 2;
    int TYPE_DO_NOT_USER_CACHE = 3;
    //私信红点 点赞红点  系统通知  守护任务红点
    int TYPE_NEWS_UNREAD_AND_PRODUCT_RED_TIP = 4;
    //首页考勤判断
    int TYPE_HOME_GO_ATTENDANCE = 5;
    // 开机屏粘贴板搜索键值
    int TYPE_SEARCH_KEY_STATUS = 32;
    // 注册页，开机屏，我的页，获取完用户信息后 更新状态
    int TYPE_LOGIN_CLOSE_STATUS = 34;
    @Deprecated
    int TYPE_COMMENTS_NUM_STATUS = 33;
    int TYPE_COMMENTS_SAVE_STATUS = 35;
    int TYPE_COMMENTS_UP_SUCCESS = 36;

    //点赞成功 不管成功失败都需要回调
    int TYPE_COMMENTS_PARIS_STATUS = 37;

    // 开机屏粘贴板搜索链接处理
    int TYPE_SEARCH_KEY_ADDRESS = 39;
    // 开机屏粘贴板搜索默认键值 修改状态
    int TYPE_SEARCH_KEY_DEFAULT_STATUS = 38;
    // 开机屏粘贴板搜索默认键值 回调
    int TYPE_SEARCH_KEY_DEFAULT_KEY_CHANGE = 80;
    // 开机屏 右上角热门搜索key列表
    int TYPE_SEARCH_KEY_LIST = 81;
    //发现页 @好友
    int TYPE_VALUE_AT_FRIEND = 40;

    //消息页 点击去详情页刷新未读红点
    int TYPE_NEWS_EVENT_FOCUS_SUCCESS = 50;

    //发现页 主页动态内容为空， 进入
    int TYPE_HOME_EVENT_FOCUS_FLOW_EMPTY = 48;

    //私信
    int TYPE_VALUE_PRIVATE_LETTER = 41;

    //评论详情页 点赞成功回调修改放回列表页数据
    int TYPE_COMMENTS_EVENT_PRAISE_SUCCESS = 49;

    //应用商店信息
    int TYPE_APP_STORE_INFO = 103;

    //提交表单
    int TYPE_TEST_SUBMIT_FORM_SUCCESS = 97;

    //提交会话表单
    int TYPE_CHAT_SUBMIT_FORM_SUCCESS = 98;

    // 分享成功
    int TYPE_SHARE_SUCCESS = 104;

    //切换主题样式
    int TYPE_SWITCH_APP_THEME = 99;

    //修改商店名称
    int TYPE_MODIFY_STORE_NAME = 100;

    //修改商店描述
    int TYPE_MODIFY_STORE_DESC = 101;

    // 商品编辑状态清除列表
    int TYPE_SHOP_PRODUCT_LIST_DELETE_MANAGE = 102;

    //商品列表 用户店铺
    int TYPE_SHOP_PRODUCT_LIST_USER_STORE = 97;

    //点评页 编辑商品结束返回关闭掉列表页并跳转到点评页面
    int TYPE_SHOP_PRODUCT_LIST_FROM_REVIEW_TO_PUBLISH_COMMENTS = 16;

    //编辑商品关闭掉列表
    int TYPE_SHOP_PRODUCT_LIST_FROM_EDIT = 18;

    //修改昵称
    int TYPE_MY_NICK_NAME = 24;

    //修改个人简介
    int TYPE_MY_USER_DESC = 25;

    //分享 拉黑
    int TYPE_SHARE_BROCK = 69;

    //关注对象事件
    int TYPE_SHARE_ATTENTION = 70;

    //分享 删除事件
    int TYPE_SHARE_DELETE = 66;
    // 分享 关注 投稿 取消关注
    int TYPE_SHARE_FOLLOW = 67;
    // 分享 关注 投稿 置顶
    int TYPE_SHARE_TOP = 68;
    //分享私信事件
    int TYPE_SHARE_PRIVATE = 53;
    //分享[海报]事件
    int TYPE_SHARE_POSTER = 55;
    //友盟分享
    int TYPE_SHARE_UMENG = 54;
    //从落地页跳转到分享时的转发
    int TYPE_SHARE_FORWARD = 52;
    //分享 清除
    int TYPE_SHARE_CLEAN = 73;

    //通用分享 复制链接事件
    int TYPE_SHARE_COPY = 56;
    //通用分享 保存精美图片
    int TYPE_SHARE_SAVE_PICTURE = 57;

    //举报
    int TYPE_SHARE_REPORT = 65;
    //屏蔽
    int TYPE_SHARE_SHIELD = 64;

    //参与抽奖
    int TYPE_SHOP_EVENT_PARTICIPATE_LOTTERY = 51;

    //通知草稿列表刷新
    int TYPE_NOTIFY_DRAFT_LIST_SUCCESS = 153;

    //我的考勤页面选择参加活动回调
    int TYPE_SELECT_JOIN_ACTIVE_SUCCESS = 88;

    //点释器材--点击器材列表后用来回调修改器材标题状态
    int TYPE_EQUIPMENT_ADD_PRODUCT_NAME = 130;
    //添加器材时--修改器材标题之后用来提交添加器材接口
    int TYPE_EQUIPMENT_CHANGE_SUCCESS = 129;
    //选器材的数据请求为空的时候不能进入选择器材界面
    int TYPE_EQUIPMENT_DATA_IS_EMPTY = 131;

    //发现页顶部导航 - 关注流 点击和长按 弹框监听
    int TYPE_FOCUS_FLOW_SUCCESS = 117;

    //发现页tab 首次进入如果没有收到具体页面回调，重置状态变为 普通状态
    int TYPE_MAIN_USER_GUIDE = 118;
    //首页 我的头像下面头像列表
    int TYPE_HOME_AVATAR_LIST = 119;

    //控制器材滚动的信号量(滚动中)
    int TYPE_EQUIPMENT_SCROLL_SCROLLING = 128;
    //控制器材滚动的信号量(空闲)
    int TYPE_EQUIPMENT_SCROLL_IDLE = 121;

    //发现页通用操作 网络请求成功刷新列表数据
    //通用列表关注操作:达人、话题、圈子
    int TYPE_COMMON_FOLLOW = 71;
    //通用列表 [取消]操作:达人、话题、圈子
    int TYPE_COMMON_UN_FOLLOW = 72;
    //通用列表 关注列表 加入
    int TYPE_COMMON_JOIN = 83;
    //通用列表 关注列表 取消加入
    int TYPE_COMMON_UN_JOIN = 84;

    //通用删除事件
    int TYPE_COMMON_DELETE = 85;

    //通用屏蔽事件
    int TYPE_COMMON_SHIELD = 86;

    //通用刷新事件，关注流-点击用户/页面不可见时返回刷新页面
    int TYPE_HOME_REFRESH = 87;

    //关注流刷新
    int TYPE_HOME_FOCUS_REFRESH = 82;

    //发现页底部tab列表滚动时首页长按图标悬浮显示
    int TYPE_LIST_SCROLLING = 89;

    //发布进度
    int TYPE_PUBLISH_PROGRESS = 84;

    //发现页 列表滚动停止信号量,在此列表滚动完成时发送
    int TYPE_LIST_STOPPING = 96;
    //试用活动 提交表单
    int TYPE_SUBMIT_FORM_FROM_TRIAL_ACTIVE = 85;

    //通知发现页可以返回顶部
    int TYPE_HOME_ON_TOP = 88;

    //通知关闭登录页面
    int TYPE_CLOSE_LOGIN_PATH = 120;

    //展示徽章
    int TYPE_MEDAL_WEAR = 136;

    //首页话题刷新
    int TYPE_HOME_TOPIC_LIST = 115;

    //广告统计
    int TYPE_ADV_CLICK = 116;

    //保存头像检测通过更新显示
    int TYPE_AVATAR_CHANG_NOTIFY = 152;

    //修改个人信息成功
    int TYPE_CHANGE_PROFILE_SUCCESS = 149;

    //引导1
    int TYPE_YINDAO_01 = 105;

    //分享文章页，弹出动画效果后出现引导效果
    int TYPE_YINDAO_02 = 112;
    //分享文章页，引导消失
    int TYPE_YINDAO_02_DISMISS = 114;
    //去了复制文章页，动画展示，在复制文章页面取消引导
    int TYPE_YINDAO_03 = 113;

    //点击了点评按钮
    int TYPE_YINDAO_04 = 132;
    //点评页，键盘收起，去掉引导
    int TYPE_YINDAO_04_DISMISS = 133;

    //排行榜分享
    int TYPE_SHOP_RANK_SHARE = 134;

    //编辑文章成功
    int TYPE_EDIT_ARTICLE_SUCCESS = 135;
    //编辑视频作品成功
    int TYPE_EDIT_VIDEO_WORK_SUCCESS = 137;
    // 第三方登陆 微信授权
    int TYPE_LOGIN_AUTH_WX = 144;
    // 注册产品成功
    int TYPE_REGISTER_PRODUCT_SUCCESS = 145;
    // 注册升级App
    int TYPE_REGISTER_UPGRADE_APP = 146;
    // 屏蔽推荐用户
    int TYPE_HIDE_RECOMMEND_USER = 147;
    // 加入话题成功的
    int TYPE_JOIN_TOPIC_SUCCESS = 148;
    // 设置选择检查App 升级
    int TYPE_SETTING_CHECK_APP_UPGRADE = 150;


}
