/*
 * Screen for editing the user's personal description. It pre-fills an input with the description
 * passed in as a route extra and keeps a character counter against a limit. The toolbar save
 * action checks the text and sends it through the presenter's updateUserField. onUploadSuccess
 * then posts the saved text on the event bus and closes the screen. A soft-keyboard listener shows
 * a keyboard bar and flips its arrow icon, and onDestroy removes it. The status bar follows
 * day/night mode at start and again on each theme change.
 */
package com.dorlenia.user.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.presenter.contracts.ChangeEquipInfoContracts;
import com.dorlenia.common.presenter.contracts.StoreSettingContracts;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.UploadUserInfoContract;
import com.dorlenia.user.presenter.UploadUserInfoPresenter;

import com.dorlenia.user.databinding.ActivityMyIntroductionBinding;

import com.norberex.basecore.util.DrawableUtils;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.event.EventBusHelper;

@Route(path = "/user/MyIntroductionActivity")
public class MyIntroductionActivity extends BaseBindingActivity<ActivityMyIntroductionBinding, UploadUserInfoContract.IView, UploadUserInfoPresenter> implements UploadUserInfoContract.IView, View.OnClickListener, StoreSettingContracts.IView, ChangeEquipInfoContracts.IView {

    /**
     * 修改类型，为 1 时编辑个人简介
     */
    @Autowired(name = "key_change_desc_type")
    public int descType;

    /**
     * Field name sent to updateUserField when the description is saved.
     */
    public String descKey = "description";

    /**
     * Limit used by the counter and the save check; it stays 0 unless initData sees descType 1,
     * which sets it to 50.
     */
    public int maxLength;

    /**
     * 原本的字符串
     */
    @Autowired(name = "key_user_desc")
    public String originalDesc = "";

    /**
     * Text captured when save is tapped; onUploadSuccess later posts this captured value, not
     * whatever the field holds by then.
     */
    public String inputText;


    @Override
    public void initToolbar() {
        super.initToolbar();
        setTopTitle(ResourceUtils.getString(R.string.modified_profile));

        setSubTextItem(ResourceUtils.getString(R.string.save), ResourceUtils.getColor(R.color.c10_fixed), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == viewBinding) {
                    return;
                }
                // String.valueOf turns a null Editable into the text "null" instead of throwing.
                inputText = String.valueOf(viewBinding.etContent.getText());

                // 长度符合要求 而且内容有修改 才可以进行上传数据
                if (inputText.length() > maxLength || TextUtils.equals(inputText, originalDesc)) {
                    // Only the unchanged case shows a toast; input over the limit, for example 51
                    // characters with a limit of 50, returns with no message.
                    if (TextUtils.equals(inputText, originalDesc)) {
                        ToastUtils.showShort(ResourceUtils.getString(R.string.content_is_not_modified));
                    }
                    return;
                }
                // Any other type passes the checks but sends nothing, so the screen stays open.
                if (descType == 1) {
                    // 编辑简介
                    getPresenter().updateUserField(descKey, inputText, "");
                }
            }
        });
    }


    @Override
    public ActivityMyIntroductionBinding getViewBinding() {
        return ActivityMyIntroductionBinding.inflate(getLayoutInflater());
    }

    @Override
    public UploadUserInfoPresenter createPresenter() {
        return new UploadUserInfoPresenter();
    }

    @Override
    public UploadUserInfoContract.IView createView() {
        return this;
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();

        // Resize mode shrinks the layout when the keyboard opens instead of panning it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        applyStatusBarTheme(ScreenUtils.isDayMode());

        viewBinding.keyboardManage.setOnClickListener(this);
        // 光标颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewBinding.etContent.setTextCursorDrawable(DrawableUtils.getDrawable(ResourceUtils.getContext(), R.drawable.common_cursor_color));
        }


        // The height argument is not used; visibility is queried again, so the bar shows with a
        // down arrow while the keyboard is up and hides with an up arrow otherwise.
        KeyboardUtils.registerSoftInputChangedListener(activity, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (KeyboardUtils.isSoftInputVisible(activity)) {
                    //键盘显示
                    viewBinding.keyboardBar.setVisibility(View.VISIBLE);
                    viewBinding.keyboardManage.setImageResource(R.drawable.ic_drop_down_dark);
                } else {
                    //键盘隐藏
                    viewBinding.keyboardBar.setVisibility(View.GONE);
                    viewBinding.keyboardManage.setImageResource(R.drawable.ic_drop_up_dark);
                }
            }
        });
    }

    public final void applyStatusBarTheme(boolean isLightTheme) {
        Window window = getWindow();
        // Each setSystemUiVisibility call replaces the whole flag set, so this value is
        // overwritten below. The light branch ends with only LIGHT_STATUS_BAR, giving dark icons.
        // The dark branch ends with only LAYOUT_STABLE, which clears that flag.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        if (isLightTheme) {
            window.setStatusBarColor(DrawableUtils.getColor(ResourceUtils.getContext(), R.color.c9));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.setStatusBarColor(DrawableUtils.getColor(ResourceUtils.getContext(), R.color.c9_dark));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        viewBinding.etContent.addTextChangedListener(new TextWatcher() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // beforeTextChanged sees the old text and onTextChanged sees the new, so the
                // counter settles on the new length, shown as "12/50".
                viewBinding.tvWordCount.setText(String.format("%s/%s", charSequence.length(), maxLength));
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                viewBinding.tvWordCount.setText(String.format("%s/%s", charSequence.length(), maxLength));
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void afterTextChanged(Editable editable) {
                // Reaching the limit exactly already counts: at 50 of 50 the counter changes color
                // and every further change shows the toast. With maxLength 0, every change lands
                // here.
                if (editable.length() >= maxLength) {
                    viewBinding.tvWordCount.setTextColor(DrawableUtils.getColor(ResourceUtils.getContext(), R.color.c29));
                    ToastUtils.showShort(ResourceUtils.getString(R.string.word_count_has_reached_the_limit));
                } else {
                    viewBinding.tvWordCount.setTextColor(DrawableUtils.getColor(ResourceUtils.getContext(), R.color.c37));
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // 简介类型：设置标题和字数上限
        if (descType == 1) {
            viewBinding.tvTitle.setText(ResourceUtils.getString(R.string.person_profile));
            // Set before the text is filled in, so the counter and the save check compare against
            // 50 rather than 0.
            maxLength = 50;
        }

        // Pre-fills the stored description, so a save with no edits is caught as unmodified.
        viewBinding.etContent.setText(originalDesc);
        // 输入框获取焦点
        viewBinding.etContent.requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.keyboard_manage) {
            // The bar's button opens or closes the keyboard, and the listener from initView then
            // flips the arrow icon.
            KeyboardUtils.toggleSoftInput();
        }
    }

    @Override
    public void onUploadSuccess() {
        // Posts the text captured at save under TYPE_MY_USER_DESC for its subscribers, then
        // closes.
        EventBusHelper.getInstance().post(new EventMessage<String>(EventType.TYPE_MY_USER_DESC, inputText));
        finish();
    }

    @Override
    public void onUploadFailed() {

    }

    @Override
    public void changeTheme(boolean isLightTheme) {
        // Reapplies the status bar colors when the theme switches while this screen is open.
        applyStatusBarTheme(isLightTheme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the keyboard listener registered in initView, so it does not outlive the
        // activity.
        KeyboardUtils.unregisterSoftInputChangedListener(activity.getWindow());
    }

}
