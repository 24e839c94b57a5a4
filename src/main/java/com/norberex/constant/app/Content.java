/*
 * Groups the app's content and navigation codes into nested interfaces: Master_Type for the kind
 * of feed item, Type for the post format or activity kind, Link_Type for jump targets, ActType for
 * activity categories, and StampLinkType for corner positions. Every group except StampLinkType
 * holds numeric codes as Strings, so callers must compare them with equals, because == on Strings
 * tests identity. Every field is an implicit public static final compile-time constant, so Java
 * copies the value into callers, and changing one needs those callers recompiled.
 */
package com.norberex.constant.app;

/**
 * INFO:
 * 1.与内容相关的常量定义
 * 2.与跳转类型相关的常量定义
 */

public interface Content {

    /**
     * Feed item kinds fall into three bands: "0" to "2" for works, dynamics and reviews, "20" to
     * "27" for recommended or promoted entries, and "50" and "111" for store and energy exchange
     * items. These values are separate from Link_Type, so "111" here and Link_Type's "111" are
     * different codes that happen to share a value.
     */
    interface Master_Type {
        /* 发现页内容类型 -------------------*/

        //作品类型
        String CONTENT_MASTER_TYPE_WORK = "0";
        //动态
        String CONTENT_MASTER_TYPE_DYNAMIC = "1";
        //点评
        String CONTENT_MASTER_TYPE_REVIEW = "2";
        //圈子类型
        String CONTENT_MASTER_TYPE_RECOMMEND_CIRCLE = "20";
        //达人类型
        String CONTENT_MASTER_TYPE_RECOMMEND_TALENT = "21";
        //话题类型
        String CONTENT_MASTER_TYPE_RECOMMEND_TOPIC = "22";
        //活动类型
        String CONTENT_MASTER_TYPE_RECOMMEND_ACTIVE = "23";
        //广告类型
        String CONTENT_MASTER_TYPE_ADVERTISING = "24";
        //产品话题
        String CONTENT_MASTER_TYPE_PRODUCT_TOPIC = "25";
        //专栏活动
        String CONTENT_MASTER_TYPE_COLUMN_ACTIVITY = "26";
        //器材标签商品
        String CONTENT_MASTER_TYPE_EQUIP_PRODUCT = "27";
        //精选店铺
        String CONTENT_MASTER_TYPE_USER_STORE = "50";

        /* 能量兑换 -------------------*/
        //能量兑换
        String CONTENT_MASTER_TYPE_ENERGY_EXCHANGE = "111";
    }

    /**
     * Codes "0" to "8" name the post format, and codes "31" to "35" name activity kinds. Each
     * activity code is 30 plus the ActType code of the same kind, so vote is "33" here and "3" in
     * ActType. The format codes also recur inside Link_Type, where work links are 200 plus the
     * code and dynamic links are 220 plus the code.
     */
    interface Type {
        //默认
        String CONTENT_TYPE_DEFAULT = "0";
        //短图
        String CONTENT_TYPE_SHORT_PICTURE = "1";
        //长图
        String CONTENT_TYPE_LONG_PICTURE = "2";
        //短视频
        String CONTENT_TYPE_SHORT_VIDEO = "3";
        //长视频
        String CONTENT_TYPE_LONG_VIDEO = "4";
        //个人名片
        String CONTENT_TYPE_PERSONAL_CARD = "5";
        // 文本动态
        String CONTENT_TYPE_TEXT = "6";
        //转发
        String CONTENT_TYPE_FORWARD = "7";
        //直播
        String CONTENT_TYPE_LIVE = "8";

        /**  活动类型 */
        //话题活动
        String CONTENT_TYPE_ACTIVE_TOPIC = "31";
        //公开试用
        String CONTENT_TYPE_ACTIVE_PUBLIC_TEST = "32";
        //投票活动
        String CONTENT_TYPE_ACTIVE_VOTE = "33";
        //点评活动
        String CONTENT_TYPE_REVIEW_ACTIVITY = "34";
        //抽奖活动
        String CONTENT_TYPE_LOTTERY_ACTIVITY = "35";

    }

    /**
     * Jump target codes, matched as Strings. Some values repeat: "1" is both RECOMMEND_WORK and
     * TOPIC_DETAILS, "4" is LINK_WEB and USER_REGISTER_PRODUCT, "10" is NEWS_REMIND_ME_LIST and
     * PRODUCT_FEEDBACK, and "100" is USER_HOME and USER_EQUIPMENT. A lookup by value cannot tell
     * such pairs apart, and a switch may list each value as a case label only once. For example, a
     * short-video work is 200 + 3 = "203", and the same format as a dynamic is 220 + 3 = "223".
     * Activity links such as vote "303" are 300 plus the ActType code.
     */
    interface Link_Type {
        //跳转类型 私信  私信
        String LINK_TYPE_PRIVATE_LETTERS = "0";
        // 资源作品  1
        String LINK_TYPE_RECOMMEND_WORK = "1";
        //  资源来话题  1
        String LINK_TYPE_TOPIC_DETAILS = "1";
        //  资源是活动  2
        String LINK_TYPE_TOPIC_ACTIVE = "2";
        //  资源是nubia服务  3
        String LINK_TYPE_NUBIA_SERVICE = "3";
        //  资源是外部链接  4
        String LINK_TYPE_LINK_WEB = "4";
        // 跳转用户主页  5
        String LINK_TYPE_USER_HOMEPAGE = "5";
        //  注册产品  198
        String LINK_REGISTER_PRODUCT = "198";
        //  用户注册产品  4
        String LINK_USER_REGISTER_PRODUCT = "4";

        /**
         * 消息资源
         */
        // 评论  7
        String LINK_TYPE_NEWS_COMMENT_LIST = "7";
        //关注  8
        String LINK_TYPE_NEWS_ATTENTION_LIST = "8";
        //赞  9
        String LINK_TYPE_NEWS_PRAISE_ME_LIST = "9";
        //提醒  10
        String LINK_TYPE_NEWS_REMIND_ME_LIST = "10";
        //奖章我的消息页  11
        String LINK_TYPE_USER_MEDAL = "11";
        // 商品反馈
        String LINK_TYPE_PRODUCT_FEEDBACK = "10";
        // 商品 得分评论列表 12
        String LINK_TYPE_REVIEW_DETAILS = "12";
        //点评内容  240
        String LINK_TYPE_REVIEW_CONTENT = "240";
        /**
         * 直链类型
         */
        // 抽奖详情  20
        String LINK_TYPE_LOTTERY_DETAILS = "20";
        //推荐页  30
        String LINK_TYPE_HOME_RECOMMEND = "30";
        // 横屏  44
        String LINK_TYPE_HENG_PING = "44";
        // 投票详情 43
        String LINK_TYPE_VOTE_DETAILS = "43";
        // 话题、任务，，， 默认跳转 40
        String LINK_TYPE_TOPIC_DEFAULT = "40";
        //我的余额 （钱包）
        String LINK_TYPE_MY_WALLET = "51";
        //内测
        String LINK_TYPE_PRIVATE_BETA = "312";
        //充能中心
        String LINK_TYPE_ENERGY_SHOP = "92";
        //邀请好友
        String LINK_TYPE_INVITE_FRIEND = "93";
        //积分商城
        String LINK_TYPE_POINTS_MALL = "55";
        //跳转到每日抽奖
        String LINK_TYPE_EVERY_DAY_LOTTERY = "112";
        //进入兑换记录列表
        String LINK_TYPE_EXCHANGE_DETAILS = "111";
        //跳转到摇一摇
        String LINK_TYPE_LOTTERY_DRAW = "120";
        /* 首页tab -------------------*/
        //首页发现
        String LINK_TYPE_HOME_FIND = "72";
        //首页关注
        String LINK_TYPE_HOME_FOCUS = "71";
        //首页话题
        String LINK_TYPE_HOME_TOPIC = "73";
        //产品tab
        String LINK_TYPE_TAB_PRODUCT = "74";
        // 评论
        String LINK_TYPE_GO_COMMENT = "66";
        //个人主页 100
        String LINK_TYPE_USER_HOME = "100";
        //我的创作  90
        String LINK_TYPE_CREATION = "90";
        //我的作品  101
        String LINK_TYPE_USER_HOME_WORK = "101";
        //我的动态 资源是动态 102
        String LINK_TYPE_USER_HOME_DYNAMIC = "102";
        //主页->获赞 103
        String LINK_TYPE_USER_HOME_LIKE = "103";
        // 跳转分享页
        String LINK_TYPE_GO_SHARE = "67";
        //转发
        String LINK_TYPE_FORWARD_CONTENT = "207";
        //点评编辑页
        String LINK_TYPE_GO_EDIT_REVIEW = "69";
        // 作品短图点评 201
        String LINK_TYPE_WORKS_SHORT_PICTURE = "201";
        // 作品、点评-长图  202
        String LINK_TYPE_WORKS_LONG_PICTURE = "202";
        // 作品、点评-短视频  203
        String LINK_TYPE_WORKS_SHORT_VIDEO = "203";
        // 作品、点评-长视频  204
        String LINK_TYPE_WORKS_LONG_VIDEO = "204";
        // 个人名片  205
        String LINK_TYPE_USER_CARD = "205";
        // 作品、点评-文本  206
        String LINK_TYPE_WORKS_TEXT = "206";
        //动态短图 associate_master_id=1   221
        String LINK_TYPE_DYNAMIC_SHORT_PICTURE = "221";
        //动态长图 associate_master_id=1   222
        String LINK_TYPE_DYNAMIC_LONG_PICTURE = "222";
        //动态短视频  associate_master_id=1  223
        String LINK_TYPE_DYNAMIC_SHORT_VIDEO = "223";
        //动态长视频 associate_master_id=1  224
        String LINK_TYPE_DYNAMIC_LONG_VIDEO = "224";
        //个人名片  associate_master_id=1  225
        String LINK_TYPE_CONTENT_USER_CARD = "225";
        //文本动态 226
        String LINK_TYPE_DYNAMIC_TEXT = "226";
        // 转发动态  227
        String LINK_TYPE_DYNAMIC_FORWARD = "227";
        //图片动态
        String LINK_TYPE_DYNAMIC_PICTURE = "21";
        //视频动态
        String LINK_TYPE_DYNAMIC_VIDEO = "23";
        //动态编辑页
        String LINK_TYPE_GO_EDIT_DYNAMIC = "65";
        //编辑动态
        String LINK_TYPE_EDIT_DYNAMIC = "76";
        //点赞
        String LINK_TYPE_GO_PRAISE = "68";
        //关注
        String LINK_TYPE_GO_FOLLOW = "70";
        //我的邀请
        String LINK_TYPE_MY_INVITE = "75";
        //签到
        String LINK_TYPE_SIGN_IN = "81";
        //签到2.0
        String LINK_TYPE_ATTENDANCE = "77";
        //分享
        String LINK_TYPE_SHARE = "80";
        //编辑资料
        String LINK_TYPE_EDIT_INFO = "79";
        //任务信息编辑页
        String LINK_TYPE_TOPIC_FORM = "78";
        //活动主页
        String LINK_TYPE_ACTIVE_CENTER = "91";
        //活动--投票详情
        String LINK_TYPE_ACTIVE_VOTE = "303";
        //活动--试用详情
        String LINK_TYPE_ACTIVE_TRIAL = "302";
        //活动-抽奖详情
        String LINK_TYPE_ACTIVE_LOTTERY = "305";
        //活动-话题详情
        String LINK_TYPE_ACTIVE_TOPIC = "301";
        //最新商品
        String LINK_TYPE_NEW_SHOP_DATE = "98";
        //商品详情
        String LINK_TYPE_SHOP_DETAILS = "";
        //商店
        String LINK_TYPE_USER_STORE = "99";
        //我的器材
        String LINK_TYPE_USER_EQUIPMENT = "100";
        // 分级管理中心 94
        String LINK_TYPE_GRADE_CENTER = "94";
        // 我喜欢的
        String LINK_TYPE_MY_LIKE = "95";
        //我的点评
        String LINK_TYPE_MY_REVIEW = "96";
        //话题广场
        String LINK_TYPE_TOPIC_PLAZA = "97";
        //邀请好友（活动）
        String LINK_TYPE_INVITE_GIFT = "306";
        //跳APP内（商品）
        String LINK_TYPE_JUMP_IN_APP = "400";
        //跳APP内（链接）
        String LINK_TYPE_JUMP_WEB = "401";
        //跳APP内（起跳地址,包括关注综合 H5等）
        String LINK_TYPE_JUMP_URL = "85";
    }

    /**
     * Activity categories "1" to "5" each equal Type's activity code minus 30. Where Link_Type has
     * an activity link for the same kind, they also equal that link minus 300. "0" marks a product
     * topic, and "312" has the same value as Link_Type.LINK_TYPE_PRIVATE_BETA.
     */
    interface ActType {
        //话题
        String TYPE_ACT_TOPIC = "1";
        //公开试用
        String TYPE_ACT_PUBLIC_TEST = "2";
        //投票
        String TYPE_ACT_VOTE = "3";
        //点评
        String TYPE_ACT_REVIEW = "4";
        //抽奖
        String TYPE_ACT_LOTTERY = "5";
        //内测
        String TYPE_ACT_PRIVATE_BETA = "312";
        //产品话题
        String TYPE_PRODUCT_TOPIC = "0";
    }

    /**
     * Corner positions are stored as ints and numbered row by row, from 1 at top left to 4 at
     * bottom right. So the top corners are 1 and 2, and the left corners are the odd values.
     * Unlike the other groups, these compare with ==.
     */
    interface StampLinkType{
        //左上角 坐标
        int TYPE_TOP_LEFT = 1;
        //右上角坐标
        int TYPE_TOP_RIGHT = 2;
        //左下角坐标
        int TYPE_BOTTOM_LEFT = 3;
        //右下角坐标
        int TYPE_BOTTOM_RIGHT = 4;
    }
}
