package com.dorlenia.login.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.login.R;

/**
 * The password screens' "forgot password" choice, at the bottom of the screen: find it by phone or
 * by e-mail (the find-password screen in that mode), or cancel.
 */
public class ForgetPasswordPopup extends PopupWindow {
    private final Activity activity;

    public ForgetPasswordPopup(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.login_popup_forget_password, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        setBackgroundDrawable(new ColorDrawable());
        View content = getContentView();
        content.findViewById(R.id.tv_find_by_phone).setOnClickListener(v -> find("phone"));
        content.findViewById(R.id.tv_find_by_email).setOnClickListener(v -> find("email"));
        content.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void find(String type) {
        dismiss();
        ARouter.getInstance().build("/login/findPasswordActivity")
                .withString("key_login_find_type", type)
                .navigation(activity);
    }

    /** Shows the popup over the activity's window. */
    public void showAtLocation(int gravity, int x, int y) {
        showAtLocation(activity.getWindow().getDecorView(), gravity, x, y);
    }
}
