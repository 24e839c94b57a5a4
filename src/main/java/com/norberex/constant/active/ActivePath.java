/*
 * String constants holding route paths for the activity-related screens, all under the /active/
 * prefix. The ACTIVITY_ or FRAGMENT_ prefix of each constant name matches whether its path ends in
 * an Activity or a Fragment.
 */
package com.norberex.constant.active;

public interface ActivePath {

    String ACTIVITY_ACTIVE_LIST="/active/ActiveCenterActivity";//活动中心
    String FRAGMENT_ACTIVE_LIST="/active/ActiveListFragment";//活动中心
    String FRAGMENT_ACTIVE_HEADER_FLOW="/active/ActiveHeaderFlowFragment";//好活聚集
    String FRAGMENT_CIRCLE_ACTIVE_H5_FRAGMENT = "/active/ActiveH5Fragment";
    String FRAGMENT_CIRCLE_ACTIVITY_USER_FRAGMENT = "/active/ActivityUserFragment";//活动已参与、酬劳单、征稿已投稿的用户列表
    /**
     * The draw entry and the detail entry carry the same comment but point to different paths, so
     * tell them apart by constant name.
     */
    String ACTIVITY_LOTTERY_DRAW="/active/LotteryDrawActivity";//幸运抽奖活动
    String ACTIVITY_LOTTERY_DETAIL="/active/LotteryDetailActivity";//幸运抽奖活动
    String FRAGMENT_LOTTERY_LIST="/active/LotteryListFragment";//热门活动
    String FRAGMENT_ACTIVE_WINNING_FRAGMENT="/active/ActiveWinningFragment";//获奖名单
    /**
     * The last segment of this path is HotRankFragment, which does not match the constant name;
     * search by the path string when tracing this route.
     */
    String FRAGMENT_ACTIVE_RANKING_GET_FRAGMENT="/active/HotRankFragment";//排名活动


    //圈子公测
    String ACTIVITY_CIRCLE_PUBLIC_TEST="/active/TrialActiveActivity";
    //申请公测信息填写
    String ACTIVITY_TOPIC_FORM_ACTIVITY="/active/CircleInfoFormActivity";

    // 内测资格申请
    String ACTIVITY_PRIVATE_BETA="/active/PrivateBetaActivity";

    // 内测我的参与
    String ACTIVITY_MY_JOIN="/active/MyJoinActivity";

    //话题，瀑布流
    String ACTIVITY_ACTIVE_TOPIC_ACTIVE="/active/TopicActiveActivity";

    // 内测流程
    String ACTIVITY_TRIAL_FLOW="/active/TrialFlowActivity";
}
