/*
 * Lets the user enter a new phone number and choose an area code, then asks the presenter whether
 * that number is already taken. The layout's own toolbar replaces the base one and sits below the
 * status bar. Its "next" button is throttled, checks the number's format and calls confirmMobile.
 * showConfirmMobileResult then either shows an "already exists" tip or routes to MyCaptchaActivity
 * with the trimmed number and area code. An area-code dialog fills the area label, and a touch
 * listener clears the field when its end icon is tapped.
 */
package com.dorlenia.user.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.dorlenia.basebean.resp.RespConfirmMobile;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.widget.country.view.MyCountryListDialog;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.NewPhoneContract;
import com.dorlenia.user.presenter.NewPhonePresenter;

import com.dorlenia.user.databinding.NewPhoneBinding;
import com.dorlenia.user.databinding.ToolbarBinding;

import java.util.concurrent.TimeUnit;

import com.norberex.basecore.util.DrawableUtils;
import io.reactivex.functions.Consumer;
import com.norberex.basecore.util.ResourceUtils;
import com.norberex.basecore.util.PhoneValidator;

@Route(path = "/user/MyNewPhoneActivity")
public class MyNewPhoneActivity extends BaseBindingActivity<NewPhoneBinding, NewPhoneContract.IView, NewPhonePresenter>
        implements NewPhoneContract.IView {

    /**
     * Toolbar included in the layout; initView sets it and initListener uses it for the back and
     * next actions.
     */
    public ToolbarBinding toolbarBinding;

    /**
     * A new dialog is created on each area-code tap; its callback reads this field to dismiss the
     * one showing.
     */
    public MyCountryListDialog countryDialog;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        super.initView();
        setToolbarVisible(View.GONE);
        toolbarBinding = viewBinding.includeToolbar;
        // 获取布局参数
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolbarBinding.toolbarContent.getLayoutParams();

        // 修改 topMargin 的值，留出状态栏高度
        int newTopMargin = StatusBarUtils.getStatusBarHeight(this);
        // The base toolbar is hidden, so the included one gets a top margin equal to the status
        // bar height to sit below it.
        params.topMargin = newTopMargin;

        // 设置新的布局参数
        toolbarBinding.toolbarContent.setLayoutParams(params);

        // The listener field is already set, because field initializers run when the activity is
        // constructed, before initView.
        viewBinding.etPhone.setOnTouchListener(clearTextTouchListener);
        // 光标颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewBinding.etPhone.setTextCursorDrawable(DrawableUtils.getDrawable(this, R.drawable.common_cursor_color));
        }
        // The exists tip starts hidden and only appears after a result with isExisted 1.
        viewBinding.tvPhoneExistTip.setVisibility(View.GONE);
        toolbarBinding.tvRight.setVisibility(View.VISIBLE);
        toolbarBinding.tvRight.setText(ResourceUtils.getString(R.string.common_next));
    }

    @Override
    public NewPhonePresenter createPresenter() {
        return new NewPhonePresenter();
    }

    @Override
    public NewPhoneContract.IView createView() {
        return this;
    }

    @Override
    public NewPhoneBinding getViewBinding() {
        return NewPhoneBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void showConfirmMobileResult(RespConfirmMobile mobile) {
        // isExisted 1 keeps the user here with the tip, 0 moves on, and any other value does
        // nothing.
        if (mobile.getIsExisted() == 1) {
            viewBinding.tvPhoneExistTip.setVisibility(View.VISIBLE);
        } else if (mobile.getIsExisted() == 0) {
            // Sends tag 2 here, while MyOldPhoneActivity sends 1; the number entered here travels
            // under key_old_phone along with the area label text.
            ARouter.getInstance().build("/user/MyCaptchaActivity")
                    .withInt("key_phone_tag", 2)
                    .withString("key_old_phone", viewBinding.etPhone.getText().toString().trim())
                    .withString("key_area_code", viewBinding.tvAreaCode.getText().toString().trim())
                    .navigation();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // 返回
        toolbarBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 下一步
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(toolbarBinding.tvRight).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                // throttleFirst lets through only the first tap in each one-second window, so
                // repeated taps send one request. The format check uses the raw text, but the
                // request sends it trimmed.
                if (PhoneValidator.isMobile(viewBinding.etPhone.getText().toString())) {
                    getPresenter().confirmMobile(viewBinding.etPhone.getText().toString().trim());
                } else {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.please_edit_right_info));
                }
            }
        }));

        // 国家地区选择
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.tvAreaCode).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                // 选择国家地区弹窗
                countryDialog = new MyCountryListDialog(activity, new MyCountryListDialog.DialogFragmentListener() {
                    @Override
                    public void listener(String selectedArea) {
                        // Dismisses through the field, which at this point holds the dialog just
                        // shown.
                        countryDialog.dismiss();
                        viewBinding.tvAreaCode.setText(selectedArea);
                    }
                });
                countryDialog.show();
            }
        }));
    }

    public View.OnTouchListener clearTextTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Index 2 of getCompoundDrawables is the right-hand drawable.
            Drawable drawable = viewBinding.etPhone.getCompoundDrawables()[2];
//如果右边没有图片，不再处理
            if (drawable == null)
                return false;
//如果不是抬起事件，不再处理
            if (event.getAction() != MotionEvent.ACTION_UP)
                return false;
            // A tap counts when it lands within the icon's width to the left of the right padding.
            // For example, with width 600, padding 20 and icon 40, any x above 540 clears the
            // text.
            if (event.getX() > viewBinding.etPhone.getWidth() - viewBinding.etPhone.getPaddingRight() - drawable.getIntrinsicWidth()) {
                viewBinding.etPhone.setText("");
            }
            // Returning false lets the EditText still handle the touch for focus and cursor
            // placement.
            return false;
        }
    };

}
