/*
 * Shows a cancelable loading dialog with a tip text that defaults to "loading" when none is set.
 * setLoadingMessage can be called before or after the dialog is created. Before creation the text
 * is stored and applied in onCreate. After creation it also updates the view directly.
 */
package com.norberex.thirdlibs.um;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.norberex.thirdlibs.R;

/**
 * 说明:友盟分享 loading框
 */
public class UmLoadingDialog extends Dialog {

    private String message;//提示文案

    private TextView tvTip;//提示TextView

    public UmLoadingDialog(Context context) {
        this(context, R.style.um_loading_dialog);
    }

    public UmLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.um_dialog_loading);
        setCancelable(true);
        tvTip = findViewById(R.id.tvTip);
        if (message == null) {
            message = "loading";
        }
        tvTip.setText(message);
    }

    /**
     * 更新提示文字
     *
     * @param message 文案
     * @return UmLoadingDialog
     */
    public UmLoadingDialog setLoadingMessage(String message) {
        if (message == null) {
            message = "loading";
        }
        this.message = message;
        // tvTip stays null until onCreate inflates the layout, so calls made before then only
        // store the text.
        if (tvTip != null) {
            tvTip.setText(this.message);
        }
        return this;
    }
}
