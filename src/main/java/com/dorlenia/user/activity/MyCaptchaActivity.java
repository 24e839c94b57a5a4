/*
 * Runs the verification-code step of a phone-number change, in a mode chosen by phoneTag from the
 * launch intent. The send button, driven by CountDownHelper with a two-minute countdown, asks the
 * presenter to send a code to oldPhone. The title bar's right button submits the typed code
 * through fetchAreaCodes or fetchAreaCodesPage, depending on the mode. onAreaCodesLoaded moves on
 * to the new-phone screen, and onPhoneChanged returns to the settings screen. The listeners read
 * layoutBinding, which initView assigns, so initView has to run first.
 */
package com.dorlenia.user.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.AreaCodeContract;
import com.dorlenia.user.presenter.AreaCodePresenter;

import com.dorlenia.user.util.CountDownHelper;

import com.dorlenia.user.databinding.ActivityMyCaptchaBinding;
import com.dorlenia.user.databinding.TitleBarBinding;

import com.norberex.basecore.util.DrawableUtils;

import java.util.concurrent.TimeUnit;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.rx.ObservableWrapper;

/**
 * 手机号修改新增二级页面
 */
@Route(path = "/user/MyCaptchaActivity")
public class MyCaptchaActivity extends BaseBindingActivity<ActivityMyCaptchaBinding, AreaCodeContract.IView, AreaCodePresenter> implements AreaCodeContract.IView, View.OnClickListener {
    private static final int INTIAL_TIME = 120000;//2分钟倒计时
    /**
     * Title bar inside the page layout, used in place of the hidden base toolbar. It is assigned
     * in initView.
     */
    public TitleBarBinding layoutBinding;
    public CountDownHelper countDownTimer;
    /**
     * Numeric area code derived in initView. It stays 0 until then, and also when areaCode is
     * absent.
     */
    public int areaCodeNumber;
    /**
     * Sent with every code request, together with sendType and resendCount.
     */
    public int codeLength = 4;
    public int sendType = 0;
    public int resendCount = 0;

    @Autowired(name = "key_area_code")
    public String areaCode;
    @Autowired(name = "key_old_phone")
    public String oldPhone;
    @Autowired(name = "key_phone_tag")
    public int phoneTag = 0;

    @Override
    public void onPhoneChanged(BaseResponse response) {
        ToastUtils.showShort(ResourceUtils.getString(R.string.phone_change_success));
        // CLEAR_TOP brings an existing settings screen forward and closes the screens stacked
        // above it in the task, this one included.
        startActivity(new Intent(this,MySettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onAreaCodesLoaded(BaseResponse response) {
        // Moves on to the new-number screen without finishing this one.
        ARouter.getInstance().build("/user/MyNewPhoneActivity").navigation();
    }

    @Override
    public void onSendCodeResult(BaseResponse response) {
        ToastUtils.showShort(ResourceUtils.getString(R.string.code_send));
    }

    @Override
    public void initListener() {
        super.initListener();
        // CountDownHelper is set up on tvSendCode with INTIAL_TIME and the same color for both
        // states. Its click listener sends the code, and its stop listener is empty.
        countDownTimer = new CountDownHelper(viewBinding.tvSendCode)
                .setCountDownTime(INTIAL_TIME)
                .setTextColors(R.color.c47, R.color.c47)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (phoneTag == 1) {
                            sendType = 0;
                            // Both modes send the code to oldPhone. Only sendType differs: 0 for
                            // tag 1 and 1 for tag 2.
                            getPresenter().sendCode(oldPhone, areaCodeNumber, codeLength, sendType, resendCount);
                        } else if (phoneTag == 2) {
                            sendType = 1;
                            getPresenter().sendCode(oldPhone, areaCodeNumber, codeLength, sendType, resendCount);
                        }
                    }
                })
                .setOnStopListener(new CountDownHelper.OnStopListener() {
                    @Override
                    public void onStop() {

                    }
                });
        // throttleFirst passes the first tap in each one-second window and drops the rest, so a
        // double tap submits only once. The subscription is handed to addDisposable and to the
        // base class's bindLifecycle.
        addDisposable(ObservableWrapper.clicks(layoutBinding.tvRight)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(this::submitCode));
        layoutBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void submitCode(Object o) throws Exception {
        try {
            // An empty field only shows the enter-code toast.
            if (!TextUtils.isEmpty(viewBinding.etCode.getText())) {
                // Example: " 4821 " is trimmed and parsed to 4821. Non-numeric text throws
                // NumberFormatException, which the catch below only prints, so nothing is sent.
                int code = Integer.parseInt(viewBinding.etCode.getText().toString().trim());
                if (phoneTag == 1) {
                    getPresenter().fetchAreaCodes(oldPhone, code, areaCodeNumber);
                } else if (phoneTag == 2) {
                    getPresenter().fetchAreaCodesPage(oldPhone, Integer.parseInt(viewBinding.etCode.getText().toString()), areaCodeNumber, 0);
                }
            } else {
                ToastUtils.showShort(ResourceUtils.getString(R.string.login_enter_confirmation_code));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarVisible(View.GONE);
        layoutBinding = viewBinding.titleBar;
        //动态设置statusbar height
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutBinding.toolbar.getLayoutParams();
        // Pushes the custom toolbar down by the status bar height so that it starts below the
        // status bar.
        params.topMargin = StatusBarUtils.getStatusBarHeight(this);
        layoutBinding.toolbar.setLayoutParams(params);
        layoutBinding.tvRight.setVisibility(View.VISIBLE);
        // Drops the first character of areaCode, so "+12" gives 12. A one-character value leaves
        // areaCodeNumber at 0.
        if (areaCode != null && !TextUtils.isEmpty(areaCode.substring(1))) {
            areaCodeNumber = Integer.parseInt(areaCode.substring(1));
        }
        if(phoneTag == 1){
            layoutBinding.tvRight.setText(ResourceUtils.getString(R.string.common_next));
        }
        else{
            layoutBinding.tvRight.setText(ResourceUtils.getString(R.string.save));
        }
        // setTextCursorDrawable exists only from API 29, so older devices keep the default cursor.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            viewBinding.etCode.setTextCursorDrawable(DrawableUtils.getDrawable(activity, R.drawable.common_cursor_color));
        }
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public AreaCodePresenter createPresenter() {
        return new AreaCodePresenter();
    }

    @Override
    public AreaCodeContract.IView createView() {
        return this;
    }

    @Override
    public ActivityMyCaptchaBinding getViewBinding() {
        // Inflates the page layout that the base class exposes as viewBinding.
        return ActivityMyCaptchaBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {

    }
}
