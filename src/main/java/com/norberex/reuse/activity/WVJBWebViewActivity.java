/*
 * Hosts a WVJBWebView page opened through ARouter and bridges it to native features. initView
 * injects the extras, builds the web view, applies dark-mode and from_type rules and loads path;
 * initData then pushes login, theme and optional task, wish and prize data through callHandler and
 * registers this activity with WebViewManager. Page requests arrive in action and start pickers, a
 * calendar insert or a share dialog. Picker results come back in onActivityResult, are uploaded
 * where needed and answered through WebViewManager, with uploadType carried from action to that
 * result. EventBus messages are relayed to the page, and onDestroy releases the web view.
 */
package com.norberex.reuse.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.constants.BaseApplication;
import com.norberex.basecore.util.DeviceInfoUtils;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.reuse.R;
import com.norberex.reuse.cloud.CloudManager;
import com.norberex.reuse.share.callback.ShareDismissCallback;
import com.norberex.reuse.share.ui.ShareDialog;
import com.dorlenia.basebean.entity.AreaEntity;
import com.dorlenia.common.base.ui.BaseUIActivity;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.common.jsbridge.IWebAction;
import com.dorlenia.common.jsbridge.WVJBWebView;
import com.dorlenia.common.jsbridge.WebViewManager;
import com.dorlenia.common.jsbridge.bean.ChangeStyleInfoBean;
import com.dorlenia.common.jsbridge.bean.WalletUserInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.norberex.reuse.databinding.WebActivityBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.picker.ImagePickerHelper;
import com.dorlenia.common.user.UserManager;
import com.norberex.reuse.util.PermissionRequest;
import com.norberex.reuse.util.ActivityUiHelper;
import com.norberex.basecore.util.GsonUtils;
import com.norberex.basecore.util.ListUtils;
import com.dorlenia.common.net.RxSchedulers;
import com.norberex.reuse.util.CalendarEvent;
import com.norberex.reuse.util.CalendarUtils;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.net.ResponseObserver;

@Route(path = "/reuse/WVJBWebViewActivity")
public class WVJBWebViewActivity extends BaseUIActivity<WebActivityBinding> implements IWebAction {

    @Autowired(name = "common_web_url")
    String path;
    @Autowired(name = "common_web_title")
    String title;
    @Autowired(name = "common_web_back")
    boolean hasBack;
    /**
     * Defaults to true, so the web container starts INVISIBLE unless the caller passes false for
     * this extra.
     */
    @Autowired(name = "common_web_delayed")
    boolean isDelayed = true;
    /**
     * When true, callHandler asks the page to show its task list.
     */
    @Autowired(name = "key_common_web_show_task")
    boolean isShowTaskList;
    /**
     * cardAid and cardId are forwarded only as a pair; if either is empty, callHandler skips the
     * wish list call.
     */
    @Autowired(name = "key_common_web_show_wish_aid")
    String cardAid;
    @Autowired(name = "key_common_web_show_wish_id")
    String cardId;
    /**
     * Passed unchanged to the page through callPrizeMessage, and only when non-empty.
     */
    @Autowired(name = "key_chat_url_data")
    String jsonData;
    /**
     * Compared against fixed values: "92" and "93" hide the toolbar and keep the page title off
     * the top bar, "400" skips all dark-mode handling, and "401" offers to open path in the system
     * browser.
     */
    @Autowired(name = "web_from_type")
    String from_type;

    /**
     * Created in initView, handed to WebViewManager in initData and nulled in recycleWebView;
     * callbacks that can fire after destruction, such as permission and upload results, check it
     * for null before use.
     */
    private WVJBWebView webView;
    /**
     * Request code for the crop flow started by LISTENER_IMAGE_TAILOR; onActivityResult matches it
     * to upload the crop under type "13" and answer through LISTENER_IMAGE.
     */
    private static final int TOPIC_PICTURE_REQUEST = 345;
    /**
     * Used only for the "401" browser prompt; both buttons dismiss and clear it, so a later prompt
     * builds a fresh dialog.
     */
    TwoOptionDialog optionDialog;

    /**
     * Replaced on each GENERAL_SHARE action and cleared by the dialog's own dismiss callback.
     */
    private ShareDialog shareDialog;


    @Override
    public WebActivityBinding getViewBinding() {
        return WebActivityBinding.inflate(getLayoutInflater());
    }

    /**
     * Pushes the initial state to the page: login data and theme are sent on each call, while task
     * list, wish list and prize message are sent only when their extras were supplied. Returns at
     * once if initView has not created the web view.
     */
    private void callHandler() {
        if (webView == null) return;
        // 用户信息
        WalletUserInfoBean bean = new WalletUserInfoBean();
        bean.setToken(UserManager.getInstance().getToken());
        // Falls back to an empty string when no uid has been stored.
        bean.setUid(SpHelper.getInstance().getString("user_uid", ""));
        bean.setDeviceUuid(DeviceInfoUtils.getDeviceUuid(ResourceUtils.getContext()));
        // 通知登录态 用户信息
        webView.callHandler("walletUserInfo", GsonUtils.toJson(bean));

        // 主题
        ChangeStyleInfoBean changeStyleInfoBean = new ChangeStyleInfoBean();
        changeStyleInfoBean.setThemestyle(ScreenUtils.getThemeStyle());
        webView.callHandler("changeStyleInfo", GsonUtils.toJson(changeStyleInfoBean));
        WebViewManager.getInstance().callChangeTheme(webView);


        //显示任务列表
        if (isShowTaskList) {
            WebViewManager.getInstance().callShowTaskList(webView);
        }
        //显示心愿单
        if (!TextUtils.isEmpty(cardAid) && !TextUtils.isEmpty(cardId)) {
            WebViewManager.getInstance().callShowWishList(webView, cardId, cardAid);
        }

        //定向奖励 打开H5的通知
        if (!TextUtils.isEmpty(jsonData)) {
            WebViewManager.getInstance().callPrizeMessage(webView, jsonData);
        }
    }

    /**
     * The web view is built on a MutableContextWrapper around the application and then pointed at
     * this activity; recycleWebView points it back at the application before release, so the view
     * stops holding this activity as its context after destroy.
     */
    private void initWebView() {
        MutableContextWrapper mutableContextWrapper = new MutableContextWrapper(BaseApplication.getInstance());
        webView = new WVJBWebView(mutableContextWrapper, false);
        ((MutableContextWrapper) webView.getContext()).setBaseContext(activity);
        viewBinding.webContainer.addView(webView);
    }

    /**
     * Adds a calendar reminder described by the page's JSON, which must hold title, startTime,
     * endTime and id; a missing key throws JSONException, which is caught and logged, and nothing
     * is added. The insert runs only after calendar and alarm permissions are granted and only on
     * Android N or later; on success, or when the same event already exists, the page is told
     * through setActiveDateSuccessCall with id.
     */
    private void setSystemDate(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String title = jsonObject.getString("title");
            String startText = jsonObject.getString("startTime");
            // A 10-character value is taken as seconds and scaled to milliseconds, e.g.
            // "1700000000" becomes 1700000000000, while a 13-digit value is used as is; getString
            // lets the length test work whether the page sent a number or a numeric string.
            long startLong = startText.length() == 10 ? jsonObject.getLong("startTime") * 1000 : jsonObject.getLong("startTime");
            String endText = jsonObject.getString("endTime");
            long endLong = endText.length() == 10 ? jsonObject.getLong("endTime") * 1000 : jsonObject.getLong("endTime");
            String id = jsonObject.getString("id");

            PermissionRequest permissionRequest = new PermissionRequest(this);
            permissionRequest.setShowDialog(true);
            permissionRequest.request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR, Manifest.permission.SET_ALARM)
                    .as(bindLifecycle()).subscribe(isGranted -> {
                if (isGranted) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //判断添加时间不为空
                        if (startLong == 0 || endLong == 0) {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.start_time_empty));
                            return;
                        }
                        //判断是否有重复的日程
                        boolean hasEvent = CalendarUtils.hasEvent(activity, startLong, endLong, title);
                        if (hasEvent) {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.had_this_thing));
                            if (webView == null) return;
                            WebViewManager.getInstance().setActiveDateSuccessCall(webView, id);
                            return;
                        }

                        //重复提醒
                        List<Integer> remindList = new ArrayList<>();
                        remindList.add(5);
                        remindList.add(0);
                        CalendarEvent calendarEvent = new CalendarEvent(title, "exampleapp",
                                "", startLong, endLong, remindList, null);

                        // Result 0 reports success to the page, -1 shows the add-failed toast and
                        // -2 the missing-permission toast; any other value produces no feedback.
                        int addResult = CalendarUtils.addEvent(activity, calendarEvent);
                        if (addResult == 0) {
                            if (webView == null) return;
                            WebViewManager.getInstance().setActiveDateSuccessCall(webView, id);
                        } else if (addResult == -1) {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.add_thing_fail));
                        } else if (addResult == -2) {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.no_date_permission));
                        }
                    }
                } else {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.no_date_permission));
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Written by SELECT_PICTURE_AND_UPLOAD and read in onActivityResult for the CHOOSE_REQUEST
     * result, so it holds the type of the latest multi-pick request; optInt turns a missing type
     * into "0".
     */
    private String uploadType;

    /**
     * Entry point for page requests: the action name is mapped to an index and the index switched
     * on, so unknown names keep -1 and do nothing. Branches that parse content throw JSONException
     * on malformed JSON, which is caught and logged here.
     */
    @Override
    public void action(String action, String content) {
        try {

            int type = -1;
            switch (action) {
                case "SELECT_PICTURE_AND_UPLOAD":
                    type = 0;
                    break;
                case "LISTENER_IMAGE_TAILOR":
                    type = 1;
                    break;
                case "LISTENER_SET_ACTIVITY_NOTICE":
                    type = 2;
                    break;
                case "GENERAL_SHARE":
                    type = 3;
                    break;
                case "ACTION_OPEN_PICTURE":
                    type = 4;
                    break;
            }

            switch (type) {

                case 0: // 上传多图
                    JSONObject jsonObject = new JSONObject(content);
                    uploadType = String.valueOf(jsonObject.optInt("type"));
                    // Passed to the picker as its count; a missing num becomes 0 through optInt.
                    int num = jsonObject.optInt("num");
                    ImagePickerHelper.getInstance().openMultiPicker(activity, num, PictureConfig.CHOOSE_REQUEST);
                    break;
                case 1: //图片裁剪 {"w":100, "h":100}
                    JSONObject jsonJCImage = new JSONObject(content);
                    int w = jsonJCImage.optInt("w");
                    int h = jsonJCImage.optInt("h");
                    // The cropped result returns to onActivityResult under TOPIC_PICTURE_REQUEST.
                    ImagePickerHelper.getInstance().openCrop(activity, true, TOPIC_PICTURE_REQUEST, w, h, 1);
                    break;
                case 2:// 添加日历提醒
                    setSystemDate(content);
                    break;
                case 3: //触发分享
                    shareDialog = new ShareDialog(activity, new ShareDismissCallback() {
                        @Override
                        public void shareDismissCallback() {
                            shareDialog = null;
                        }
                    });

                    //从给定JSON数据中获取输出值
                    JSONObject jsonVoucherShare = new JSONObject(content);
                    String shareUrl = jsonVoucherShare.optString("url");
                    String describe = jsonVoucherShare.optString("describe");
                    // The height field is read as shareFrom and forwarded to the special poster.
                    int shareFrom = jsonVoucherShare.optInt("height");
                    int isPost = jsonVoucherShare.optInt("isPost");
                    // shareInfo adds the social share entry and shareColor adds the special poster
                    // with 10 as its first argument; copy is added in every case, so a payload
                    // with neither key still opens a copy-only dialog.
                    if (jsonVoucherShare.has("shareInfo")) {
                        JSONObject shareInfo = jsonVoucherShare.optJSONObject("shareInfo");
                        String shareInfoUrl = shareInfo.optString("url");
                        String title = shareInfo.optString("title");
                        String desc = shareInfo.optString("desc");
                        String icon = shareInfo.optString("icon");
                        shareDialog.addUmShare(title, icon, desc, shareInfoUrl);
                    }
                    if (jsonVoucherShare.has("shareColor")) {
                        JSONObject shareColor = jsonVoucherShare.optJSONObject("shareColor");
                        String backdropColor = shareColor.optString("backdropColor");
                        String titleColor = shareColor.optString("titleColor");
                        String descColor = shareColor.optString("descColor");
                        shareDialog.addShareSpecialPoster(10, shareFrom, describe, shareUrl, isPost, backdropColor, titleColor, descColor);
                    }
                    //添加复制
                    shareDialog.addCopy()
                            .setDataShow(getSupportFragmentManager(), "", "", "");


                    break;
                case 4://调取相册
                    // Request code 1080 routes the result to the uploadImageForOther branch of
                    // onActivityResult.
                    ImagePickerHelper.getInstance().openPicture(activity, 1, 1080, 1);
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeTheme(boolean darkTheme) {
        if (TextUtils.equals("400", from_type)) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;

        if (null == webView) return;
        if (darkTheme) {
            webView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
        } else {
            webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
        }
    }

    /**
     * 判断文件是否存在
     */
    public boolean fileIsExists(String strFile) {
        try {
            if (!new File(strFile).exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    @Override
    public void initData() {
        super.initData();
        callHandler();
        WebViewManager.getInstance().init(activity, webView, this);
    }

    @Override
    public void initListener() {
        super.initListener();
        viewBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        ActivityUiHelper.initStatusBar(activity);
        ARouter.getInstance().inject(this);

        if (TextUtils.equals("92", from_type) || TextUtils.equals("93", from_type)) {
            setToolbarVisible(View.GONE);
        }
        initWebView();
        if (null == webView) return;

        // On Android 13 and later algorithmic darkening is allowed only for a light app theme; on
        // Q to 12 force dark goes off for a dark theme and on for a light one, the same mapping
        // changeTheme applies later.
        if (!TextUtils.equals("400", from_type) || TextUtils.equals("92", from_type) || TextUtils.equals("93", from_type)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ScreenUtils.isDarkTheme()) {
                        webView.getSettings().setAlgorithmicDarkeningAllowed(false);
                    } else {
                        webView.getSettings().setAlgorithmicDarkeningAllowed(true);
                    }
                } else {
                    if (ScreenUtils.isDarkTheme()) {
                        webView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);

                    } else {
                        webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
                    }
                }
            }
        }
        // The page still loads below, with the default cache mode, while the confirm dialog asks
        // whether to open path in the system browser.
        if (TextUtils.equals(from_type, "401")) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            if (optionDialog == null) {
                optionDialog = new TwoOptionDialog(activity);
            }
            optionDialog.showConfirm("即将跳转系统浏览器，是否跳转？",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击取消
                            optionDialog.dismiss();
                            optionDialog = null;
                        }
                    },
                    ResourceUtils.getString(R.string.common_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击确定
                            optionDialog.dismiss();
                            optionDialog = null;
                            //跳系统浏览器
                            try {
                                if (!path.startsWith("https") && !path.startsWith("HTTPS") && !path.startsWith("http") && !path.startsWith("HTTP")) {
                                    path = String.format("https://%s", path);
                                }
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
                                // The intent is started from ResourceUtils.getContext() rather
                                // than this activity, and a context that is not an activity needs
                                // NEW_TASK to start one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ResourceUtils.getContext().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    ResourceUtils.getString(R.string.common_sure));
        }
        // Container visibility comes from isDelayed and the back button's from hasBack, both read
        // from the extras.
        viewBinding.webContainer.setVisibility(isDelayed ? View.INVISIBLE : View.VISIBLE);
        viewBinding.backButton.setVisibility(hasBack ? View.VISIBLE : View.GONE);
        webView.loadUrl(path);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewBinding.backButton.getLayoutParams();
        // Places the back button 16dp below the status bar and 16dp from the left edge.
        params.topMargin = StatusBarUtils.getStatusBarHeight(activity) + ScreenUtils.dp2px(16.0F);
        params.leftMargin = ScreenUtils.dp2px(16.0F);
        viewBinding.backButton.setLayoutParams(params);
        viewBinding.backButton.setBackgroundResource(R.drawable.bt_back_dark);
        // The page's own title is used only when no title extra was passed; killPage lets the web
        // side close this activity.
        webView.setFinishListener(new WVJBWebView.OnLoadFinishListener() {
            @Override
            public void onFinish(String title) {
                if (TextUtils.equals("92", from_type) || TextUtils.equals("93", from_type))
                    return;
                setTopTitle(!TextUtils.isEmpty(WVJBWebViewActivity.this.title) ? WVJBWebViewActivity.this.title : title);
            }

            @Override
            public void killPage() {
                finish();
            }
        });
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    //选择图片后的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((resultCode == Activity.RESULT_OK) && (requestCode == PictureConfig.CHOOSE_REQUEST)) {
            List<LocalMedia> selects = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia image : selects) {

                // A null entry ends the whole method, so images after it in the list are not
                // uploaded.
                if (image == null) {
                    return;
                }
                //上传
                CloudManager.getInstance().uploadPicture(uploadType, image.getUploadPath(), image.getFileName())
                        .compose(RxSchedulers.ioToMain()).as(bindLifecycle())
                        .subscribe(new ResponseObserver<String>() {
                            @Override
                            public void onSuccess(@NotNull String t) {
                                // A non-empty reply that is not an http or https URL is dropped
                                // with no toast; only an empty reply shows sending_failed.
                                if (!TextUtils.isEmpty(t)) {
                                    if (t.startsWith("https://") || t.startsWith("http://")) {
                                        image.setOnlinePath(t);
                                        JsonObject jsonObject = new JsonObject();
                                        jsonObject.addProperty("url", t);
                                        if (webView == null) return;
                                        WebViewManager.getInstance().webCallByAction(webView, jsonObject, "LISTENER_UPLOAD_PICTURE");
                                    }
                                } else {
                                    ToastUtils.showShort(ResourceUtils.getString(R.string.sending_failed));
                                }
                            }
                        });
            }
        } else if ((resultCode == Activity.RESULT_OK) && (requestCode == TOPIC_PICTURE_REQUEST)) {
            List<LocalMedia> selects = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia image : selects) {

                if (image == null) {
                    return;
                }
                //上传
                CloudManager.getInstance().uploadPicture("13", image.getUploadPath(), image.getFileName())
                        .compose(RxSchedulers.ioToMain()).as(bindLifecycle())
                        .subscribe(new ResponseObserver<String>() {
                            @Override
                            public void onSuccess(@NotNull String t) {
                                if (!TextUtils.isEmpty(t)) {
                                    if (t.startsWith("https://") || t.startsWith("http://")) {
                                        image.setOnlinePath(t);
                                        JsonObject jsonObject = new JsonObject();
                                        jsonObject.addProperty("src", t);
                                        if (webView == null) return;
                                        WebViewManager.getInstance().webCallByAction(webView, jsonObject, "LISTENER_IMAGE");
                                    }
                                } else {
                                    ToastUtils.showShort(ResourceUtils.getString(R.string.sending_failed));
                                }
                            }
                        });
            }
        } else if (requestCode == 1080) {
            // Checked first so each path in this branch can reply to the page through webView.
            if (webView == null) return;

            if (resultCode == Activity.RESULT_OK) {
                // The page gets null when the picker was cancelled, returned nothing, or the
                // picked file no longer exists, so every outcome here answers the page.
                if (ListUtils.isNotEmpty(PictureSelector.obtainMultipleResult(data))) {
                    if (!fileIsExists(PictureSelector.obtainMultipleResult(data).get(0).getUploadPath())) {
                        ToastUtils.showShort(ResourceUtils.getString(R.string.get_file_resource_fail));
                        WebViewManager.getInstance().uploadImageForOther(null, webView);
                    } else {
                        File file = new File(PictureSelector.obtainMultipleResult(data).get(0).getUploadPath());
                        Uri uri = Uri.fromFile(file);
                        WebViewManager.getInstance().uploadImageForOther(uri, webView);
                    }
                } else {
                    WebViewManager.getInstance().uploadImageForOther(null, webView);
                }
            } else {
                WebViewManager.getInstance().uploadImageForOther(null, webView);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!webView.canGoBack()) {
            finish();
        } else {
            webView.goBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class teardown and detaches the web view from this activity.
        recycleWebView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        if (msg.getType() == EventType.TYPE_SEARCH_KEY_ADDRESS) {
            JsonObject jsonObject = new JsonObject();
            JsonObject params = new JsonObject();
            AreaEntity areaEntity = (AreaEntity) msg.getData();
            // A null area still sends CREATE_ADDRESS, with an empty params object.
            if (areaEntity != null) {
                params.addProperty("country", areaEntity.getCountry());
                params.addProperty("city", areaEntity.getCity());
                // The page's province key takes the area's state and its area key takes the
                // district; the code fields are always sent empty.
                params.addProperty("province", areaEntity.getState());
                params.addProperty("area", areaEntity.getDistrict());
                params.addProperty("province_code", "");
                params.addProperty("city_code", "");
                params.addProperty("area_code", "");
            }
            jsonObject.add("params", params);
            jsonObject.addProperty("action", "CREATE_ADDRESS");
            jsonObject.addProperty("version", "1.0");
            WebViewManager.getInstance().jsBridgeCall(webView, GsonUtils.toJson(jsonObject));
        } else if (msg.getType() == EventType.TYPE_EDIT_DYNAMIC_SUCCESS) {
            WebViewManager.getInstance().callLinkJump(webView, "65");
        } else if (msg.getType() == EventType.TYPE_EDIT_COMMENTS_SUCCESS) {
            WebViewManager.getInstance().callLinkJump(webView, "69");
        }
    }

    /**
     * The listener is removed and WebViewManager reset before the context is moved back to the
     * application and the view released. Nulling webView makes later calls here do nothing and
     * lets null-checking callbacks skip the page.
     */
    public void recycleWebView() {
        if (null != webView) {
            webView.setFinishListener(null);
            WebViewManager.getInstance().reset(webView);
            ((MutableContextWrapper) webView.getContext()).setBaseContext(BaseApplication.getInstance());
            webView.release();
            webView = null;
            viewBinding.webContainer.removeAllViews();
        }
    }
}
