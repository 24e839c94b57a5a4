/*
 * Routed dialog activity, stretched across the window and centered, that shows a user level. The
 * level is formatted into the info text and picks one of four badge images; the close icon
 * finishes the activity. The level arrives as an ARouter extra and defaults to 1.
 */
package com.norberex.reuse.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norberex.reuse.R;
import com.dorlenia.common.base.ui.BaseUIActivity;

import com.norberex.reuse.databinding.LevelDialogBinding;
import com.norberex.basecore.util.ResourceUtils;

@Route(path = "/reuse/levelDialogActivity")
public class LevelDialogActivity extends BaseUIActivity<LevelDialogBinding> implements View.OnClickListener {
    /**
     * This keeps its initializer of 1 when the extra is absent.
     */
    @Autowired(name = "/common/userLevel")
    int level = 1;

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
    public void initView() {
        super.initView();
        // The toolbar is hidden here in initView rather than in an initToolbar override.
        setToolbarVisible(View.GONE);
        viewBinding.tvLevelInfo.setText(ResourceUtils.getFormattedString(R.string.common_level_info, level));
        viewBinding.ivClose.setOnClickListener(this);
        setColor(viewBinding.tvLevelInfo);

        // Checked from the top down: 14 and above use logo4, 9 to 13 logo3, 5 to 8 logo2 and 1 to
        // 4 logo1. Zero or negative levels set no image, so the layout's default stays.
        if (level >= 14) {
            viewBinding.ivLevel.setImageResource(R.drawable.bg_user_logo4);
        } else if (level >= 9) {
            viewBinding.ivLevel.setImageResource(R.drawable.bg_user_logo3);
        } else if (level >= 5) {
            viewBinding.ivLevel.setImageResource(R.drawable.bg_user_logo2);
        } else if (level >= 1) {
            viewBinding.ivLevel.setImageResource(R.drawable.bg_user_logo1);
        }

        // Applied to the window after the content is set up, making the dialog match the screen
        // and centering it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public LevelDialogBinding getViewBinding() {
        return LevelDialogBinding.inflate(getLayoutInflater());
    }

    private void setColor(TextView tv) {
        // Builds a spannable copy of the view's current text and marks the single character at
        // index 5 (end index 6) with color c12. INCLUSIVE_INCLUSIVE lets text inserted at either
        // edge take that color.
        SpannableStringBuilder builder = new SpannableStringBuilder(tv.getText().toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.c12));
        builder.setSpan(foregroundColorSpan, 5, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    @Override
    public void onClick(View v) {
        // The comparison is by reference, so only the close icon finishes the activity.
        if (v == viewBinding.ivClose) finish();
    }

}
