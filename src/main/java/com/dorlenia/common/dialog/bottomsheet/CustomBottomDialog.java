/*
 * Wraps any content view in an inflated bottom-sheet layout and lets a CustomBottomSheetBehavior
 * drive showing and dismissing. The container and behavior are created once, lazily, by
 * ensureContainerAndBehavior, which getBehavior, cancel and every setContentView path reach
 * through wrapInBottomSheet. When hideToCancel is set, cancel first moves the sheet to
 * STATE_HIDDEN, and the state callback then calls cancel again, which now reaches the real dialog
 * cancel. The hideable and canceledOnTouchOutside fields are shared by the outside-touch listener,
 * the accessibility delegate and the cancelable setters. The outside-touch value is read from the
 * theme only when it was not set explicitly.
 */
package com.dorlenia.common.dialog.bottomsheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dorlenia.common.R;

public class CustomBottomDialog extends AppCompatDialog {
    /**
     * Null until ensureContainerAndBehavior runs, so code that cannot assume a content view was
     * set should go through getBehavior.
     */
    public CustomBottomSheetBehavior<FrameLayout> behavior;
    public FrameLayout container;
    /**
     * When true, cancel slides the sheet away before closing. It defaults to false, so cancel
     * closes at once.
     */
    public boolean hideToCancel;
    /**
     * Set after the theme lookup or after an explicit setCanceledOnTouchOutside call, so the theme
     * is read at most once and never overrides an explicit value.
     */
    public boolean windowCloseChecked;
    /**
     * Mirrors the behavior's hideable flag and also gates the outside-touch close and the
     * accessibility dismiss action.
     */
    public boolean hideable = true;
    public boolean canceledOnTouchOutside = true;
    @NonNull
    public CustomBottomSheetBehavior.BottomSheetCallback stateCallback = new CustomBottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                cancel();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    public CustomBottomDialog(@NonNull Context context, @StyleRes int themeResId) {
        // The theme must be resolved before the superclass constructor runs, hence the static
        // helper.
        super(context, getThemeResId(context, themeResId));
        // Requested in the constructor, before any content is set, because window features cannot
        // be requested once content exists.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    //作用使用系统默认的Theme
    public static int getThemeResId(@NonNull Context context, int themeId) {
        // A non-zero id is returned unchanged. Zero picks the context theme's
        // bottomSheetDialogTheme attribute, or the design library's light bottom-sheet dialog
        // style when that attribute does not resolve.
        if (themeId == 0) {
            TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true))
                themeId = outValue.resourceId;
            else themeId = R.style.Theme_Design_Light_BottomSheetDialog;
        }
        return themeId;
    }

    @NonNull
    public CustomBottomSheetBehavior<FrameLayout> getBehavior() {
        // Creating these on demand lets cancel and outside callers use the behavior before
        // setContentView has run.
        if (behavior == null) ensureContainerAndBehavior();
        return behavior;
    }

    //遮盖物中的内容可见时 点击关闭状态
    @Override
    public void cancel() {
        CustomBottomSheetBehavior<FrameLayout> behavior = getBehavior();
        // Example: with hideToCancel true and the state COLLAPSED, this sets HIDDEN. stateCallback
        // then calls cancel again, the state check now passes, and super.cancel runs.
        if (!hideToCancel || behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            super.cancel();
        } else {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    public final FrameLayout ensureContainerAndBehavior() {
        if (container == null) {
            // Inflated without a parent. It becomes the dialog's content only when
            // wrapInBottomSheet returns it to super.setContentView.
            container = (FrameLayout) View.inflate(getContext(), R.layout.common_dialog_bottom_sheet, null);
            FrameLayout bottomSheet = container.findViewById(R.id.design_bottom_sheet);
            behavior = CustomBottomSheetBehavior.from(bottomSheet);
            behavior.setCallback(stateCallback);
            // Applies the current hideable value, so setCancelable calls made before the behavior
            // exists still take effect.
            behavior.setHideable(hideable);
        }
        return container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Clearing translucent status and adding system-bar-background drawing lets the window
            // draw the status bar background itself. MATCH_PARENT makes the window fill the screen
            // instead of wrapping its content.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //behavior 打开时，若是前一个关闭动画执行完了，后一个打开动画需要跟上来。
        if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            // After a hideToCancel dismissal the behavior stays in STATE_HIDDEN, so without this
            // reset a dialog shown again would keep its sheet hidden.
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Only a change is pushed. If the behavior does not exist yet, ensureContainerAndBehavior
        // applies the field when it creates it.
        if (hideable != cancelable) {
            hideable = cancelable;
            if (behavior != null)
                behavior.setHideable(cancelable);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        //cancel为true时，同时允许隐藏
        if (cancel && !hideable)
            hideable = true;
        this.canceledOnTouchOutside = cancel;
        // Marking the value as checked stops shouldWindowCloseOnTouchOutside from replacing this
        // explicit value with the theme attribute.
        this.windowCloseChecked = true;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // Every setContentView overload routes through wrapInBottomSheet, so the caller's content
        // ends up inside the sheet rather than directly in the window.
        super.setContentView(wrapInBottomSheet(layoutResId, null, null));
    }

    public boolean shouldWindowCloseOnTouchOutside() {
        //第一次，还没计算过，获取主题属性
        if (!windowCloseChecked) {
            // Reads the theme's windowCloseOnTouchOutside, defaulting to true when it is absent.
            // The TypedArray is recycled right after.
            TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
            canceledOnTouchOutside = a.getBoolean(0, true);
            a.recycle();
            windowCloseChecked = true;
        }
        return canceledOnTouchOutside;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(0, view, params));
    }

    public final View wrapInBottomSheet(int layoutResId, @Nullable View view, @Nullable ViewGroup.LayoutParams params) {
        //1.找到bottomSheet容器
        ensureContainerAndBehavior();
        CoordinatorLayout coordinator = container.findViewById(R.id.coordinator);
        //2.通过LayoutInflater解析布局
        if (layoutResId != 0 && view == null) {
            // Inflated with the coordinator as parent only to get layout params, without
            // attaching. A view that was passed in takes precedence over the resource id.
            view = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }
        //3.bottomSheet容器添加
        FrameLayout bottomSheet = container.findViewById(R.id.design_bottom_sheet);
        // Clearing first means repeated setContentView calls replace the sheet's content instead
        // of stacking it.
        bottomSheet.removeAllViews();
        if (params == null) {
            // Without explicit params, addView keeps the view's own layout params or falls back to
            // the FrameLayout defaults.
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }

        //4.点击外面 隐藏弹窗
        coordinator.findViewById(R.id.touch_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three must hold: the sheet is hideable, the dialog is showing, and
                // touch-outside closing is on, whether set explicitly or taken from the theme.
                if (hideable && isShowing() && shouldWindowCloseOnTouchOutside())
                    cancel();
            }
        });
        // Handle accessibility events
        ViewCompat.setAccessibilityDelegate(bottomSheet, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, @NonNull AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Dismiss is offered to accessibility services only while the sheet is hideable,
                // and performAccessibilityAction checks the same flag before cancelling.
                if (hideable) {
                    info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                    info.setDismissable(true);
                } else {
                    info.setDismissable(false);
                }
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && hideable) {
                    cancel();
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        //消费内容区域的触摸，不传给外部
        bottomSheet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Child views still receive touches first. Events they leave unconsumed stop at
                // the sheet here instead of reaching views behind it.
                return true;
            }
        });
        // The whole container is returned, not the sheet, so the window content includes the
        // coordinator and its outside-touch view.
        return container;
    }


}
