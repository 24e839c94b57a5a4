/*
 * Loading dialog whose message line is shown only when the text is non-empty. setMessage works
 * both before and after initUI. Before, the text is only stored and initUI applies it. After,
 * tipView exists and is updated directly.
 */
package com.dorlenia.common.dialog.normal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorlenia.common.R;
import com.dorlenia.common.dialog.base.BaseDialog;

/**
 * 含有message的lodingtiems使用
 */

public class LoadingDialog extends BaseDialog {
    public TextView tipView;
    public String message;

    public LoadingDialog(Context context) {
        this(context, R.style.loading_dialog);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LoadingDialog setMessage(String message) {
        this.message = message;
        // An empty message leaves a tip that is already shown unchanged, because only the stored
        // field is replaced.
        if (tipView != null && !TextUtils.isEmpty(message)) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(this.message);
        }
        return this;
    }

    @Override
    public void initUI(Context context) {
        setContentView(R.layout.dialog_loading);
        // The back key can close this dialog, unlike the option dialogs, which turn cancelling
        // off.
        setCancelable(true);
        tipView = findViewById(R.id.tvTip);
        if (TextUtils.isEmpty(message)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(message);
        }
    }

    @Override
    public void initListener(Context context) {
    }
}
