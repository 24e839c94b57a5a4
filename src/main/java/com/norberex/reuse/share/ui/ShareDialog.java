/*
 * Builds a bottom-sheet menu of share and content actions for one item. Callers create it with an
 * activity, chain add* methods that each turn on a row flag and fill the ShareInfoBean held by the
 * SharePresenter, then show it through setDataShow or setStoreShare, which add the fragment to a
 * FragmentManager. initView binds the rows and picks the header and peek height, and initListener
 * shows and wires only the flagged rows. One click listener routes each tap to the presenter, to
 * an event-bus message or to a confirm dialog. showFollow and showStatus repaint the join and pin
 * rows from the bean, and a private-letter event from the bus opens a friend-share dialog.
 */
package com.norberex.reuse.share.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.norberex.preview.tool.image.DownloadPictureUtil;
import com.norberex.reuse.R;
import com.norberex.reuse.share.ShareConfig.ShareDialogConfig;
import com.norberex.reuse.share.bean.RespPerson;
import com.norberex.reuse.share.bean.ShareInfoBean;
import com.norberex.reuse.share.callback.ShareDismissCallback;
import com.norberex.reuse.share.contracts.ShareContacts;
import com.norberex.reuse.share.presenter.SharePresenter;
import com.norberex.thirdlibs.login.ThirdLoginUtil;
import com.dorlenia.basebean.bean.ShareFriendBean;
import com.dorlenia.common.dialog.base.BaseBottomSheetDialogFragment;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.common.presenter.contracts.CommonContracts;
import com.dorlenia.common.service.ILoginService;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.dorlenia.common.callback.LoginNavigationCallback;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.event.EventBusHelper;

import com.norberex.reuse.share.ShareRecorder;

import com.dorlenia.common.user.UserManager;

import com.norberex.basecore.util.DrawableUtils;

/**
 * Serves both as the presenter's result listener and as the common view. The presenter owns the
 * ShareInfoBean, and every row handler reads ids and types from it at tap time, so a bean changed
 * after showing changes what later taps send.
 */
public class ShareDialog extends BaseBottomSheetDialogFragment implements ShareContacts.OnResultListener, CommonContracts.IView {

    /**
     * Activity used for the presenter, the child dialogs, routing and the fragment tag; onDestroy
     * clears it, so anything reading it afterwards sees null.
     */
    private Activity context;
    /**
     * Owns the bean that all add* and setDataShow methods write into; both Activity constructors
     * give it a fresh bean, while the no-arg constructor leaves it null until initListener creates
     * one.
     */
    private SharePresenter sharePresenter;
    /**
     * Custom header set by setDialog; initView uses it only when both title and description are
     * non-empty, and setDefault and onDestroy clear it.
     */
    private ShareDialogConfig config;
    private RelativeLayout rl_dynamics, rl_private_letter, rl_wx, rl_wx_circle, rl_qq, rl_wb, rl_hare_posters, rl_save_picture, rl_shield;
    private RelativeLayout rl_copy_link, rl_clean_link, rl_follow, rl_report, rl_topic_delete, rl_topic_top, rl_add_black, rl_attention;
    private RelativeLayout rl_topic_refining, rl_topic_sink, rl_review_modify;
    private ImageView follow, iv_share_top_icon, iv_share_excellent_icon, iv_share_sink_icon, iv_share_attention;
    private TextView followText, tv_share_excellent_text, tv_share_sink_text, tv_share_top_text, tv_share_attention, tv_share_add_black;
    private TextView tv_share_posters, tv_share_item_text, tv_dialog_title, tv_dialog_desc;
    /**
     * Read by the behavior callback; while it is null a drag is left alone.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    /**
     * Zero means no height chosen, and getHeight then falls back to the dp_290 dimension.
     */
    private int peekHeight = 0;
    /**
     * Row switches set by the add* methods and read in initListener; a row whose flag is false is
     * neither made visible nor given the click listener.
     */
    private boolean isUmShare, isCopy, isPrivateLetter, isForward, isReport, isJoin, isShield, isSharePoster;
    private boolean isSavePicture, isDelete, isTop, isAttention, isAddBlack, isModify, isClean;
    /**
     * Dialog returned by the presenter for private-letter sharing; whether it is still held when
     * the friend dialog closes decides if TYPE_SHARE_PRIVATE is posted.
     */
    private RemindDialog privateDialog;
    private TextView share_menu_cancel;
    /**
     * Confirm dialogs are built on the first tap and reused; onDestroy dismisses and drops them.
     */
    private TwoOptionDialog reviewDialog;
    private TwoOptionDialog deleteDialog;
    private ShareFriendDialog shareFriendDialog;
    /**
     * Told on both cancel and dismiss; stays null with the one-argument constructor.
     */
    private ShareDismissCallback dialogDismissCallback;
    OnShareCallBack callBack;

    /**
     * Leaves context and presenter null; the add* methods and setDataShow overloads read the
     * presenter's bean, so they need one of the Activity constructors.
     */
    public ShareDialog() {
    }

    /**
     * Creates the presenter with an empty ShareInfoBean so chained add* calls have a bean to write
     * into before the sheet is shown.
     */
    public ShareDialog(Activity context) {
        this.context = context;
        sharePresenter = new SharePresenter(context);
        sharePresenter.setShareInfoBean(new ShareInfoBean());
    }

    /**
     * Same as the one-argument form, and also keeps a callback that runs on cancel and on every
     * dismiss.
     */
    public ShareDialog(Activity context, ShareDismissCallback dialogDismissCallback) {
        this.context = context;
        this.dialogDismissCallback = dialogDismissCallback;
        sharePresenter = new SharePresenter(context);
        sharePresenter.setShareInfoBean(new ShareInfoBean());
    }

    /**
     * storeType does double duty: it is parsed as the numeric id and also stored as the shop uid,
     * while storeId goes into master_type. An empty storeType gives id 0, a non-numeric one throws
     * NumberFormatException from Integer.parseInt, and a storeId of "50" makes the platform rows
     * also call requestUserStoreShare.
     */
    public void setStoreShare(FragmentManager manager, String storeUid, String storeType, String storeId) {
        if (sharePresenter.getShareInfoBean() == null) {
            sharePresenter.setShareInfoBean(new ShareInfoBean());
        }

        sharePresenter.getShareInfoBean().setMaster_type(storeId);
        sharePresenter.getShareInfoBean().setId(TextUtils.isEmpty(storeType) ? 0 : Integer.parseInt(storeType));
        sharePresenter.getShareInfoBean().setShareUid(storeUid);
        sharePresenter.getShareInfoBean().setShopUid(storeType);
        showShareDialog(manager);
    }

    /**
     * Stores the follow state and turns on the attention row; initListener shows a selected icon
     * and the follow label when status is 0, and the unfollow label otherwise.
     */
    public ShareDialog addAttention(int status) {
        sharePresenter.getShareInfoBean().setIsAttention(status);
        isAttention = true;
        return this;
    }

    /**
     * Status 0 labels the row pull_black; any other value labels it cancel_blackout.
     */
    public ShareDialog addBlack(int status) {
        sharePresenter.getShareInfoBean().setIsBlock(status);
        isAddBlack = true;
        return this;
    }

    /**
     * Shows the private-letter row without touching the bean; the friend dialog later takes cover,
     * title, avatar and name from whatever the bean holds then.
     */
    public ShareDialog addPrivateLetter() {
        isPrivateLetter = true;
        return this;
    }

    /**
     * Stores the activity button text, then behaves as the three-argument addUmShare.
     */
    public ShareDialog addActUmShare(String title, String img, String desc, String btnName) {
        sharePresenter.getShareInfoBean().setActivity_btn_content(btnName);
        return addUmShare(title, img, desc);
    }

    /**
     * Fills the bean for a store card; url goes into the avatar field, not into other.
     */
    public ShareDialog addUmStoreShare(String title, String img, String url, String desc, String btnName) {
        sharePresenter.getShareInfoBean().setCover(img);
        sharePresenter.getShareInfoBean().setTitle(title);
        sharePresenter.getShareInfoBean().setAvatar(url);
        sharePresenter.getShareInfoBean().setShare_desc(desc);
        sharePresenter.getShareInfoBean().setActivity_btn_content(btnName);
        return addUmShare();
    }


    /**
     * link is kept in the bean's other field, which the platform and copy-link taps pass to
     * requestShareUrl, except when master_type is "50", where they return first.
     */
    public ShareDialog addUmShare(String title, String img, String desc, String link) {
        sharePresenter.getShareInfoBean().setOther(link);
        return addUmShare(title, img, desc);
    }

    /**
     * Sets title, description and cover image, then enables the four platform rows for WeChat
     * friend, WeChat, QQ and Weibo.
     */
    public ShareDialog addUmShare(String title, String img, String desc) {
        sharePresenter.getShareInfoBean().setTitle(title);
        sharePresenter.getShareInfoBean().setShare_desc(desc);
        sharePresenter.getShareInfoBean().setCover(img);
        return addUmShare();
    }

    /**
     * One flag drives all four platform rows in initListener.
     */
    public ShareDialog addUmShare() {
        isUmShare = true;
        return this;
    }

    public ShareDialog addCopy() {
        isCopy = true;
        return this;
    }

    public ShareDialog addForward() {
        isForward = true;
        return this;
    }

    /**
     * Unlike the no-argument form, this can also switch the forward row off.
     */
    public ShareDialog addForward(boolean isShow) {
        isForward = isShow;
        return this;
    }

    /**
     * Fills cover, title fields and user name, then enables the forward row.
     */
    public ShareDialog addForward(String img, String title, String subTitle, String name) {
        sharePresenter.getShareInfoBean().setCover(img);
        sharePresenter.getShareInfoBean().setTitle(title);
        sharePresenter.getShareInfoBean().setTitle(subTitle);
        sharePresenter.getShareInfoBean().setUser_name(name);
        return addForward();
    }

    /**
     * Fills the fields the friend-share dialog reads (cover, avatar, title, name) and turns on the
     * private-letter row.
     */
    public ShareDialog addPrivateLetter(String img, String url, String title, String name) {
        sharePresenter.getShareInfoBean().setCover(img);
        sharePresenter.getShareInfoBean().setUser_img(url);
        sharePresenter.getShareInfoBean().setTitle(title);
        sharePresenter.getShareInfoBean().setUser_name(name);
        return addPrivateLetter();
    }

    public ShareDialog addReport() {
        isReport = true;
        return this;
    }

    /**
     * Acts only when both product_id and topic_id are non-empty; both are then parsed as ints
     * (non-numeric text throws), and the edit row is on only for modifyType 0. For example (1,
     * "5", "9", act) stores the ids but sets isModify false. With an empty id the bean and the
     * flag keep their old values.
     */
    public ShareDialog addReviewModify(int modifyType, String product_id, String topic_id, String act_id) {
        if (!TextUtils.isEmpty(product_id) && !TextUtils.isEmpty(topic_id)) {
            sharePresenter.getShareInfoBean().setProduct_id(Integer.parseInt(product_id));
            sharePresenter.getShareInfoBean().setTopic_id(Integer.parseInt(topic_id));
            sharePresenter.getShareInfoBean().setActivity_id(act_id);
            isModify = modifyType == 0;
        }
        return this;
    }

    /**
     * Type 0 later shows a selected icon and the join label; other values show unjoin.
     */
    public ShareDialog addJoin(int type) {
        sharePresenter.getShareInfoBean().setJoin_type(type);
        return addJoin();
    }

    public ShareDialog addJoin() {
        isJoin = true;
        return this;
    }

    /**
     * Writes the same status field that addTop and the pin tap read, so shield and top on one
     * sheet share a single value.
     */
    public ShareDialog addShield(int type) {
        sharePresenter.getShareInfoBean().setStatus(type);
        return addShield();
    }

    public ShareDialog addShield() {
        isShield = true;
        return this;
    }

    /**
     * posterType is stored for the presenter's poster flow, which the poster row starts.
     */
    public ShareDialog addSharePoster(int posterType) {
        sharePresenter.getShareInfoBean().setPoster_type(posterType);
        return addSharePoster();
    }

    /**
     * Fills the poster data (name, avatar, poster image as cover, user type, title list and join
     * count), then records posterType and enables the row.
     */
    public ShareDialog addSharePoster(int userType, List<String> list, String name, String avatar, String posterUrl, int posterType, String join) {
        sharePresenter.getShareInfoBean().setUser_name(name);
        sharePresenter.getShareInfoBean().setUser_img(avatar);
        sharePresenter.getShareInfoBean().setCover(posterUrl);
        sharePresenter.getShareInfoBean().setUser_type(userType);
        sharePresenter.getShareInfoBean().setTitle_name(list);
        sharePresenter.getShareInfoBean().setJoin_count(join);
        return addSharePoster(posterType);
    }

    /**
     * Stores the web-poster fields (height, text, share link, poster flag and three colour
     * strings) together with posterType, then enables the poster row.
     */
    public ShareDialog addShareSpecialPoster(int posterType, int webHeight, String webDescribe, String webShareUrl, int webIsPoster ,String webBackdropColor, String webTitleColor, String webDescColor) {
        sharePresenter.getShareInfoBean().setWeb_height(webHeight);
        sharePresenter.getShareInfoBean().setWeb_describe(webDescribe);
        sharePresenter.getShareInfoBean().setWeb_shareUrl(webShareUrl);
        sharePresenter.getShareInfoBean().setWeb_isPoster(webIsPoster);
        sharePresenter.getShareInfoBean().setWeb_backdropColor(webBackdropColor);
        sharePresenter.getShareInfoBean().setWeb_titleColor(webTitleColor);
        sharePresenter.getShareInfoBean().setWeb_descColor(webDescColor);
        return addSharePoster(posterType);
    }

    public ShareDialog addSharePoster() {
        isSharePoster = true;
        return this;
    }

    public ShareDialog addSavePicture() {
        isSavePicture = true;
        return this;
    }

    /**
     * isWorkGo becomes the bean's workPass flag, which also picks the delete type sent on confirm:
     * true sends 2, false sends 1.
     */
    public ShareDialog addDelete(boolean isWorkGo) {
        sharePresenter.getShareInfoBean().setWorkPass(isWorkGo);
        return addDelete();
    }

    public ShareDialog addDelete() {
        isDelete = true;
        return this;
    }

    /**
     * Status 1 means pinned: the row then reads unpink and a tap sends 1; any other value reads
     * top and sends 0.
     */
    public ShareDialog addTop(int status) {
        sharePresenter.getShareInfoBean().setStatus(status);
        return addTop();
    }

    public ShareDialog addTop() {
        isTop = true;
        return this;
    }

    public ShareDialog addClean() {
        isClean = true;
        return this;
    }

    /**
     * False when the presenter or its bean is missing, for example after onDestroy, so a late tap
     * gets the not-reviewed toast instead of reaching the presenter.
     */
    private boolean isContentReviewed() {
        return sharePresenter != null && sharePresenter.getShareInfoBean() != null && sharePresenter.getShareInfoBean().isWorkPass();
    }

    /**
     * Single handler for every row. It matches the tapped view by identity against the row fields,
     * so a view that no branch names does nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Forwarding needs a logged-in user; otherwise isLogin opens the login screen and the
            // sheet stays open.
            if (v == rl_dynamics) {
                if (isLogin()) {
                    sharePresenter.setDynamics();
                    dismiss();
                }

            } else if (v == rl_private_letter) {
                // The share is recorded before the review gate, here and in the other platform
                // rows, so a blocked attempt is still counted.
                ShareRecorder.getInstance().recordShare(5);
                // Every share path and pinning stop here unless isWorkPass is true on the current
                // bean (a new bean has it true). In this class, only addDelete(boolean) and
                // setDataShow(manager, bean) can change that flag.
                if (!isContentReviewed()) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.the_content_has_not_been_reviewed_and_cannot_be_shared));
                    return;
                }
                // Keeps the returned dialog so that the friend dialog's dismiss can close it and
                // post TYPE_SHARE_PRIVATE.
                privateDialog = sharePresenter.goPrivate(getChildFragmentManager());

            } else if (v == rl_wx_circle) {
                ShareRecorder.getInstance().recordShare(4);
                if (!isContentReviewed()) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.the_content_has_not_been_reviewed_and_cannot_be_shared));
                    return;
                }
                // Without the WeChat app the tap ends with a toast and nothing is sent.
                if (!ThirdLoginUtil.getWxApi(ResourceUtils.getContext()).isWXAppInstalled()) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.not_install_wechat));
                    return;
                }
                // master_type "22" is checked first and goes through topicShare; otherwise type
                // "31", "32", "33" or "34" goes through reqActivityShare; master_type "50" sends
                // both the generic and the user-store share and returns before requestShareUrl;
                // anything else uses requestUmShare. Example: master_type "10" with type "32"
                // takes reqActivityShare and then requestShareUrl with the other link.
                if (TextUtils.equals(sharePresenter.getShareInfoBean().getMaster_type(), "22")) {
                    sharePresenter.topicShare("WECHAT_FRIEND");
                } else if (!TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "32")
                        && !TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "31")
                        && !TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "33")
                        && !TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "34")) {
                    if (TextUtils.equals(sharePresenter.getShareInfoBean().getMaster_type(), "50")) {
                        sharePresenter.requestUmShare("WECHAT_FRIEND");
                        sharePresenter.requestUserStoreShare("WECHAT_FRIEND");
                        return;
                    } else {
                        sharePresenter.requestUmShare("WECHAT_FRIEND");
                    }
                } else {
                    sharePresenter.reqActivityShare("WECHAT_FRIEND");
                }
                // Reached on the topic, activity and plain paths, with the same channel name as
                // above.
                sharePresenter.requestShareUrl(sharePresenter.getShareInfoBean().getOther(), "WECHAT_FRIEND");
            } else if (v == rl_wx) {
                ShareRecorder.getInstance().recordShare(1);
                if (!isContentReviewed()) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.the_content_has_not_been_reviewed_and_cannot_be_shared));
                    return;
                }
                if (!ThirdLoginUtil.getWxApi(ResourceUtils.getContext()).isWXAppInstalled()) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.not_install_wechat));
                    return;
                }
                // Same routing as the WeChat-friend row, with the WECHAT channel.
                if (TextUtils.equals(sharePresenter.getShareInfoBean().getMaster_type(), "22")) {
                    sharePresenter.topicShare("WECHAT");
                } else if (!TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "32")
                        && !TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "31")
                        && !TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "33")
                        && !TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "34")) {
                    if (TextUtils.equals(sharePresenter.getShareInfoBean().getMaster_type(), "50")) {
                        sharePresenter.requestUmShare("WECHAT");
                        sharePresenter.requestUserStoreShare("WECHAT");
                        return;
                    } else {
                        sharePresenter.requestUmShare("WECHAT");
                    }
                } else {
                    sharePresenter.reqActivityShare("WECHAT");
                }

                sharePresenter.requestShareUrl(sharePresenter.getShareInfoBean().getOther(), "WECHAT");
            } else if (v == rl_qq) {
                ShareRecorder.getInstance().recordShare(2);
                if (!isContentReviewed()) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.the_content_has_not_been_reviewed_and_cannot_be_shared));
                    return;
                }
                // QQ is detected through the Tencent instance that ThirdLoginUtil supplies.
                if (!ThirdLoginUtil.getTencent(ResourceUtils.getContext()).isQQInstalled(ResourceUtils.getContext())) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.not_install_qq));
                    return;
                }

                if (TextUtils.equals(sharePresenter.getShareInfoBean().getMaster_type(), "22")) {//判断话题
                    sharePresenter.topicShare("QQ");
                } else if (!TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "32")
                        && !TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "31")
                        && !TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "33")
                        && !TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "34")) {
                    if (TextUtils.equals(sharePresenter.getShareInfoBean().getMaster_type(), "50")) {
                        sharePresenter.requestUmShare("QQ");
                        sharePresenter.requestUserStoreShare("QQ");
                        return;
                    } else {
                        sharePresenter.requestUmShare("QQ");
                    }
                } else {
                    sharePresenter.reqActivityShare("QQ");
                }

                sharePresenter.requestShareUrl(sharePresenter.getShareInfoBean().getOther(), "QQ");
            } else if (v == rl_wb) {
                ShareRecorder.getInstance().recordShare(3);
                if (!isContentReviewed()) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.the_content_has_not_been_reviewed_and_cannot_be_shared));
                    return;
                }
                // The Weibo check uses the activity field as its context rather than
                // ResourceUtils' context.
                if (!ThirdLoginUtil.getIwbapi(context).isWBAppInstalled()) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.not_install_weibo));
                    return;
                }
                if (TextUtils.equals(sharePresenter.getShareInfoBean().getMaster_type(), "22")) {//判断话题
                    sharePresenter.topicShare("SINA");
                } else if (!TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "32")
                        && !TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "31")
                        && !TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "33")
                        && !TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "34")) {
                    if (TextUtils.equals(sharePresenter.getShareInfoBean().getMaster_type(), "50")) {
                        sharePresenter.requestUmShare("SINA");
                        sharePresenter.requestUserStoreShare("SINA");
                        return;
                    } else {
                        sharePresenter.requestUmShare("SINA");
                    }
                } else {
                    sharePresenter.reqActivityShare("SINA");
                }
                sharePresenter.requestShareUrl(sharePresenter.getShareInfoBean().getOther(), "SINA");
            } else if (v == rl_copy_link) {
                // Copy link keeps the review gate but has no share record and no app check, and it
                // passes an empty channel to the topic, store and URL calls.
                if (!isContentReviewed()) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.the_content_has_not_been_reviewed_and_cannot_be_shared));
                    return;
                }
                if (TextUtils.equals(sharePresenter.getShareInfoBean().getMaster_type(), "22")) {//判断话题
                    sharePresenter.topicShare("");
                } else if (!TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "32")
                        && !TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "31")
                        && !TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "33")
                        && !TextUtils.equals(sharePresenter.getShareInfoBean().getType(), "34")) {
                    if (TextUtils.equals(sharePresenter.getShareInfoBean().getMaster_type(), "50")) {
                        sharePresenter.requestUmShare("");
                        sharePresenter.requestUserStoreShare("");
                        return;
                    } else {
                        // Plain content is copied with requestCopy(activity); activity types use
                        // the two-argument form with an empty channel.
                        sharePresenter.requestCopy(getActivity());
                    }
                } else {
                    sharePresenter.requestCopy(getActivity(), "");
                }
                sharePresenter.requestShareUrl(sharePresenter.getShareInfoBean().getOther(), "");

            } else if (v == rl_hare_posters) {
                // Poster, follow, report and shield skip the review gate.
                sharePresenter.goSharePoster();
            } else if (v == rl_follow) {
                // The join toggle is not requested here: the item id goes out as TYPE_SHARE_FOLLOW
                // to bus subscribers, and the sheet stays open.
                EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_SHARE_FOLLOW, sharePresenter.getShareInfoBean().getId() + ""));

            } else if (v == rl_report) {
                sharePresenter.goReport();
            } else if (v == rl_shield) {
                // Passes the id as text, and the sheet stays open.
                sharePresenter.requestShield(sharePresenter.getShareInfoBean().getId() + "");
            } else if (v == rl_clean_link) {
                // Clean posts the id on the bus and closes the sheet.
                EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_SHARE_CLEAN, sharePresenter.getShareInfoBean().getId() + ""));
                dismiss();
            } else if (v == rl_topic_delete) {
                // Asks for confirmation first; the delete request and the closing of both the
                // confirm dialog and the sheet happen only on its button.
                if (deleteDialog == null) {
                    deleteDialog = new TwoOptionDialog(context);
                }
                deleteDialog.showSingleButton(ResourceUtils.getString(R.string.are_you_sure_you_want_to_delete_content),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The delete type follows workPass: reviewed content sends 2 and
                                // unreviewed sends 1. For example, a bean from addDelete(false)
                                // sends type 1 with its id.
                                sharePresenter.requestDelete(sharePresenter.getShareInfoBean().isWorkPass() ? 2 : 1, sharePresenter.getShareInfoBean().getId() + "");
                                deleteDialog.dismiss();
                                dismiss();
                            }
                        }, ResourceUtils.getString(R.string.common_sure));
            } else if (v == rl_topic_top) {
                if (!isContentReviewed()) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.the_content_has_not_been_reviewed_and_cannot_be_pinned));
                    return;
                }
                // Sends 1 when status is 1 and 0 for any other status; showStatus repaints the row
                // afterwards.
                sharePresenter.requestTop(sharePresenter.getShareInfoBean().getStatus() != 1 ? 0 : 1);
            } else if (v == rl_save_picture) {
                // Downloads save_url with the activity, then posts TYPE_SHARE_SAVE_PICTURE with
                // the id and closes the sheet.
                DownloadPictureUtil.downloadPicture(context, sharePresenter.getShareInfoBean().getSave_url());
                EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_SHARE_SAVE_PICTURE, "" + sharePresenter.getShareInfoBean().getId()));
                dismiss();
            } else if (v == rl_add_black) {
                // Block and attention only post the id for subscribers; the sheet stays open.
                EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_SHARE_BROCK, "" + sharePresenter.getShareInfoBean().getId()));
            } else if (v == rl_attention) {
                EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_SHARE_ATTENTION, "" + sharePresenter.getShareInfoBean().getId()));
            } else if (v == rl_review_modify) {
                // The edit screen opens only from the confirm button, and the sheet closes after
                // the navigation call.
                if (reviewDialog == null) {
                    reviewDialog = new TwoOptionDialog(context);
                }
                reviewDialog.showSingleButton(ResourceUtils.getString(R.string.comment_can_be_edited_once),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the review id, the product id as text, the topic id and
                                // the activity id from the bean, along with the modify and
                                // show-activity switches set to true.
                                ARouter.getInstance()
                                        .build("/edit/PublishCommentsActivity")
                                        .withBoolean("key_edit_publish_comments_modify", true)
                                        .withInt("key_edit_publish_comments_modify_review_id", sharePresenter.getShareInfoBean().getId())
                                        .withString("key_home_publish_comments_product_id", sharePresenter.getShareInfoBean().getProduct_id() + "")
                                        .withInt("key_send_dynamic_circle_id", sharePresenter.getShareInfoBean().getTopic_id())
                                        .withBoolean("key_edit_publish_comments_show_act", true)
                                        .withString("key_send_dynamic_topic_activity_id", sharePresenter.getShareInfoBean().getActivity_id())
                                        .navigation(context, new LoginNavigationCallback());
                                reviewDialog.dismiss();
                                dismissDialog();
                            }
                        }, ResourceUtils.getString(R.string.modify));
            }
        }
    };

    /**
     * Returns true for a logged-in user; otherwise asks the login service found through ARouter to
     * open login, and returns false.
     */
    private boolean isLogin() {
        if (!UserManager.getInstance().isLogin()) {
            ((ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation()).goLogin(context);
            return false;
        }
        return true;
    }

    /**
     * Sets this object as the presenter's listener, then for each flag that is set shows its row
     * and attaches the shared handler. It dereferences the row fields, so initView must have run
     * first. The cancel text is wired in every case.
     */
    @Override
    public void initListener() {
        // Covers the no-argument constructor; the presenter is then built from the current context
        // field, which is null in that case.
        if (null == sharePresenter) sharePresenter = new SharePresenter(context);
        sharePresenter.setListener(this);

        if (isForward) {
            rl_dynamics.setVisibility(View.VISIBLE);
            rl_dynamics.setOnClickListener(onClickListener);
        }

        if (isShield) {
            rl_shield.setVisibility(View.VISIBLE);
            rl_shield.setOnClickListener(onClickListener);
        }

        if (isPrivateLetter) {
            rl_private_letter.setVisibility(View.VISIBLE);
            rl_private_letter.setOnClickListener(onClickListener);
        }

        // All four platform rows hang off the single isUmShare flag.
        if (isUmShare) {
            rl_wx_circle.setVisibility(View.VISIBLE);
            rl_wx_circle.setOnClickListener(onClickListener);
        }

        if (isUmShare) {
            rl_wx.setVisibility(View.VISIBLE);
            rl_wx.setOnClickListener(onClickListener);
        }

        if (isUmShare) {
            rl_qq.setVisibility(View.VISIBLE);
            rl_qq.setOnClickListener(onClickListener);
        }

        if (isUmShare) {
            rl_wb.setVisibility(View.VISIBLE);
            rl_wb.setOnClickListener(onClickListener);
        }

        if (isCopy) {
            rl_copy_link.setVisibility(View.VISIBLE);
            rl_copy_link.setOnClickListener(onClickListener);
        }

        if (isClean) {
            rl_clean_link.setVisibility(View.VISIBLE);
            rl_clean_link.setOnClickListener(onClickListener);
        }

        if (isSharePoster) {
            rl_hare_posters.setVisibility(View.VISIBLE);
            rl_hare_posters.setOnClickListener(onClickListener);
        }

        if (isSavePicture) {
            rl_save_picture.setVisibility(View.VISIBLE);
            rl_save_picture.setOnClickListener(onClickListener);
        }

        // join_type 0 selects the icon and shows the join label, and any other value shows unjoin.
        // This branch also reverses the GONE that initView gives this row.
        if (isJoin) {
            follow.setSelected(sharePresenter.getShareInfoBean().getJoin_type() == 0);
            followText.setText(ResourceUtils.getString(sharePresenter.getShareInfoBean().getJoin_type() == 0 ? R.string.join : R.string.unjoin));
            rl_follow.setVisibility(View.VISIBLE);
            rl_follow.setOnClickListener(onClickListener);
        }

        if (isReport) {
            rl_report.setVisibility(View.VISIBLE);
            rl_report.setOnClickListener(onClickListener);
        }

        if (isDelete) {
            rl_topic_delete.setVisibility(View.VISIBLE);
            rl_topic_delete.setOnClickListener(onClickListener);
        }

        // Pinned (status 1) shows unpink with the icon unselected; status 0 or 2, for example,
        // shows top with the icon selected.
        if (isTop) {
            iv_share_top_icon.setSelected(sharePresenter.getShareInfoBean().getStatus() != 1);
            tv_share_top_text.setText(ResourceUtils.getString(sharePresenter.getShareInfoBean().getStatus() == 1 ? R.string.unpink : R.string.top));
            rl_topic_top.setVisibility(View.VISIBLE);
            rl_topic_top.setOnClickListener(onClickListener);
        }

        // isAttention 0 means not following, so the icon is selected and the follow label is
        // shown.
        if (isAttention) {
            iv_share_attention.setSelected(sharePresenter.getShareInfoBean().getIsAttention() == 0);
            tv_share_attention.setText(ResourceUtils.getString(sharePresenter.getShareInfoBean().getIsAttention() == 0 ? R.string.common_follow : R.string.unfollow));
            rl_attention.setVisibility(View.VISIBLE);
            rl_attention.setOnClickListener(onClickListener);
        }

        if (isAddBlack) {
            tv_share_add_black.setText(ResourceUtils.getString(sharePresenter.getShareInfoBean().getIsBlock() == 0 ? R.string.pull_black : R.string.cancel_blackout));
            rl_add_black.setVisibility(View.VISIBLE);
            rl_add_black.setOnClickListener(onClickListener);
        }

        if (isModify) {
            rl_review_modify.setVisibility(View.VISIBLE);
            rl_review_modify.setOnClickListener(onClickListener);
        }
        // Closes only when the fragment is shown as a dialog, so the dismiss callback does not
        // fire while it is embedded.
        share_menu_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getShowsDialog()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * A cancel, such as a back press or an outside tap, also notifies the dismiss callback.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (dialogDismissCallback != null) {
            dialogDismissCallback.shareDismissCallback();
        }
    }

    /**
     * Uses the state-loss-tolerant dismiss so it can run after the activity has saved state, then
     * notifies the callback; every close inside this class goes through here.
     */
    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
        if (dialogDismissCallback != null) {
            dialogDismissCallback.shareDismissCallback();
        }
    }

    /**
     * Drops the activity, config and presenter, leaves the event bus, and closes any child dialog
     * that is still open before dropping it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
        config = null;
        sharePresenter = null;
        EventBusHelper.getInstance().unregister(this);
        if (privateDialog != null) {
            if (privateDialog.isVisible()) {
                privateDialog.dismiss();
            }
            privateDialog = null;
        }
        if (shareFriendDialog != null) {
            if (shareFriendDialog.isShowing()) {
                shareFriendDialog.dismiss();
            }
            shareFriendDialog = null;
        }
        if (deleteDialog != null) {
            if (deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
            deleteDialog = null;
        }
        if (reviewDialog != null) {
            if (reviewDialog.isShowing()) {
                reviewDialog.dismiss();
            }
            reviewDialog = null;
        }
    }

    /**
     * Opts into event-bus delivery for onEvent; the unregister call in onDestroy pairs with it.
     */
    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    /**
     * Acts only on a RespPerson payload with code TYPE_VALUE_PRIVATE_LETTER. It builds a
     * ShareFriendBean from the current bean (id as text, cover, title, avatar, name) and shows the
     * friend dialog, which is created on first use.
     */
    @Subscribe
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.getData() instanceof RespPerson) {
            RespPerson respPerson = (RespPerson) eventMessage.getData();
            if (eventMessage.getCode() == EventType.TYPE_VALUE_PRIVATE_LETTER) {
                if (null == shareFriendDialog) {
                    shareFriendDialog = new ShareFriendDialog(context);
                }
                ShareFriendBean sharePoster = new ShareFriendBean();
                sharePoster.content_id = sharePresenter.getShareInfoBean().getId() + "";
                sharePoster.cover = sharePresenter.getShareInfoBean().getCover();
                sharePoster.title = sharePresenter.getShareInfoBean().getTitle();
                sharePoster.profile_image = sharePresenter.getShareInfoBean().getUser_img();
                sharePoster.nick_name = sharePresenter.getShareInfoBean().getUser_name();
                // On dismiss it clears itself and, if a private-letter dialog is still held,
                // closes that too and posts TYPE_SHARE_PRIVATE with the id; with no held dialog
                // nothing is posted.
                shareFriendDialog.setData(respPerson, sharePoster).onDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (null != shareFriendDialog) {
                            shareFriendDialog.dismiss();
                            shareFriendDialog = null;
                        }

                        if (privateDialog != null) {
                            privateDialog.dismiss();
                            privateDialog = null;
                            EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_SHARE_PRIVATE, "" + sharePresenter.getShareInfoBean().getId()));
                        }
                    }
                }).show();
            }
        }
    }

    /**
     * When a drag starts and behavior is set, the sheet is pushed back to collapsed, which holds
     * it at its peek height; slide offsets are ignored.
     */
    @Override
    public BottomSheetBehavior.BottomSheetCallback getBehaviorCallback() {
        return new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING && behavior != null) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        };
    }

    /**
     * Peek height in pixels: 0 without an app context, the setPeekHeight value when it is
     * non-zero, and otherwise the dp_290 dimension.
     */
    @Override
    public int getHeight() {
        if (ResourceUtils.getContext() == null) {
            return 0;
        }
        return peekHeight == 0 ? ResourceUtils.getDimension(R.dimen.dp_290) : peekHeight;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_share;
    }

    /**
     * Binds every row, icon and label from the dialog_share layout into fields, then picks the
     * header and peek height.
     */
    @Override
    public void initView(View view) {
        rl_dynamics = view.findViewById(R.id.rl_dynamics);
        rl_private_letter = view.findViewById(R.id.rl_private_letter);
        rl_wx = view.findViewById(R.id.rl_wx);
        rl_wx_circle = view.findViewById(R.id.rl_wx_circle);
        rl_qq = view.findViewById(R.id.rl_qq);
        rl_wb = view.findViewById(R.id.rl_wb);
        rl_hare_posters = view.findViewById(R.id.rl_hare_posters);
        rl_save_picture = view.findViewById(R.id.rl_save_picture);
        rl_shield = view.findViewById(R.id.rl_shield);

        rl_copy_link = view.findViewById(R.id.rl_copy_link);
        rl_clean_link = view.findViewById(R.id.rl_clean_link);
        rl_follow = view.findViewById(R.id.rl_follow);
        rl_report = view.findViewById(R.id.rl_report);
        rl_add_black = view.findViewById(R.id.rl_add_black);
        rl_attention = view.findViewById(R.id.rl_attention);
        rl_topic_top = view.findViewById(R.id.rl_topic_top);
        rl_topic_delete = view.findViewById(R.id.rl_topic_delete);

        follow = view.findViewById(R.id.follow);
        followText = view.findViewById(R.id.follow_text);

        rl_review_modify = view.findViewById(R.id.rl_review_modify);
        share_menu_cancel = view.findViewById(R.id.cancel_share);
        rl_topic_refining = view.findViewById(R.id.rl_topic_refining);
        rl_topic_sink = view.findViewById(R.id.rl_topic_sink);
        iv_share_top_icon = view.findViewById(R.id.iv_share_top_icon);
        iv_share_excellent_icon = view.findViewById(R.id.iv_share_excellent_icon);
        iv_share_sink_icon = view.findViewById(R.id.iv_share_sink_icon);
        iv_share_attention = view.findViewById(R.id.iv_attention);
        tv_share_excellent_text = view.findViewById(R.id.tv_share_excellent_text);
        tv_share_sink_text = view.findViewById(R.id.tv_share_sink_text);
        tv_share_top_text = view.findViewById(R.id.tv_share_top_text);
        tv_share_attention = view.findViewById(R.id.tv_attention);
        tv_share_add_black = view.findViewById(R.id.tv_add_black);
        tv_share_posters = view.findViewById(R.id.posters_tv);
        tv_share_item_text = view.findViewById(R.id.share_item_text);

        tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        tv_dialog_desc = view.findViewById(R.id.tv_dialog_desc);

        // A config with both texts non-empty gives the custom title, colour and description with a
        // dp_315 peek height; otherwise the default share title at the h5 size and c1 colour, no
        // description and dp_290.
        if (config != null && !TextUtils.isEmpty(config.dialogTitle) && !TextUtils.isEmpty(config.dialogDesc)) {
            setPeekHeight(ResourceUtils.getContext() == null ? 0 : ResourceUtils.getDimension(R.dimen.dp_315));
            tv_dialog_title.setText(config.dialogTitle);
            // titleSize is applied as pixels, which matches the dimension value that the
            // two-argument setDialog supplies.
            tv_dialog_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.titleSize);
            tv_dialog_title.setTextColor(config.titleColor);
            tv_dialog_desc.setText(config.dialogDesc);
            tv_dialog_desc.setVisibility(View.VISIBLE);
        } else {
            tv_dialog_title.setText(ResourceUtils.getString(R.string.share));
            tv_dialog_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getContext() == null ? 0 : ResourceUtils.getDimension(R.dimen.h5));
            tv_dialog_title.setTextColor(DrawableUtils.getColor(ResourceUtils.getContext(), R.color.c1));
            tv_dialog_desc.setVisibility(View.GONE);
            setPeekHeight(ResourceUtils.getContext() == null ? 0 : ResourceUtils.getDimension(R.dimen.dp_290));
        }
        // Hidden in every case; only the isJoin branch of initListener shows it again.
        rl_follow.setVisibility(View.GONE);
    }

    /**
     * Defaults to the c45 colour and the h3 dimension, or 0 for both without an app context.
     */
    public ShareDialog setDialog(String dialogTitle, String dialogDesc) {
        return setDialog(dialogTitle, dialogDesc, ResourceUtils.getContext() == null ? 0 : ResourceUtils.getColor(R.color.c45), ResourceUtils.getContext() == null ? 0 : ResourceUtils.getDimension(R.dimen.h3));
    }

    /**
     * Creates the config on the first call; the header applies only if both texts are non-empty
     * when initView runs.
     */
    public ShareDialog setDialog(String dialogTitle, String dialogDesc, int titleColor, float titleSize) {
        if (config == null) {
            config = new ShareDialogConfig();
        }
        config.dialogTitle = dialogTitle;
        config.dialogDesc = dialogDesc;
        config.titleColor = titleColor;
        config.titleSize = titleSize;
        return this;
    }

    /**
     * 0 restores the default in getHeight. initView overwrites this value in both of its branches,
     * so a call made before the view is built does not last.
     */
    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    public void setCallBack(OnShareCallBack call) {
        this.callBack = call;
    }

    /**
     * Replaces the whole bean, so data earlier add* calls wrote into the old bean is dropped while
     * the row flags stay; a null bean returns without showing.
     */
    public void setDataShow(FragmentManager manager, ShareInfoBean shareInfoBean) {
        if (shareInfoBean == null) return;
        sharePresenter.setShareInfoBean(shareInfoBean);
        showShareDialog(manager);
    }

    /**
     * An empty id becomes 0; any other text must parse as an int, or Integer.parseInt throws.
     */
    public void setDataShow(FragmentManager manager, String shareId, String shareType, String shareSecondType) {
        if (!TextUtils.isEmpty(shareId)) {
            setDataShow(manager, Integer.parseInt(shareId), shareType, shareSecondType);
        } else {
            setDataShow(manager, 0, shareType, shareSecondType);
        }
    }

    /**
     * Writes id, master_type and type into the existing bean, keeping what the add* calls stored,
     * then shows. Example: (fm, 12, "22", null) makes every platform tap go through topicShare.
     */
    public void setDataShow(FragmentManager manager, int shareId, String shareType, String shareSecondType) {
        if (sharePresenter.getShareInfoBean() == null) {
            sharePresenter.setShareInfoBean(new ShareInfoBean());
        }
        sharePresenter.getShareInfoBean().setId(shareId);
        sharePresenter.getShareInfoBean().setMaster_type(shareType);
        sharePresenter.getShareInfoBean().setType(shareSecondType);
        showShareDialog(manager);
    }

    /**
     * Clears every row flag, the custom header and the peek height so the instance can be
     * configured again; the bean and its data are kept.
     */
    public ShareDialog setDefault() {
        isUmShare = false;
        isCopy = false;
        isPrivateLetter = false;
        isForward = false;
        isReport = false;
        isJoin = false;
        isShield = false;
        isSharePoster = false;
        isSavePicture = false;
        isDelete = false;
        isTop = false;
        isAttention = false;
        isAddBlack = false;
        isModify = false;
        isClean = false;
        this.config = null;
        setPeekHeight(0);
        return this;
    }

    /**
     * Adds the fragment only when it is not already added, so repeated calls do not stack sheets.
     * The tag is the activity's simple class name, or "ShareDialog" without an activity, and
     * commitAllowingStateLoss lets the add run after state was saved.
     */
    private void showShareDialog(FragmentManager manager) {
        if (!isAdded()) {
            String tagName = "ShareDialog";
            if (context != null) {
                tagName = context.getClass().getSimpleName();
            }
            manager.beginTransaction().add(this, tagName).commitAllowingStateLoss();
        }
    }

    /**
     * Routes the listener's close request through the overridden dismiss, so the dismiss callback
     * fires.
     */
    @Override
    public void dismissDialog() {
        dismiss();
    }

    /**
     * Repaints the join row with the same rule as initListener and posts TYPE_SHARE_FOLLOW with
     * the id.
     */
    @Override
    public void showFollow(boolean isUp) {
        follow.setSelected(sharePresenter.getShareInfoBean().getJoin_type() == 0);
        followText.setText(ResourceUtils.getString(sharePresenter.getShareInfoBean().getJoin_type() == 0 ? R.string.join : R.string.unjoin));
        EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_SHARE_FOLLOW, "" + sharePresenter.getShareInfoBean().getId()));
    }

    /**
     * Repaints the pin row with the same rule as initListener and posts TYPE_SHARE_TOP with the
     * id.
     */
    @Override
    public void showStatus(boolean isUp) {
        iv_share_top_icon.setSelected(sharePresenter.getShareInfoBean().getStatus() != 1);
        tv_share_top_text.setText(ResourceUtils.getString(sharePresenter.getShareInfoBean().getStatus() == 1 ? R.string.unpink : R.string.top));
        EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_SHARE_TOP, "" + sharePresenter.getShareInfoBean().getId()));
    }

    /**
     * Callback type stored through setCallBack.
     */
    public interface OnShareCallBack {
        void onResult(int from);
    }
}
