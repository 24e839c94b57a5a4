/*
 * Bottom-sheet dialog offering copy, delete or report actions on one comment. The constructor
 * stores the comment's id, text and list position, works out whether the current user wrote it,
 * then builds the views and attaches click handlers. Copy puts the text on the clipboard; delete
 * calls the comment API and, on a usable response, tells a DeleteListener which position to
 * remove; report routes to a report screen. The user's own comments show delete, others show the
 * report entry.
 */
package com.norberex.reuse.comments.widget.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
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
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.reuse.R;
import com.norberex.reuse.comments.service.CommentsApiService;
import com.dorlenia.common.response.BaseResponse;

import com.dorlenia.common.net.ResponseObserver;

import com.dorlenia.common.net.ApiClient;

import com.norberex.basecore.util.ResourceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommentsSetPopWindows extends Dialog {

    /**
     * True when the stored user uid matches the comment author's uid; decides which action is
     * shown.
     */
    private boolean isMy;
    private Activity activity;
    private TextView delete_tv;
    private TextView copy_tv;
    private TextView shield_tv;
    private TextView dismiss_tv;
    private String content;
    private int commentId;
    /**
     * Position of the comment in the caller's list, passed back unchanged through
     * DeleteListener.onDelete.
     */
    private int position;
    private DeleteListener deleteListener;

    /**
     * Sends the delete request on the io scheduler and handles the result on the main thread, so
     * the listener, toast and dismiss run on the UI thread.
     */
    private void delComments() {
        ApiClient.get().create(CommentsApiService.class)
                .delComments(commentId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        // Only a response with non-null data counts as success; otherwise nothing
                        // happens and the dialog stays open.
                        if (data != null && data.getData() != null) {
                            if (deleteListener != null) {
                                // The listener is optional; without it the server delete still
                                // happens but the caller's list is not updated.
                                deleteListener.onDelete(position);
                            }
                            ToastUtils.showShort(data.getMsg());
                            dismiss();
                        }
                    }
                });
    }

    /**
     * Fields are set before initView because initView reads isMy, and initListener runs after
     * initView because it uses the views found there.
     */
    public CommentsSetPopWindows(@NonNull Activity context, String uid, int cid, String content, int position) {
        super(context, R.style.OptionDialog);
        this.commentId = cid;
        this.content = content;
        this.activity = context;
        this.position = position;
        // TextUtils.equals handles nulls, so a null uid gives false rather than throwing.
        this.isMy = TextUtils.equals(SpHelper.get().getString("user_uid", ""), uid);
        initView(context);
        initListener();
    }


    public void initListener() {
        copy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the Activity's clipboard service; the copied text is the content passed to
                // the constructor.
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(content);
                ToastUtils.showShort(ResourceUtils.getString(R.string.copy_successfully));
                dismiss();
            }
        });


        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delComments();
            }
        });

        shield_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report screen with the comment id and report type 3; the dialog is not
                // dismissed here.
                ARouter.getInstance()
                        .build("/home/WorksReportActivity")
                        .withInt("key_content_id", commentId)
                        .withInt("key_report_type", 3)
                        .navigation();
            }
        });

        dismiss_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void initView(@NonNull Activity context) {

        View view = LayoutInflater.from(context).inflate(R.layout.common_layout_comment_pop, null);

        setContentView(view);
        Window window = getWindow();
        // Reapplies the current window attributes before gravity, animation and size are set.
        window.setAttributes(window.getAttributes());

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_bottom_to_top);
        // Full width and content height, which together with bottom gravity makes the dialog a
        // bottom sheet.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);

        copy_tv = view.findViewById(R.id.copy_tv);
        delete_tv = view.findViewById(R.id.delete_tv);
        shield_tv = view.findViewById(R.id.shield_tv);
        dismiss_tv = view.findViewById(R.id.dismiss_tv);


        // Only one of delete or report is made visible; the other keeps whatever visibility the
        // layout gives it.
        if (isMy) {
            delete_tv.setVisibility(View.VISIBLE);
        } else {
            shield_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must be set before a delete succeeds for the position to reach the caller.
     */
    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface DeleteListener {
        void onDelete(int position);
    }

}
