/*
 * Prompt dialog with content text, an optional tip line and left and right buttons. initUI
 * inflates the layout and caches the views, so every bind or show call relies on it having run
 * first. bindButtons is the single place that fills the views: labels, listeners, the tip and
 * which button looks selected. Each public show method is a fixed set of arguments to bindButtons.
 * Those methods then either show the dialog if it is not already visible or hand over to showOnly.
 * Cancelling starts disabled and can be turned on through setDismissable.
 */
package com.dorlenia.common.dialog.normal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlenia.common.R;
import com.dorlenia.common.dialog.base.BaseDialog;

import com.norberex.basecore.util.DrawableUtils;

import com.norberex.basecore.util.ResourceUtils;

/**
 * 两个按钮提示框
 */
public class TwoOptionDialog extends BaseDialog {
    public Button leftButton;
    public Button rightButton;
    public TextView contentView;
    public TextView tipView;

    /**
     * Fallback for either button when its listener is null, so that button then only closes the
     * dialog.
     */
    @Nullable
    public View.OnClickListener defaultListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public TwoOptionDialog(Activity activity) {
        super(activity, R.style.OptionDialog);
    }

    /**
     * Controls the back key and outside taps together.
     */
    public void setDismissable(boolean dismissable) {
        this.setCancelable(dismissable);
        this.setCanceledOnTouchOutside(dismissable);
    }

    /**
     * Fills every view in one pass. The left button is made visible on each call, which undoes the
     * hiding done by showSingleButton. An empty label keeps the button's previous text. When
     * needTip is set and tip is empty, the tips string is shown. When needTip is false, the tip
     * view is hidden.
     */
    public final void bindButtons(@NonNull String content, @Nullable View.OnClickListener leftClickListener,
                             @Nullable String leftBtn, @Nullable View.OnClickListener rightClickListener,
                             @Nullable String rightBtn, boolean leftSelected, boolean needTip, @Nullable String tip) {
        contentView.setText(content);
        leftButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(leftBtn)) {
            leftButton.setText(leftBtn);
        }
        if (!TextUtils.isEmpty(rightBtn)) {
            rightButton.setText(rightBtn);
        }
        if (leftClickListener == null) {
            leftButton.setOnClickListener(defaultListener);
        } else {
            leftButton.setOnClickListener(leftClickListener);
        }
        if (rightClickListener == null) {
            rightButton.setOnClickListener(defaultListener);
        } else {
            rightButton.setOnClickListener(rightClickListener);
        }
        if (needTip && TextUtils.isEmpty(tip)) {
            tipView.setText(ResourceUtils.getString(R.string.tips));
        } else {
            tipView.setText(tip);
        }
        tipView.setVisibility(needTip ? View.VISIBLE : View.GONE);
        // The selected button gets the border drawable and the other the fill drawable. For
        // example, leftSelected true gives left selected with a border and right unselected with a
        // fill.
        if (leftSelected) {
            leftButton.setSelected(true);
            rightButton.setSelected(false);
            leftButton.setBackground(DrawableUtils.getDrawable(this.getContext(), R.drawable.bg_call_to_action_border_normal));
            rightButton.setBackground(DrawableUtils.getDrawable(this.getContext(), R.drawable.bg_call_to_action_fill_normal));
        } else {
            leftButton.setSelected(false);
            rightButton.setSelected(true);
            leftButton.setBackground(DrawableUtils.getDrawable(this.getContext(), R.drawable.bg_call_to_action_fill_normal));
            rightButton.setBackground(DrawableUtils.getDrawable(this.getContext(), R.drawable.bg_call_to_action_border_normal));
        }
    }

    /**
     * Always marks the left button as selected and shows no tip.
     */
    public void showConfirm(@NonNull String content, @Nullable View.OnClickListener leftClickListener,
                            @Nullable String leftBtn, @Nullable View.OnClickListener rightClickListener,
                            @Nullable String rightBtn) {
        bindButtons(content, leftClickListener, leftBtn, rightClickListener, rightBtn, true, false, null);
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Same as showConfirm, except the caller decides which button looks selected.
     */
    public void showChoice(@NonNull String content, @Nullable View.OnClickListener leftClickListener,
                           @Nullable String leftBtn, @Nullable View.OnClickListener rightClickListener,
                           @Nullable String rightBtn, boolean leftSelected) {
        bindButtons(content, leftClickListener, leftBtn, rightClickListener, rightBtn, leftSelected, false, null);
        if (!isShowing()) {
            show();
        }
    }

    public void showSingleButton(@NonNull String content, @Nullable View.OnClickListener rightClickListener,
                                 @Nullable String rightBtn) {
        // The left button is hidden so that only the right button is shown; back and outside
        // taps still close the dialog.
        bindButtons(content, null, null, rightClickListener, rightBtn, true, false, null);
        leftButton.setVisibility(View.GONE);
        // Stays in effect for later show calls, because none of the other methods turns cancelling
        // off again.
        setDismissable(true);
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Shows the tip line, using the default tips string when tip is empty.
     */
    public void showWithTip(@NonNull String content, @Nullable View.OnClickListener leftClickListener,
                            @Nullable String leftBtn, @Nullable View.OnClickListener rightClickListener,
                            @Nullable String rightBtn, @Nullable String tip, boolean leftSelected) {
        bindButtons(content, leftClickListener, leftBtn, rightClickListener, rightBtn, leftSelected, true, tip);
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Left button selected with a tip, and display handed to showOnly rather than show.
     */
    public void showTipOnly(@NonNull String content, @Nullable View.OnClickListener leftClickListener,
                            @Nullable String leftBtn, @Nullable View.OnClickListener rightClickListener,
                            @Nullable String rightBtn, @Nullable String tip) {
        bindButtons(content, leftClickListener, leftBtn, rightClickListener, rightBtn, true, true, tip);
        showOnly();
    }

    /**
     * Like showTipOnly, but the caller picks which button looks selected.
     */
    public void showOnlyWithTip(@NonNull String content, @Nullable View.OnClickListener leftClickListener,
                                @Nullable String leftBtn, @Nullable View.OnClickListener rightClickListener,
                                @Nullable String rightBtn, @Nullable String tip, boolean leftSelected) {
        bindButtons(content, leftClickListener, leftBtn, rightClickListener, rightBtn, leftSelected, true, tip);
        showOnly();
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initUI(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_two_option, null);
        setContentView(contentView);
        leftButton = contentView.findViewById(R.id.btn_two_option_left);
        rightButton = contentView.findViewById(R.id.btn_two_option_right);
        this.contentView = contentView.findViewById(R.id.tv_two_option_content);
        tipView = contentView.findViewById(R.id.tv_two_option_tip);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Both off by default, so only the buttons close the dialog until setDismissable(true) is
        // called.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initListener(Context context) {

    }
}
