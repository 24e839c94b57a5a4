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
 * A bottom sheet behavior whose nested-scrolling child can be changed, for sheets whose pages swap
 * lists (the stock behavior finds the scrolling child once, at layout).
 */
public class CustomBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public CustomBottomSheetBehavior() {
    }

    public CustomBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> CustomBottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof CustomBottomSheetBehavior)) {
            CustomBottomSheetBehavior<V> custom = new CustomBottomSheetBehavior<>();
            ((CoordinatorLayout.LayoutParams) params).setBehavior(custom);
            return custom;
        }
        return (CustomBottomSheetBehavior<V>) behavior;
    }

    /** Makes the given view the list the sheet's drags hand over to. */
    public void setScrollingChild(View child) {
        try {
            Field field = BottomSheetBehavior.class.getDeclaredField("nestedScrollingChildRef");
            field.setAccessible(true);
            field.set(this, new WeakReference<>(child));
        } catch (ReflectiveOperationException ignored) {
            // a library version without the field keeps its own child
        }
    }

    public void setCallback(BottomSheetCallback callback) {
        addBottomSheetCallback(callback);
    }

    public void updateScrollingChild(View child) {
        setScrollingChild(child);
    }
}
