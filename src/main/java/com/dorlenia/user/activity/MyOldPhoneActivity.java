/*
 * Shows the user's current phone number, received as a route extra, in a disabled field. On the
 * toolbar's next action it routes to MyCaptchaActivity with that number, tag 1 and the displayed
 * area code. The isAccountSecurity extra changes the heading when true; when it is false, a clean
 * icon is drawn at the field's end instead. An area-code dialog writes its choice into
 * selectedArea and the area label, and a touch listener clears the field when that icon is hit.
 */
package com.dorlenia.user.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.dorlenia.common.base.ui.BaseUIActivity;
import com.dorlenia.common.widget.country.view.MyCountryListDialog;
import com.dorlenia.user.R;

import com.dorlenia.user.databinding.OldPhoneBinding;

import java.util.concurrent.TimeUnit;

import com.norberex.basecore.util.DrawableUtils;
import io.reactivex.functions.Consumer;
import com.norberex.basecore.util.ResourceUtils;
import com.norberex.basecore.util.PhoneValidator;

@Route(path = "/user/OldPhoneActivity")
public class MyOldPhoneActivity extends BaseUIActivity<OldPhoneBinding> {

    @Autowired(name = "key_old_phone")
    public String oldPhone = "";

    @Autowired(name = "key_user_account_security")
    public boolean isAccountSecurity;

    /**
     * Last area code picked in the dialog; the next action reads the label text, not this field.
     */
    public String selectedArea;

    public MyCountryListDialog countryDialog;

    @Override
    public OldPhoneBinding getViewBinding() {
        return OldPhoneBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void initListener() {
        super.initListener();

        // 选择国家地区
        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.tvAreaCode).throttleFirst(1, TimeUnit.SECONDS).as(bindLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                // 选择国家地区弹窗
                countryDialog = new MyCountryListDialog(activity, new MyCountryListDialog.DialogFragmentListener() {
                    @Override
                    public void listener(String areaCode) {
                        countryDialog.dismiss();
                        // The choice is kept in the field and also shown in the label, so both
                        // hold the same code after a pick.
                        selectedArea = areaCode;
                        viewBinding.tvAreaCode.setText(selectedArea);
                    }
                });
                countryDialog.show();
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        super.initView();
        setSubTextItem(ResourceUtils.getString(R.string.common_next), ResourceUtils.getColor(R.color.c10), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the number passed in as a route extra, not the text currently in the
                // field.
                if (!PhoneValidator.isMobile(oldPhone)) {
                    ToastUtils.showShort(ResourceUtils.getString(R.string.please_edit_right_info));
                    return;
                }

                // Tag 1 and the routed number go to the captcha screen, with whatever area code
                // the label shows at that moment.
                ARouter.getInstance().build("/user/MyCaptchaActivity")
                        .withInt("key_phone_tag", 1)
                        .withString("key_old_phone", oldPhone)
                        .withString("key_area_code", viewBinding.tvAreaCode.getText().toString())
                        .navigation();
            }
        });

        // Shows the routed number before the touch listener is attached.
        viewBinding.etPhone.setText(oldPhone);
        viewBinding.etPhone.setOnTouchListener(clearTextTouchListener);
        // Both fields are disabled, so the number shown cannot be edited on this screen.
        viewBinding.tvAreaCode.setEnabled(false);
        viewBinding.etPhone.setEnabled(false);

        // True changes only the heading; false instead sets a clean icon in the end slot, which is
        // index 2 for the touch listener in left-to-right layouts.
        if (isAccountSecurity) {
            viewBinding.tvTitle.setText(ResourceUtils.getString(R.string.login_verify_mobile_phone_number));
        } else {
            viewBinding.etPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                    null,
                    DrawableUtils.getDrawable(this, R.drawable.ic_clean_dark),
                    null);
        }
    }

    public View.OnTouchListener clearTextTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Drawable drawable = viewBinding.etPhone.getCompoundDrawables()[2];
//如果右边没有图片，不再处理
            if (drawable == null)
                return false;
//如果不是抬起事件，不再处理
            if (event.getAction() != MotionEvent.ACTION_UP)
                return false;
            // Uses the same hit test as the new-phone screen: a tap at x beyond width minus right
            // padding minus icon width clears the text.
            if (event.getX() > viewBinding.etPhone.getWidth() - viewBinding.etPhone.getPaddingRight() - drawable.getIntrinsicWidth()) {
                viewBinding.etPhone.setText("");
            }
            return false;
        }
    };
}
