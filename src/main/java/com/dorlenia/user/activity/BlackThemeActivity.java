/*
 * Lets the user pick between two stored theme styles or have the theme follow the system, previews
 * the choice on screen, and saves it only when the confirm dialog's apply handler runs, which then
 * relaunches the app. followSystemTheme and themeStyle hold the pending choice. Every click path
 * ends in applyThemeStyle, which sets themeStyle and the visible rows, while the switch listener
 * keeps followSystemTheme in step with the switch. The follow-system row is made visible, and the
 * saved follow setting read, only on API 29 and above.
 */
package com.dorlenia.user.activity;

import android.os.Build;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.nubia.reyun.sdk.ReYunSDK;
import com.norberex.basecore.util.SpHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.common.base.ui.BaseUIActivity;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.user.R;

import com.dorlenia.user.databinding.ActivityBlackThemeBinding;

import com.dorlenia.common.rx.ObservableWrapper;

import io.reactivex.functions.Consumer;

import com.norberex.basecore.util.ResourceUtils;

import java.util.concurrent.TimeUnit;

@Route(path = "/user/BlackThemeActivity")
public class BlackThemeActivity extends BaseUIActivity<ActivityBlackThemeBinding> {

    /**
     * The pending follow-system choice starts false, is read from ScreenUtils only on API 29 and
     * above, and then tracks the switch.
     */
    private boolean followSystemTheme = false;
    /**
     * The pending style uses 0 for the first-theme row and 1 for the second, and is assigned only
     * inside applyThemeStyle.
     */
    private int themeStyle;

    @Override
    public void initListener() {
        super.initListener();
        ObservableWrapper.clicks(viewBinding.layoutSecondTheme)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onSelectSecondTheme(o));
        ObservableWrapper.clicks(viewBinding.layoutFirstTheme)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onSelectFirstTheme(o));
        ObservableWrapper.clicks(viewBinding.layoutFollowSystem)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Tapping the row only flips the switch; the checked-change listener then
                        // updates followSystemTheme, so this handler never writes it directly.
                        if (!followSystemTheme) {
                            viewBinding.switchFollowSystem.setChecked(true);
                        } else {
                            viewBinding.switchFollowSystem.setChecked(false);
                        }
                    }
                });
        // CompoundButton calls this only when the checked state actually changes. A
        // setChecked(true) from applyThemeStyle on a switch that is already checked therefore does
        // nothing, and from unchecked it runs once more and then stops.
        viewBinding.switchFollowSystem.setOnCheckedChangeListener((buttonView, isChecked) -> {
            followSystemTheme = isChecked;
            // Reuses the current themeStyle, so turning follow off brings back the rows with the
            // style that was last marked.
            applyThemeStyle(themeStyle, followSystemTheme);
        });
    }

    private void onSelectSecondTheme(Object o) throws Exception {
        // Marks style 1 without touching followSystemTheme or the switch; this row is only visible
        // while follow-system is off.
        applyThemeStyle(1, false);
    }

    private void onSelectFirstTheme(Object o) throws Exception {
        applyThemeStyle(0, false);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setSubTextItem(ResourceUtils.getString(R.string.confirm), ResourceUtils.getColor(R.color.c10), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwoOptionDialog dialog = new TwoOptionDialog(activity);
                dialog.showConfirm(ResourceUtils.getString(R.string.this_configuration_requires_restarting_the_app),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This listener undoes a pending follow-system choice by
                                // unchecking the switch, whose listener then restores the style
                                // rows; nothing is saved.
                                if (viewBinding.switchFollowSystem.isChecked()) {
                                    viewBinding.switchFollowSystem.setChecked(false);
                                }
                                dialog.dismiss();
                            }
                        }, ResourceUtils.getString(R.string.common_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                ToastUtils.showShort(ResourceUtils.getString(R.string.switching));
                                // The image cache is cleared and the choice is stored before the
                                // relaunch call, so the preferences are written before the
                                // restart.
                                MySettingActivity.clearImageCache();
                                // When following the system, only the flag is saved and
                                // key_theme_style keeps its earlier value; otherwise the flag is
                                // cleared and the pending style is saved, so style 0 without
                                // follow stores 0 for both keys.
                                if (followSystemTheme) {
                                    SpHelper.getInstance().putInt("key_theme_with_system", 1);
                                } else {
                                    SpHelper.getInstance().putInt("key_theme_with_system", 0);
                                    SpHelper.getInstance().putInt("key_theme_style", themeStyle);
                                }
                                ReYunSDK.getInstance().trackPage("BlackThemeActivity");
                                // Relaunches the app; passing true asks the library to kill the
                                // current process as well.
                                com.blankj.utilcode.util.AppUtils.relaunchApp(true);
                            }
                        }, ResourceUtils.getString(R.string.common_sure));
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle(ResourceUtils.getString(R.string.dark_mode));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            followSystemTheme = ScreenUtils.isThemeWithSystem();
            viewBinding.layoutFollowSystem.setVisibility(View.VISIBLE);
        }
        // Reads the saved style with 1 as the default when none was stored, so with no stored
        // value the second row is marked.
        applyThemeStyle(SpHelper.getInstance().getInt("key_theme_style", 1), followSystemTheme);
    }

    /**
     * Always records themeStyle. In follow mode both style rows are hidden and the checkmarks left
     * as they are; otherwise both rows are shown and one check is drawn for style 0 or 1, while
     * any other value leaves both icons unchanged.
     */
    private void applyThemeStyle(int themeStyle, boolean followTheme) {
        this.themeStyle = themeStyle;
        if (followTheme) {
            // Nothing here unchecks the switch when followTheme is false, so it is cleared only by
            // the user or by the dialog's undo handler.
            viewBinding.switchFollowSystem.setChecked(true);
            if (viewBinding.layoutFirstTheme.getVisibility() == View.VISIBLE) {
                viewBinding.layoutFirstTheme.setVisibility(View.GONE);
            }
            if (viewBinding.layoutSecondTheme.getVisibility() == View.VISIBLE) {
                viewBinding.layoutSecondTheme.setVisibility(View.GONE);
            }
        } else {
            if (viewBinding.layoutSecondTheme.getVisibility() == View.GONE) {
                viewBinding.layoutSecondTheme.setVisibility(View.VISIBLE);
            }
            if (viewBinding.layoutFirstTheme.getVisibility() == View.GONE) {
                viewBinding.layoutFirstTheme.setVisibility(View.VISIBLE);
            }
            if (themeStyle == 0) {
                viewBinding.ivFirstThemeChecked.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_checked));
                viewBinding.ivSecondThemeChecked.setImageDrawable(null);
            } else if (themeStyle == 1) {
                viewBinding.ivSecondThemeChecked.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_checked));
                viewBinding.ivFirstThemeChecked.setImageDrawable(null);
            }
        }
    }

    @Override
    public ActivityBlackThemeBinding getViewBinding() {
        return ActivityBlackThemeBinding.inflate(getLayoutInflater());
    }
}
