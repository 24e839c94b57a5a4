/*
 * Keeps a letter array, the index of the highlighted letter and one listener. onMeasure asks for a
 * column one row wide and one row tall per letter. onDraw and onTouchEvent both split the height
 * inside the padding into equal rows, so a touch picks the letter drawn in the row under it.
 * Touches move and bold the highlight, and setCHARS clears it.
 */
package com.dorlenia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of index letters beside a list: touching or sliding over a letter reports it
 * (onCharIndexChanged), lifting the finger reports the last one (onCharIndexSelected).
 */
public class CharIndexView extends View {
    /**
     * This starts as an empty array, never null, and both onDraw and onTouchEvent stop early when
     * it has length 0.
     */
    private char[] chars = new char[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds -1 until a touch lands after the last setCHARS; lifting the finger leaves it on the
     * last letter, so that letter stays bold.
     */
    private int current = -1;
    private OnCharIndexChangedListener listener;

    public CharIndexView(Context context) {
        this(context, null);
    }

    public CharIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setCHARS(char[] chars) {
        this.chars = chars == null ? new char[0] : chars;
        // The highlight is cleared because an old index could point past the end of a shorter new
        // array, and the layout is redone because the measured height depends on the letter count.
        current = -1;
        requestLayout();
        invalidate();
    }

    public void setOnCharIndexChangedListener(OnCharIndexChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A row is 1.6 times the text size: 11sp at density 2 gives 22px text and a 35px row (35.2
        // truncated). The width is one row plus horizontal padding, the height is one row per
        // letter plus vertical padding, and resolveSize fits both to the parent's limits.
        int row = (int) (paint.getTextSize() * 1.6f);
        setMeasuredDimension(resolveSize(row + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(row * chars.length + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (chars.length == 0) {
            return;
        }
        // Rows come from the laid-out height, which can differ from the measured one, so touch and
        // drawing use the same split.
        float row = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) chars.length;
        for (int i = 0; i < chars.length; i++) {
            paint.setFakeBoldText(i == current);
            // The baseline sits 70% of the way down each row.
            canvas.drawText(String.valueOf(chars[i]), getWidth() / 2f, getPaddingTop() + row * i + row * 0.7f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (chars.length == 0) {
            return false;
        }
        float row = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) chars.length;
        // The y position maps to a row, clamped to the array. With a height of 350, no padding and
        // 10 letters, each row is 35: y = 100 gives index 2, and y = 400 gives 11, clamped to 9.
        int index = Math.max(0, Math.min(chars.length - 1, (int) ((event.getY() - getPaddingTop()) / row)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener hears only row changes, so sliding within one letter's row reports
                // it once.
                if (index != current) {
                    current = index;
                    invalidate();
                    if (listener != null) {
                        listener.onCharIndexChanged(chars[index]);
                    }
                }
                // Consuming the down event keeps the rest of the gesture coming here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // current is -1 only if no down has landed since setCHARS; otherwise the last
                // highlighted letter is reported as a string.
                if (listener != null && current >= 0) {
                    listener.onCharIndexSelected(String.valueOf(chars[current]));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnCharIndexChangedListener {
        void onCharIndexChanged(char aChar);

        void onCharIndexSelected(String aChar);
    }
}
