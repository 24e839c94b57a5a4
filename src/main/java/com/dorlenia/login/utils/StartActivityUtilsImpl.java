/*
 * Turns numeric action, content and activity codes, passed as strings, into ARouter Postcards for
 * destination screens, and can navigate to them. goDetail holds the main code table. The
 * goDetailNavigation and goDetailNavigationWithStatus variants call it, add extras, and navigate
 * only when it returns a Postcard. goContent maps a content type and status pair, and goActive
 * maps an activity type; each has a matching navigation method. Several codes read the UserManager
 * login state and send a logged-out user to the login page instead. Web codes add the session
 * token, and sometimes time, theme and mode values, only to URLs on the API host.
 */
package com.dorlenia.login.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.constants.BaseApplication;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.login.R;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.dorlenia.common.callback.LoginNavigationCallback;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.event.EventBusHelper;

import com.dorlenia.common.user.UserManager;

/**
 * Registers this class with ARouter under this path, so other modules can look it up as their
 * ILoginService. Every method below builds routes through the ARouter singleton rather than
 * creating Intents directly.
 */
@Route(path = "/login/StartActivityUtilsImpl")
public class StartActivityUtilsImpl implements ILoginService {
    @Override
    public void init(Context context) {
    }

    /**
     * Navigates for an action code: "10" is handled directly, and every other code goes through
     * goDetail. A null Postcard from goDetail means the request was refused, or was already
     * handled inside goDetail, so nothing is opened.
     */
    @Override
    public void goDetailNavigation(Context context, String action, String actionType, String actionData) {
        // Code "10" never reaches goDetail. It needs an Activity context to open the app settings,
        // so with any other kind of Context the call does nothing and returns.
        if (TextUtils.equals("10", action)) {
            if (context instanceof Activity) {
                ScreenUtils.openAppSettings((Activity) context);
            }
            return;
        }
        com.alibaba.android.arouter.facade.Postcard postcard = goDetail(action, actionType, actionData);
        // This check matters: goDetail returns null for codes "65" and "76" when a precondition
        // fails, and for "92" when the user is logged out. Calling navigation on that result would
        // throw.
        if (postcard != null) {
            postcard.navigation(context);
        }
    }

    /**
     * Same flow as the four-argument variant. The only difference is that the chat URL data rides
     * along as an extra on whatever screen goDetail chose.
     */
    @Override
    public void goDetailNavigation(Context context, String action, String actionType, String actionData, String chatUrlData) {
        if (TextUtils.equals("10", action)) {
            if (context instanceof Activity) {
                ScreenUtils.openAppSettings((Activity) context);
            }
            return;
        }
        com.alibaba.android.arouter.facade.Postcard postcard = goDetail(action, actionType, actionData);
        if (postcard != null) {
            // The extra is attached to every resolved route, not only to chat screens, so
            // destinations that ignore "key_chat_url_data" receive it harmlessly.
            postcard.withString("key_chat_url_data", chatUrlData).navigation(context);
        }
    }

    /**
     * Variant that is fed push-message fields. For some codes it replaces actionData with one of
     * those fields before calling goDetail. Any other code behaves like the four-argument variant,
     * but code "10" has no special case here: it falls through to goDetail's default main screen.
     */
    @Override
    public void goDetailNavigation(Context context, String action, String actionType, String actionData, String pushContentId, String type, String href) {
        com.alibaba.android.arouter.facade.Postcard postcard;
        if (TextUtils.equals("75", action)) {
            // Code "75" uses the push content id as the activity id. It re-applies from type 5,
            // which goDetail's "75" branch already sets, so the value stays 5 either way.
            postcard = goDetail(action, actionType, pushContentId).withInt("key_from_type", 5);
        } else if (TextUtils.equals("78", action)) {
            // Code "78" also uses the push content id, which goDetail parses as the circle topic
            // id with Integer.parseInt.
            postcard = goDetail(action, actionType, pushContentId);
        } else if (TextUtils.equals("112", action)) {
            // Code "112" builds the URL from href and appends the push id as aid. Example: "p?x=1"
            // with id 7 becomes "p?x=1&aid=7", while "p" becomes "p?aid=7". This branch calls
            // href.contains, so href must be non-null here.
            postcard = goDetail(action, actionType, href.contains("?")
                    ? String.format("%s&aid=%s", href, pushContentId) : String.format("%s?aid=%s", href, pushContentId));
        } else if (TextUtils.equals("44", action)){
            // Code "44" passes the type field as actionData. goDetail then parses it as an integer
            // id, so a non-empty, non-numeric type throws NumberFormatException.
            postcard = goDetail(action, actionType, type);
        } else {
            postcard = goDetail(action, actionType, actionData);
        }
        if (postcard != null) {
            postcard.navigation(context);
        }
    }

    /**
     * Same as the four-argument navigation, except the status string is attached as
     * "key_content_status" to the chosen route.
     */
    @Override
    public void goDetailNavigationWithStatus(Context context, String action, String actionType, String actionData, String status) {
        if (TextUtils.equals("10", action)) {
            if (context instanceof Activity) {
                ScreenUtils.openAppSettings((Activity) context);
            }
            return;
        }
        com.alibaba.android.arouter.facade.Postcard postcard = goDetail(action, actionType, actionData);
        if (postcard != null) {
            postcard.withString("key_content_status", status).navigation(context);
        }
    }

    /**
     * Central table from action code to Postcard. Callers own navigation. Some branches have side
     * effects, though: toasts, starting login, finishing activities, posting an event. These
     * happen while the Postcard is being built, so calling goDetail alone can still change the UI.
     * A null return means no screen should be opened.
     */
    @Override
    public com.alibaba.android.arouter.facade.Postcard goDetail(String action, String actionType, String actionData) {
        com.alibaba.android.arouter.facade.Postcard postcard = null;
        // Both a null and an empty action fall back to the main screen before the switch. A switch
        // on a null String would throw NullPointerException.
        if (TextUtils.isEmpty(action) || null == action) {
            postcard = ARouter.getInstance().build("/login/MainActivity");
            return postcard;
        }
        // Codes are matched as exact strings, so "07" or " 7" do not match "7". Any code not
        // listed falls to the default branch, which opens the main screen.
        switch (action) {
            case "":
                postcard = ARouter.getInstance().build("/shop/ShopDetailActivity").withInt("key_shop_details_from_type", 0).withString("key_shop_product_id", actionData);
                break;
            case "0":
                // Code "0" opens a chat with the user id in actionData, but only when logged in.
                // Otherwise it builds the login page route inline, which is the same route that
                // loginPostcard returns.
                postcard = UserManager.getInstance().isLogin() ? ARouter.getInstance().build("/news/NewsChatActivity").withString("key_chat_another_uid", actionData) : ARouter.getInstance().build("/login/PerLoginActivity");
                break;
            case "12":
                postcard = ARouter.getInstance().build("/home/ReviewDetailActivity").withString("key_content_id", actionData);
                break;
            case "1":
                postcard = ARouter.getInstance().build("/topic/TopicDetailsActivity").withString("key_shop_topic_id", actionData);
                break;
            case "3":
                postcard = ARouter.getInstance().build("/user/UserServiceActivity");
                break;
            case "4":
                postcard = ARouter.getInstance().build("/user/MyProductActivity");
                break;
            case "7":
                //评论和回复
                postcard = ARouter.getInstance().build("/news/CommentActivity");
                break;
            case "8":
                //关注
                postcard = ARouter.getInstance().build("/news/FollowMeActivity");
                break;
            case "9":
                //赞
                postcard = ARouter.getInstance().build("/news/PraiseMeActivity");
                break;
            case "11":
                //勋章
                postcard = UserManager.getInstance().isLogin() ? ARouter.getInstance().build("/user/UserMedalActivity").withString("key_person_uid", TextUtils.isEmpty(actionData) ? UserManager.getInstance().getUid() : actionData) : loginPostcard();
                break;
            case "20":
                postcard = ARouter.getInstance().build("/shop/LotteryDetailActivity").withString("key_lottery_active_id", actionData);
                break;
            case "23":
                postcard = ARouter.getInstance().build("/home/RecommendVideoActivity").withString("key_content_id", actionData);
                break;
            case "65":
            case "76":
                // Checks for the publishing selector run in order: logged in, then a bound phone
                // number, then account status. Only a logged-in user who passes both later checks
                // reaches the selector. A logged-out user gets the login page rather than a toast.
                if (UserManager.getInstance().isLogin()) {
                    if (TextUtils.isEmpty(UserManager.getInstance().getPhone())) {
                        ToastUtils.showShort("账号未绑定手机号，无法发帖");
                        // Returning null after the toast makes every navigation wrapper skip
                        // navigation. The toast is the only feedback the user gets.
                        return null;
                    }
                    // Account status 2 blocks publishing with a resource string toast. Any other
                    // status value passes this check.
                    if (2 == UserManager.getInstance().getAccountStatus()) {
                        ToastUtils.showShort(ResourceUtils.getString(R.string.toast_publish_tips));
                        return null;
                    }
                    postcard = ARouter.getInstance().build("/edit/EditSelectorActivity");
                } else {
                    postcard = ARouter.getInstance().build("/login/PerLoginActivity");
                }
                break;
            case "44":
                // An empty actionData maps to id 0. Any other value must be a valid int, because
                // Integer.parseInt throws NumberFormatException on text such as "abc" and is not
                // guarded here, unlike goActive's parseIdOrZero.
                postcard = ARouter.getInstance().build("/review/HengPingInfoActivity").withInt("key_hengping_id", TextUtils.isEmpty(actionData) ? 0 : Integer.parseInt(actionData));
                break;
            case "51":
            case "80":
                postcard = ARouter.getInstance().build("/login/MainActivity");
                break;
            case "55":
                postcard = ARouter.getInstance().build("/shop/ShopDetailActivity").withString("key_shop_product_id", actionData);
                break;
            case "66":
                // Codes "66" to "73" all reopen the main screen with FLAG_ACTIVITY_CLEAR_TOP, main
                // tab 0 and a home sub-tab: 1 for "66", "67", "68" and "72", 0 for "70" and "71",
                // 2 for "73". Each also forwards actionType as the task type.
                postcard = ARouter.getInstance().build("/login/MainActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).withInt("key_login_main_tab_index", 0).withInt("key_home_tab_index", 1).withString("key_task_type", actionType);
                break;
             case "67":
                postcard = ARouter.getInstance().build("/login/MainActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).withInt("key_login_main_tab_index", 0).withInt("key_home_tab_index", 1).withString("key_task_type", actionType);
                break;
            case "68":
                postcard = ARouter.getInstance().build("/login/MainActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).withInt("key_login_main_tab_index", 0).withInt("key_home_tab_index", 1).withString("key_task_type", actionType);
                break;
            case "69":
                postcard = ARouter.getInstance().build("/edit/PublishCommentsActivity");
                break;
            case "70":
                postcard = ARouter.getInstance().build("/login/MainActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).withInt("key_login_main_tab_index", 0).withInt("key_home_tab_index", 0).withString("key_task_type", actionType);
                break;
            case "71":
                postcard = ARouter.getInstance().build("/login/MainActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).withInt("key_login_main_tab_index", 0).withInt("key_home_tab_index", 0).withString("key_task_type", actionType);
                break;
            case "72":
                postcard = ARouter.getInstance().build("/login/MainActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).withInt("key_login_main_tab_index", 0).withInt("key_home_tab_index", 1).withString("key_task_type", actionType);
                break;
            case "73":
                postcard = ARouter.getInstance().build("/login/MainActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).withInt("key_login_main_tab_index", 0).withInt("key_home_tab_index", 2).withString("key_task_type", actionType);
                break;
            case "74":
                // Code "74" only selects main tab 1. Unlike its neighbours, it sets no home
                // sub-tab and no task type.
                postcard = ARouter.getInstance().build("/login/MainActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).withInt("key_login_main_tab_index", 1);
                break;
            case "75":
                // An empty activity id becomes the string "0", and the from type is fixed at 5,
                // the same value the seven-argument navigation applies.
                postcard = ARouter.getInstance().build("/user/MyInvitePosterActivity").withString("key_activity_id", TextUtils.isEmpty(actionData) ? "0" : actionData).withInt("key_from_type", 5);
                break;
            case "77":
                // Order matters here. Navigating to the main screen comes first, and its result,
                // cast to Activity, is the one activity kept while all others are finished. Then
                // the attendance event is posted. The returned Postcard points at the main screen
                // again, so a navigating caller opens it once more.
                BaseApplication.getInstance().getActivityStack().finishAllExcept((Activity) ARouter.getInstance().build("/login/MainActivity").navigation());
                EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_HOME_GO_ATTENDANCE));
                postcard = ARouter.getInstance().build("/login/MainActivity");
                break;
            case "78":
                // The topic id is parsed with Integer.parseInt, so it has the same empty-to-0 rule
                // and the same exception on non-numeric text as code "44". The three other extras
                // are fixed at 1.
                postcard = ARouter.getInstance().build("/topic/CircleInfoFormActivity").withInt("topic_detail_id", TextUtils.isEmpty(actionData) ? 0 : Integer.parseInt(actionData)).withInt("circle_apply_type", 1)
                        .withInt("circle_info_mate", 1).withInt("circle_apply_info_type", 1);
                break;
            case "79":
                postcard = ARouter.getInstance().build("/user/EditInfoActivity");
                break;
            case "81":
                postcard = ARouter.getInstance().build("/login/PerLoginActivity");
                break;
            case "85":
            case "112":
                // Codes "85" and "112" open the web container only for a logged-in user. Otherwise
                // they return the login Postcard. The token is added only when isAppUrl accepts
                // the URL.
                if (UserManager.getInstance().isLogin()) {
                    String format;
                    // A URL on another host is passed through unchanged. A page on the API host
                    // gets "&token=T" when it already has a query and "?token=T" when it does not,
                    // so the token never lands after a second "?".
                    if (!isAppUrl(actionData))
                        format = actionData;
                    else if (actionData.contains("?"))
                        format = String.format("%s&token=%s", actionData, UserManager.getInstance().getToken());
                    else
                        format = String.format("%s?token=%s", actionData, UserManager.getInstance().getToken());
                    postcard = ARouter.getInstance().build("/reuse/WVJBWebViewActivity").withBoolean("common_web_delayed", false).withString("common_web_url", format);
                } else {
                    postcard = loginPostcard();
                }
                break;
            case "401":
                postcard = ARouter.getInstance().build("/reuse/WVJBWebViewActivity").withBoolean("common_web_delayed", false).withString("web_from_type", "401").withString("common_web_url", actionData);
                break;
            case "90":
                postcard = ARouter.getInstance().build("/user/CreativeActivity");
                break;
            case "91":
                // 进入活动中心
                postcard = ARouter.getInstance().build("/active/ActiveCenterActivity").withString("key_active_center_select_type", TextUtils.isEmpty(actionData) ? "0" : actionData);
                break;
            case "92":
                if (UserManager.getInstance().isLogin()) {
                    String format;
                    if (!isAppUrl(actionData))
                        format = actionData;
                    else if (actionData.contains("?"))
                        format = String.format("%s&token=%s&time=%s&theme=%s&shadow_mode=%s", actionData, UserManager.getInstance().getToken(), DateFormatter.getCurrentTime(), ScreenUtils.getThemeMode(), SpHelper.getInstance().getInt("key_open_mourning_mode", 0));
                    else
                        format = String.format("%s?token=%s&time=%s&theme=%s&shadow_mode=%s", actionData, UserManager.getInstance().getToken(), DateFormatter.getCurrentTime(), ScreenUtils.getThemeMode(), SpHelper.getInstance().getInt("key_open_mourning_mode", 0));
                    // The web from type is the action code itself, "92", so the page can tell
                    // which entry point opened it.
                    postcard = ARouter.getInstance().build("/reuse/WVJBWebViewActivity").withBoolean("common_web_delayed", false).withString("web_from_type", action).withString("common_web_url", format);
                } else {
                    // Unlike most gated codes, "92" starts login right away through goLogin and
                    // returns null. Callers therefore see no Postcard and navigate nowhere
                    // themselves.
                    goLogin(null);
                    return null;
                }
                break;
            case "93":
                if (UserManager.getInstance().isLogin()) {
                    String format;
                    if (!isAppUrl(actionData))
                        format = actionData;
                    else if (actionData.contains("?"))
                        format = String.format("%s&token=%s&time=%s", actionData, UserManager.getInstance().getToken(), DateFormatter.getCurrentTime());
                    else
                        format = String.format("%s?token=%s&time=%s", actionData, UserManager.getInstance().getToken(), DateFormatter.getCurrentTime());
                    // Code "93" adds token and time for app URLs. It also sets "common_web_back"
                    // to false, which codes "85", "112" and "400" do not set.
                    postcard = ARouter.getInstance().build("/reuse/WVJBWebViewActivity").withString("common_web_url", format).withString("web_from_type", action)
                            .withBoolean("common_web_delayed", false).withBoolean("common_web_back", false);
                } else {
                    postcard = loginPostcard();
                }
                break;
            case "94":
                postcard = ARouter.getInstance().build("/user/MyGradeActivity");
                break;
            case "95":
                // 打开 用户个人主页
                postcard = ARouter.getInstance().build("/user/UserHomeActivity").withInt("key_select_type", 2).withBoolean("key_boolean_select_type", true);
                break;
            case "97":
                // 我的圈子列表
                postcard = ARouter.getInstance().build("/topic/MyCircleActivity");
                break;
            case "98":
                postcard = ARouter.getInstance().build("/shop/NewShopDateActivity");
                break;
            case "99":
                if (UserManager.getInstance().isLogin()) {
                    // An empty actionData shows the logged-in user's own store. Any other value is
                    // used as the store owner's uid.
                    if (TextUtils.isEmpty(actionData))
                        postcard = ARouter.getInstance().build("/shop/UserStoreActivity").withString("key_product_list_uid", UserManager.getInstance().getUid());
                    else
                        postcard = ARouter.getInstance().build("/shop/UserStoreActivity").withString("key_product_list_uid", actionData);
                } else {
                    postcard = loginPostcard();
                }
                break;
            case "100":
            case "205":
            case "225":
                // 打开 用户个人主页
                postcard = ARouter.getInstance().build("/user/UserHomeActivity").withInt("key_follow_source", 1).withBoolean("key_boolean_select_type", true).withString("key_person_uid", actionData);
                break;
            case "101":
                postcard = ARouter.getInstance().build("/user/UserHomeActivity").withInt("key_follow_source", 1).withBoolean("key_boolean_select_type", true).withInt("key_select_type", 0).withString("key_person_uid", actionData);
                break;
            case "102":
                postcard = ARouter.getInstance().build("/user/UserHomeActivity").withInt("key_follow_source", 1).withBoolean("key_boolean_select_type", true).withInt("key_select_type", 1).withString("key_person_uid", actionData);
                break;
            case "103":
                postcard = ARouter.getInstance().build("/user/UserHomeActivity").withInt("key_follow_source", 1).withBoolean("key_boolean_select_type", true).withInt("key_select_type", 3).withString("key_person_uid", actionData);
                break;
            case "120":
                postcard = ARouter.getInstance().build("/active/LotteryDrawActivity").withString("key_goods_id", actionData);
                break;
            case "198":
                // Code "198" opens product registration only when logged in. Otherwise it opens
                // the login page.
                postcard = UserManager.getInstance().isLogin() ? ARouter.getInstance().build("/user/RegisterNewProductActivity") : loginPostcard();
                break;
            case "201":
            case "202":
                postcard = ARouter.getInstance().build("/home/RecommendVideoActivity").withString("key_content_id", actionData);
                break;
            case "203":
            case "204":
                postcard = ARouter.getInstance().build("/home/WorkDetailVideoActivity").withString("key_content_id", actionData);
                break;
            case "206":
                postcard = ARouter.getInstance().build("/home/WorkDetailArticleActivity").withString("key_content_id", actionData);
                break;
            case "207":
                postcard = ARouter.getInstance().build("/home/DynamicDetailActivity").withString("key_content_id", actionData);
                break;
            case "221":
                postcard = ARouter.getInstance().build("/home/DynamicDetailActivity").withString("key_content_id", actionData);
                break;
            case "222":
                postcard = ARouter.getInstance().build("/home/DynamicDetailActivity").withString("key_content_id", actionData);
                break;
            case "223":
                postcard = ARouter.getInstance().build("/home/DynamicDetailActivity").withString("key_content_id", actionData);
                break;
            case "224":
                postcard = ARouter.getInstance().build("/home/DynamicDetailActivity").withString("key_content_id", actionData);
                break;
            case "226":
                postcard = ARouter.getInstance().build("/home/DynamicDetailActivity").withString("key_content_id", actionData);
                break;
            case "227":
                postcard = ARouter.getInstance().build("/home/DynamicDetailActivity").withString("key_content_id", actionData);
                break;
            case "301":
            case "303":
                // Codes "301" and "303" use detail type "1". "302" and "312" below use type "2",
                // each on its own activity screen. goActive maps its codes "1", "2" and "312" to
                // the same three routes.
                postcard = ARouter.getInstance().build("/active/TopicActiveActivity").withString("key_topic_detail_type", "1").withString("topic_detail_id", actionData);
                break;
            case "302":
                postcard = ARouter.getInstance().build("/active/TrialActiveActivity").withString("key_topic_detail_type", "2").withString("topic_detail_id", actionData);
                break;
            case "312":
                postcard = ARouter.getInstance().build("/active/PrivateBetaActivity").withString("key_topic_detail_type", "2").withString("topic_detail_id", actionData);
                break;
            case "306":
                if (UserManager.getInstance().isLogin()) {
                    String format;
                    if (!isAppUrl(actionData))
                        format = actionData;
                    else if (actionData.contains("?"))
                        format = String.format("%s&token=%s&time=%s", actionData, UserManager.getInstance().getToken(), DateFormatter.getCurrentTime());
                    else
                        format = String.format("%s?token=%s&time=%s", actionData, UserManager.getInstance().getToken(), DateFormatter.getCurrentTime());
                    // Code "306" appends the same token and time as "93", but sets no web from
                    // type extra.
                    postcard = ARouter.getInstance().build("/reuse/WVJBWebViewActivity").withString("common_web_url", format).withBoolean("common_web_delayed", false).withBoolean("common_web_back", false);
                } else {
                    postcard = loginPostcard();
                }
                break;
            case "400":
                if (UserManager.getInstance().isLogin()) {
                    String format;
                    if (!isAppUrl(actionData))
                        format = actionData;
                    else if (actionData.contains("?"))
                        format = String.format("%s&token=%s&shadow_mode=%s", actionData, UserManager.getInstance().getToken(), SpHelper.getInstance().getInt("key_open_mourning_mode", 0));
                    else
                        format = String.format("%s?token=%s&shadow_mode=%s", actionData, UserManager.getInstance().getToken(), SpHelper.getInstance().getInt("key_open_mourning_mode", 0));
                    postcard = ARouter.getInstance().build("/reuse/WVJBWebViewActivity").withBoolean("common_web_delayed", false).withString("common_web_url", format);
                } else {
                    postcard = loginPostcard();
                }
                break;
            // Any unlisted code, including one that is numeric but unknown, opens the main screen.
            // It never returns null.
            default:
                postcard = ARouter.getInstance().build("/login/MainActivity");
                break;
        }

        return postcard;
    }

    /**
     * Maps an activity type to a route. It never returns null, but actionType must be non-null,
     * because a switch on a null String throws NullPointerException. The context argument is not
     * read here.
     */
    @Override
    public com.alibaba.android.arouter.facade.Postcard goActive(Context context, String actionType, String id) {
        switch (actionType) {
            case "312":
                return ARouter.getInstance().build("/active/PrivateBetaActivity").withString("key_topic_detail_type", "2").withString("topic_detail_id", id);
            case "1":
                return ARouter.getInstance().build("/active/TopicActiveActivity").withString("key_topic_detail_type", "1").withString("topic_detail_id", id);
            case "2":
                return ARouter.getInstance().build("/active/TrialActiveActivity").withString("key_topic_detail_type", "2").withString("topic_detail_id", id);
            case "3":
                // Type "3" opens the topic activity screen without any topic id extra, unlike type
                // "1".
                return ARouter.getInstance().build("/active/TopicActiveActivity").withString("key_topic_detail_type", "1");
            case "4":
                // Type "4" parses the id leniently: null, empty or non-numeric ids all become 0,
                // so this path cannot throw on a bad id.
                return ARouter.getInstance().build("/review/HengPingInfoActivity").withInt("key_hengping_id", parseIdOrZero(id));
            case "5":
                return ARouter.getInstance().build("/shop/LotteryDetailActivity").withString("key_lottery_active_id", id);
            default:
                // Any unmatched type, including an empty string, opens the topic details screen
                // with the id as the topic id.
                return ARouter.getInstance().build("/topic/TopicDetailsActivity").withString("key_shop_topic_id", id);
        }
    }


    @Override
    public void goActiveNavigation(Context context, String actionType, String id) {
        com.alibaba.android.arouter.facade.Postcard postcard = goActive(context, actionType, id);
        if (postcard != null) {
            postcard.navigation(context);
        }
    }

    @Override
    public void goActiveNavigation(Context context, String actionType, String id, int flage) {
        // A flag value of 1 overrides actionType with "312", so the private beta screen opens
        // whatever type was passed. Any other flag value keeps actionType.
        com.alibaba.android.arouter.facade.Postcard postcard = goActive(context, flage == 1 ? "312" : actionType, id);
        if (postcard != null) {
            postcard.navigation(context);
        }
    }

    @Override
    public com.alibaba.android.arouter.facade.Postcard goContent(String contentType, String contentStatus, String contentId) {
        com.alibaba.android.arouter.facade.Postcard postcard;
        // An empty or null content type goes straight to the main screen, so only non-empty types
        // reach the switch.
        if (TextUtils.isEmpty(contentType) || contentType == null) {
            return ARouter.getInstance().build("/login/MainActivity");
        }

        switch (contentType) {
            case "0":
                // For content type "0", contentStatus selects the screen and must be non-null,
                // because the inner switch throws NullPointerException on null. Statuses not
                // listed fall back to the main screen.
                switch (contentStatus) {
                    case "1":
                    case "2":
                        postcard = ARouter.getInstance().build("/home/RecommendVideoActivity").withString("key_content_id", contentId);
                        break;
                    case "3":
                    case "4":
                        postcard = ARouter.getInstance().build("/home/WorkDetailVideoActivity").withString("key_content_id", contentId);
                        break;
                    case "6":
                        postcard = ARouter.getInstance().build("/home/WorkDetailArticleActivity").withString("key_content_id", contentId);
                        break;
                    case "8":
                        postcard = ARouter.getInstance().build("/live/LiveActivity").withString("key_content_id", contentId);
                        break;
                    case "31":
                    case "33":
                        postcard = ARouter.getInstance().build("/active/TopicActiveActivity").withString("key_topic_detail_type", "1").withString("topic_detail_id", contentId);
                        break;
                    case "32":
                        postcard = ARouter.getInstance().build("/active/TrialActiveActivity").withString("key_topic_detail_type", "2").withString("topic_detail_id", contentId);
                        break;
                    case "34":
                        // Status "34" parses contentId strictly. An empty id gives 0, and
                        // non-numeric text throws NumberFormatException.
                        postcard = ARouter.getInstance().build("/review/HengPingInfoActivity").withInt("key_hengping_id", TextUtils.isEmpty(contentId) ? 0 : Integer.parseInt(contentId));
                        break;
                    case "35":
                        postcard = ARouter.getInstance().build("/shop/LotteryDetailActivity").withString("key_lottery_active_id", contentId);
                        break;
                    default:
                        postcard = ARouter.getInstance().build("/login/MainActivity");
                        break;
                }
                break;
            case "1":
                // For content type "1", only statuses "1", "3", "6" and "7" open the dynamic
                // detail screen. Every other status opens the main screen. Types "2", "20", "21"
                // and "25" below ignore contentStatus.
                switch (contentStatus) {
                    case "1":
                    case "3":
                    case "6":
                    case "7":
                        postcard = ARouter.getInstance().build("/home/DynamicDetailActivity").withString("key_content_id", contentId);
                        break;
                    default:
                        postcard = ARouter.getInstance().build("/login/MainActivity");
                        break;
                }
                break;
            case "2":
                postcard = ARouter.getInstance().build("/home/ReviewDetailActivity").withString("key_content_id", contentId);
                break;
            case "20":
                postcard = ARouter.getInstance().build("/topic/TopicDetailsActivity").withString("key_shop_topic_id", contentId);
                break;
            case "21":
                postcard = ARouter.getInstance().build("/user/UserHomeActivity").withString("key_person_uid", contentId).withInt("key_follow_source", 1);
                break;
            case "25":
                postcard = ARouter.getInstance().build("/shop/ShopDetailActivity").withInt("key_shop_details_from_type", 0).withString("key_shop_product_id", contentId);
                break;
            // Unknown content types open the main screen, so goContent never returns null.
            default:
                postcard = ARouter.getInstance().build("/login/MainActivity");
                break;
        }

        return postcard;
    }

    @Override
    public void goContentNavigation(Context context, String contentType, String contentStatus, String contentId) {
        // goContent never returns null, so this check never skips navigation. It mirrors the other
        // navigation wrappers.
        com.alibaba.android.arouter.facade.Postcard postcard = goContent(contentType, contentStatus, contentId);
        if (postcard != null) {
            postcard.navigation(context);
        }
    }

    // The user's token goes only to the app's own pages, on the host of the API
    private static boolean isAppUrl(String url) {
        // Uri.parse(url) gives a null host for relative or scheme-less strings, and isAppUrl then
        // returns false, so no token is added to such URLs.
        String host = Uri.parse(url).getHost();
        // Hosts are compared case-insensitively against the base URL's host. Ports and paths are
        // not compared, so any path on the API host matches.
        return host != null && host.equalsIgnoreCase(Uri.parse(ApiClient.getBaseUrl()).getHost());
    }

    /**
     * Lenient parse used by goActive: "12" gives 12, while "", "x1" and null all give 0, because
     * Integer.parseInt throws NumberFormatException for each of them.
     */
    private static int parseIdOrZero(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Only builds the login page Postcard without navigating, so the caller decides when to open
     * it. goLogin, by contrast, navigates at once.
     */
    public final com.alibaba.android.arouter.facade.Postcard loginPostcard() {
        return ARouter.getInstance().build("/login/PerLoginActivity");
    }

    @Override
    public void goLogin(Context context) {
        // Navigates to the login page immediately, with a LoginNavigationCallback that receives
        // ARouter's navigation events. goDetail's "92" branch calls this with a null context.
        ARouter.getInstance().build("/login/PerLoginActivity").navigation(context, new LoginNavigationCallback());
    }

    @Override
    public void launchMiniProgram(Context context, String appId) {

    }

}
