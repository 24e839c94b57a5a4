/*
 * Handles the share panel's actions: opening the poster, report and forward screens, pin requests,
 * share and copy reports, deleting content, blocking users, and fetching a URL to hand to a
 * third-party share or the clipboard. Every action reads one ShareInfoBean, which the caller sets
 * through setShareInfoBean before using the panel. Network calls go through ApiClient services,
 * move to the main thread with RxSchedulers.ioToMain and report results as toasts. Some actions
 * also post EventBus messages keyed by the content id, or ask the optional OnResultListener to
 * dismiss the dialog or refresh the status. Channel names become numeric share codes through
 * getShareType, where an empty channel means copy-link.
 */
package com.norberex.reuse.share.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.reuse.R;
import com.norberex.reuse.share.bean.ForwardInfoEntity;
import com.norberex.reuse.share.bean.ShareInfoBean;
import com.norberex.reuse.share.callback.DialogDismissCallback;
import com.norberex.reuse.share.contracts.ShareContacts;
import com.norberex.reuse.share.service.ShareApiService;
import com.norberex.reuse.share.ui.RemindDialog;
import com.norberex.thirdlibs.share.ThirdShareUtils;
import com.dorlenia.basebean.resp.RespAirdrop;
import com.dorlenia.basebean.resp.RespShareInfo;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.common.service.ICircleService;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import com.dorlenia.common.callback.LoginNavigationCallback;

import com.dorlenia.common.event.EventBusHelper;

import com.norberex.basecore.util.ContentFormatter;

import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ApiClient;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.dorlenia.common.net.ResponseObserver;

import com.norberex.basecore.util.ResourceUtils;

public class SharePresenter extends BasePresenter<ShareContacts.IView> implements ShareContacts.IPresenter {

    /**
     * The host activity given at construction. It is the source of the clipboard service, the
     * context for third-party shares and poster navigation, and the host of most airdrop dialogs.
     */
    private Activity activity;
    /**
     * Shared state read by every action. Several methods return early when it is null, but
     * goSharePoster, requestShareUrl, requestBoostShare and requestUserStoreShare read it without
     * a check, so it must be set before those run.
     */
    private ShareInfoBean shareInfoBean;
    /**
     * Optional. Every use is null-checked, so leaving it unset only skips dialog dismissal and
     * status updates.
     */
    private ShareContacts.OnResultListener listener;
    /**
     * Holds the privacy dialog only while it is showing; the dismiss callback sets it back to
     * null.
     */
    private RemindDialog remindDialog;

    public SharePresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Creates an empty bean on first access, so this never returns null. After that call, the null
     * guards in this class pass, because they test the field.
     */
    public ShareInfoBean getShareInfoBean() {
         if (shareInfoBean == null) {
            shareInfoBean = new ShareInfoBean();
        }
        return shareInfoBean;
    }

    /**
     * Replaces the state wholesale; passing null turns the guarded actions into silent no-ops.
     */
    public void setShareInfoBean(ShareInfoBean shareInfoBean) {
        this.shareInfoBean = shareInfoBean;
    }

    @Override
    public void goReport() {
        if (shareInfoBean == null) {
            return;
        }
        // An id of 0 counts as no content: no screen opens and no report event is posted.
        if (shareInfoBean.getId() != 0) {
            // The report type is 1 for works and 4 for any other content.
            ARouter.getInstance().build("/home/WorksReportActivity")
                    .withInt("key_content_id", shareInfoBean.getId())
                    .withInt("key_report_type", shareInfoBean.isWork() ? 1 : 4)
                    .navigation();
            EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_SHARE_REPORT, "" + getShareInfoBean().getId()));
        }
    }

    /**
     * 前往分享海报界面
     */
    @Override
    public void goSharePoster() {
        // Stays empty unless the author has titles, and only the work and personal-center posters
        // receive it.
        String titleNames = "";

        //作者设置过头衔
        if (shareInfoBean.getTitle_name() != null && shareInfoBean.getTitle_name().size() > 0) {
            // Each name is prefixed with a comma and the first comma is then cut off. For example,
            // [A, B] builds ",A,B" and substring(1) yields "A,B".
            StringBuilder builder = new StringBuilder();
            for (String name : shareInfoBean.getTitle_name()) {
                builder.append(",");
                builder.append(name);
            }
            titleNames = builder.substring(1, builder.length());
        }

        // Poster types 1 to 4 share the activity-poster screen; 0 opens the work poster, 6 the
        // personal-center poster and 10 the special poster. Any other type opens nothing, but the
        // event below is still posted and the dialog still dismissed.
        if ( shareInfoBean.getPoster_type() == 4
                || shareInfoBean.getPoster_type() == 3 || shareInfoBean.getPoster_type() == 1
                || shareInfoBean.getPoster_type() == 2) {
            ARouter.getInstance().build("/user/MyActivePosterActivity")
                    .withString("key_activity_id", String.valueOf(shareInfoBean.getId()))
                    .withInt("key_from_type", shareInfoBean.getPoster_type())
                    .withString("key_cover_path", shareInfoBean.getCover())
                    .withString("key_title", shareInfoBean.getTitle())
                    .withString("key_desc", shareInfoBean.getShare_desc())
                    .withString("key_button_content", shareInfoBean.getActivity_btn_content())
                    .navigation();

        } else  if (shareInfoBean.getPoster_type() == 0) {
            // Unlike the activity poster route, the work, personal-center and special routes
            // navigate from the host activity with a LoginNavigationCallback.
            ARouter.getInstance().build("/user/MyWorkPosterActivity")
                    .withString("key_activity_id", String.valueOf(shareInfoBean.getId()))
                    .withInt("key_from_type", shareInfoBean.getPoster_type())
                    .withString("key_cover_path", shareInfoBean.getCover())
                    .withString("key_person_name", shareInfoBean.getUser_name())
                    .withString("key_my_desc", shareInfoBean.getShare_desc())
                    .withString("key_person_desc", titleNames)
                    .withInt("key_person_type", shareInfoBean.getUser_type())
                    .withString("key_user_join_counts", shareInfoBean.getJoin_count())
                    .withString("key_avatar_path",shareInfoBean.getUser_img())
                    .navigation(activity, new LoginNavigationCallback());

        } else if (shareInfoBean.getPoster_type() == 6) {
            ARouter.getInstance().build("/user/MyPersonCenterPosterActivity")
                    .withString("key_activity_id", String.valueOf(shareInfoBean.getId()))
                    .withInt("key_from_type", shareInfoBean.getPoster_type())
                    .withString("key_cover_path", shareInfoBean.getCover())
                    .withString("key_person_name", shareInfoBean.getUser_name())
                    .withString("key_my_desc", shareInfoBean.getShare_desc())
                    .withString("key_person_desc", titleNames)
                    .withInt("key_person_type", shareInfoBean.getUser_type())
                    .withString("key_user_join_counts", shareInfoBean.getJoin_count())
                    .withString("key_avatar_path",shareInfoBean.getUser_img())
                    .navigation(activity, new LoginNavigationCallback());
        } else if (shareInfoBean.getPoster_type() == 10) {
            // The special poster takes its height, URL, copy text and colours from the web_*
            // fields and its code link from other, not from the user fields.
            ARouter.getInstance().build("/user/MySpecialPosterActivity")
                    .withInt("key_from_type", 10)
                    .withInt("key_share_height", shareInfoBean.getWeb_height())
                    .withString("key_copy_content", shareInfoBean.getWeb_describe())
                    .withString("key_share_url", shareInfoBean.getWeb_shareUrl())
                    .withInt("key_share_is_poster", shareInfoBean.getWeb_isPoster())
                    .withString("key_cover_path", shareInfoBean.getCover())
                    .withString("key_share_title", shareInfoBean.getTitle())
                    .withString("key_special_desc", shareInfoBean.getShare_desc())
                    .withString("key_code_url", shareInfoBean.getOther())
                    .withString("key_color_background",shareInfoBean.getWeb_backdropColor())
                    .withString("key_color_title",shareInfoBean.getWeb_titleColor())
                    .withString("key_color_desc",shareInfoBean.getWeb_descColor())
                    .navigation(activity, new LoginNavigationCallback());
        }

        // Runs for every poster type, including types that matched no branch above.
        EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_SHARE_POSTER, "" + getShareInfoBean().getId()));
        if (listener != null) {
            listener.dismissDialog();
        }
    }

    @Override
    public RemindDialog goPrivate(FragmentManager mFm) {
        // The dismiss callback clears the field once the dialog closes. The caller keeps the
        // returned reference independently.
        remindDialog = new RemindDialog(41, new DialogDismissCallback() {
            @Override
            public void onDismissCallback() {
                remindDialog = null;
            }
        });
        // Shows the dialog before returning, attached to mFm under the tag goPrivate, so the
        // caller gets a dialog that is already visible.
        remindDialog.show(mFm, "goPrivate");
        return remindDialog;
    }

    @Override
    public void requestTop(int type) {
        if (shareInfoBean == null) {
            return;
        }
        // Master type "1" maps to 1 and "2" to 2; any other value, including null, is sent as 0.
        int aimType = 0;
        if (TextUtils.equals(shareInfoBean.getMaster_type(), "1")) {
            aimType = 1;
        } else if (TextUtils.equals(shareInfoBean.getMaster_type(), "2")) {
            aimType = 2;
        }
        // Sends the requested pin type, the content id and the aim type to the pin endpoint.
        ApiClient.getInstance().create(ShareApiService.class)
                .getTop(type, shareInfoBean.getId(), aimType)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        ToastUtils.showShort(baseResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(@NotNull BaseResponse baseResponse) {
                        ToastUtils.showShort(baseResponse.getMsg());
                        // Records the new pin state locally: a request with type 1 stores status
                        // 0, and any other type stores 1.
                        shareInfoBean.setStatus(type == 1 ? 0 : 1);
                        if (listener != null) {
                            // The argument is always true here; listeners read the new state from
                            // the bean's status.
                            listener.showStatus(true);
                        }
                    }
                });
    }

    @Override
    public void requestUmShare(String umValue) {
        if (shareInfoBean == null) {
            return;
        }
        // Reports a share with the numeric channel code from getShareType; for example, "QQ" is
        // sent as 4.
        ApiClient.getInstance().create(ShareApiService.class)
                .getShare(shareInfoBean.getId(), getShareType(umValue))
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<BaseResponse<RespShareInfo>>() {
                    @Override
                    public void showAirDrop(RespAirdrop airdrop) {
                        super.showAirDrop(airdrop);
                        // A nonzero air_socre shows the airdrop dialog through the circle service
                        // found by route, hosted on the presenter's activity; zero shows nothing.
                        if (airdrop.getAir_socre() != 0){
                            ICircleService circleService = (ICircleService) ARouter.getInstance().build("/topic/circleServiceImpl").navigation(getView().getContext());
                            circleService.showAirdropDialog(activity,airdrop);
                        }
                    }
                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespShareInfo> baseResponse) {
                        // Toasts only when data is present and at least one of score, prise score
                        // or energy is positive; otherwise the share gives no feedback.
                        if (baseResponse.getData() != null && (baseResponse.getData().getScore() > 0 || baseResponse.getData().getPrise_score() > 0 || baseResponse.getData().getEnergy() > 0)) {
                            ToastUtils.showShort(showText(baseResponse.getData().getScore(), baseResponse.getData().getPrise_score(), baseResponse.getData().getEnergy(), baseResponse.getData().getEnergy_desc()));
                        }
                    }
                });
    }

    @Override
    public void topicShare(String umValue) {
        if (shareInfoBean == null) {
            return;
        }
        // Uses the same channel mapping and airdrop handling as requestUmShare, but sends the
        // request to the topic share endpoint.
        ApiClient.getInstance().create(ShareApiService.class)
                .topicShare(shareInfoBean.getId(), getShareType(umValue))
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<BaseResponse<JsonObject>>() {
                    @Override
                    public void showAirDrop(RespAirdrop airdrop) {
                        super.showAirDrop(airdrop);
                        if (airdrop.getAir_socre() != 0){
                            ICircleService circleService = (ICircleService) ARouter.getInstance().build("/topic/circleServiceImpl").navigation(getView().getContext());
                            circleService.showAirdropDialog(activity,airdrop);
                        }
                    }
                    @Override
                    public void onSuccess(@NotNull BaseResponse<JsonObject> baseResponse) {
                        JsonObject data = baseResponse.getData();
                    }
                });
    }


    @Override
    public void requestCopy(Activity ac) {
        if (shareInfoBean == null) {
            return;
        }
        // A copy is reported through the same share endpoint as requestUmShare, with
        // getShareType("") giving channel code 3.
        ApiClient.getInstance().create(ShareApiService.class)
                .getShare(shareInfoBean.getId(), getShareType(""))
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<BaseResponse<RespShareInfo>>() {
                    @Override
                    public void showAirDrop(RespAirdrop airdrop) {
                        super.showAirDrop(airdrop);
                        if (airdrop.getAir_socre() != 0){
                            ICircleService circleService = (ICircleService) ARouter.getInstance().build("/topic/circleServiceImpl").navigation(getView().getContext());
                            // The airdrop dialog is hosted on the activity passed in, not on the
                            // presenter's activity.
                            circleService.showAirdropDialog(ac,airdrop);
                        }
                    }
                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespShareInfo> baseResponse) {
                        if (baseResponse.getData() != null) {
                            // A positive score appends the points to the copy-with-points text;
                            // for example, score 5 shows that text followed by "5". Zero or less
                            // shows the plain copy text.
                            if (baseResponse.getData().getScore() > 0) {
                                ToastUtils.showShort(ResourceUtils.getString(R.string.copy_successfully_add_ex) + baseResponse.getData().getScore());
                            } else  {
                                ToastUtils.showShort(ResourceUtils.getString(R.string.copy_successfully));
                            }
                        }
                    }
                });
    }

    @Override
    public void requestCopy(Activity ac, String umValue) {
        if (shareInfoBean == null) {
            return;
        }
        // The aim type defaults to 1; master type "32" switches it to 2.
        int aimType = 1;
        if (TextUtils.equals(shareInfoBean.getMaster_type(), "32")) {
            aimType = 2;
        }
        // Sends the same request as reqActivityShare but shows copy feedback and no airdrop
        // dialog.
        ApiClient.getInstance().create(ShareApiService.class)
                .activityShare(shareInfoBean.getId(), getShareType(umValue), aimType)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<BaseResponse<RespShareInfo>>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespShareInfo> baseResponse) {
                        if (baseResponse.getData() != null) {
                            if (baseResponse.getData().getScore() > 0) {
                                ToastUtils.showShort(ResourceUtils.getString(R.string.copy_successfully_add_ex) + baseResponse.getData().getScore());
                            } else  {
                                ToastUtils.showShort(ResourceUtils.getString(R.string.copy_successfully));
                            }
                        }
                    }
                });
    }

    @Override
    public void requestDelete(int type, final String id) {
        // Does not read shareInfoBean; the id and type come straight from the caller, so no null
        // guard is needed.
        ApiClient.getInstance().create(ShareApiService.class)
                .deleteWork(id, type)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse baseResponse) {
                        if (baseResponse.getData() != null) {
                            ToastUtils.showShort(baseResponse.getMsg());
                            // The deleted id is broadcast under event code 85, but only when the
                            // response carries data.
                            EventBusHelper.getDefault().post(new EventMessage<>(85, id));
                        }
                    }
                });
    }

    @Override
    public void requestShield(final String uid) {
        // A null or empty uid returns early. Any other value must parse as an int, or
        // Integer.parseInt throws before a request is made.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        ApiClient.getInstance().create(ShareApiService.class)
                .getShield(Integer.parseInt(uid))
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse baseResponse) {
                        if (baseResponse.getData() != null) {
                            ToastUtils.showShort(baseResponse.getMsg());
                            // Broadcasts the blocked uid only when the response carries data; the
                            // toast shows under the same condition.
                            EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_COMMON_SHIELD, uid));
                        }
                    }
                });
    }

    @Override
    public void reqActivityShare(String umValue) {
        if (shareInfoBean == null) {
            return;
        }
        // Uses the same aim type rule as the requestCopy overload that takes a channel.
        int aimType = 1;
        if (TextUtils.equals(shareInfoBean.getMaster_type(), "32")) {
            aimType = 2;
        }
        ApiClient.getInstance().create(ShareApiService.class)
                .activityShare(shareInfoBean.getId(), getShareType(umValue), aimType)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<BaseResponse<RespShareInfo>>() {
                    @Override
                    public void showAirDrop(RespAirdrop airdrop) {
                        super.showAirDrop(airdrop);
                        if (airdrop.getAir_socre() != 0){
                            ICircleService circleService = (ICircleService) ARouter.getInstance().build("/topic/circleServiceImpl").navigation(getView().getContext());
                            circleService.showAirdropDialog(activity,airdrop);
                        }
                    }
                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespShareInfo> baseResponse) {
                        // The score toast also needs a listener to be set; without one, a
                        // successful share shows no toast.
                        if (listener != null && baseResponse.getData() != null && baseResponse.getData().getScore() > 0) {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.ex_add) + baseResponse.getData().getScore());
                        }
                    }
                });
    }

    /**
     * Set this before running actions that should dismiss the dialog or refresh the status; null
     * is allowed.
     */
    public void setListener(ShareContacts.OnResultListener listener) {
        this.listener = listener;
    }

    /**
     * Channel names map to server codes: WECHAT 1, WECHAT_FRIEND 2, empty string 3 (copy), QQ 4,
     * SINA 5, anything else 0. A null channel throws, because a switch on a String dereferences
     * it.
     */
    private int getShareType(String channel) {
        switch (channel) {
            case "WECHAT":
                return 1;
            case "WECHAT_FRIEND":
                return 2;
            case "":
                return 3;
            case "QQ":
                return 4;
            case "SINA":
                return 5;
            default:
                return 0;
        }
    }

    /**
     * 原内容数据
     *
     */
    public void setDynamics() {
        // Without share info there is nothing to forward, so no screen opens and no event is
        // posted.
        if (shareInfoBean == null) {
            return;
        }
        // Builds the forward payload from the current bean: the content id as a string, the
        // author, the origin_* fields, the existing forward text and the forward flag.
        ForwardInfoEntity infoEntity = new ForwardInfoEntity();
        infoEntity.cid = String.valueOf(shareInfoBean.getId());
        infoEntity.user_name = shareInfoBean.getUser_name();
        infoEntity.user_uid = shareInfoBean.getUser_uid();
        infoEntity.origin_id = shareInfoBean.getOrigin_id();
        infoEntity.origin_name = shareInfoBean.getOrigin_name();
        infoEntity.origin_cover = shareInfoBean.getOrigin_cover();
        infoEntity.origin_title = shareInfoBean.getOrigin_title();
        infoEntity.forwardContent = shareInfoBean.getForwardContent();
        infoEntity.isForward = shareInfoBean.isForward();

        ARouter.getInstance().build("/home/ForwardActivity")
                .withObject("key_common_forward_info", infoEntity)
                .navigation();

        EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_SHARE_FORWARD, String.valueOf(getShareInfoBean().getId())));
    }

    private SpannableStringBuilder getForegroundColorSpan(String content, String... concernKeyword) {
        SpannableStringBuilder spanString = new SpannableStringBuilder();
        spanString.append(content);
        int starindex = 0;
        for (String keyword : concernKeyword) {
            if (!TextUtils.equals(keyword, "0")) {
                int ordinal = content.indexOf(keyword, starindex);
                spanString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.c11)), ordinal - 1, ordinal + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                starindex = ordinal + 1;
            }
        }
        return spanString;
    }

    private Map<String, Object> getParams(int type, String cid, String topicId) {
        Map<String, Object> map = new HashMap<>();
        switch (type) {
            case 0:
            case 1:
                map.put("isAdd", type != 0 ? 1 : 0);
                map.put("type", "isTop");
                break;
            case 2:
            case 3:
                map.put("isAdd", type != 2 ? 1 : 0);
                map.put("type", "isPraise");
                break;
            case 4:
            case 5:
                map.put("isAdd", type != 4 ? 1 : 0);
                map.put("type", "isBlock");
                break;
        }
        map.put("cid", cid);
        map.put("topicId", topicId);
        return map;
    }

    @Override
    public void requestShareUrl(String channel, String umValue) {
        // Requests a share URL with aim type 1 and the bean's id, master type and type; a null
        // channel is sent as an empty state.
        Map<String, Object> map = new HashMap<>();
        map.put("aimType", 1);
        map.put("id", shareInfoBean.getId());
        map.put("masterType", shareInfoBean.getMaster_type());
        map.put("type", shareInfoBean.getType());
        map.put("state", channel == null ? "" : channel);
        ApiClient.getInstance().create(ShareApiService.class)
                .reqShareUrl(map)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        ToastUtils.showShort(baseResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>> baseResponse) {
                        if (baseResponse != null && baseResponse.getData() != null) {
                            // A null or empty umValue means copy: the URL is read from the url key
                            // of the data map and placed on the clipboard instead of being shared.
                            boolean isCopy = TextUtils.isEmpty(umValue);
                            if (isCopy) {
                                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(baseResponse.getData().get("url"));
                                ToastUtils.showShort(ResourceUtils.getString(R.string.copy_successfully));
                                EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_SHARE_COPY, "" + getShareInfoBean().getId()));
                            } else  {
                                String url = baseResponse.getData().get("url");
                                // Before sharing, the title is passed through ContentFormatter and
                                // the cover through ImageLoaderHelper.thumbnailUrl with 100.
                                ThirdShareUtils.startWebShare(activity, umValue, url, ContentFormatter.format(shareInfoBean.getTitle(), 1).toString(), ImageLoaderHelper.thumbnailUrl(shareInfoBean.getCover(),100), shareInfoBean.getShare_desc());
                                // Only the share path dismisses the dialog; the copy path leaves
                                // it open and posts the copy event instead.
                                if (listener != null) {
                                    listener.dismissDialog();
                                }
                                EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_SHARE_UMENG, "" + getShareInfoBean().getId()));
                            }
                        }
                    }
                });
    }

    public void requestBoostShare(String channel, String umValue) {
        Map<String, Object> map = new HashMap<>();
        // Sends the same request as requestShareUrl but with aim type 2. The result always goes to
        // a third-party share and is never copied.
        map.put("aimType", 2);
        map.put("id", shareInfoBean.getId());
        map.put("masterType", shareInfoBean.getMaster_type());
        map.put("type", shareInfoBean.getType());
        map.put("state", channel == null ? "" : channel);
        ApiClient.getInstance().create(ShareApiService.class)
                .reqShareUrl(map)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        ToastUtils.showShort(baseResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>> baseResponse) {
                        if (baseResponse != null && baseResponse.getData() != null) {
                            String url = baseResponse.getData().get("url");
                            // Passes the title and cover as stored, without the formatting and
                            // thumbnail step that requestShareUrl applies.
                            ThirdShareUtils.startWebShare(activity, umValue, url, shareInfoBean.getTitle(), shareInfoBean.getCover(), shareInfoBean.getShare_desc());
                            if (listener != null) {
                                listener.dismissDialog();
                            }
                            EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_SHARE_UMENG, "" + getShareInfoBean().getId()));
                        }
                    }
                });
    }

    /**
     * 请求店铺分享链接
     *
     * @param umValue 分享渠道
     */
    @Override
    public void requestUserStoreShare(String umValue) {
        Map<String, Object> map = new HashMap<>();
        // Requests the store link by the sharer's and the shop's uid rather than by content id.
        map.put("shareUid", shareInfoBean.getShareUid());
        map.put("shopUid", shareInfoBean.getShopUid());
        ApiClient.getInstance().create(ShareApiService.class)
                .reqUserStoreShareUrl(map)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        ToastUtils.showShort(baseResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>> baseResponse) {
                        if (baseResponse != null && baseResponse.getData() != null) {
                            Map<String, String> stringStringMap = baseResponse.getData();
                            String miniShareUrl = stringStringMap.get("miniShareUrl");
                            String h5Url = stringStringMap.get("h5Url");
                            // An empty umValue copies h5Url to the clipboard; otherwise h5Url is
                            // shared with the avatar as the image. Neither path posts an event.
                            boolean isCopy = TextUtils.isEmpty(umValue);
                            if (isCopy) {
                                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(h5Url);
                                ToastUtils.showShort(ResourceUtils.getString(R.string.copy_successfully));
                            } else {
                                ThirdShareUtils.startWebShare(activity, umValue, h5Url, shareInfoBean.getTitle(), shareInfoBean.getAvatar(), shareInfoBean.getShare_desc());
                                if (listener != null) {
                                    listener.dismissDialog();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Returns a builder holding the share-success string, which requestUmShare shows as its toast.
     */
    private SpannableStringBuilder showText(int score, int priseScore, int greenEnergy, String energyDesc) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(ResourceUtils.getString(R.string.share_success));
        return builder;
    }

}
