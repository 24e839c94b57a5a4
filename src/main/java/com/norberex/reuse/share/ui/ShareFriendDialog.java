/*
 * Centered confirmation dialog for sending one piece of content to one friend by private message,
 * with an optional note. setData fills the friend and content views and records the friend id and
 * content id; it reads views assigned in initUI, so it must run after initUI. Send sets off a
 * chain: first a msg_type 3 message carrying the JSON {"cid": contentId}, and only if that
 * succeeds, the trimmed note as a msg_type 1 message. The dialog is dismissed after the chain
 * succeeds, or at once when the note is empty; a failure shows the server message and leaves the
 * dialog open.
 */
package com.norberex.reuse.share.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.reuse.R;
import com.norberex.reuse.share.bean.RespPerson;
import com.norberex.reuse.share.service.ShareApiService;
import com.dorlenia.basebean.bean.ShareFriendBean;
import com.dorlenia.common.dialog.base.BaseDialog;
import com.dorlenia.common.response.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorlenia.common.net.ResponseObserver;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

public class ShareFriendDialog extends BaseDialog {
    private ImageView iv_friend_avatar;
    private TextView tv_friend_nickname;
    private ImageView iv_share_content_cover;
    private TextView tv_share_content_title;
    private ImageView iv_share_content_avatar;
    private TextView tv_share_content_nickname;
    private EditText et_share_content_hint;
    private TextView tv_share_cancel;
    private TextView tv_share_send;
    /**
     * Recipient friend id, taken from RespPerson in setData and sent as friend_id.
     */
    private String another;
    /**
     * Content id from ShareFriendBean, placed in the JSON payload of the first message.
     */
    private String contentId;
    /**
     * The note text; it is re-read when sending, so text typed after setData is included.
     */
    private String notes;

    public ShareFriendDialog(Activity context) {
        super(context, R.style.OptionDialog);
    }

    public ShareFriendDialog(Activity context, int themeId) {
        super(context, themeId);
    }

    @Override
    public void initUI(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_share_friend, null);
        setContentView(view);
        iv_friend_avatar = view.findViewById(R.id.iv_friend_avatar);
        tv_friend_nickname = view.findViewById(R.id.tv_friend_nickname);
        iv_share_content_cover = view.findViewById(R.id.iv_share_content_cover);
        tv_share_content_title = view.findViewById(R.id.tv_share_content_title);
        iv_share_content_avatar = view.findViewById(R.id.iv_share_content_avatar);
        tv_share_content_nickname = view.findViewById(R.id.tv_share_content_nickname);
        et_share_content_hint = view.findViewById(R.id.et_share_content_hint);
        tv_share_cancel = view.findViewById(R.id.tv_share_cancel);
        tv_share_send = view.findViewById(R.id.tv_share_send);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        // Neither back nor an outside tap closes the dialog; the buttons and the send chain call
        // dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initListener(Context context) {
        tv_share_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_share_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqChattingContent();
            }
        });
    }


    /**
     * contentId is a String, so the payload is, for example, {"cid":"42"}; a JSONException from
     * building it only logs the error and sends nothing.
     */
    private void reqChattingContent() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cid", contentId);
            ApiClient.getInstance().create(ShareApiService.class)
                    .sendMessage(another, 3, jsonObject.toString())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResponseObserver<BaseResponse>() {
                        @Override
                        public void onFail(BaseResponse response) {
                            super.onFail(response);
                            // Shows the server's message on failure and leaves the dialog open so
                            // the user can press send again.
                            ToastUtils.showShort(response.getMsg());
                        }

                        @Override
                        public void onSuccess(BaseResponse response) {
                            // The note is sent only after the content message succeeds, which
                            // keeps the two chat messages in order.
                            reqChattingShare();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 私信分享
     */
    private void reqChattingShare() {
        notes = et_share_content_hint.getText().toString().trim();
        // An empty or all-space note skips the second request and reports success directly.
        if (TextUtils.isEmpty(notes)) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.successfully_share_private_messages));
            dismiss();
        } else {
            ApiClient.getInstance().create(ShareApiService.class)
                    .sendMessage(another, 1, notes)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResponseObserver<BaseResponse>() {
                        @Override
                        public void onFail(BaseResponse response) {
                            super.onFail(response);
                            ToastUtils.showShort(response.getMsg());
                        }

                        @Override
                        public void onSuccess(BaseResponse response) {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.successfully_share_private_messages));
                            dismiss();
                        }
                    });
        }
    }

    /**
     * Returns this so it can be chained with setData.
     */
    public ShareFriendDialog onDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.setOnDismissListener(dismissListener);
        return this;
    }
    /**
     * The friend views are always filled. If shareFriendBean is null, the method returns early,
     * and another and contentId keep their previous values, which are null on a fresh dialog.
     */
    public ShareFriendDialog setData(RespPerson respPerson, ShareFriendBean shareFriendBean) {
        ImageLoaderHelper.circlePhoto(respPerson.getProfile_image(), iv_friend_avatar, null, true);
        tv_friend_nickname.setText(respPerson.getNickname());
        if (shareFriendBean == null) return this;
        ImageLoaderHelper.roundedImage(shareFriendBean.cover, iv_share_content_cover);
        tv_share_content_title.setText(shareFriendBean.title);
        ImageLoaderHelper.circlePhoto(shareFriendBean.profile_image, iv_share_content_avatar, null, true);
        tv_share_content_nickname.setText(shareFriendBean.nick_name);

        another = respPerson.getFriend_id();
        contentId = shareFriendBean.content_id;
        notes = et_share_content_hint.getText().toString().trim();


        return this;
    }
}
