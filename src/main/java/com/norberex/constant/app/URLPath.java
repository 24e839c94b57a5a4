/*
 * Holds the server endpoint paths the app calls, as String constants grouped by feature under
 * section comments. Every field of an interface is implicitly public static final, and since each
 * one is initialised with a literal, the compiler copies its value into each class that references
 * it, so changing a path means rebuilding those classes too. Most values are relative paths with
 * no scheme or host. A few are complete https addresses. Several paths appear under more than one
 * name, so editing one constant leaves its twins unchanged.
 */
package com.norberex.constant.app;

/**
 * 描述: 常量地址
 */
public interface URLPath {

    //登录
    String URL_LOGIN_INDIRECT = "auth/indirectloginapp"; //app间登录接口
    /**
     * Holds the same path as URL_LOGIN_PHONE_GET further down; the two are independent constants,
     * so changing one leaves callers of the other on the old path.
     */
    String URL_LOGIN_GET_PHONE = "auth/jump";//查询用户手机号(预获取手机号)
    /**
     * The auth/ entries here and the user/login/ and user/auth/ entries below belong to different
     * server path families, even though all of them sit in the login section.
     */
    String URL_LOGIN_PHONE_LOGIN = "auth/locallogin";//基于Token的一键登录
    String URL_LOGIN_PHONE_CHECK = "auth/checkphonepwd";//检查手机号微信，邮箱绑定情况
    /**
     * One path serves both phone and email password login, so the account type has to travel in
     * the request, not in the path.
     */
    String URL_LOGIN_PHONE_EMAIL = "user/login/loginApp";//密码登录（手机号/邮箱）


    String URL_LOGIN_PHONE_GET = "auth/jump";//查询用户手机号(预获取手机号)
    /**
     * The same path covers both setting and changing a password, so the request content, not the
     * path, tells the two cases apart.
     */
    String URL_LOGIN_RESET_PASSWORD = "auth/phonepwd";//设置或修改密码
    String URL_LOGIN_IS_ACCOUNT = "auth/isaccount";//确认用户有无账号
    /**
     * Lives under user/auth/, like URL_LOGIN_SCORE and URL_UPDATE_PHONE_NUMBER, and not under the
     * auth/ prefix of its neighbours.
     */
    String URL_CHECK_PASSWORD = "user/auth/passwordCheck";//校验密码
    String URL_LOGIN_SCORE = "user/auth/loginScore";//获取登录验证信息
    String URL_LOGIN_EXIST_ACCOUNT = "user/login/existLogin"; //查询用户是否存在
    String URL_LOGIN_CODE = "user/login/codeLogin"; //验证码登录
    String URL_LOGIN_SEND_CODE = "user/login/smsCaptcha"; //获取验证码
    /**
     * Has no note of its own; the path's final segment is the only hint of its use, alongside the
     * other user/login/ entries.
     */
    String URL_LOGIN_CREATE_VISITOR = "user/login/visitorLogin";
    String URL_LOGIN_SMS_PHONE = "user/login/smsLogin";  //快捷登录
    String URL_LOGIN_EMAIL_FIND = "auth/emailpwd";//通过邮箱找回密码
    String URL_LOGIN_EMAIL_CHECK = "auth/checkemailpwd";//检查邮箱是否注册
    String URL_LOGIN_SEND_EMAIL_CODE = "auth/getemail";//再次验证邮箱获取邮箱验证码
    String URL_LOGIN_FIND_SEND_CODE = "auth/getcaptcha";//获取找回密码短信验证码
    String URL_LOGIN_FIRST_LOGIN = "auth/firstlogin";//检查微信用户是第一次登录
    String URL_LOGIN_AUTH_BIND_FLAG = "auth/bindflag";//绑定手机号短信验证码
    String URL_MY_BIND_APPLY = "auth/bindapply";//绑定手机号（微信、邮箱）
    String URL_MY_LOGOUT = "user/login/out";//退出登录
    String URL_MY_SWEEP = "user/login/sweep";//扫码登陆
    /**
     * Sits next to the sweep path above, and both use the user/login/ prefix.
     */
    String URL_GET_CODE = "user/login/getQrCode";//获取二维码
    /**
     * Uses the system/auth/ prefix, which URL_GIF_EMOJI, URL_HOME_GET_EDIT_VERSION,
     * URL_BASE_APP_INFO and URL_BASE_UPDATE share.
     */
    String URL_LOGIN_START_SCREEN = "system/auth/startscreen"; //新手引导启动页

    /**
     * The interest entries on this line and the next two use the group/ prefix although they are
     * listed under login; the section comments group constants by screen, not by server prefix.
     */
    String URL_LOGIN_SUBMIT_INTERESTED = "group/chooseinterests"; //提交兴趣

    String URL_LOGIN_INTERESTED = "group/allhobbylist"; //获取兴趣部落

    String URL_LOGIN_IGNORE_INTERESTED = "group/chooseskip"; //忽略兴趣部落

    //我的
    String URL_MY_START_CHATTING = "message/message/startChatting";//开启私聊
    /**
     * Paired with URL_PENDING_DYNAMIC below; both live under user/center/ and differ only in the
     * final segment.
     */
    String URL_MY_PENDING_LIST = "user/center/myPendingList";//我的作品待审核列表
    String URL_PENDING_DYNAMIC = "user/center/pendingFeed";//贴子待审核列表
    String URL_MY_USER_GUIDE = "content/content/authorGuide";//新人引导
    String URL_MY_USER_CENTER_TAB = "user/center/getUserCenterTabNav"; //个人中心tab
    String URL_MY_INVITE_LIST = "user/agentuser"; //邀请明细列表
    String URL_MY_STATISTICS = "user/user/statistics"; //我邀请的用户数和我的游戏币数量
    String URL_MY_SCORE = "user/user/score"; //积分接口
    String URL_MY_FOLLOW_LIST = "user/user/getFollowList"; //喜欢的作者
    String URL_MY_FANS_LIST = "user/user/getFansList"; //粉丝
    String URL_MY_LIKE_LIST = "user/user/getUserInterestsData"; //与我相似，作者筛选
    String URL_MY_CONTENT_LIST = "user/user/getMyContentList"; //管理我的作品列表
    /**
     * Carries the same note as URL_MY_CONTENT_LIST but a different path, so the note alone does
     * not say which list a caller gets.
     */
    String URL_MY_DYNAMIC = "user/mymastercontent"; //管理我的作品列表
    String URL_MY_VERSION_INFO = "app/about/getversion";  //获取版本信息
    String URL_MY_DELETE_DYNAMIC = "content/contentCut"; //删除动态接口
    String URL_MY_DEL_WORKS = "content/content/del"; //删除作品接口
    String URL_MY_BLACK_LIST = "user/center/blackList"; //黑名单
    String URL_MY_BLOCK_USER = "user/center/blockUser"; //屏蔽用户
    String URL_MY_ALL_ACT = "user/center/allAct"; //新活动列表
    String URL_MY_USER_INFO = "user/center/getUserHomeInfo"; //个人信息
    String URL_CAN_ADD_THIRD_LINK = "content/pcContent/loginStatus";//是否可以添加第三方链接
    String URL_HAS_ORIGINAL = "user/user/hasoriginal"; //是否可以原创
    /**
     * Shares its note with URL_MY_USER_INFO and URL_MY_CHANGE_LOCATION; only the path tells these
     * three apart.
     */
    String URL_MY_CHANGE_INFO = "user/user/changeUserInfo"; //个人信息
    String URL_MY_CHANGE_LOCATION = "user/user/changeLocation"; //个人信息
    String URL_MY_CHANGE_MOBILE = "userinfo/changeuserphone"; //更换手机
    /**
     * Has no note; it is grouped with the userinfo/ phone-change entries around it by prefix
     * alone.
     */
    String URL_MY_CONFIRM_FOLLOW = "userinfo/confirmfollow";
    String URL_MY_VERIFY_MOBILE = "userinfo/verifymobile"; //获取旧手机验证码
    String URL_MY_CONFIRM_MOBILE = "userinfo/confirmmobile"; //确认旧手机验证码
    /**
     * A second phone-change path under user/auth/, separate from URL_MY_CHANGE_MOBILE under
     * userinfo/.
     */
    String URL_UPDATE_PHONE_NUMBER = "user/auth/phoneUpdate";//更改绑定手机号
    /**
     * A feedback-category path under userinfo/; URL_FEEDBACK further down holds a different one
     * under user/center/.
     */
    String URL_MY_FEEDBACK_CATE = "userinfo/getfeedbackcate"; //获取反馈类型列表
    String URL_MY_WALLET_INFO = "wallet/info"; //我的钱包信息
    String URL_MY_WORKS = "user/user/myworkds"; //我的作品列表
    String URL_MY_SHOWCASE_INFO = "showcase/index"; //我的故事(一起玩机故事/我的作品)
    String URL_MY_SHARE_INFO = "wallet/shareinfo"; //邀请好友信息
    String URL_MY_VIEW_LIST = "usercenter/viewlist"; //我的浏览记录
    String URL_MY_THIRD = "usercenter/thirdpartylist"; //我的第三方链接

    String URL_USER_STORE = "cps/shop/index";//获取店铺信息
    String URL_SHARE_USER_SHOP = "contentcp/shopurl";//店铺分享地址

    String URL_MY_SHARE_URL = "content/content/shareUrl"; //我的海报分享
    String URL_MY_SAVE_FEEDBACK = "user/center/saveFeedback"; //提交反馈
    /**
     * A complete https address, not a relative path, so it does not need a base prefix; the same
     * holds for the agreement address on the next line.
     */
    String URL_PRIVACY_POLICY = "https://bbs.forum.example/static/bbs_document-privacy.htm";
    String URL_USER_AGREEMENT = "https://bbs.forum.example/static/bbs_document-agreement.htm";
    String URL_RECOMMEND_FRIEND = "user/user/friendRecommend"; //推荐好友

    //首页推荐
    String URL_HOME_RECOMMEND_ARTICLE = "home/recommend/article"; //首页推荐文章
    /**
     * Under wallet/ although it is listed in the home section, next to URL_MY_WALLET_INFO and
     * URL_MY_SHARE_INFO by prefix.
     */
    String URL_HOME_CONFIRM_INVITED = "wallet/confirminvited";  //填写邀请码
    String URL_CIRCLE_SEARCH = "topic/topic/searchTopic"; //添加部落话题
    String URL_SHARE_TOPIC = "content/topicshare"; //分享部落阅读页
    String URL_SHARE_TOPIC_FOLLOW = "group/groupfollow"; //关注部落
    String URL_SHARE_CONTENT = "content/content/share"; //分享帖子
    String URL_SHARE_CHAT = "message/chattingshare"; //分享到私聊
    /**
     * Has no note; the path shares the content/ prefix with the share entries above.
     */
    String URL_COMMENT_CLOSE = "content/energyCommentTip";
    String URL_GIF_EMOJI = "system/auth/emojis";//获取表情

    //搜索
    String URL_BASE_SEARCH_DEFAULT = "content/search/default";
    /**
     * This entry and the two below share the content/search/ prefix with the default search path
     * above and the clear-log path after them.
     */
    String URL_BASE_SEARCH_HOT = "content/search/hot";
    String URL_BASE_SEARCH_KEY = "content/search/clickSearch";
    String URL_BASE_SEARCH_TYPE = "content/search/searchType";
    String URL_BASE_SEARCH_CLEAN_LOG = "content/search/clearLog"; //清空搜索记录
    /**
     * Listed with search but uses the content/content/ prefix, not content/search/.
     */
    String URL_APP_STORE_LIST = "content/content/getSoftSearchList";

    //关于我们
    String URL_HOME_CONTENT_REPORT_LIST = "app/about/reportCate";//动态举报列表
    /**
     * Paired with the report category list above, which is served from app/about/.
     */
    String URL_HOME_CONTENT_REPORT = "content/content/publishReport";//动态举报
    /**
     * Reports a chat message under message/, unlike content reports, which go to
     * content/content/publishReport.
     */
    String URL_HOME_CONTENT_REPORT_CHAT = "message/reportchatting"; //消息举报


    //关注
    String URL_HOME_CONTENT_FOLLOW = "content/home/index";//获取关注热门页动态数据
    /**
     * Also under content/; the three entries after it use a bare moments/ prefix instead.
     */
    String URL_HOME_CONTENT_LIST = "content/moments/all";//热门
    String URL_HOME_HOT_TOPIC = "moments/hottopiclist"; //热门话题
    String URL_HOME_FOCUS_LIST = "moments/list"; //关注列表
    String URL_HOME_FOCUS_FOLLOW = "moments/changedfollows"; //更多关注批量接口
    String URL_HOME_FORWARD = "content/publish/forward"; //转发动态

    //消息
    String URL_NEWS_CHATTING_CONTENT = "message/message/getchatinfo"; //获取聊天详情
    /**
     * Has no note; it and URL_NEWS_CHATTING_SUM both live under message/message/.
     */
    String URL_NEWS_CHATTING_LIST = "message/message/getmessagelist";
    String URL_NEWS_CHATTING_SUM = "message/message/getmessagecount";
    String URL_NEWS_RECOMMEND_USER = "user/user/followRecommend"; //推荐关注用户列表
    String URL_NEWS_BATCH = "user/user/batchFollow"; //批量关注
    /**
     * The send and recall paths share message/message/, so a recall goes to the same family as a
     * send.
     */
    String URL_NEWS_SEND = "message/message/sendchat";
    String URL_NEWS_DRAW = "message/message/recallchat";//撤回消息
    String URL_NEWS_REMOVE_CHAT = "message/message/delchatuser";
    String URL_NEWS_BLOCK_USER = "message/message/blackoperate";
    String URL_NEWS_BLOCK_VIEW = "message/message/getchatuserinfo"; //黑名单查询
    String URL_NEWS_SYS_NOTIFICATION_LIST = "message/message/getsysmsg"; //系统通知列表
    String URL_NEWS_UN_READ = "message/getunreadcount"; //未读消息数量
    /**
     * Holds the same path as URL_MY_START_CHATTING; the two are separate constants, so an edit to
     * one does not reach the other.
     */
    String URL_NEWS_START_CHAT = "message/message/startChatting"; //开启私聊
    String URL_PRAISE_ME = "message/getgreat";//收到的赞
    String URL_MESSAGE_SET_READ = "message/message/readAllMsg";//全部已读

    //能量豆
    String URL_STAY_COLLECT_ENERGY = "points/energy/await"; //点击收获能量豆
    /**
     * The three energy paths share the points/energy/ prefix and differ only in their final
     * segment.
     */
    String URL_ALL_ENERGY = "points/energy/index"; //所有能量豆
    String URL_HOME_POINTS_ENERGY_PRIZE = "points/energy/prize"; //能量豆领取


    //抽奖中心
    String URL_LOTTERY_DETAIL_LIST = "act/newwholelotterylist";//中奖详情列表
    /**
     * The lottery detail and receive paths below use usercenter/, while the winner list above uses
     * act/.
     */
    String URL_LOTTERY_CONTENT = "usercenter/lotteryactdetail";//抽奖内容
    String URL_GET_LOTTERY = "usercenter/receiveLottery";//折奖

    //首页
    @Deprecated
    String URL_BASE_WINDOW_SHOW = "message/suspension/show"; //首页弹窗消息
    String URL_BASE_BUBBLE_MSG = "message/getbubblemsg"; //消息气泡
    /**
     * Uses the home/popup/ prefix, the only entry under that prefix in this interface.
     */
    String URL_BASE_RECOMMEND_ACT = "home/popup/recommendAct"; //首页推荐活动弹窗

    //首页--精选
    String URL_HOME_RECOMMEND = "content/feed/recommend"; //首页精选推荐列表
    /**
     * Has no note; it shares content/feed/ with the main recommend list above.
     */
    String URL_HOME_FAILED_RECOMMEND = "content/feed/failedRecommend";

    //首页--局域网
    String URL_DISCOVERY_NEWPRODUCT = "discovery/newproduct"; //新品收藏
    /**
     * Listed under discovery but served from content/home/, while the tab-content path on the next
     * line uses discovery/.
     */
    String URL_DISCOVERY_RECOMMEND_TABS = "content/home/tabs"; //余力不足推荐列表
    String URL_DISCOVERY_RECOMMEND_TABS_CONTENT = "discovery/recommendtabscontent"; //余力不足推荐列表--综合

    /**
     * This entry and the next have no notes; both use the goods/ prefix and differ in their last
     * segment.
     */
    String URL_HOME_PRODUCT_LIST = "goods/productcommentslist";
    String URL_HOME_PRODUCT_TAB = "goods/productcommentstabs";

    /**
     * Ends in getVideoPlay like URL_ALI_VIDEO_PLAY, but sits under content/cloud/, not
     * upload/index/, so the two are distinct endpoints.
     */
    String URL_VOD_VIDEO_PLAY = "content/cloud/getVideoPlay"; //点播
    String URL_CIRCLE_ALL_LIST = "topic/topic/topiclist";//后台官方所有部落列表
    String URL_WALLET_BIND_ACCOUNT = "wallet/bindaccount";
    String URL_CIRCLE_MY_JOIN = "user/user/myjoin"; //我的参与
    String URL_CIRCLE_DISCOVERY_INFO = "discovery/baseinfo"; //主题基础数据

    //发帖子
    String URL_COMMENTS_DELETE = "content/comment/delcomment";//删除评论或回复
    String URL_COMMENTS_PRAISE = "user/user/commentPraise"; //评论点赞
    /**
     * Returns the first-level comments; the reply level comes from URL_COMMENTS_SECOND on the next
     * line.
     */
    String URL_COMMENTS_DETAIL = "content/comment/index"; //评论列表
    String URL_COMMENTS_SECOND = "content/comment/commentsecond"; //回复列表
    String URL_WORKS_SUBMIT = "content/publish/submit"; //发布作品

    //作品详情
    String URL_HOME_WORK_DETAIL = "content/content/detail";//作品详情
    /**
     * URL_HOME_FAILED_DYNAMIC_DETAIL on the next line has the same path plus a leading slash, so
     * the two strings are not equal when compared.
     */
    String URL_HOME_WORK_FAILED_DETAIL = "content/content/failed";//预审作品评论详情
    String URL_HOME_FAILED_DYNAMIC_DETAIL = "/content/content/failed";//预审动态详情
    String URL_HOME_DYNAMIC_DETAIL = "content/content/detail";//动态详情
    String URL_HOME_DYNAMIC_DELETE = "editor/delcontent";//删除动态

    //作品评论点赞
    String URL_COMMENTS_EQUIP_PRAISE = "user/equipcommentpraise";//眼镜的喜欢

    //动态评论的相关接口
    String URL_COMMENTS_VOTE = "content/commentvotedetail"; //评论投票详情
    /**
     * First-level comments go here; URL_COMMENTS_EQUIP_ADD is a separate path for the equipment
     * comment page.
     */
    String URL_COMMENTS_ADD = "content/comment/publishComment"; //新增一级评论
    String URL_COMMENTS_EQUIP_ADD = "content/equipPublishComment"; //给装备评论详情页的新增评论
    /**
     * Has no note; it lives under content/ beside the comment entries.
     */
    String URL_COMMENTS_FORWARD_LIST = "content/getforwardloglist";
    String URL_HOME_TOPIC_LIST = "content/topic/recommend"; //话题列表
    String URL_LIVE_COMMENTS = "content/publishcomment";//直播评论
    /**
     * Has the same note as URL_LIVE_COMMENTS above but a different final segment, so the note
     * alone does not show which endpoint a caller reaches.
     */
    String URL_HOME_LIVE_COMMENTS = "content/publishlive";//直播评论
    String URL_LIVE_STATUS = "content/content/getStatus";//查询直播状态
    String URL_BASE_PRAISE_LIST = "content/feed/praiselist";//点赞列表

    //投票
    String URL_CONDUCT_VOTE = "content/vote/conduct";
    /**
     * Vote settings and URL_CONDUCT_VOTE above share the content/vote/ prefix.
     */
    String URL_CONTENT_VOTE_SET = "content/vote/settings";

    /**
     * A feedback-category path under user/center/, separate from URL_MY_FEEDBACK_CATE under
     * userinfo/.
     */
    String URL_FEEDBACK = "user/center/getFeedbackCate";//获取反馈分类
    String URL_EQUIP_CHANGE_INFO = "content/equip/changeEquip"; //用户修改眼镜型号
    String URL_EQUIP_INDEX = "content/equip/index";
    /**
     * Has no note; it uses a bare user/ prefix, like URL_COMMENTS_EQUIP_PRAISE.
     */
    String URL_EQUIP_PRAISE_COIN = "user/equippraise";

    //作品动态点赞
    String URL_HOME_CONTENT_PRAISE = "user/user/contentPraise";//动态作品的喜欢

    //作品详情
    String URL_HOME_CONTENT = "contentcp/homecontentes";//更多作品
    /**
     * Has no note; it shares the contentcp/ prefix with the entries on either side.
     */
    String URL_CONTENTCP_TAB_CONTENT = "contentcp/tabcontent";
    String URL_OPT_HOME_RECOMMEND = "contentcp/homerecommend";//编辑热推动态
    String URL_HOME_DISCOVERY_LIST = "discovery/list";//未到家

    String URL_SHOP_SECOND_PRODUCT = "discovery/secondproducttopic";//二级商店  发现
    /**
     * Differs from URL_CIRCLE_ALL_LIST only by the missing topic/ segment at the front, so the two
     * reach different paths.
     */
    String URL_SHOP_TOPIC_LIST = "topic/topiclist";
    String URL_EQUIP_PRODUCT_LIST = "content/equip/tagProduct"; //获取某个标签的产品列表
    String URL_EQUIP_TAG_LIST = "content/equip/tagList"; //获取设备标签
    String URL_GET_PROMOTE_MATERIEL = "cps/goods/getpromotemateriel";//获取商品的推广素材
    String URL_HOME_GET_EDIT_VERSION = "system/auth/getEditorVersion";//原创和原创国际版

    //隐私
    String URL_RELEASE_POLICY = "https://privacy.vendor.example/privacy/get_data.do";
    /**
     * The report address paired with the fetch address above; the test pair below keeps the same
     * final segments on a different host.
     */
    String URL_RELEASE_POST_POLICY = "https://privacy.vendor.example/privacy/report.do";
    /**
     * This address and the next are test counterparts of the two above. Nothing in this interface
     * chooses between the pairs, so the referencing code picks the host.
     */
    String URL_TEST_POLICY = "https://privacy-test.vendor.example/privacy/get_data.do";
    String URL_TEST_POST_POLICY = "https://privacy-test.vendor.example/privacy/report.do";

    //视频
    String URL_ADV_CLICK = "content/clickSourceAd";
    String URL_ADV_SOURCE = "content/sourceAdList";//广告源列表
    /**
     * Begins with a slash, unlike most relative entries here; URL_EQUIP_COMMENT_LIST and
     * URL_HOME_FAILED_DYNAMIC_DETAIL also begin with one.
     */
    String URL_SHARE_ACTIVITY = "/content/content/activityshare";//活动分享
    String URL_SHARE_ACTIVITY_POSTER = "content/content/actShare";//作品二维码分享
    String URL_ALI_VIDEO_PLAY = "upload/index/getVideoPlay"; //阿里点播
    /**
     * Has the same note as URL_MY_BLOCK_USER but a different path under content/.
     */
    String URL_SHARE_SHIELD = "content/shield"; //屏蔽用户

//竞图
    String URL_REVIEW_WHOLE_LOTTERY_LIST = "group/wholelotterylist";///中奖列表
    /**
     * Uses discovery/ like URL_CIRCLE_DISCOVERY_INFO, with a different final segment.
     */
    String URL_REVIEW_DISCOVERY = "discovery/newbaseinfo";//主头部信息
    @Deprecated
    String URL_REVIEW_RANK_LIST = "discovery/rankalllist";//排行榜
    String URL_REVIEW_RANK_LIST_NEW = "discovery/newrankalllist";//推荐排行
    String URL_SHOP_DETAIL = "content/product/index"; //商品首页
    String URL_SHOP_PARAMETER = "content/product/parameter"; //商品参数
    String URL_SHOP_GOOD_LIST = "content/product/goodsList"; //商品列表
    /**
     * Has no note; it shares content/product/ with the shop entries around it.
     */
    String URL_SHOP_HAVE = "content/product/have";
    String URL_SHOP_FAVORITE = "content/product/favorite"; //商品收藏
    String URL_REVIEW_MEMBER_LIST = "group/myactmemberlist";
    String URL_REVIEW_ACT_TITLE = "activity/main/getbtn";

    //编辑
    String URL_EDIT_SEARCH_TOPIC = "content/content/searchtopic";
    /**
     * The three comparison paths below (submit, modify, detail) share content/comparison/.
     */
    String URL_EDIT_TOPIC_TYPE = "content/content/gettopictype";
    String URL_EDIT_TOPIC_ADD = "content/topic/add"; //添加帖子话题
    String URL_EDIT_SUBMIT_REVIEW = "content/comparison/submit";
    String URL_EDIT_MODIFY_REVIEW = "content/comparison/modify";
    String URL_EDIT_PERSON_LIST = "message/message/getChatFirend";//我关注的人和系统通知
    String URL_EDIT_GOOD_ADD = "goods/addgoods";
    /**
     * The add and delete effect paths share usercenter/ and differ only in their final segment.
     */
    String URL_EDIT_ADD_SHOP_EFFECT = "usercenter/effectadd";
    String URL_EDIT_DELETE_SHOP_EFFECT = "usercenter/effectdetele";
    String URL_EDIT_REVIEW_DETAIL = "content/comparison/detail";
    String URL_EDIT_GET_REVIEW = "usercenter/reviewinfo";
    String URL_EDIT_GET_HOT_ACT = "topic/topic/getHotAct";
    String URL_EDIT_GET_PRODUCT_TOPIC = "topic/getdynamictopic";
    String URL_EDIT_GET_TOPIC = "topic/topic/column";
    String URL_EDIT_FEED_SUBMIT = "content/feed/submit";

    /**
     * Returns replies under an equipment comment; the first-level list sits two lines down.
     */
    String URL_EQUIP_COMMENT_CHILD_LIST = "content/equipCommentSecond";//装备评论回复列表


    /**
     * Begins with a slash and uses content/ like URL_EQUIP_COMMENT_CHILD_LIST, so the two strings
     * follow different forms.
     */
    String URL_EQUIP_COMMENT_LIST = "/content/equipcommentdetail";
    //发现
    String URL_CIRCLE_CANCLE_PRIZE = "usercenter/cancleprize";//取消奖项
    String URL_CIRCLE_ACTIVITY_APPLY = "activity/main/applyactive";
    String URL_CIRCLE_GET_PRIZE = "usercenter/getPrize"; //选嘉宾
    String URL_SHARE_TOP = "content/content/userTop"; //置顶作品
    /**
     * Has no note; it is one of several usercenter/ entries in this section.
     */
    String URL_CIRCLE_TODAY_TASK_LIST = "usercenter/newtodaylist";
    String URL_CIRCLE_ADD_CHANNEL = "discovery/addchannel";
    String URL_CIRCLE_ADD_QUESTION = "discovery/addQuestion";
    String URL_CIRCLE_DISCOVERY_TAB = "discovery/channel";
    String URL_CIRCLE_QUESTION = "discovery/question";
    String URL_CIRCLE_ALL_APPLY_LIST = "activity/main/allapplylist";
    String URL_CIRCLE_SCORE_LIST = "usercenter/actscorelist";
    String URL_CIRCLE_SUBMIT_INFO = "topic/applyadmin";
    String URL_CIRCLE_TYPE_LIST = "topic/topic/categorylist"; //部落分类列表
    String URL_CIRCLE_APPLY_INFO = "topic/applyinfo"; //申请成为管理员所需信息
    String URL_CIRCLE_APPLY_USER_FREE = "group/applyUserfree"; //普通用户申请管理员
    /**
     * Sits under topic/topic/, while the other topic admin entries nearby use a bare topic/
     * prefix.
     */
    String URL_CIRCLE_TOPIC_TOP = "topic/topic/groupTopContent"; //部落置顶编辑
    String URL_CIRCLE_JOIN_PRIZE = "usercenter/joinPrize";
    String URL_CIRCLE_MAIN_MY_CIRCLE_LIST = "group/mycategorylist"; //我的部落
    String URL_CIRCLE_PLATE_LIST = "topic/sectionlist"; //话题板块列表
    String URL_CIRCLE_MODIFY_PLATE = "topic/modifycolumn"; //话题板块修改
    String URL_CIRCLE_RANGE_COLUMN = "topic/rangecolumn";
    /**
     * Under group/ like the recommend path below, while the banner path uses topic/topic/.
     */
    String URL_CIRCLE_Z_PAPER_LIST = "group/news"; //Z观点
    String URL_CIRCLE_MAIN_RECOMMEND = "group/recommendgroup"; //推荐部落
    String URL_CIRCLE_MAIN_BANNER = "topic/topic/index"; //部落banner
    String URL_CIRCLE_REFRESH_POINTS = "usercenter/refreshpoints";

    //部落
    String URL_CIRCLE_TOPIC_LIST = "activity/main/activitylist";
    /**
     * The old ranking list sits under activity/main/, while the current one on the next line sits
     * under usercenter/.
     */
    String URL_CIRCLE_ACTIVE_OLD_RANKING_LIST = "activity/main/activityhot";
    String URL_CIRCLE_ACTIVE_RANKING_LIST = "usercenter/rebuildNewPrizeUserList";
    /**
     * Has the same short note as its section heading; only the path shows which ranking is meant.
     */
    String URL_CIRCLE_TOPIC_RANKING = "topic/topic/ranking"; //部落

    /**
     * This and the nearby activity/main/ entries share one prefix but differ in their final
     * segment.
     */
    String URL_CIRCLE_CREATION_APPLY_USER = "activity/main/applyuser"; //申请角色
    String URL_CIRCLE_TOPIC_VOTE_SUBMIT = "usercenter/submitvote";//对活动评论投票
    String URL_CIRCLE_APPLY_SUCCESS_LIST = "activity/main/applysucList";//审核通过用户列表
    String URL_CIRCLE_ACTIVE_LIST = "group/plainactivity"; //部落活动列表
    String URL_CIRCLE_ADD_ACTIVE = "group/activityadd"; //部落添加活动
    String URL_CIRCLE_MODIFY_ACTIVE = "group/activityedit"; //部落修改活动
    String URL_CIRCLE_MODIFY_TOPIC_INFO = "topic/modifytopic"; //部落信息编辑
    String URL_CIRCLE_TOPIC_SETTING_STATUS = "topic/infostatus"; //部落信息编辑 部落权限
    /**
     * The apply list, agree and remove paths on this line and the next two all use group/.
     */
    String URL_CIRCLE_APPLY_LIST = "group/applylist"; //申请列表申请中
    String URL_CIRCLE_AGREE_APPLY = "group/examineapply"; //申请列表同意
    String URL_CIRCLE_REMOVE_MANAGER = "group/removeperson"; //申请列表拒绝
    String URL_CIRCLE_REPORT_MANAGER = "group/publisadmin"; //举报管理员
    String URL_CIRCLE_REPORT_MANAGER_LIST = "group/groupadminlist"; //举报管理列表名单
    String URL_CIRCLE_TOPIC_FOCUS_INFO = "topic/topic/groupInfo";//关注部落名单
    @Deprecated
    String URL_CIRCLE_CIRCLE_MEMBER_LIST = "group/groupmemberlist"; //部落成员列表

    //部落摇摇乐
    String URL_TRIAL_ACTIVE_DETAIL = "activity/main/testactivityinfo"; //部落体验活动详情
    /**
     * Uses act/ like URL_LOTTERY_DETAIL_LIST, unlike the activity/main/ entries around it.
     */
    String URL_TRIAL_SELECT_ACTIVE = "act/choosePrize";//部落摇摇乐活动中奖用户选奖
    String URL_TOPIC_ACTIVE_DETAIL = "activity/main/activityinfo"; //发起部落活动详情
    String URL_TOPIC_ACTIVE_JOIN = "activity/main/actJoin"; //发起部落活动接口
    /**
     * Applies to the next line, whose path equals URL_COMMENTS_VOTE. That constant is not
     * deprecated, so moving callers to it keeps the same endpoint.
     */
    @Deprecated
    String URL_CIRCLE_TOPIC_VOTE_COMMENTS = "content/commentvotedetail"; //投票活动作品评论
    String URL_CIRCLE_ADD_COMMENT = "content/voteaddcomment"; //活动投票评论添加
    //部落编辑
    String URL_CIRCLE_TOPIC_ADD_TOPIC = "topic/add"; //编辑添加部落
    /**
     * The base and user entries share topic/master/, while the rule path below uses topic/topic/.
     */
    String URL_CIRCLE_TOPIC_BASE = "topic/master/topicBase"; //部落基础数据
    String URL_CIRCLE_TOPIC_USER = "topic/master/topicUser"; //部落成员数据
    String URL_CIRCLE_TOPIC_USER_RULE = "topic/topic/rule"; //部落管理员数据


    //抽奖中心
    String URL_SHOP_WIN_LOTTERY = "usercenter/winlottery"; //中奖
    /**
     * Shares usercenter/ with the win path above.
     */
    String URL_SHOP_ALL_LOTTERY = "usercenter/getalllottery"; //滚动列表

    //热推
    String URL_SHOP_TOPIC_RANK = "topic/gettopicranks";//部落热推
    /**
     * Has no note; the rank, product and list paths here span topic/, discovery/, usercenter/ and
     * goods/.
     */
    String URL_SHOP_RANK = "topic/rankproducts";
    String URL_SHOP_ALL_PRODUCT = "discovery/allproducttopic";
    String URL_SHOP_PRODUCT_LIST = "usercenter/productList";
    String URL_SHOP_MY_PRODUCT_LIST = "goods/myproductlist"; //商品评论列表
    String URL_MY_PRODUCT_CATE = "goods/myproductsum";

    //新品
    String URL_NEW_PRODUCT_TIPS = "user/product/question";
    /**
     * The add path and the question and list paths around it share user/product/.
     */
    String URL_REGISTER_NEW_PRODUCT = "user/product/add";
    String URL_NUBIA_PRODUCT_LIST = "user/product/list";
    String URL_NEW_SHOP_LIST = "discovery/getproductcalendar";//新品日历记录

    //提交评论
    String URL_SHARE_CONTENT_STATUS = "topic/contentstatus";

    //话题详情
    String URL_SHARE_OPERATE_CONTENT = "topic/operatecontent";//话题动态的点赞和踩次数 0 取消，1点赞，2踩

    //勋章
    String URL_MEDAL_INDEX = "medal/index/info";
    /**
     * The medal paths on this line and below share medal/index/ and differ only in their final
     * segment.
     */
    String URL_MEDAL_MANAGE = "medal/index/manage";
    String URL_MEDAL_WEAR = "medal/index/setWear";
    String URL_MEDAL_SHARE = "medal/index/share";
    String URL_MEDAL_DETAIL = "medal/index/detail";
    String URL_MEDAL_INDEX_LIST = "medal/index/list";
    String URL_MEDAL_SHARE_DETAIL = "medal/index/shareDetail";

    //店铺
    String URL_SHOP_PRODUCT = "cps/shop/shopProduct";//获取店铺内商品id
    /**
     * Add, delete, change, top and recommend all use cps/shop/, as does URL_USER_STORE near the
     * top.
     */
    String URL_SHOP_ADD_PRODUCTS = "cps/shop/addProduct"; //添加商品至店铺
    String URL_SHOP_DELETE_PRODUCTS = "cps/shop/delProduct"; //从店铺删除商品
    String URL_SHOP_UPLOAD_INFO = "cps/shop/changeShop";   //修改店铺信息
    String URL_SHOP_TOP_PRODUCTS = "cps/shop/topProduct"; //设置店铺内精选商品
    String URL_SHOP_RECOMMEND_PRODUCT = "cps/shop/recommend"; //获取用户商品（全部商品）

    /**
     * Has no note; it shares cps/goods/ with URL_GET_PROMOTE_MATERIEL and
     * URL_BASE_CPS_GOODS_SEARCH.
     */
    String URL_GOODS_MY_BUY = "cps/goods/mybuy";
    String URL_EQUIP_PRODUCT_NAME = "content/equip/checkSkuName"; //获取产品名称
    String URL_BASE_APP_INFO = "system/auth/appInfo"; //获取应用信息

    //公测报名
    String URL_BASE_USER_CHECK = "user/user/check";
    /**
     * Listed under the public test sign-up heading, but its note ties it to goods linking under
     * cps/goods/.
     */
    String URL_BASE_CPS_GOODS_SEARCH = "cps/goods/search"; //商品关联

    //基础
    String URL_BASE_ADD_CHANNEL = "channel/add";
    /**
     * Joining goes through topic/topic/groupfollow, while URL_SHARE_TOPIC_FOLLOW uses
     * group/groupfollow; these are different paths.
     */
    String URL_BASE_CIRCLE_JOIN = "topic/topic/groupfollow"; //加入部落
    String URL_BASE_JOIN_MORE_ACT = "activity/joinMoreAct";
    /**
     * Sits under a bare user/ prefix, not user/user/ like the follow path two lines down.
     */
    String URL_BASE_JPUSH = "user/jpush"; //推送注册
    String URL_BASE_REGISTER = "integral/register";
    String URL_BASE_UPDATE = "system/auth/appUpdateInfo"; //应用更新信息
    String URL_BASE_USER_FOLLOW = "user/user/setFollowTag"; //关注用户
    /**
     * Has no note; it shares content/feed/ with the recommend and submit entries.
     */
    String URL_BASE_WORK_CHECK = "content/feed/check";

    /**
     * Every field here is initialised with its own literal and none refers to another, so the
     * order of the fields has no effect on their values, and new entries can go anywhere.
     */
    String URL_BASE_CURRENT_TIME = "group/timenow";
}
