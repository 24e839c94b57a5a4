/*
 * Shows a centered attendance dialog whose views are looked up once into public fields, so callers
 * can fill in the day count, points and other values after construction. initUI inflates the
 * layout and binds the fields. initListener makes the action button simply dismiss the dialog.
 * Because the button is found in initUI, initUI has to run before initListener, or the listener
 * would be set on a null field.
 */
package com.dorlenia.home.flow.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.common.dialog.base.BaseDialog;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.home.R;

public class AttendanceDialog extends BaseDialog {
    public TextView attendanceDayNum;
    public LinearLayout integralLayout;
    public TextView integralNum;
    public TextView integralText;
    public LinearLayout popularityLayout;
    public TextView popularityNum;
    public TextView popularityText;
    public View centerLine;
    public TextView experienceNum;
    public TextView experienceText;
    public TextView attendanceText;
    public TextView attendanceBtn;

    /**
     * Fetched from the router at the end of initUI, so it stays null until initUI has run.
     */
    public ILoginService loginService;

    @Override
    public void initListener(Context context) {
        attendanceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initUI(Context context) {
        setContentView(R.layout.home_dialog_layout_attendance);
        attendanceDayNum = findViewById(R.id.tv_attendance_day_num);
        integralLayout = findViewById(R.id.ll_public_test_integral_layout);
        integralNum = findViewById(R.id.tv_public_test_integral_num);
        integralText = findViewById(R.id.tv_public_test_integral_text);
        popularityLayout = findViewById(R.id.ll_activity_popularity_layout);
        popularityNum = findViewById(R.id.tv_activity_popularity_num);
        popularityText = findViewById(R.id.tv_activity_popularity_text);
        centerLine = findViewById(R.id.v_center_line);
        experienceNum = findViewById(R.id.tv_experience_num);
        experienceText = findViewById(R.id.tv_experience_text);
        attendanceText = findViewById(R.id.tv_attendance_text);
        attendanceBtn = findViewById(R.id.tv_attendance_btn);
        // Centers the window by changing gravity on its existing attributes rather than replacing
        // them, so other window settings from the style are kept.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
    }

    public AttendanceDialog(Activity activity) {
        super(activity, R.style.OptionDialog);
    }
}
