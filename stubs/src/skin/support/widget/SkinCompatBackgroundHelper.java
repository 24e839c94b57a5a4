package skin.support.widget;

import android.util.AttributeSet;
import android.view.View;

import skin.support.content.res.SkinCompatResources;

/**
 * Stand-in for skin-support: not served by the registry; keeps a view's background resource and
 * sets it again from the current skin.
 */
public class SkinCompatBackgroundHelper extends SkinCompatHelper {
    private final View view;
    private int backgroundResId = INVALID_ID;

    public SkinCompatBackgroundHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) return;
        backgroundResId = checkResourceId(attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res/android", "background", INVALID_ID));
        applySkin();
    }

    public void onSetBackgroundResource(int resId) {
        backgroundResId = checkResourceId(resId);
        applySkin();
    }

    @Override
    public void applySkin() {
        if (backgroundResId == INVALID_ID) return;
        String type = view.getResources().getResourceTypeName(backgroundResId);
        if ("color".equals(type)) {
            view.setBackgroundColor(SkinCompatResources.getColor(view.getContext(), backgroundResId));
        } else {
            // skin-support puts the view's padding back after swapping the background; this stub
            // keeps whatever padding the new drawable gives.
            view.setBackground(SkinCompatResources.getDrawable(view.getContext(), backgroundResId));
        }
    }
}
