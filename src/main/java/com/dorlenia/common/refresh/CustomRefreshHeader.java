/*
 * Draws the pull-to-refresh header for SmartRefreshLayout as a frame animation in a single image
 * view. The constructor inflates RefreshHeaderBinding, picks the light or dark animation drawable
 * from ScreenUtils.isLightMode, sets it as the view background and keeps the AnimationDrawable.
 * onStateChanged starts that animation only when the layout enters Refreshing. onFinish stops it
 * and rewinds to the first frame, and the other states and drag callbacks leave the view
 * unchanged.
 */
package com.dorlenia.common.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.common.R;

import com.dorlenia.common.databinding.RefreshHeaderBinding;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.norberex.basecore.util.ResourceUtils;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class CustomRefreshHeader extends FrameLayout implements RefreshHeader {

    /**
     * Cast from the image background in the constructor. The cast assumes both drawables that can
     * be chosen there are frame animations.
     */
    private AnimationDrawable animationDrawable;
    private RefreshHeaderBinding binding;

    public CustomRefreshHeader(@NonNull Context context) {
        this(context, null, 0);
    }

    public CustomRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = RefreshHeaderBinding.inflate(LayoutInflater.from(context), this, true);
        // The mode is read once at construction. A later switch between light and dark keeps the
        // animation chosen first until the header is created again.
        int background = ScreenUtils.isLightMode() ?
                R.drawable.anim_refresh :
                R.drawable.anim_refresh_dark;
        binding.ivRefreshAnim.setBackground(ResourceUtils.getDrawable(background));
        // Read back from the view, not from the resource, so the stored reference is the same
        // instance the view draws.
        animationDrawable = (AnimationDrawable) binding.ivRefreshAnim.getBackground();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Stopping alone would freeze the animation on its current frame. selectDrawable(0) shows
        // the first frame again, so the idle header looks the same after every refresh.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only Refreshing has an effect. Every other listed state, and any state not listed,
        // leaves the header unchanged.
        switch (newState) {
            case PullDownToRefresh:
            case ReleaseToTwoLevel:
                break;
            case RefreshReleased:
                break;
            case Refreshing:
                if (animationDrawable != null) {
                    animationDrawable.start();
                }
                break;
            case ReleaseToRefresh:
                break;
            case PullDownCanceled:
                break;
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight) {

    }


    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
}
