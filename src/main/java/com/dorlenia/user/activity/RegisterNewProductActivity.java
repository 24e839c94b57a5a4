/*
 * Collects an IMEI and a MEID from two text fields and hands them to a presenter for registration,
 * with createPresenter and createView pairing this activity with a new
 * RegisterNewProductPresenter. On start the presenter is asked for product tips, which come back
 * through showProductTips. A valid submit shows a loading dialog, and the presenter's later call
 * to onRegisterSuccess or onRegisterFailed dismisses it. Success also posts a registration event
 * on the event bus and closes the page.
 */
package com.dorlenia.user.activity;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.RegisterNewProductContract;
import com.dorlenia.user.presenter.RegisterNewProductPresenter;

import com.dorlenia.user.presenter.IRegisterNewProductPresenter;

import com.dorlenia.user.databinding.RegisterNewProductBinding;

import com.norberex.basecore.util.DrawableUtils;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import io.reactivex.functions.Consumer;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.event.EventBusHelper;

import java.util.concurrent.TimeUnit;

/**
 * Describe:注册新产品页面
 */
@Route(path = "/user/RegisterNewProductActivity")
public class RegisterNewProductActivity
        extends BaseBindingActivity<RegisterNewProductBinding, RegisterNewProductContract.IView, IRegisterNewProductPresenter>
        implements RegisterNewProductContract.IView {
    @Override
    public IRegisterNewProductPresenter createPresenter() {
        return new RegisterNewProductPresenter();
    }

    @Override
    public RegisterNewProductContract.IView createView() {
        return this;
    }

    @Override
    public RegisterNewProductBinding getViewBinding() {
        return RegisterNewProductBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        // setTextCursorDrawable exists only from API 29, so on older devices both fields keep the
        // default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 设置输入框光标
            viewBinding.imeiEdit.setTextCursorDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.common_cursor_color));
            viewBinding.meidEdit.setTextCursorDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.common_cursor_color));
        }
        // The instruction resource is parsed as HTML, so markup in it shows as formatting rather
        // than as raw tags.
        viewBinding.tipText.setText(Html.fromHtml(ResourceUtils.getString(R.string.please_edit_imei_and_meid_code)));
    }

    @Override
    public void initData() {
        super.initData();
        getPresenter().loadProductTips();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The two-second throttle keeps repeated taps from sending several registration requests
        // while the first is still pending.
        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.submitButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Both fields must be non-empty to submit. Otherwise exactly one toast
                        // names a missing field, and IMEI is checked first, so with both fields
                        // empty the user is asked for the IMEI.
                        if (!TextUtils.isEmpty(viewBinding.imeiEdit.getText().toString()) && !TextUtils.isEmpty(viewBinding.meidEdit.getText().toString())) {
                            // 提交 IMEI 和 MEID
                            getPresenter().registerProduct(viewBinding.imeiEdit.getText().toString(), viewBinding.meidEdit.getText().toString());
                            // This loading dialog is cleared only by onRegisterFailed or
                            // onRegisterSuccess.
                            showLoading("\u63d0\u4ea4\u4e2d\u00b7\u00b7\u00b7");
                        } else if (TextUtils.isEmpty(viewBinding.imeiEdit.getText().toString())) {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.please_edit_imei_code));
                        } else {
                            ToastUtils.showShort(ResourceUtils.getString(R.string.please_edit_meid_code));
                        }
                    }
                });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTopTitle(ResourceUtils.getString(R.string.register_a_new_product));
    }

    @Override
    public void showProductTips(String content) {
        // The product tips from the presenter are rendered as HTML markup.
        viewBinding.errorText.setText(Html.fromHtml(content));
    }

    /**
     * Only hides the loading dialog; the entered codes stay in the fields, so the user can correct
     * them and submit again.
     */
    @Override
    public void onRegisterFailed() {
        dismissLoading();
    }

    /**
     * Posts TYPE_REGISTER_PRODUCT_SUCCESS so that event bus subscribers elsewhere can react, then
     * closes this page.
     */
    @Override
    public void onRegisterSuccess() {
        dismissLoading();
        EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_REGISTER_PRODUCT_SUCCESS));
        finish();
    }
}
