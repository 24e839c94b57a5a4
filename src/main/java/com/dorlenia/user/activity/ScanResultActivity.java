/*
 * Shows the result of a scan and, when the confirm button is pressed, passes the scanned code to
 * ScanResultPrensenter for submission. The presenter reports back through onScanResultSubmitted,
 * which closes the page. The code arrives through ARouter injection under key_scan_code.
 */
package com.dorlenia.user.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.ScanResultContract;
import com.dorlenia.user.presenter.ScanResultPrensenter;

import com.dorlenia.user.databinding.ScanResultBinding;

import com.norberex.basecore.util.ResourceUtils;

/**
 * Describe:扫码结果页面
 */
@Route(path = "/user/ScanResultActivity")
public class ScanResultActivity extends BaseBindingActivity<ScanResultBinding, ScanResultContract.IView, ScanResultPrensenter>
        implements ScanResultContract.IView {
    /**
     * Filled by ARouter from the key_scan_code extra; if the caller passes no such extra, it keeps
     * its empty-string default.
     */
    @Autowired(name = "key_scan_code")
    public String scanCode = "";

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public ScanResultPrensenter createPresenter() {
        return new ScanResultPrensenter();
    }

    @Override
    public ScanResultContract.IView createView() {
        return this;
    }

    @Override
    public ScanResultBinding getViewBinding() {
        return ScanResultBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.scan_result));
    }

    @Override
    public void initListener() {
        super.initListener();
        // Submits whatever scanCode holds at the moment of the click; no check for an empty value
        // is made here.
        viewBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().submitScanResult(scanCode);
            }
        });
    }

    @Override
    public void onScanResultSubmitted() {
        // Once the code is submitted, this page closes, which returns to the previous screen in
        // the task.
        finish();
    }
}
