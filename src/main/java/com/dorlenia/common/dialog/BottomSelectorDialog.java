/*
 * Builds a bottom-anchored, full-width dialog with two option rows and a cancel row, and forwards
 * option taps to one listener supplied by the caller. BaseDialog's constructor runs initUI and
 * then initListener, so the rows are found and wired before the caller gets the object. The caller
 * then sets a listener and calls showWithTexts to label the rows and display the dialog.
 */
package com.dorlenia.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.common.R;
import com.dorlenia.common.dialog.base.BaseDialog;

public class BottomSelectorDialog extends BaseDialog {
    /**
     * Assigned in initUI while the superclass constructor runs. These fields have no initializers,
     * so nothing overwrites those assignments afterwards.
     */
    public TextView firstButton;
    public TextView secondButton;
    public TextView cancelButton;

    public BottomSelectorDialog(Context context) {
        super(context, R.style.OptionDialog);
    }

    /**
     * Labels are set on every call, so the same dialog can be shown again with different texts.
     */
    public void showWithTexts(String firstButtonText, String secondButtonText) {
        firstButton.setText(firstButtonText);
        secondButton.setText(secondButtonText);
        show();
    }

    @Override
    public void initListener(Context context) {
        // Option taps do not dismiss the dialog, so the listener must call dismiss if the sheet
        // should close. Taps made before a listener is set are ignored.
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onFirstClick();
                }
            }
        });

        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSecondClick();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initUI(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_bottom_option, null);
        setContentView(view);
        firstButton = view.findViewById(R.id.tv_click_one);
        secondButton = view.findViewById(R.id.tv_click_two);
        cancelButton = view.findViewById(R.id.tv_click_cancel);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        // 设置显示在底部
        wl.gravity = Gravity.BOTTOM;
        // 设置宽度
        wl.width = ScreenUtils.getScreenWidth();
        wl.windowAnimations = R.style.anim_bottom_to_top;
        window.setAttributes(wl);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Read at tap time, so it can be set or replaced after the click handlers are wired.
     */
    public SelectorListener clickListener;

    public void setDialogClickListener(SelectorListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface SelectorListener {
        void onFirstClick();

        void onSecondClick();
    }
}
