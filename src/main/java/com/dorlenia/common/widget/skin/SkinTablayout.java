/*
 * Makes a Material tab bar follow the app's skin. At construction it reads the resource ids behind
 * the indicator color, the tab background and the normal and selected text colors, then applies
 * the colors at once. The ids are kept in fields so that applySkin, called by the skin-support
 * framework through SkinCompatSupportable, can resolve the same ids again and repaint the tabs.
 * Background skinning goes to a SkinCompatBackgroundHelper, which is also told about each later
 * setBackgroundResource call.
 */
package com.dorlenia.common.widget.skin;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.dorlenia.common.R;

import com.norberex.basecore.util.DrawableUtils;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinTablayout extends TabLayout implements SkinCompatSupportable {

    /**
     * Null until the three-argument constructor assigns it after reading attributes, so both later
     * uses check for null first.
     */
    private SkinCompatBackgroundHelper mBackgroundTintHelper;
    /**
     * Each id field stays 0 when its attribute is absent or checkResourceId returns 0, and a 0 id
     * leaves that color as TabLayout set it.
     */
    private int mTabIndicatorResId = 0;
    private int mTabBackground = 0;
    private int mTabTextColorsResId = 0;
    private int mTabSelectedTextColorResId = 0;

    public SkinTablayout(@NonNull Context context) {
        this(context, null);
    }

    public SkinTablayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinTablayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttributes(context, attrs);
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabLayout);
        mTabIndicatorResId = typedArray.getResourceId(R.styleable.TabLayout_tabIndicatorColor, 0);
        mTabIndicatorResId = SkinCompatHelper.checkResourceId(mTabIndicatorResId);
        mTabBackground = typedArray.getResourceId(R.styleable.TabLayout_tabBackground, 0);
        mTabBackground = SkinCompatHelper.checkResourceId(mTabBackground);
        // Text color ids are read only when the attribute is present, so an absent attribute keeps
        // the field at 0.
        if (typedArray.hasValue(R.styleable.TabLayout_tabTextColor)) {
            mTabTextColorsResId = typedArray.getResourceId(R.styleable.TabLayout_tabTextColor, 0);
            mTabTextColorsResId = SkinCompatHelper.checkResourceId(mTabTextColorsResId);
        }
        if (typedArray.hasValue(R.styleable.TabLayout_tabSelectedTextColor)) {
            mTabSelectedTextColorResId = typedArray.getResourceId(R.styleable.TabLayout_tabSelectedTextColor, 0);
            mTabSelectedTextColorResId = SkinCompatHelper.checkResourceId(mTabSelectedTextColorResId);
        }
        typedArray.recycle();

        // Colors are applied here, before the background helper exists; the helper is created and
        // loaded only after this returns.
        applySlidingTabLayoutResources();
    }

    /**
     * Applies the skinned indicator and tab text colors to this {@link TabLayout}.
     */
    private void applySlidingTabLayoutResources() {
        if (mTabIndicatorResId != 0) {
            setSelectedTabIndicatorColor(DrawableUtils.getColor(getContext(), mTabIndicatorResId));
        }
        if (mTabTextColorsResId != 0) {
            setTabTextColors(DrawableUtils.getColorStateList(getContext(), mTabTextColorsResId));
        }
        // Runs after the text-color step, so the selected color replaces only the selected state:
        // a gray normal list and a red selected id give setTabTextColors(gray default, red). It
        // needs a current color list to take the default from.
        if (mTabSelectedTextColorResId != 0 && getTabTextColors() != null) {
            setTabTextColors(getTabTextColors().getDefaultColor(),
                    DrawableUtils.getColor(getContext(), mTabSelectedTextColorResId));
        }
    }

    @Override
    public void applySkin() {
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
        // Indicator and text colors are resolved again from the stored ids, so a skin switch
        // repaints them as well as the background.
        applySlidingTabLayoutResources();
    }

    @Override
    public void setBackgroundResource(int resid) {
        // The superclass sets the drawable first; the helper then records the id for later
        // applySkin calls, unless it is still null during construction.
        super.setBackgroundResource(resid);
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.onSetBackgroundResource(resid);
        }
    }
}
