package com.dorlenia.common.dialog.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom sheet behaviour of CustomBottomDialog: one state callback, set by setCallback.
 */
public class CustomBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    private BottomSheetCallback callback;

    public CustomBottomSheetBehavior() {
    }

    public CustomBottomSheetBehavior(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the callback set before (null removes it). */
    public void setCallback(BottomSheetCallback callback) {
        if (this.callback != null) removeBottomSheetCallback(this.callback);
        this.callback = callback;
        if (callback != null) addBottomSheetCallback(callback);
    }

    /**
     * Makes child the view whose scrolling the sheet follows (a list shown inside it after layout),
     * so that dragging the sheet waits until that list is scrolled to its top.
     */
    public void setScrollingChild(View child) {
        try {
            java.lang.reflect.Field ref = BottomSheetBehavior.class.getDeclaredField("nestedScrollingChildRef");
            ref.setAccessible(true);
            ref.set(this, new java.lang.ref.WeakReference<>(child));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static <V extends View> CustomBottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof CustomBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with CustomBottomSheetBehavior");
        }
        return (CustomBottomSheetBehavior<V>) behavior;
    }
}
