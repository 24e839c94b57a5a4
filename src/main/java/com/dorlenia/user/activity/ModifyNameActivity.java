/*
 * Lets the user edit their nickname. The field is prefilled from the route extra, a counter shows
 * its length against 12, and tapping the trailing drawable clears the text. Save rejects blank
 * input, trims the ends, collapses each inner run of spaces to one, and sends the result under key
 * "nickname" through the presenter. On upload success the name is written into the cached login
 * visitor, or into a standalone preference when there is none. It is then posted as a nickname
 * event and the screen closes, and the screen also themes the status bar and shows a keyboard bar
 * while the soft keyboard is up.
 */
package com.dorlenia.user.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespLoginVisitor;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.presenter.StoreSettingPresenter;
import com.dorlenia.common.presenter.contracts.StoreSettingContracts;
import com.dorlenia.user.R;
import com.dorlenia.user.contract.UploadUserInfoContract;
import com.dorlenia.user.presenter.UploadUserInfoPresenter;

import com.dorlenia.common.user.UserManager;

import com.dorlenia.common.event.EventBusHelper;

import com.dorlenia.user.databinding.ModifyNameBinding;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.DrawableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改昵称页面
 */
@Route(path = "/user/ModifyNameActivity")
public class ModifyNameActivity extends BaseBindingActivity<ModifyNameBinding, UploadUserInfoContract.IView, UploadUserInfoPresenter>
        implements UploadUserInfoContract.IView, View.OnClickListener, StoreSettingContracts.IView {

    /**
     * Filled by the router injector; null when the extra was not passed.
     */
    @Autowired(name = "key_nick_name")
    public String nickName;
    /**
     * Stays 0 when the extra is absent.
     */
    @Autowired(name = "key_change_name_type")
    public int changeNameType;
    /**
     * Set in initData and sent as the field name in the update call.
     */
    public String key;
    /**
     * Detached and cleared in onDestroy when non-null.
     */
    public StoreSettingPresenter storePresenter;
    /**
     * Holds the name built by the latest save. onUploadSuccess reads it, so a save must come
     * before success.
     */
    public StringBuilder nameBuilder;

    @Override
    public UploadUserInfoPresenter createPresenter() {
        return new UploadUserInfoPresenter();
    }

    @Override
    public UploadUserInfoContract.IView createView() {
        return this;
    }

    @Override
    public ModifyNameBinding getViewBinding() {
        return ModifyNameBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isRouterEnable() {
        return true;
    }

    public final void applyStatusBarTheme(boolean dayMode) {
        Window window = this.getWindow();
        // Each setSystemUiVisibility call replaces the whole flag set, so the call made in either
        // branch overrides this one.
        window.getDecorView().setSystemUiVisibility(256);
        if (dayMode) {
            window.setStatusBarColor(DrawableUtils.getColor(this.activity, R.color.c9));
            this.getWindow().getDecorView().setSystemUiVisibility(8192);
        } else {
            window.setStatusBarColor(DrawableUtils.getColor(this.activity, R.color.c9_dark));
            this.getWindow().getDecorView().setSystemUiVisibility(256);
        }
    }

    @Override
    public void onUploadSuccess() {
        RespLoginVisitor respLoginVisitor = UserManager.getInstance().getLoginVisitor();
        if (respLoginVisitor != null) {
            // The cached visitor is updated and then stored again under the user-info preference
            // key, so later reads see the new name.
            respLoginVisitor.setNickname(nameBuilder.toString());
            SpHelper.getInstance().putObject("key_preferences_user_info", respLoginVisitor);
        } else {
            // Without a login visitor, only the bare nickname string is stored.
            SpHelper.getInstance().putString("user_nike_name", nameBuilder.toString());
        }
        // Listeners get the new name before the screen closes.
        EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_MY_NICK_NAME, nameBuilder.toString()));
        finish();
    }

    /**
     * On failure the screen stays open with the typed text.
     */
    public void onUploadFailed() {
    }

    @Override
    public void changeTheme(boolean dayMode) {
        applyStatusBarTheme(dayMode);
    }

    @Override
    public void initData() {
        super.initData();
        key = "nickname";
        // Prefills the edit box with the injected nickname and focuses it for editing.
        viewBinding.etName.setText(nickName);
        viewBinding.etName.requestFocus();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        super.initListener();
        viewBinding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This shows the length before the change; onTextChanged overwrites it right after
                // with the new length.
                viewBinding.tvCount.setText(String.format("%s/12", s.length()));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewBinding.tvCount.setText(String.format("%s/12", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // At 12 characters or more the counter turns c29, otherwise c37.
                if (s.length() >= 12) {
                    viewBinding.tvCount.setTextColor(DrawableUtils.getColor(activity, R.color.c29));
                } else {
                    viewBinding.tvCount.setTextColor(DrawableUtils.getColor(activity, R.color.c37));
                }
            }
        });

        viewBinding.etName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; without one, touches
                // pass through untouched.
                Drawable drawable = viewBinding.etName.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Clears only when the lift-off point lies within the drawable's width, just
                // inside the right padding. Example: width 600, padding 20 and drawable 40 clear
                // for x above 540. Returning false lets the EditText still handle the touch.
                if (event.getX() > viewBinding.etName.getWidth() - viewBinding.etName.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    viewBinding.etName.setText("");
                }
                return false;
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTopTitle(ResourceUtils.getString(R.string.change_nickname));
        setSubTextItem(ResourceUtils.getString(R.string.save), ResourceUtils.getColor(R.color.c10_fixed), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewBinding == null) {
                    return;
                }
                String name = viewBinding.etName.getText().toString();
                // Matches an empty string or one made only of whitespace.
                Pattern p = Pattern.compile("^[\\s]*$");
                Matcher m = p.matcher(name);
                if (m.matches()) {//全部为空的情况
                    ToastUtils.showShort(ResourceUtils.getString(R.string.cannot_enter_an_empty_name));
                } else {
                    // After the trim, the first and last characters are not whitespace, so keeping
                    // them below keeps no edge spaces.
                    name = name.trim();
                    int textLength = name.length();
                    List<String> stringList = new ArrayList<>();
                    // 中间连续的空格只保留一个
                    for (int i = 0; i < textLength; i++) {
                        String temp = String.valueOf(name.charAt(i));
                        // A one-character name is added once, by the i == 0 branch.
                        if (i == 0 || i == textLength - 1) {
                            stringList.add(temp);
                        } else if (TextUtils.equals(temp, " ")) {
                            // i + 1 is in range because this branch runs only when i < textLength
                            // - 1. A space is kept only when no space follows it, so "a  b"
                            // becomes "a b".
                            String temp_next = String.valueOf(name.charAt(i + 1));
                            if (!TextUtils.equals(temp_next, " ")) {
                                stringList.add(temp);
                            }
                        } else {
                            stringList.add(temp);
                        }
                    }
                    nameBuilder = new StringBuilder();
                    for (int i = 0; i < stringList.size(); i++) {
                        nameBuilder.append(stringList.get(i));
                    }
                    // The name is sent under key, with an empty third argument.
                    getPresenter().updateUserField(key, nameBuilder.toString(), "");
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // The window resizes above the soft keyboard, so the input and the keyboard bar stay
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        applyStatusBarTheme(ScreenUtils.isDayMode());
        viewBinding.keyboardUp.setOnClickListener(this);
        // setTextCursorDrawable exists only from API 29, so older devices keep the default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewBinding.etName.setTextCursorDrawable(DrawableUtils.getDrawable(this, R.drawable.common_cursor_color));
        }
        // Shows the keyboard bar with a drop-down icon while the keyboard is up, and hides it
        // otherwise. The listener is unregistered in onDestroy.
        KeyboardUtils.registerSoftInputChangedListener(activity, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int keyboardHeight) {
                if (KeyboardUtils.isSoftInputVisible(activity)) {
                    viewBinding.keyboardBar.setVisibility(View.VISIBLE);
                    viewBinding.keyboardUp.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_drop_down));
                } else {
                    viewBinding.keyboardBar.setVisibility(View.GONE);
                    viewBinding.keyboardUp.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_drop_up_dark));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.keyboard_up) {
            // Opens the keyboard if it is hidden and closes it if it is shown.
            KeyboardUtils.toggleSoftInput();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardUtils.unregisterSoftInputChangedListener(activity.getWindow());
        // Detaches the store presenter so it no longer holds this view after destruction.
        if (storePresenter != null) {
            storePresenter.detachView();
            storePresenter = null;
        }
    }
}
