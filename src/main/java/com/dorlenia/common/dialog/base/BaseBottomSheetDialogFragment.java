/*
 * Base for Material bottom-sheet fragments that act as an MVP view: it creates the sheet dialog,
 * inflates the subclass layout, sizes the sheet to the screen and ties side work to the view's
 * lifetime. onCreateView registers with EventBus when isEventBusEnable allows, starts a fresh
 * CompositeDisposable, inflates getLayoutResId, then calls initView and initListener. onStart
 * finds the sheet, sets its height and peek height to getHeight and expands it. onDestroyView
 * unregisters, disposes pending work and closes any loading dialog.
 */
package com.dorlenia.common.dialog.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norberex.basecore.R;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.util.LifecycleUtils;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.StatusBarUtils;
import com.dorlenia.common.dialog.normal.LoadingDialog;

import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.norberex.basecore.mvp.MvpView;

import org.jetbrains.annotations.NotNull;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

import com.norberex.basecore.util.ResourceUtils;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment implements MvpView {
    /**
     * Holds the simple name of the runtime subclass, not of this base class.
     */
    public final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected View view;
    protected CompositeDisposable mCompositeDisposable;
    private LoadingDialog mLoadingDialog;
    private BottomSheetBehavior<FrameLayout> behavior;
    /**
     * Used by getTopOffset only when no context is available; otherwise the status bar height is
     * used.
     */
    private int topOffset = 0;

    public abstract int getLayoutResId();

    public abstract void initView(View view);

    public void initListener() {

    }

    /**
     * Returns display height minus getTopOffset; for example, a 2340-pixel display with an
     * 80-pixel status bar gives 2260. Without a context or window manager it falls back to a fixed
     * 1920.
     */
    public int getHeight() {

        if (getContext() != null) {
            WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point outPoint = new Point();
            if (manager != null) {
                manager.getDefaultDisplay().getSize(outPoint);
                // 获取屏幕的高度 - 状态栏高度
                return outPoint.y - getTopOffset();
            }
        }
        return 1920;
    }

    /**
     * Two thirds of the display height with integer division; for example, 1920 gives 1920 - 640 =
     * 1280.
     */
    public int getPeekHeight() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int height = metrics.heightPixels;
        return height - height / 3;
    }

    public int getTopOffset() {
        if (getContext() != null) {
            return StatusBarUtils.getStatusBarHeight(getContext());
        }
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    /**
     * Creates the container lazily, so a disposable can be added even before onCreateView.
     */
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public boolean isEventBusEnable() {
        //默认不注册
        return false;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /*
     *  如果子类想要自行处理系统主题的变化，则重写此方法并添加对应的业务逻辑处理即可
     */
    public void changeTheme(boolean isDark) {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Keeps only the night bits of uiMode. Night mode passes false to changeTheme and day mode
        // passes true, but only when ScreenUtils.isFollowSystemTheme() holds.
        final int uiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (uiMode) {
            case Configuration.UI_MODE_NIGHT_YES:// 切换到了夜间
                if (ScreenUtils.isFollowSystemTheme()) {
                    changeTheme(false);
                }
                break;
            case Configuration.UI_MODE_NIGHT_NO://切换到了日光
                if (ScreenUtils.isFollowSystemTheme()) {
                    changeTheme(true);
                }
                break;
            default:
                break;
        }
        super.onConfigurationChanged(newConfig);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity the default dialog is used; otherwise the sheet gets the bottom
        // sheet style.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getActivity(), R.style.style_bottom_sheet_dialog);
    }

    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            // A disposed CompositeDisposable also disposes anything added later. So until
            // onCreateView replaces the container, work added through addDisposable is cancelled
            // at once.
            mCompositeDisposable.dispose();
        }
    }

    @SuppressLint("AutoDispose")
    public void delayHiddenSheet() {
        // Waits 200 ms, then hides the sheet on the main thread. The timer is held in the
        // container, so it is cancelled if the view is destroyed first.
        addDisposable(Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                stateHidden();
            }
        }));

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Registration happens here and unregistration in onDestroyView. The two stay paired only
        // while isEventBusEnable keeps returning the same answer.
        if (isEventBusEnable()) EventBus.getDefault().register(this);
        mCompositeDisposable = new CompositeDisposable();
        view = inflater.inflate(getLayoutResId(), container, false);
        setCancelable(true);
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isEventBusEnable()) EventBus.getDefault().unregister(this);
        // Pending subscriptions end with the view; onCreateView starts a new container.
        clearDisposable();
        dismissLoading();
    }

    /**
     * The presenter observes this fragment's lifecycle and receives it as owner before the view is
     * attached.
     */
    public void attachPresenter(BasePresenter presenter, MvpView mvpView) {
        getLifecycle().addObserver(presenter);
        presenter.setLifecycleOwner(this);
        presenter.attachView(mvpView);
    }

    @Override
    public void showError(String errorMsg, String errorCode) {

    }

    public void showLoading() {
        showLoading(ResourceUtils.getString(R.string.loading));
    }

    /**
     * Reuses one LoadingDialog, built from the Context stored in onAttach, until dismissLoading
     * clears it.
     */
    public void showLoading(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.setMessage(msg).show();
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            // Cleared so the next showLoading builds a new dialog.
            mLoadingDialog = null;
        }

    }

    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return LifecycleUtils.bindLifecycle(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The cast relies on onCreateDialog producing a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

        //设置点击其他地方弹框可以消失
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(R.style.anim_bottom_to_top);

                // 内部 sheet 的背景设为透明
                FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
                View bottomSheet1 = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                bottomSheet1.setBackgroundDrawable(colorDrawable);
                dialog.getBehavior();
                if (bottomSheet != null) {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                    // Height and peek height both equal getHeight, so the sheet opens to screen
                    // height minus the status bar rather than stopping part-way.
                    params.height = getHeight();
                    bottomSheet.setLayoutParams(params);
                    behavior = BottomSheetBehavior.from(bottomSheet);

                    behavior.setPeekHeight(getHeight());
                    behavior.addBottomSheetCallback(getBehaviorCallback());
                    stateShow();


                }
            }
        }
    }

    /**
     * Needs behavior, which is assigned only after onStart has found the sheet; if called earlier
     * it throws a NullPointerException.
     */
    public void stateHidden() {
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);// 设置为隐藏
    }

    public void stateShow() {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);// 设置为完全展开
    }

    /**
     * The default callback ignores state and slide events. Subclasses override this method to
     * react to them, and onStart registers whatever it returns.
     */
    public BottomSheetBehavior.BottomSheetCallback getBehaviorCallback() {
        return new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        };
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return this.behavior;
    }


}
