/*
 * Connects a WVJBWebView page with native screens in both directions. init registers named
 * handlers that parse the JSON the page sends and turn it into ARouter navigation, login-service
 * calls, an image preview, event-bus posts or callbacks to an optional IWebAction. It also
 * installs an AndroidInterface object that the page sees under the name "android". Going the other
 * way, the call methods wrap a params object as {params, action, version} and push it through the
 * page's "jsBridgeCall" handler, while changeTokenCall and transFerInfoCall send raw strings to
 * their own handlers. The only mutable state is the AndroidInterface from the latest init call on
 * a non-null web view, which reset detaches and clears.
 */
package com.dorlenia.common.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norberex.basecore.constants.BaseApplication;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.DeviceInfoUtils;
import com.norberex.basecore.util.FileHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.preview.ImagePreviewManager;
import com.norberex.preview.bean.ImageInfo;
import com.dorlenia.common.R;
import com.dorlenia.common.presenter.ProductsPresenter;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.common.widget.country.view.MyCountryListDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.LogUtils;

import com.norberex.basecore.util.GsonUtils;

import com.dorlenia.common.event.EventBusHelper;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.dorlenia.common.widget.ToolbarErrorView;

/**
 * There is a single shared instance, so androidInterface always refers to the interface from the
 * most recent init on a non-null web view. Two web views initialised one after the other therefore
 * replace each other's entry in that field.
 */
public class WebViewManager {

    private static final String TAG = "WebViewManager";
    /**
     * Replaced on every init that passes a web view and detached by reset. It is shared by every
     * caller of the singleton.
     */
    private AndroidInterface androidInterface;

    private WebViewManager() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE only when getInstance first touches this class. Class
     * initialisation rules make that creation happen exactly once, even when several threads call
     * getInstance at the same time.
     */
    public static class SingleInstance {
        static final WebViewManager INSTANCE = new WebViewManager();

        private SingleInstance() {
        }
    }

    public static WebViewManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    /**
     * Uses the top activity from the application's activity stack. The registered handlers capture
     * that activity, so it is used later for finishing, restarting, dialogs and navigation.
     */
    public void init(WVJBWebView webView) {
        init(BaseApplication.getInstance().getActivityStack().getTopActivity(), webView);
    }

    public void init(WVJBWebView webView, IWebAction iWebAction) {
        init(BaseApplication.getInstance().getActivityStack().getTopActivity(), webView, iWebAction);
    }

    public void init(Activity activity, WVJBWebView webView) {
        this.init(activity, webView, null);
    }

    /**
     * 注册原生方法
     *
     * @param activity
     * @param webView
     */
    public void init(Activity activity, WVJBWebView webView, IWebAction iWebAction) {
        // With a null web view, nothing is registered and androidInterface keeps its previous
        // value.
        if (webView == null) {
            return;
        }

        // Expects {"id","type","status"}. optString returns "" for a missing key, so both id and
        // type must be present to navigate. Example: status "0" passes 1 for
        // key_circle_active_from_h5, while "1" or a missing status passes 0.
        webView.registerHandler("activeClick", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(String data, WVJBWebView.WVJBResponseCallback jsCallback) {
                LogUtils.info(TAG, "REGISTER_ACTIVE_CLICK=" + data);
                try {
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    String id = jsonObject.optString("id");
                    String block_type = jsonObject.optString("type");
                    String status = jsonObject.optString("status");

                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(block_type)) {
                        // ARouter resolves this path to a provider instance, which is cast to
                        // ILoginService. The null check covers the case where no provider answers.
                        ILoginService utilsService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
                        if (utilsService != null) {
                            utilsService.goActive(ResourceUtils.getContext(), block_type, id).withInt("key_circle_active_from_h5", TextUtils.equals(status, "0") ? 1 : 0).navigation();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The data is parsed by Gson into ScanPicUrlBeans. An empty or missing list stops the
        // handler before any preview opens.
        webView.registerHandler("magnifyImg", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(String data, WVJBWebView.WVJBResponseCallback jsCallback) {
                LogUtils.info(TAG, "REGISTER_MAGNIFY_IMG=" + data);
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                ScanPicUrlBeans scanPicUrlBeans = GsonUtils.fromJson(data, ScanPicUrlBeans.class);
                if (scanPicUrlBeans == null || scanPicUrlBeans.getLists() == null || scanPicUrlBeans.getLists().size() <= 0) {
                    return;
                }

                List<ImageInfo> imageList = new ArrayList<>();
                int current = 0;
                // The start index is the position of the list entry equal to currentPath; when no
                // entry matches it stays 0. Example: lists [a, b, c] with currentPath b opens at
                // index 1. With duplicates, the last match wins.
                for (int i = 0, size = scanPicUrlBeans.getLists().size(); i < size; i++) {
                    if (scanPicUrlBeans.getLists().get(i).equals(scanPicUrlBeans.getCurrentPath())) {
                        current = i;
                    }
                    ImageInfo imageInfo = new ImageInfo();
                    // The thumbnail URL goes through ImageLoaderHelper.appendParamsIfEnabled,
                    // while the origin URL keeps the raw link.
                    imageInfo.setThumbnailUrl(ImageLoaderHelper.appendParamsIfEnabled(scanPicUrlBeans.getLists().get(i)));
                    imageInfo.setOriginUrl(scanPicUrlBeans.getLists().get(i));
                    imageList.add(imageInfo);
                }
                // 查看大图
                ImagePreviewManager.getInstance().show(activity, current, imageList);
            }
        });

        // Opens topic details with the "id" value. A payload without "id" still navigates,
        // carrying an empty topic id.
        webView.registerHandler("circleClick", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(String data, WVJBWebView.WVJBResponseCallback jsCallback) {
                LogUtils.info(TAG, "REGISTER_CIRCLE_CLICK=" + data);

                try {
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    String topicId = jsonObject.optString("id");

                    ARouter.getInstance().build("/topic/TopicDetailsActivity").withString("key_shop_topic_id", topicId).navigation();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Only a non-empty "link" is acted on. Any exception, including one from parsing or
        // navigation, is caught and printed, so a bad message never escapes to the bridge.
        webView.registerHandler("linkClick", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(String data, WVJBWebView.WVJBResponseCallback jsCallback) {
                LogUtils.info(TAG, "REGISTER_LINK_CLICK=" + data);

                try {
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }

                    JSONObject jsonObject = new JSONObject(data);
                    String link = jsonObject.optString("link");
                    if (!TextUtils.isEmpty(link)) {

                        Uri uri = Uri.parse(link);
                        // A link whose query has master_type=2, type=5 and id=9 goes to
                        // goContentNavigation(context, "2", "5", "9") and returns. A link that
                        // lacks any of these three falls through and opens in the web view
                        // activity.
                        String masterType = uri.getQueryParameter("master_type");
                        if (!TextUtils.isEmpty(masterType)) {
                            // 有 master_type, 是app內跳
                            String type = uri.getQueryParameter("type");
                            String id = uri.getQueryParameter("id");

                            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)) {
                                ILoginService utilsService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
                                utilsService.goContentNavigation(ResourceUtils.getContext(), masterType, type, id);
                                return;
                            }
                        }
                        // 不能app内跳时用 WebView 打开
                        ARouter.getInstance().build("/reuse/WVJBWebViewActivity").withString("common_web_url", link).navigation();
                    } else {
                        // The toast is shown only when the payload parses but carries no link.
                        ToastUtils.showShort(ResourceUtils.getString(R.string.link_is_fail));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The payload is flattened to a string map by GsonUtils.toMap. Its "id" value becomes the
        // product id. Without an id nothing happens; the other keys may be missing and are passed
        // as null.
        webView.registerHandler("showCase", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(String data, WVJBWebView.WVJBResponseCallback jsCallback) {
                LogUtils.info(TAG, "REGISTER_SHOW_CASE=" + data);

                if (TextUtils.isEmpty(data)) {
                    return;
                }
                Map<String, String> map = GsonUtils.toMap(data);
                String type = map.get("id");
                String cid = map.get("cid");
                String uid = map.get("shareUid");
                String pid = map.get("publishId");

                if (TextUtils.isEmpty(type)) {
                    return;
                }

                // From-type 8 is a fixed source marker passed to the shop detail screen, together
                // with the content, publish and sharer ids.
                ARouter.getInstance().build("/shop/ShopDetailActivity").withInt("key_shop_details_from_type", 8).withString("key_shop_product_id", type).withString("key_content_id", cid).withString("key_shop_details_publish_id", pid).withString("key_person_uid", uid).navigation();
            }
        });

        webView.registerHandler("goBuy", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(String data, WVJBWebView.WVJBResponseCallback jsCallback) {
                LogUtils.info(TAG, "REGISTER_GO_BUY=" + data);

                if (TextUtils.isEmpty(data)) {
                    return;
                }
                // Of the parsed values, productId, cid, shareUid and publishId are forwarded to a
                // new ProductsPresenter with the fixed first argument 2.
                Map<String, String> map = GsonUtils.toMap(data);
                String id = map.get("id");
                String goodsId = map.get("goodsId");
                String type = map.get("productId");
                String cid = map.get("cid");
                String platform = map.get("type");
                String platformType = map.get("platform");
                String uid = map.get("shareUid");
                String pid = map.get("publishId");

                new ProductsPresenter().sendProductInfo(2, type, cid, uid, pid);
            }
        });

        webView.registerHandler("inviteNow", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(String data, WVJBWebView.WVJBResponseCallback jsCallback) {
                LogUtils.info(TAG, "REGISTER_INVITE_NOW=" + data);
                try {
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    String inviteNowLinkUrl = jsonObject.optString("url");
                    // The invitation code is taken as the last six characters of the URL. Example:
                    // a URL ending in "AB12CD" yields "AB12CD". A URL shorter than six characters,
                    // or a missing one (optString gives ""), yields "" and leads to the failure
                    // toast.
                    String invitationCode = inviteNowLinkUrl.length() >= 6 ? inviteNowLinkUrl.substring(inviteNowLinkUrl.length() - 6) : ""; // 取得邀请码 最后6位的值才是邀请码

                    if (!TextUtils.isEmpty(invitationCode)) {
                        LogUtils.debug("code=" + invitationCode);
                    } else {
                        ToastUtils.showShort(ResourceUtils.getString(R.string.link_is_fail));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // A general action dispatcher. "params" is itself a JSON string that each case parses
        // again. A JSONException from any of those parses ends the message after printing the
        // stack trace. A missing action becomes "" and reaches the default branch.
        webView.registerHandler("jsBridgeRegister", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(String data, WVJBWebView.WVJBResponseCallback jsCallback) {
                LogUtils.info(TAG, "REGISTER_JS_BRIDGE=" + data);
                try {
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    // The login-service provider is looked up once per message, before the payload
                    // is parsed. Cases that use it check for null.
                    ILoginService utilsService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
                    JSONObject jsonObject = new JSONObject(data);
                    String action = jsonObject.optString("action");
                    String params = jsonObject.optString("params");

                    switch (action) {
                        case "API_UPDATE":
                            //本地文件更新后，重启app
                            ScreenUtils.restartApp(activity, activity.getPackageName());
                            break;
                        case "API_BACK":
                            //点击back，关闭当前Activity
                            activity.finish();
                            break;
                        case "JUMP_MASTER":
                            JSONObject masterObject = new JSONObject(params);
                            LogUtils.info(TAG, "ACTION_JUMP_MASTER=" + masterObject);
                            String master_type = masterObject.optString("master_type");
                            String block_type = masterObject.optString("type");
                            String content_id = masterObject.optString("content_id");
                            if (utilsService != null) {
                                utilsService.goContentNavigation(activity, master_type, block_type, content_id);
                            }

                            break;
                        case "JUMP_LINK":
                            JSONObject linkObject = new JSONObject(params);
                            LogUtils.info(TAG, "ACTION_JUMP_LINK=" + linkObject);
                            // getString throws when link_type is absent, so nothing is sent back
                            // and no navigation happens. jump and checkStatus default to "" when
                            // absent.
                            String link_type = linkObject.getString("link_type");
                            String jump = linkObject.has("jump") ? linkObject.getString("jump") : "";
                            String checkStatus = linkObject.has("checkStatus") ? linkObject.getString("checkStatus") : "";
                            if (utilsService != null) {
                                // 跳转结果回传给H5
                                if (!TextUtils.equals(link_type, "76") && !TextUtils.equals(link_type, "")) {
                                    callLinkJump(webView, link_type);
                                }
                                // A non-empty checkStatus selects goDetailNavigationWithStatus;
                                // otherwise the status-free variant is used.
                                if (TextUtils.isEmpty(checkStatus)) {
                                    utilsService.goDetailNavigation(activity, link_type, "", jump);
                                } else {
                                    utilsService.goDetailNavigationWithStatus(activity, link_type, "", jump, checkStatus);
                                }
                            }
                            break;
                        case "JUMP_WEB":
                            JSONObject webObject = new JSONObject(params);
                            LogUtils.info(TAG, "ACTION_JUMP_WEB=" + webObject);
                            // The target URL is read from the "data" key of params; a missing key
                            // throws JSONException. common_web_delayed is passed as false.
                            String url = webObject.getString("data");
                            ARouter.getInstance().build("/reuse/WVJBWebViewActivity").withBoolean("common_web_delayed", false).withString("common_web_url", url).navigation();
                            break;
                        case "LISTENER_AREACODE":
                            // 选国家地区
                            MyCountryListDialog.DialogFragmentListener dialogFragmentListener = new MyCountryListDialog.DialogFragmentListener() {
                                @Override
                                public void listener(String countryCode) {
                                    if (!TextUtils.isEmpty(countryCode)) {
                                        // The dialog's code is sent back without its plus sign, so
                                        // "+44" reaches the page as "44" through CREATE_AREACODE.
                                        // An empty selection sends nothing.
                                        String code = countryCode.replace("+", "");
                                        callAreaCode(webView, code);
                                    }
                                }
                            };
                            MyCountryListDialog countryListDialog = new MyCountryListDialog(activity, dialogFragmentListener);
                            countryListDialog.show();
                            break;
                        case "LISTENER_ADDRESS":
                            // Passing the activity makes ARouter start the country list from that
                            // activity instead of its default context.
                            ARouter.getInstance().build("/user/CountryListActivity").navigation(activity);
                            break;
                        case "POPUPS_INVITE":
                            JSONObject inviteObject = new JSONObject(params);
                            LogUtils.info(TAG, "ACTION_POPUPS_INVITE=" + inviteObject);
                            String describe = inviteObject.optString("describe");
                            String invite_content_id = inviteObject.optString("content_id");
                            String invitation = inviteObject.optString("invitation");
                            String invite_url = inviteObject.optString("url");
                            String posterImg = inviteObject.optString("posterImg");
                            String bottomDesc = inviteObject.optString("bottomDesc");
                            // Opens the invite poster screen with from-type 5, filling its fields
                            // from the corresponding params keys. Missing keys arrive as "".
                            ARouter.getInstance().build("/user/ACTIVITY_MY_ENERGY_STAR_INVITE_POSTER")
                                    .withInt("key_from_type", 5)
                                    .withString("key_copy_content", invitation)
                                    .withString("key_invite_img", posterImg)
                                    .withString("key_code_content", invite_content_id)
                                    .withString("key_code_url", invite_url)
                                    .withString("key_my_desc", describe)
                                    .withString("key_copy_content", bottomDesc)
                                    .navigation();
                            break;
                        case "LISTENER_FORM_NOTICE":
                            JSONObject noticeObject = new JSONObject(params);
                            LogUtils.info(TAG, "ACTION_TEST_FORM_NOTICE=" + noticeObject);
                            String handle = noticeObject.optString("handle");
                            // handle "1" posts the test-form success event with no payload. "2"
                            // posts the chat-form success event carrying msg. Any other value
                            // posts nothing.
                            if (TextUtils.equals("1", handle)) {
                                EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_TEST_SUBMIT_FORM_SUCCESS));
                            } else if (TextUtils.equals("2", handle)) {
                                String msg = noticeObject.optString("msg");
                                EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_CHAT_SUBMIT_FORM_SUCCESS, msg));
                            }
                            break;
                        case "LISTENER_SET_TOOLBAR":  //隐藏H5的原生的toolbar
                            JSONObject optitem = new JSONObject(params);
                            LogUtils.info(TAG, "ACTION_LISTENER_SET_TOOLBAR=" + optitem);
                            try {
                                // is_nav_hidden 1 hides the toolbar, and any other value or a
                                // missing key (0) shows it. The cast requires the captured
                                // activity to implement ToolbarErrorView; the inner catch absorbs
                                // a failed cast.
                                int nav_hidden = optitem.optInt("is_nav_hidden");
                                ((ToolbarErrorView) activity).setToolbarVisible(nav_hidden == 1 ? View.GONE : View.VISIBLE);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "LISTENER_SET_ACTIVITY_NOTICE":
                            // Forwarded only when the caller supplied an IWebAction; without one
                            // the action is dropped.
                            if (iWebAction != null) {
                                iWebAction.action("LISTENER_SET_ACTIVITY_NOTICE", params);
                            }
                            break;
                        case "GENERAL_SHARE":
                        case "SELECT_PICTURE_AND_UPLOAD":
                        case "LISTENER_IMAGE_TAILOR":
                            // Order matters to the receiver: the original action arrives first,
                            // then LISTENER_SET_ACTIVITY_NOTICE with the same params string.
                            if (iWebAction != null) {
                                iWebAction.action(action, params);
                                // 这些动作之后同样通知 LISTENER_SET_ACTIVITY_NOTICE
                                iWebAction.action("LISTENER_SET_ACTIVITY_NOTICE", params);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // This and the next three handlers are registered with empty bodies, so messages under
        // these names do nothing.
        webView.registerHandler("fullscreenChange", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(String data, WVJBWebView.WVJBResponseCallback jsCallback) {

            }
        });

        /**
         * 视频播放时的回调
         */
        webView.registerHandler("videoPlay", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(String data, WVJBWebView.WVJBResponseCallback jsCallback) {

            }
        });

        /**
         * 滑动计算
         */
        webView.registerHandler("transferScroll", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(String data, WVJBWebView.WVJBResponseCallback jsCallback) {

            }
        });

        /**
         * 回到顶部
         */
        webView.registerHandler("scrollTop", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(String data, WVJBWebView.WVJBResponseCallback jsCallback) {

            }
        });

        webView.registerHandler("historyBack", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(String data, WVJBWebView.WVJBResponseCallback jsCallback) {
                // Only logs the payload.
                LogUtils.debug("data=" + data);
            }
        });

        // The web view's openPicture callback is forwarded as ACTION_OPEN_PICTURE with empty
        // params, and only when an IWebAction exists.
        webView.setOtherMessageCallback(new WVJBWebView.OtherMessageCallback() {
            @Override
            public void openPicture() {
                if (iWebAction != null) {
                    iWebAction.action("ACTION_OPEN_PICTURE", "");
                }
            }
        });

        androidInterface = new AndroidInterface(webView, activity);
        // The old interface is removed before the new one is added, so a repeated init leaves a
        // single "android" object bound to the new web view. WebView exposes added interfaces to
        // scripts only after the next page load.
        webView.removeJavascriptInterface("android");
        webView.addJavascriptInterface(androidInterface, "android");
    }

    /**
     * 对应android.webkit.WebView
     */
    public class AndroidInterface {
        /**
         * Cleared by reset. After that, H5ToAndroid returns immediately.
         */
        private WVJBWebView webView;

        public AndroidInterface(WVJBWebView callback, Context context) {
            this.webView = callback;
        }

        /**
         * 释放绑定的webview
         */
        private void reset() {
            webView = null;
        }

        /**
         * Pages call this as android.H5ToAndroid(json). WebView invokes interface methods on its
         * own background thread, not the main thread. Of the possible actions, only JUMP_LINK is
         * handled.
         */
        @JavascriptInterface
        public void H5ToAndroid(String url) {
            LogUtils.info("hc_tag", url);
            if (TextUtils.isEmpty(url) || webView == null) {
                return;
            }

            try {
                ILoginService utilsService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();

                JSONObject jsonObject = new JSONObject(url);
                String action = jsonObject.optString("action");
                String params = jsonObject.optString("params");

                // Mirrors the JUMP_LINK case of jsBridgeRegister, but navigates with the web
                // view's context instead of a captured activity. Every exception is caught here.
                if (TextUtils.equals(action, "JUMP_LINK")) {
                    JSONObject linkObject = new JSONObject(params);
                    LogUtils.info("hc_tag", "ACTION_JUMP_LINK=" + linkObject);
                    String link_type = linkObject.getString("link_type");
                    String jump = linkObject.has("jump") ? linkObject.getString("jump") : "";
                    String checkStatus = linkObject.has("checkStatus") ? linkObject.getString("checkStatus") : "";
                    if (utilsService != null) {
                        if (!TextUtils.equals(link_type, "76") && !TextUtils.equals(link_type, "")) {
                            callLinkJump(webView, link_type);
                        }
                        if (TextUtils.isEmpty(checkStatus)) {
                            utilsService.goDetailNavigation(webView.getContext(), link_type, "", jump);
                        } else {
                            utilsService.goDetailNavigationWithStatus(webView.getContext(), link_type, "", jump, checkStatus);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * app调用h5方法
     */
    public void webCallByAction(WVJBWebView webView, JsonObject js, String action) {
        // Builds the envelope every action call uses. Example: callLinkJump(webView, "12") sends
        // {"params":{"link_type":"12","success":"1"},"action":"LISTENER_JUMPBACK","version":"1.0"}
        // through the jsBridgeCall handler.
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("params", js);
        jsonObject.addProperty("action", action);
        jsonObject.addProperty("version", "1.0");
        jsBridgeCall(webView, GsonUtils.toJson(jsonObject));

    }

    /**
     * 原生主动调用js桥接
     *
     * @param data
     * @param action
     */
    public void webCallHandler(WVJBWebView webView, String action, String data) {
        // Sends data to the named page handler with no response callback, so nothing the page
        // returns is read.
        webView.callHandler(action, data);
    }

    /**
     * 通知h5跳转完成
     *
     * @param suc
     */
    public void callLinkJump(WVJBWebView webView, String suc) {
        JsonObject jsonObject = new JsonObject();
        // The link_type is echoed back to the page, with success always set to "1".
        jsonObject.addProperty("link_type", suc);
        jsonObject.addProperty("success", "1");
        webCallByAction(webView, jsonObject, "LISTENER_JUMPBACK");
    }


    /**
     * 回传选中的区号
     *
     * @param key
     */
    private void callAreaCode(WVJBWebView webView, String key) {
        JsonObject params = new JsonObject();
        // code and country both carry the same stripped dialling code.
        params.addProperty("code", key);
        params.addProperty("country", key);
        webCallByAction(webView, params, "CREATE_AREACODE");
    }

    /**
     * 把中奖消息转发给h5
     */
    public void callPrizeMessage(WVJBWebView webView, String data) {
        try {
            // data must parse as a JSON object. Invalid JSON or a non-object value throws inside
            // the try, and then nothing is sent.
            webCallByAction(webView, new JsonParser().parse(data).getAsJsonObject(), "LISTENER_PRIZE_MESSAGE");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知任务动画
     */
    public void callShowTaskList(WVJBWebView webView) {
        // Sends an empty params object, giving
        // {"params":{},"action":"LISTENER_SHOWTASKLIST","version":"1.0"}.
        JsonObject params = new JsonObject();
        webCallByAction(webView, params, "LISTENER_SHOWTASKLIST");
    }

    /**
     * 展示心愿单
     */
    public void callShowWishList(WVJBWebView webView, String id, String aid) {
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        params.addProperty("aid", aid);
        webCallByAction(webView, params, "LISTENER_SHOWWISHLIST");
    }

    /**
     * 通知h5切换令牌了
     */
    public void changeTokenCall(WVJBWebView webView, String token) {
        // Unlike the action calls, the token goes unwrapped to the page's "changeToken" handler.
        webCallHandler(webView, "changeToken", token);
    }

    /**
     * 切换主题
     */
    public void callChangeTheme(WVJBWebView webView) {
        JsonObject params = new JsonObject();
        // The current theme value from ScreenUtils is sent as "theme".
        params.addProperty("theme", ScreenUtils.getTheme());
        webCallByAction(webView, params, "LISTENER_THEME");
    }

    /**
     * 发送相关信息给h5
     *
     * @param data
     */
    public void transFerInfoCall(WVJBWebView webView, String data) {
        LogUtils.info(TAG, data);
        // The raw string goes unwrapped to the "transferPostInfo" handler.
        webCallHandler(webView, "transferPostInfo", data);
    }

    //jsBridgeCall 交互回调给js
    public void jsBridgeCall(WVJBWebView webView, String data) {
        // Every webCallByAction envelope passes through here to the page's "jsBridgeCall" handler.
        webCallHandler(webView, "jsBridgeCall", data);
    }

    /**
     * 加载本地的index.html, 不存在时用assets里的
     *
     * @param webView
     */
    public void loadUrl(WVJBWebView webView) {
        String url = "";
        // H5Manager.rootPath is joined to "index.html" with no separator, so rootPath must already
        // end with a path separator. When that file is missing, the copy bundled in assets is
        // loaded.
        String filePath = String.format("%s%s", H5Manager.rootPath, "index.html");
        if (!FileHelper.exists(filePath)) {
            url = "file:///android_asset/index.html";
        } else {
            url = String.format("%s%s%s", "file://", H5Manager.rootPath, "index.html");
        }
        webView.loadUrl(url);
    }

    /**
     * 获取到webview的高度
     *
     * @param handler 接收webview高度的回调
     */
    public void registerWebHeight(WVJBWebView webView, WVJBWebView.WVJBHandler handler) {
        // The page's "getHeight" messages are handed straight to the caller's handler.
        webView.registerHandler("getHeight", handler);
    }

    public void reset(WVJBWebView webView) {
        // Runs init again with a null activity, so every bridge handler is registered again and
        // captures no activity. This also creates a fresh AndroidInterface, which the steps below
        // detach.
        init(null, webView);

        // A null callback makes voteLaunchComment messages parse but call nothing.
        registerVoteHandler(webView, null);

        webView.setOtherMessageCallback(null);
        webView.addJavascriptInterface(null, "android");
        webView.removeJavascriptInterface("android");
        // Detaches the interface's web view before the field is dropped, so an H5ToAndroid call
        // still in flight returns early.
        androidInterface.reset();
        androidInterface = null;
    }

    /**
     * Receives the vote comment fields parsed by registerVoteHandler.
     */
    public interface VoteResponseCallback {
        void call(String title, String commentId, int anonymity);
    }

    /**
     * 投票同发表评论
     *
     * @param webView
     */
    public void registerVoteHandler(WVJBWebView webView, VoteResponseCallback callback) {
        webView.registerHandler("voteLaunchComment", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(String data, WVJBWebView.WVJBResponseCallback jsCallback) {
                try {
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = new JSONObject(data);
                        // All three keys must be present. getInt accepts a number or a numeric
                        // string such as "1"; any other anonymity value throws JSONException,
                        // which is printed, and the callback is not called.
                        if (jsonObject.has("title") && jsonObject.has("commentId")
                                && jsonObject.has("anonymity")) {
                            if (callback != null) {
                                callback.call(jsonObject.optString("title"), jsonObject.optString("commentId"),
                                        jsonObject.getInt("anonymity"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 问卷表单：APP对接通知接口,告诉H5是否已成功发送表单
     *
     * @param webView
     * @param id
     */
    public void setActiveDateSuccessCall(WVJBWebView webView, String id) {
        // The device id from DeviceInfoUtils is sent with the form id under
        // CREATE_SET_ACTIVITY_NOTICE_SUCCESS.
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        params.addProperty("device", DeviceInfoUtils.getDeviceId(ResourceUtils.getContext()));
        webCallByAction(webView, params, "CREATE_SET_ACTIVITY_NOTICE_SUCCESS");
    }


    /**
     * 用于其他页面的资料，图片编辑
     *
     * @param uri
     */
    public void uploadImageForOther(Uri uri, WVJBWebView webView) {
        // Hands the chosen image URI to the web view's setImageList.
        webView.setImageList(uri);
    }

    /**
     * 回传绑定状态
     *
     * @param code
     */
    private void callAppSendBind(WVJBWebView webView, int code, int type) {
        // Sends bindStatus and type to the page under CREATE_APP_SEND_BIND.
        JsonObject param = new JsonObject();
        param.addProperty("bindStatus", code);
        param.addProperty("type", type);
        webCallByAction(webView, param, "CREATE_APP_SEND_BIND");
    }

}
