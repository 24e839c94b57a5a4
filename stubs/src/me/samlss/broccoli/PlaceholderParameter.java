/*
 * Only swaps the view's background for the drawable and back; Broccoli's builder also takes
 * colours, shapes and animations.
 */
package me.samlss.broccoli;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for Broccoli: not served by the registry; one view and the placeholder it shows.
 */
public class PlaceholderParameter {
    private View view;
    private Drawable drawable;
    private Drawable original;
    private boolean applied;

    void apply() {
        if (view == null || applied) return;
        original = view.getBackground();
        view.setBackground(drawable);
        applied = true;
    }

    void restore() {
        if (view == null || !applied) return;
        view.setBackground(original);
        applied = false;
    }

    public View getView() {
        return view;
    }

    public static class Builder {
        private final PlaceholderParameter parameter = new PlaceholderParameter();

        public Builder setView(View view) {
            parameter.view = view;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            parameter.drawable = drawable;
            return this;
        }

        public PlaceholderParameter build() {
            return parameter;
        }
    }
}
