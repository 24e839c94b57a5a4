package com.dorlenia.common.dialog.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup shown at an anchor view: its layout (getLayoutResId) is inflated and set up (initView,
 * initListener) when it is made; show() drops it below the anchor and dims the screen behind it,
 * which comes back when the popup closes.
 */
public abstract class BasePopupWindow {
    protected Activity activity;
    protected View anchor;
    protected PopupWindow popupWindow;
    protected View rootView;

    public BasePopupWindow(Activity activity, View anchor, int animationStyle) {
        this.activity = activity;
        this.anchor = anchor;
        rootView = LayoutInflater.from(activity).inflate(getLayoutResId(), null);
        initView(rootView);
        initListener();
        popupWindow = new PopupWindow(rootView, getPopWidth(), getPopHeight(), true);
        popupWindow.setAnimationStyle(animationStyle);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1.0f));
    }

    public abstract int getLayoutResId();

    public abstract void initView(View rootView);

    public abstract void initListener();

    public int getPopWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getPopHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void show() {
        if (anchor == null || hasShowing()) {
            return;
        }
        popupWindow.showAsDropDown(anchor);
        setWindowAlpha(0.5f);
    }

    public void hidden() {
        dismiss();
    }

    public void dismiss() {
        if (hasShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean hasShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /** Dims (alpha below 1) or restores the activity's window behind the popup. */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
