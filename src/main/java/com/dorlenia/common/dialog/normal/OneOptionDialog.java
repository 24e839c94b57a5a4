/*
 * Prompt dialog with an optional tip line, a content text and a single button. initUI inflates the
 * layout and caches the three views, so bind and the methods that call it rely on initUI having
 * run. bind fills those views and falls back to the common_cancel string and to a dismissing
 * listener when label or listener are missing. showOption shows the dialog itself, while
 * showOptionOnly leaves showing to showOnly.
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

import androidx.annotation.Nullable;

import com.dorlenia.common.R;
import com.dorlenia.common.dialog.base.BaseDialog;

import com.norberex.basecore.util.ResourceUtils;

/**
 * 一个按钮提示框
 */

public class OneOptionDialog extends BaseDialog {
    public TextView tipView;
    public Button optionButton;
    public TextView contentView;

    /**
     * Used whenever no listener is given, so the button then just closes the dialog.
     */
    public View.OnClickListener defaultListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();

        }
    };

    public OneOptionDialog(Activity activity) {
        super(activity, R.style.OptionDialog);
    }

    /**
     * Passes a null tip, which leaves the tip view exactly as it was.
     */
    public final void setContent(String content, View.OnClickListener clickListener,
                            String btn) {
        bind(null, content, clickListener, btn);
    }

    public final void bind(String tip, String content, View.OnClickListener clickListener,
                      String optionTxt) {
        // An empty tip does not hide the view, so visibility stays as the layout or an earlier
        // call set it.
        if (!TextUtils.isEmpty(tip)) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(tip);
        }
        contentView.setText(content);
        // For example, "" or null makes the button read the common_cancel string.
        if (TextUtils.isEmpty(optionTxt)) {
            optionButton.setText(ResourceUtils.getString(R.string.common_cancel));
        } else {
            optionButton.setText(optionTxt);
        }
        // A caller-supplied listener replaces the default, so it must dismiss the dialog itself if
        // that is wanted.
        if (clickListener == null) {
            optionButton.setOnClickListener(defaultListener);
        } else {
            optionButton.setOnClickListener(clickListener);
        }
    }

    public void showOption(String content, @Nullable View.OnClickListener clickListener, String
            optionTxt) {
        setContent(content, clickListener, optionTxt);
        // Rebinding a dialog that is already visible updates its texts in place without showing it
        // again.
        if (!isShowing()) {
            show();
        }
    }

    public void showOptionOnly(String tip, String content, @Nullable View.OnClickListener
            clickListener, String optionTxt) {
        bind(tip, content, clickListener, optionTxt);
        showOnly();
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initUI(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_one_option, null);
        setContentView(contentView);
        tipView = contentView.findViewById(R.id.tv_one_option_tip);
        optionButton = contentView.findViewById(R.id.btn_one_option_option);
        this.contentView = contentView.findViewById(R.id.tv_one_option_content);
        optionButton.setSelected(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Together with the next call, neither back nor an outside tap can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initListener(Context context) {

    }

}
