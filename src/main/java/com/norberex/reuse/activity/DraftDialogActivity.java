/*
 * Routed dialog-style activity with its toolbar hidden. It shows the draft_max_num message and a
 * single button labelled with the common delete text; tapping that button only closes the
 * activity.
 */
package com.norberex.reuse.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norberex.reuse.R;
import com.dorlenia.common.base.ui.BaseUIActivity;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;
import com.norberex.reuse.databinding.DraftDialogBinding;
import io.reactivex.functions.Consumer;
import com.norberex.basecore.util.ResourceUtils;

@Route(path = "/common/DraftDialogActivity")
public class DraftDialogActivity extends BaseUIActivity<DraftDialogBinding> {

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //API 26、27 上将屏幕方向设为未指定
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            // This runs after super.onCreate, so on these two API levels it replaces any
            // orientation requested earlier for this activity.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Both texts are set from code at runtime, replacing whatever the layout holds.
        viewBinding.tvDelete.setText(ResourceUtils.getString(R.string.common_delete));
        viewBinding.tvContent.setText(ResourceUtils.getString(R.string.draft_max_num));
    }

    @Override
    public DraftDialogBinding getViewBinding() {
        return DraftDialogBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst passes the first tap in each one-second window and drops the rest, so
        // rapid taps call finish once. The stream is routed through the base class's
        // bindLifecycle().
        RxView.clicks(viewBinding.tvDelete).throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // The toolbar is hidden after the base toolbar setup has run.
        setToolbarVisible(View.GONE);
    }
}
