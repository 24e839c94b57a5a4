/*
 * Bottom-sheet dialog of actions on one comment: forward, comment, open the related dynamic post,
 * report, or close. initUI inflates the layout and sizes the window as a full-width bottom sheet;
 * initListener wires each button through RxView with a one-second throttle. Every action except
 * close needs a comment bean set through setCommentBean, and comment also needs an
 * OnCommentUpListener. Forward copies fields from the bean into a ForwardInfoEntity passed to the
 * forward screen; dynamic and report route by the bean's content id.
 */
package com.norberex.reuse.comments.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norberex.reuse.R;
import com.norberex.reuse.share.bean.ForwardInfoEntity;
import com.dorlenia.basebean.resp.RespCommentInfo;
import com.dorlenia.common.dialog.base.BaseDialog;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

public class ForwardListWindow extends BaseDialog {
    TextView tv_forward;
    TextView tv_comment;
    TextView tv_dynamic;
    TextView tv_report;
    TextView tv_close;
    /**
     * Stays null until setCommentBean is called; while null every button except close does nothing
     * when tapped.
     */
    RespCommentInfo commentBean;

    public ForwardListWindow(Activity context) {
        super(context, R.style.OptionDialog);
    }

    @Override
    public void initUI(@NonNull Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.common_layout_forward_window, null);
        setContentView(view);
        // Reapplies the current attributes, then bottom gravity, slide-up animation and full width
        // with content height make a bottom sheet.
        Window window = getWindow();
        window.setAttributes(window.getAttributes());
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_bottom_to_top);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        tv_forward = view.findViewById(R.id.tv_forward);
        tv_comment = view.findViewById(R.id.tv_comment);
        tv_dynamic = view.findViewById(R.id.tv_dynamic);
        tv_report = view.findViewById(R.id.tv_report);
        tv_close = view.findViewById(R.id.tv_close);
    }

    @Override
    public void initListener(@NonNull Context context) {
        RxView.clicks(tv_forward)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        if (commentBean != null) {
                            // The dialog closes before navigating, so it does not remain over the
                            // new screen.
                            dismiss();
                            ForwardInfoEntity forwardInfoEntity = new ForwardInfoEntity();

                            // The content id is passed through String.valueOf before it is stored
                            // in the entity.
                            forwardInfoEntity.cid = String.valueOf(commentBean.getContent_id());
                            forwardInfoEntity.user_name = commentBean.getUser_nickname();
                            forwardInfoEntity.user_uid = commentBean.getUid();
                            forwardInfoEntity.origin_id = commentBean.getOriginal_cid();
                            forwardInfoEntity.origin_name = commentBean.getOrigin_name();
                            forwardInfoEntity.origin_cover = commentBean.getOrigin_cover();
                            forwardInfoEntity.origin_title = commentBean.getOrigin_title();
                            forwardInfoEntity.forwardContent = commentBean.getContent();
                            // Marks the entity as a forward, alongside the original post fields
                            // copied above.
                            forwardInfoEntity.isForward = true;
                            ARouter.getInstance()
                                    .build("/home/ForwardActivity")
                                    .withObject("key_common_forward_info", forwardInfoEntity)
                                    .navigation();
                        }
                    }
                });

        RxView.clicks(tv_comment)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // Both the bean and a listener are needed; if either is missing the tap is
                        // ignored and the dialog stays open.
                        if (commentBean != null && listener != null) {
                            dismiss();
                            listener.onClick(commentBean);
                        }
                    }
                });

        RxView.clicks(tv_dynamic)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        if (commentBean != null) {
                            dismiss();
                            ARouter.getInstance()
                                    .build("/home/DynamicDetailActivity")
                                    .withString("key_content_id", commentBean.getContent_id())
                                    .navigation();
                        }
                    }
                });

        RxView.clicks(tv_report)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // The dialog closes even when the content id turns out empty and no report
                        // screen opens.
                        if (commentBean != null) {
                            dismiss();
                            // Skips navigation for a null or empty content id, which
                            // Integer.parseInt could not parse.
                            if (!TextUtils.isEmpty(commentBean.getContent_id())) {
                                ARouter.getInstance()
                                        .build("/home/WorksReportActivity")
                                        .withInt("key_content_id", Integer.parseInt(commentBean.getContent_id()))
                                        .withInt("key_report_type", 4)
                                        .navigation();
                            }
                        }
                    }
                });

        RxView.clicks(tv_close)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // Close works with or without a bean.
                        dismiss();
                    }
                });

    }


    /**
     * Call before the user taps; the value is read at click time, so it can be replaced between
     * showings.
     */
    public void setCommentBean(RespCommentInfo commentBean) {
        this.commentBean = commentBean;
    }

    /**
     * Only the comment action uses this listener; it gets the current bean after the dialog is
     * dismissed.
     */
    private OnCommentUpListener listener;

    public void setListener(OnCommentUpListener listener) {
        this.listener = listener;
    }

    public interface OnCommentUpListener {
        void onClick(RespCommentInfo bean);
    }

}
