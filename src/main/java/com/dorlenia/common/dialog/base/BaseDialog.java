/*
 * Base for dialogs that build their view in the constructor: the constructor stores the owning
 * Activity, then calls initUI, initListener and initData in that order. Subclass field
 * initializers run only after this constructor returns. So anything assigned in initUI must go to
 * fields without initializers.
 */
package com.dorlenia.common.dialog.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

public abstract class BaseDialog extends Dialog {

    protected Activity activity;

    public BaseDialog(Activity activity, int theme) {
        this((Context) activity, theme);
        this.activity = activity;
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.activity = (Activity) context;
        initUI(context);
        initListener(context);
        initData(context);
    }

    public void initData(Context context) {

    }

    public abstract void initListener(Context context);

    public abstract void initUI(Context context);

    public void finish() {
        activity.finish();
    }

    /**
     * Runs the onDestroy hook and only logs any exception it throws.
     */
    public void destroy() {
        try {
            onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {

    }

    /**
     * Skips show when the dialog is already visible, so repeated calls do not repeat show's window
     * setup.
     */
    public void showOnly() {
        if (!this.isShowing()) {
            this.show();
        }
    }

    @SuppressLint("NewApi")
    private void copySystemUiVisibility() {
        getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Override
    public void show() {
        // 显示期间暂时不可聚焦，并沿用 Activity 的系统 UI 可见性
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        copySystemUiVisibility();

        super.show();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
