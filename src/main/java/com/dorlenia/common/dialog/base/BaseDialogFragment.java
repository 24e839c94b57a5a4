/*
 * Base for dialog fragments that act as an MVP view and set up their own dialog window. onCreate
 * applies a theme. onCreateView strips the title, makes the window full width and content height,
 * places it by getGravity, dims behind and clears the background. Only then does it inflate
 * getLayoutResId and pass the view to initView. onDestroyView closes any loading dialog still
 * showing.
 */
package com.dorlenia.common.dialog.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norberex.basecore.R;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.util.LifecycleUtils;
import com.dorlenia.common.dialog.normal.LoadingDialog;

import com.uber.autodispose.AutoDisposeConverter;

import java.util.Objects;

import com.norberex.basecore.mvp.MvpView;

import org.jetbrains.annotations.NotNull;

public abstract class BaseDialogFragment extends DialogFragment implements MvpView {
    public LoadingDialog loadingDialog;
    public Context context;

    /**
     * Returns the context saved in onAttach rather than the host's, so it is null until the first
     * attach.
     */
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public abstract int getLayoutResId();

    public abstract void initView(View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//       有需要也可以选择不同的style
        setStyle(DialogFragment.STYLE_NORMAL, R.style.style_dialog_bottom_default);
    }

    /**
     * Runs before the fragment's view is put into the dialog. That order lets requestWindowFeature
     * succeed, because a window feature must be requested before content is added.
     */
    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
//        设置背景

        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);// 请注意没有“S”
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = getGravity();
        lp.windowAnimations = R.style.style_dialog_bottom_default;
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        // This assignment replaces all existing window flags with dim-behind alone instead of
        // adding to them.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().getWindow().setAttributes(lp);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(getLayoutResId(), container, false);
        initView(view);
        return view;
    }

    /**
     * Centred by default; subclasses can override it to place the window elsewhere, such as
     * Gravity.BOTTOM.
     */
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoading();
    }

    /**
     * Registers the presenter as a lifecycle observer and gives it this fragment as owner before
     * attaching the view.
     */
    public void attachPresenter(BasePresenter presenter, MvpView mvpView) {
        getLifecycle().addObserver(presenter);
        presenter.setLifecycleOwner(this);
        presenter.attachView(mvpView);
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Cleared so a later caller creates a new LoadingDialog.
            loadingDialog = null;
        }
    }

    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return LifecycleUtils.bindLifecycle(this);
    }
}
