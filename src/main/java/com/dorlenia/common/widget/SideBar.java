/*
 * Draws the fixed LETTERS entries in equal cells over the whole height, ignoring padding, and
 * turns touch height into a cell index. choose holds the index under the finger, so a letter is
 * reported once per entry into its cell. Lifting clears choose, so the next touch reports its
 * first letter even when it is the same one.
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
 * A column of index letters, A to Z then #; touching or sliding over it reports the letter under
 * the finger.
 */
public class SideBar extends View {
    /**
     * There are 27 entries, and both drawing and touch mapping divide the height by this count.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * -1 while no finger is down, or when no letter has been reported since the last lift.
     */
    private int choose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /**
     * All letters share one paint, so this recolours the whole column.
     */
    public void setWord_color(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each cell is the height divided by 27, with the baseline 75% of the way down the cell.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a height of 540, y = 105 gives 5.25, so index 5 ("F"). y = -30 gives -1, and
        // anything at or below the bottom edge gives 27 or more; the range check below drops both.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clearing on lift lets the next touch report its first letter again.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) listener.onTouchingLetterChanged(LETTERS[index]);
        }
        // Every event is consumed, so move events keep arriving after the down.
        return true;
    }
}
