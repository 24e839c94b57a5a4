/*
 * Routed popup activity that shows an energy reward taken from an injected RespAirEnergy. It
 * displays a description followed by the colored amount, plus a confirm button whose label comes
 * from the same object. Both the close icon and the confirm button only close the activity, each
 * throttled to one tap per second. If the object is missing, the activity closes itself at once.
 */
package com.norberex.reuse.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norberex.reuse.R;
import com.dorlenia.basebean.resp.RespAirEnergy;
import com.dorlenia.common.base.ui.BaseUIActivity;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;
import com.norberex.reuse.databinding.EnergyAirBinding;
import io.reactivex.functions.Consumer;
import com.norberex.basecore.util.ResourceUtils;

@Route(path = "/reuse/EnergyAirActivity")
public class EnergyAirActivity extends BaseUIActivity<EnergyAirBinding> {
    /**
     * Filled by ARouter from the key_common_air_energy extra; when it stays null, initData
     * finishes.
     */
    @Autowired(name = "key_common_air_energy")
    public RespAirEnergy energy;

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //API 26、27 上将屏幕方向设为未指定
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (energy == null) {
            finish();
            // Returning here matters because every line below dereferences energy.
            return;
        }
        // 能量值设置颜色
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(energy.energy_desc);
        // Example: description "Daily check" and energy 5 give "Daily check +5", and the span
        // covers " +5" from index 11 to 14.
        String subString = String.format(" +%s", energy.energy);
        builder.append(subString);
        // indexOf returns the first match, so if the description already contains the same suffix
        // text, the color starts there instead.
        int mDrawStartX = builder.toString().indexOf(subString);
        // SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted at either edge of the amount does not
        // take the color.
        builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.c1_fixed)), mDrawStartX,
                mDrawStartX + subString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewBinding.tvEnergy.setText(builder);
        viewBinding.tvConfirm.setText(energy.btn_desc);
    }

    @Override
    public EnergyAirBinding getViewBinding() {
        return EnergyAirBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initListener() {
        super.initListener();
        // The first tap in each one-second window closes the activity; further taps in that window
        // are dropped.
        RxView.clicks(viewBinding.ivClose).throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });

        RxView.clicks(viewBinding.tvConfirm).throttleFirst(1, TimeUnit.SECONDS)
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
        setToolbarVisible(View.GONE);
    }
}
