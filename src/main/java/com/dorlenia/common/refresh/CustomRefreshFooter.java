/*
 * Draws the load-more footer for SmartRefreshLayout: an icon and a text label from
 * RefreshFooterBinding, changed as the layout reports state changes. onStateChanged does the work:
 * pulling up shows an up arrow, passing the release point flips the arrow with a rotation and
 * changes the text, loading swaps in a spinning icon, and cancelling stops any arrow rotation
 * still running. The releaseToLoad flag records that the arrow was flipped, so only a return from
 * ReleaseToLoad to PullUpToLoad plays the flip-back. Animations are loaded once on first use and
 * reused after that. onFinish stops the loading spin, and the auto_load attribute reaches the
 * layout in onInitialized.
 */
package com.dorlenia.common.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dorlenia.common.R;

import com.dorlenia.common.databinding.RefreshFooterBinding;

import com.norberex.basecore.util.DrawableUtils;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import com.norberex.basecore.util.LogUtils;

import com.norberex.basecore.util.ResourceUtils;

public class CustomRefreshFooter extends LinearLayout implements RefreshFooter {
    /**
     * Set on entering ReleaseToLoad and cleared when the flip-back plays or when loading starts.
     * It is package-private, so other classes in this package can read it.
     */
    boolean releaseToLoad = false;
    /**
     * Comes from the auto_load XML attribute and defaults to false. It only takes effect once
     * onInitialized passes it to the layout.
     */
    private boolean autoLoad;
    /**
     * Loaded on first use with setFillAfter, so the icon keeps its final rotation after the
     * animation ends. The same instance is restarted on later pulls.
     */
    private Animation rotateAnimToUp;
    private Animation rotateAnimToDown;
    /**
     * Loading spin. It is not given fillAfter, and onFinish cancels it and clears it from the
     * icon.
     */
    private Animation rotateLoading;
    RefreshFooterBinding binding;

    public CustomRefreshFooter(Context context) {
        this(context, null, 0);
    }

    public CustomRefreshFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // autoLoad falls back to false when the attribute is not set. The TypedArray is recycled
        // right after its single read.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomRefreshFooter);
        if (ta != null) {
            autoLoad = ta.getBoolean(R.styleable.CustomRefreshFooter_auto_load, false);
            ta.recycle();
        }

        // Passing true for attach adds the inflated views directly into this LinearLayout, which
        // getView then returns as the footer.
        binding = RefreshFooterBinding.inflate(LayoutInflater.from(context), this, true);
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
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // The layout is reached through the kernel passed in here. For that reason the XML flag is
        // forwarded at this point, not in the constructor, which holds no layout reference.
        kernel.getRefreshLayout().setEnableAutoLoadMore(autoLoad);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int footerHeight, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Only a spin that is still running is cancelled. clearAnimation also detaches it from the
        // icon, so the arrow image set on the next pull is not left rotating.
        if (rotateLoading != null && !rotateLoading.hasEnded()) {
            rotateLoading.cancel();
            binding.ivRefreshIcon.clearAnimation();
        }
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        LogUtils.logMessage("load state ===" + newState);
        switch (newState) {
            case PullUpToLoad:
                // The up arrow and pull-up text are restored on every entry, because Loading
                // replaced them with the loading icon and loading text.
                binding.ivRefreshIcon.setImageDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.ic_arrow_up));
                binding.tvRefreshText.setText(ResourceUtils.getString(R.string.pull_up_to_load_more));
                // Only when coming back from ReleaseToLoad, with the flag set, does the arrow
                // rotate back to pointing up. A fresh pull after loading skips the animation.
                if (releaseToLoad) {
                    releaseToLoad = false;
                    if (rotateAnimToUp == null) {
                        rotateAnimToUp = AnimationUtils.loadAnimation(this.getContext(), R.anim.refresh_footer_down_to_up);
                        rotateAnimToUp.setFillAfter(true);
                    }
                    binding.ivRefreshIcon.startAnimation(rotateAnimToUp);
                    binding.tvRefreshText.setText(ResourceUtils.getString(R.string.pull_up_to_load_more));
                }
                break;
            case ReleaseToLoad:
                // Marks the arrow as flipped, so a later PullUpToLoad knows to rotate it back.
                releaseToLoad = true;
                if (rotateAnimToDown == null) {
                    rotateAnimToDown = AnimationUtils.loadAnimation(this.getContext(), R.anim.refresh_footer_up_to_down);
                    rotateAnimToDown.setFillAfter(true);
                }
                // Rotates whatever arrow image is current; the drawable itself is not replaced
                // here.
                binding.ivRefreshIcon.startAnimation(rotateAnimToDown);
                binding.tvRefreshText.setText(ResourceUtils.getString(R.string.release_to_load_more_immediately));
                break;
            case Loading:
                binding.ivRefreshIcon.setImageDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.ic_loading));
                binding.tvRefreshText.setText(ResourceUtils.getString(R.string.refresh_loading));
                if (rotateLoading == null) {
                    rotateLoading = AnimationUtils.loadAnimation(this.getContext(), R.anim.refresh_footer_loading);
                }
                // Cleared so that once loading ends, the next PullUpToLoad starts with a plain up
                // arrow and no flip-back.
                releaseToLoad = false;
                binding.ivRefreshIcon.startAnimation(rotateLoading);
                break;
            case PullUpCanceled:
                // Cancels only arrow rotations still in progress. The icon image and the text are
                // left as they are.
                if (rotateAnimToDown != null && !rotateAnimToDown.hasEnded()) {
                    rotateAnimToDown.cancel();
                }
                if (rotateAnimToUp != null && !rotateAnimToUp.hasEnded()) {
                    rotateAnimToUp.cancel();
                }
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returns false on every call and keeps no flag, so the footer looks the same whether or
        // not more data exists.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

}
