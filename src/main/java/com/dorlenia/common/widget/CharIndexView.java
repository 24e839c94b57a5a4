package com.dorlenia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical strip of index letters; touching a letter reports it.
 */
public class CharIndexView extends View {

    public interface OnCharIndexChangedListener {
        void onCharIndexChanged(char c);

        void onCharIndexSelected(String s);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private char[] chars = new char[0];
    private int current = -1;
    private OnCharIndexChangedListener listener;

    public CharIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCHARS(char[] chars) {
        this.chars = chars == null ? new char[0] : chars;
        requestLayout();
        invalidate();
    }

    public void setOnCharIndexChangedListener(OnCharIndexChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (chars.length * paint.getTextSize() * 1.4f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) (paint.getTextSize() * 2), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (chars.length == 0) return;
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) chars.length;
        for (int i = 0; i < chars.length; i++) {
            canvas.drawText(String.valueOf(chars[i]), getWidth() / 2f, getPaddingTop() + cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (chars.length == 0) return false;
        int index = (int) ((event.getY() - getPaddingTop()) / (getHeight() - getPaddingTop() - getPaddingBottom()) * chars.length);
        index = Math.max(0, Math.min(chars.length - 1, index));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            current = -1;
            if (listener != null) listener.onCharIndexSelected(null);
            return true;
        }
        if (index != current) {
            current = index;
            if (listener != null) {
                listener.onCharIndexChanged(chars[index]);
                listener.onCharIndexSelected(String.valueOf(chars[index]));
            }
        }
        return true;
    }
}
