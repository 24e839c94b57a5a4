/*
 * Shows a bottom sheet that embeds the fragment routed at "/edit/LocationFragment" and hands it
 * the stored POI key, with a close button that hides the keyboard before hiding the sheet after a
 * delay. initView finds the button and adds the fragment; initListener subscribes to the button,
 * so it needs initView to have set closeButton first. Event bus delivery is switched on so that a
 * posted PoiItem also hides the soft keyboard.
 */
package com.dorlenia.edit.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.KeyboardUtils;
import com.norberex.edit.R;
import com.dorlenia.common.dialog.base.BaseBottomSheetDialogFragment;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import com.dorlenia.common.rx.ObservableWrapper;
import com.dorlenia.common.event.EventMessage;
import com.dorlenia.common.net.ResponseObserver;

public class LocationBottomSheetDialog extends BaseBottomSheetDialogFragment {

    public ImageView closeButton;
    /**
     * Read only in initView, where it is passed as "key_edit_poi_item", so setPoiKey must be
     * called before the view is built to reach the fragment.
     */
    public String poiKey;

    @Override
    public int getLayoutResId() {
        return R.layout.edit_dialog_bottom_sheet_location;
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst keeps only the first tap in each one-second window, so a burst of taps
        // triggers one hide.
        ObservableWrapper.clicks(closeButton)
                .throttleFirst(1, TimeUnit.SECONDS).as(this.bindLifecycle()).subscribe(
                new ResponseObserver<Object>() {
                    @Override
                    public void onSuccess(@NotNull Object o) {
                        // The button's context must be an Activity for this cast to succeed.
                        if (KeyboardUtils.isSoftInputVisible((Activity) closeButton.getContext())) {
                            KeyboardUtils.hideSoftInput(closeButton);
                        }
                        delayHiddenSheet();
                    }

                }
        );
    }

    @Override
    public void initView(View view) {
        closeButton = view.findViewById(R.id.iv_location_close);
        // The routed object is cast to Fragment, so the route must resolve to one;
        // commitNowAllowingStateLoss adds it at once and does not throw if state was already
        // saved.
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_location_layout, (Fragment) ARouter.getInstance().build("/edit/LocationFragment").withString("key_edit_poi_item", poiKey).navigation())
                .commitNowAllowingStateLoss();
    }


    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    public void setPoiKey(String poiKey) {
        this.poiKey = poiKey;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Events carrying any other data type are ignored.
        if (event.getData() instanceof PoiItem) {
            if (KeyboardUtils.isSoftInputVisible((Activity) closeButton.getContext())) {
                KeyboardUtils.hideSoftInput(closeButton);
            }
        }
    }
}
