/*
 * Hosts a JS-bridge WebView page opened through the route /reuse/ThirdWebActivity and serves the
 * page's native requests. initView injects the route extras, loads path and sets the toolbar title
 * when loading finishes. initData pushes the user token, uid, device id, theme and optional task,
 * wish and prize data to the page, then WebViewManager registers this activity as the IWebAction.
 * The page's actions start image pickers, calendar insertion or a share dialog. Picker results
 * come back in onActivityResult, where images are uploaded through CloudManager and the resulting
 * URL is returned to the page with a bridge call. Event-bus messages for address selection and
 * edit success are also forwarded to the page.
 */
package com.norberex.reuse.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.util.DeviceInfoUtils;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.reuse.R;
import com.norberex.reuse.cloud.CloudManager;
import com.norberex.reuse.share.ui.ShareDialog;
import com.dorlenia.basebean.entity.AreaEntity;
import com.dorlenia.common.base.ui.BaseUIActivity;
import com.dorlenia.common.jsbridge.IWebAction;
import com.dorlenia.common.jsbridge.WVJBWebView;
import com.dorlenia.common.jsbridge.WebViewManager;
import com.dorlenia.common.jsbridge.bean.ChangeStyleInfoBean;
import com.dorlenia.common.jsbridge.bean.WalletUserInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.norberex.reuse.databinding.ActivityThirdWebBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.net.ResponseObserver;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.picker.ImagePickerHelper;
import com.dorlenia.common.user.UserManager;
import com.norberex.reuse.util.PermissionRequest;
import com.norberex.basecore.util.GsonUtils;
import com.norberex.basecore.util.ListUtils;
import com.norberex.reuse.util.ActivityUiHelper;
import com.dorlenia.common.net.RxSchedulers;
import com.norberex.reuse.util.CalendarEvent;
import com.norberex.reuse.util.CalendarUtils;

@Deprecated
@Route(path = "/reuse/ThirdWebActivity")
public class ThirdWebActivity extends BaseUIActivity<ActivityThirdWebBinding> implements IWebAction {

    @Autowired(name = "common_web_url")
    String path;
    @Autowired(name = "common_web_title")
    String title;
    @Autowired(name = "common_web_back")
    boolean hasBack;
    /**
     * Because this defaults to true, the WebView starts INVISIBLE unless the caller passes
     * common_web_delayed=false.
     */
    @Autowired(name = "common_web_delayed")
    boolean isDelayed = true;
    @Autowired(name = "key_common_web_show_task")
    boolean isShowTaskList;
    @Autowired(name = "key_common_web_show_wish_id")
    String cardId;
    @Autowired(name = "key_common_web_show_wish_aid")
    String cardAid;
    @Autowired(name = "key_chat_url_data")
    String jsonData;
    @Autowired(name = "web_from_type")
    String from_type;
    /**
     * Request code for the cropped picker started by LISTENER_IMAGE_TAILOR; onActivityResult
     * matches it to route the cropped result to its own upload branch.
     */
    private final static int TOPIC_PICTURE_REQUEST = 345;
    /**
     * Holds the upload type from the latest SELECT_PICTURE_AND_UPLOAD request and is read only
     * when the picker result arrives, so a second request before that result replaces it.
     */
    private String uploadType;

    @Override
    public void initView() {
        super.initView();
        // Injection has to come before the reads of from_type, isDelayed and path below; if it ran
        // later, those reads would see only the field defaults.
        ARouter.getInstance().inject(this);
        // A from_type of "92" or "93" hides the toolbar here and also suppresses the title update
        // in the load-finish listener.
        if (TextUtils.equals("92", from_type) || TextUtils.equals("93", from_type)) {
            setToolbarVisible(View.GONE);
        }
        ActivityUiHelper.setStatusBarTransparent(activity);
        viewBinding.webView.setVisibility(isDelayed ? View.INVISIBLE : View.VISIBLE);
        viewBinding.webView.loadUrl(path);
        viewBinding.webView.setFinishListener(new WVJBWebView.OnLoadFinishListener() {
            @Override
            public void onFinish(String title) {
                if (!(TextUtils.equals("92", from_type) || TextUtils.equals("93", from_type))) {
                    // An explicit common_web_title wins over the title the page reports; a null or
                    // empty extra lets the page's own title show instead.
                    setTopTitle(!TextUtils.isEmpty(ThirdWebActivity.this.title) ? ThirdWebActivity.this.title : title);
                }
            }

            @Override
            public void killPage() {
            }
        });
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Builds {"params":{...},"action":"CREATE_ADDRESS","version":"1.0"} and hands it to the
        // page; a null AreaEntity still sends the message, with an empty params object.
        if (message.getCode() == EventType.TYPE_SEARCH_KEY_ADDRESS) {
            JsonObject jsonObject = new JsonObject();
            JsonObject params = new JsonObject();
            AreaEntity entity = (AreaEntity) message.getData();
            if (entity != null) {
                params.addProperty("country", entity.getCountry());
                params.addProperty("city", entity.getCity());
                params.addProperty("province", entity.getState());
                params.addProperty("area", "");
                params.addProperty("province_code", "");
                params.addProperty("city_code", "");
                params.addProperty("area_code", "");
            }
            jsonObject.add("params", params);
            jsonObject.addProperty("action", "CREATE_ADDRESS");
            jsonObject.addProperty("version", "1.0");
            WebViewManager.getInstance().jsBridgeCall(viewBinding.webView, GsonUtils.toJson(jsonObject));
        } else if (message.getCode() == EventType.TYPE_EDIT_DYNAMIC_SUCCESS) {
            // Edit-success events only ask the page to run a link jump with the fixed codes "65"
            // or "69"; no event data is passed along.
            WebViewManager.getInstance().callLinkJump(viewBinding.webView, "65");
        } else if (message.getCode() == EventType.TYPE_EDIT_COMMENTS_SUCCESS) {
            WebViewManager.getInstance().callLinkJump(viewBinding.webView, "69");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The handler calls go to the WebView before WebViewManager.init wires the bridge and
        // registers this activity as the action receiver.
        callHandler();
        WebViewManager.getInstance().init(activity, viewBinding.webView, this);
    }

    @Override
    public void initListener() {
        super.initListener();

    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and closes the activity only when the page has no
        // earlier entry to return to.
        if (!viewBinding.webView.canGoBack()) {
            finish();
        } else {
            viewBinding.webView.goBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release is called after super.onDestroy, so it relies on viewBinding still being set at
        // that point.
        viewBinding.webView.release();
    }

    @Override
    public ActivityThirdWebBinding getViewBinding() {
        return ActivityThirdWebBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of SELECT_PICTURE_AND_UPLOAD: each chosen item is uploaded separately with the
        // stored uploadType, so three pictures start three independent uploads and can produce up
        // to three LISTENER_UPLOAD_PICTURE callbacks.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                if (localMedia == null) {
                    return;
                }
                String cutPath = localMedia.getUploadPath();
                CloudManager.getInstance().uploadPicture(uploadType, cutPath, localMedia.getFileName()).compose(RxSchedulers.ioToMain()).as(bindLifecycle())
                        .subscribe(new ResponseObserver<String>() {
                            @Override
                            public void onSuccess(@NotNull String s) {
                                if (!TextUtils.isEmpty(s)) {
                                    // Only an http or https URL is reported to the page. Any other
                                    // non-empty reply is ignored without a toast, and an empty
                                    // reply shows the failure toast.
                                    if (s.startsWith("https://") || s.startsWith("http://")) {
                                        localMedia.setOnlinePath(s);
                                        //callback
                                        JsonObject jsonObject = new JsonObject();
                                        jsonObject.addProperty("url", s);
                                        // The page receives {"url": s} under the action
                                        // LISTENER_UPLOAD_PICTURE.
                                        WebViewManager.getInstance().webCallByAction(viewBinding.webView, jsonObject, "LISTENER_UPLOAD_PICTURE");
                                    }
                                } else {
                                    ToastUtils.showShort(ResourceUtils.getString(R.string.sending_failed));
                                }
                            }
                        });
            }
        } else if (resultCode == RESULT_OK && requestCode == TOPIC_PICTURE_REQUEST) {
            // Cropped result of LISTENER_IMAGE_TAILOR: the upload flow is the same but uses the
            // fixed upload type "13", and the URL is sent as {"src": s} under LISTENER_IMAGE.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                if (localMedia == null) {
                    return;
                }
                String cutPath = localMedia.getUploadPath();
                CloudManager.getInstance().uploadPicture("13", cutPath, localMedia.getFileName()).compose(RxSchedulers.ioToMain()).as(bindLifecycle())
                        .subscribe(new ResponseObserver<String>() {
                            @Override
                            public void onSuccess(@NotNull String s) {
                                if (!TextUtils.isEmpty(s)) {
                                    if (s.startsWith("https://") || s.startsWith("http://")) {
                                        localMedia.setOnlinePath(s);
                                        //callback
                                        JsonObject jsonObject = new JsonObject();
                                        jsonObject.addProperty("src", s);
                                        WebViewManager.getInstance().webCallByAction(viewBinding.webView, jsonObject, "LISTENER_IMAGE");
                                    }
                                } else {
                                    ToastUtils.showShort("发送失败，请重试");
                                }
                            }
                        });
            }
        } else if (requestCode == 1080) {
            if (resultCode == RESULT_OK) {
                if (ListUtils.isNotEmpty(PictureSelector.obtainMultipleResult(data))) {
                    // A picker path whose file is gone takes the null branch; a null path also
                    // lands here, because fileIsExists catches the resulting exception and returns
                    // false.
                    if (!fileIsExists(PictureSelector.obtainMultipleResult(data).get(0).getUploadPath())) {
                        ToastUtils.showShort("获取文件资源失败");
                        WebViewManager.getInstance().uploadImageForOther(null, viewBinding.webView);
                    } else {
                        Uri uri = Uri.fromFile(new File(PictureSelector.obtainMultipleResult(data).
                                get(0).getUploadPath()));
                        WebViewManager.getInstance().uploadImageForOther(uri, viewBinding.webView);
                    }
                } else {
                    WebViewManager.getInstance().uploadImageForOther(null, viewBinding.webView);
                }
            } else {
                //取消选择相册不再重复请求
                WebViewManager.getInstance().uploadImageForOther(null, viewBinding.webView);
            }
        }
    }

    /**
     * Parses the page's notice data and, once calendar and alarm permissions are granted, adds it
     * as a calendar event. The data must hold title, startTime, endTime and id; a missing key
     * throws JSONException, which is only logged.
     */
    private void setSystemDate(String actionDate) {
        try {
            JSONObject jsonObject = new JSONObject(actionDate);
            String title = jsonObject.getString("title");
            // A time of exactly 10 digits is taken as seconds and scaled to milliseconds, so
            // "1700000000" becomes 1700000000000; any other length is used as milliseconds
            // unchanged.
            long beginTime = jsonObject.getString("startTime").length() == 10 ? jsonObject.getLong("startTime") * 1000 : jsonObject.getLong("startTime");
            long endTime = jsonObject.getString("endTime").length() == 10 ? jsonObject.getLong("endTime") * 1000 : jsonObject.getLong("endTime");
            String id = jsonObject.getString("id");
            PermissionRequest permissionRequest = new PermissionRequest(this);
            permissionRequest.setShowRationale(true);
            permissionRequest.permissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR", "com.android.alarm.permission.SET_ALARM").as(bindLifecycle())
                    .subscribe(granted -> {
                        if (granted) {
                            //Granted
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // A zero start or end time is rejected before the calendar is
                                // queried.
                                if (beginTime == 0 || endTime == 0) {
                                    ToastUtils.showShort("事件开始时间或结束时间为空，添加失败");
                                    return;
                                }
                                // An existing event with the same times and title counts as
                                // success, so the page still gets setActiveDateSuccessCall with
                                // the id.
                                if (CalendarUtils.isEventExists(activity, beginTime, endTime, title)) {
                                    ToastUtils.showShort("日历已存在此事件，请勿重复添加");
                                    //callback
                                    WebViewManager.getInstance().setActiveDateSuccessCall(viewBinding.webView, id);
                                    return;
                                }
                                List<Integer> advanceTime = new ArrayList<>();
                                advanceTime.add(5);
                                advanceTime.add(0);
                                CalendarEvent event = new CalendarEvent(
                                        title,
                                        "示例论坛",
                                        "",
                                        beginTime,
                                        endTime,
                                        advanceTime,
                                        null
                                );
                                // A result of 0 reports success to the page, -1 and -2 only show
                                // toasts, and any other code does nothing.
                                int resultCode = CalendarUtils.addEvent(activity, event);
                                if (resultCode == 0) {
                                    //callback
                                    WebViewManager.getInstance().setActiveDateSuccessCall(viewBinding.webView, id);
                                } else if (resultCode == -1) {
                                    ToastUtils.showShort("日历事件添加失败");
                                } else if (resultCode == -2) {
                                    ToastUtils.showShort("读写日历权限被拒绝，添加失败");
                                }
                            }

                        } else {
                            ToastUtils.showShort("读写日历权限被拒绝，添加失败");
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches the page's bridge actions by name, and unknown actions fall through the switch
     * unhandled. A JSONException in any branch is caught and only logged, so malformed actionData
     * opens no picker or dialog.
     */
    @Override
    public void action(String action, String actionData) {
        try {
            switch (action) {
                case "SELECT_PICTURE_AND_UPLOAD":
                    //选择图片
                    JSONObject jsonObject = new JSONObject(actionData);
                    // optInt returns 0 for a missing key, so an absent type makes uploadType "0",
                    // and an absent num passes 0 to the picker.
                    uploadType = String.valueOf(jsonObject.optInt("type"));
                    int num = jsonObject.optInt("num");//获取选择图片或视频的数量
                    ImagePickerHelper.getInstance().pickMultiplePictures(activity, num, PictureConfig.CHOOSE_REQUEST);
                    break;
                case "LISTENER_IMAGE_TAILOR":
                    JSONObject cropSize = new JSONObject(actionData);
                    int width = cropSize.optInt("w");
                    int height = cropSize.optInt("h");
                    // Crop width and height come straight from w and h, or 0 when missing; the
                    // cropped result returns under TOPIC_PICTURE_REQUEST.
                    ImagePickerHelper.getInstance().pickPictureWithCrop(activity, true, TOPIC_PICTURE_REQUEST, width, height, 1);
                    break;
                case "LISTENER_SET_ACTIVITY_NOTICE":
                    setSystemDate(actionData);
                    break;
                case "GENERAL_SHARE":
                    ShareDialog mShareDialog = new ShareDialog(activity);
                    JSONObject shareObject = new JSONObject(actionData);
                    String shareUrl = shareObject.optString("url");
                    String describe = shareObject.optString("describe");
                    int shareHeight = shareObject.optInt("height");
                    int isPost = shareObject.optInt("isPost");
                    // shareInfo adds a social share entry, and shareColor adds a poster built from
                    // the outer url, describe, height and isPost. Both blocks are optional, while
                    // the copy entry is added in every case before the dialog is shown.
                    if (shareObject.has("shareInfo")) {
                        JSONObject share = shareObject.optJSONObject("shareInfo");
                        String url = share.optString("url");
                        String title = share.optString("title");
                        String desc = share.optString("desc");
                        String icon = share.optString("icon");
                        mShareDialog.addUmShare(title, icon, desc, url);
                    }
                    if (shareObject.has("shareColor")) {
                        JSONObject colorObj = shareObject.optJSONObject("shareColor");
                        String backDropColor = colorObj.optString("backdropColor");
                        String titleColor = colorObj.optString("titleColor");
                        String descColor = colorObj.optString("descColor");
                        mShareDialog.addShareSpecialPoster(10, shareHeight, describe, shareUrl, isPost, backDropColor, titleColor, descColor);
                    }
                    mShareDialog.addCopy().setDataShow(getSupportFragmentManager(), "", "", "");
                    break;
                case "ACTION_OPEN_PICTURE":
                    // Request code 1080 is matched in onActivityResult, which answers the page
                    // through uploadImageForOther.
                    ImagePickerHelper.getInstance().pickPicture(activity, 1, 1080, 1);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a File for the path exists; any exception while building or checking
     * it, such as one from a null path, yields false.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Pushes session and display state to the page as JSON: token, the stored user_uid (an empty
     * string when unset), device UUID and theme style, followed by the theme change call. The task
     * list, wish list and prize calls run only when their extras were supplied, and the wish list
     * needs both cardId and cardAid to be non-empty.
     */
    private void callHandler() {
        WalletUserInfoBean walletUserInfoBean = new WalletUserInfoBean();
        walletUserInfoBean.setToken(UserManager.getInstance().getToken());
        walletUserInfoBean.setUid(SpHelper.getInstance().getString("user_uid", ""));
        walletUserInfoBean.setDeviceUuid(DeviceInfoUtils.getDeviceUuid(ResourceUtils.getContext()));
        viewBinding.webView.callHandler("walletUserInfo", GsonUtils.toJson(walletUserInfoBean));
        ChangeStyleInfoBean changeStyleInfoBean = new ChangeStyleInfoBean();
        changeStyleInfoBean.setThemestyle(ScreenUtils.getThemeStyle());
        viewBinding.webView.callHandler("changeStyleInfo", GsonUtils.toJson(changeStyleInfoBean));
        WebViewManager.getInstance().callChangeTheme(viewBinding.webView);
        if (isShowTaskList) {
            WebViewManager.getInstance().callShowTaskList(viewBinding.webView);
        }
        if (!TextUtils.isEmpty(cardAid) && !TextUtils.isEmpty(cardId)) {
            WebViewManager.getInstance().callShowWishList(viewBinding.webView, cardId, cardAid);
        }
        if (!TextUtils.isEmpty(jsonData)) {
            WebViewManager.getInstance().callPrizeMessage(viewBinding.webView, jsonData);
        }
    }
}
