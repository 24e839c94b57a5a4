package com.dorlenia.common.dialog.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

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
     * Makes child the list whose scrolling the sheet follows: a list put in after the sheet was
     * laid out, which the sheet's own search did not find.
     */
    public void setScrollingChild(View child) {
        try {
            Field ref = BottomSheetBehavior.class.getDeclaredField("nestedScrollingChildRef");
            ref.setAccessible(true);
            ref.set(this, new WeakReference<>(child));
        } catch (ReflectiveOperationException e) {
            // an other material version: the sheet keeps the list it found itself
        }
    }

    public void updateScrollingChild(View child) {
        setScrollingChild(child);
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
