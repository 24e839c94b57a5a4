/*
 * Stand-in for the BadgeView library (qstumn's QBadgeView, which the app keeps under its common
 * widget package): not served by the registry. It draws the badge as the library does: a
 * rounded label with the number (or a dot) at the gravity's corner of the target, moved by the
 * offsets; it lays itself over a target that is a view group, else over the target's parent.
 */
package com.dorlenia.common.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws a rounded badge with the number, or a dot for a negative number, at the gravity's corner
 * of the bound target, shifted inward by the offsets. Each setter stores its value and calls
 * invalidate so the badge is redrawn. onDraw finds the target's box inside the host this view
 * fills, then places the badge there.
 */
public class QBadgeView extends View implements Badge {
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private float padding;

    public QBadgeView(Context context) {
        super(context);
        background.setColor(0xFFE84E40);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(px(11, TypedValue.COMPLEX_UNIT_SP));
        padding = px(5, TypedValue.COMPLEX_UNIT_DIP);
        offsetX = offsetY = px(1, TypedValue.COMPLEX_UNIT_DIP);
    }

    private float px(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    public Badge bindTarget(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        this.target = target;
        ViewGroup host = target instanceof ViewGroup ? (ViewGroup) target : (ViewGroup) target.getParent();
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    /** The text drawn: "" for a dot, "99+" above 99. */
    public String getBadgeText() {
        return number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? px(offsetX, TypedValue.COMPLEX_UNIT_DIP) : offsetX;
        this.offsetY = isDpValue ? px(offsetY, TypedValue.COMPLEX_UNIT_DIP) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        text.setTextSize(isSpValue ? px(size, TypedValue.COMPLEX_UNIT_SP) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        text.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? px(padding, TypedValue.COMPLEX_UNIT_DIP) : padding;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0 || target == null) {
            return;
        }
        String label = getBadgeText();
        float height = label.isEmpty() ? padding * 2 : text.getTextSize() + padding * 2;
        float width = Math.max(height, text.measureText(label) + padding * 2);
        // The target's box within this view (this view covers the target or its parent).
        float left = target == getParent() ? 0 : target.getLeft();
        float top = target == getParent() ? 0 : target.getTop();
        float x;
        switch (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT: x = left + offsetX; break;
            case Gravity.CENTER_HORIZONTAL: x = left + (target.getWidth() - width) / 2 + offsetX; break;
            default: x = left + target.getWidth() - width - offsetX;
        }
        float y;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM: y = top + target.getHeight() - height - offsetY; break;
            case Gravity.CENTER_VERTICAL: y = top + (target.getHeight() - height) / 2 + offsetY; break;
            default: y = top + offsetY;
        }
        rect.set(x, y, x + width, y + height);
        canvas.drawRoundRect(rect, height / 2, height / 2, background);
        Paint.FontMetrics metrics = text.getFontMetrics();
        canvas.drawText(label, rect.centerX(), rect.centerY() - (metrics.ascent + metrics.descent) / 2, text);
    }
}
