/*
 * Draws a column of labels spaced evenly down the view and maps the finger's vertical position to
 * one of them, telling a listener each time the label under the finger changes. dispatchTouchEvent
 * updates touching and selectedIndex and calls invalidate, so onDraw repaints with a shaded
 * background and the chosen label highlighted. Lifting the finger clears both.
 */
package cn.dradaria.bbs.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical strip of letters. Dragging over it reports the letter under the finger. letters and
 * paint must be assigned before it draws or gets a touch (a layout's index gets them at inflation).
 */
public class LetterIndexView extends View {
    String[] letters;
    Paint paint;
    boolean touching;
    /**
     * -1 means nothing is highlighted. It is set to a real index only when a listener exists and
     * the index is in range.
     */
    int selectedIndex = -1;
    /**
     * When this is null, touches still toggle the shading but never select or report a letter.
     */
    OnTouchingLetterChangedListener l;

    public LetterIndexView(Context context) {
        super(context);
    }

    /** From a layout: the letters of the city list's sections, A to Z and "#". */
    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // There are 27 slots: 26 letters, then "#" last.
        letters = new String[27];
        for (int i = 0; i < 26; i++) {
            letters[i] = String.valueOf((char) ('A' + i));
        }
        letters[26] = "#";
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }

        // This is the integer slot height. For example, a 540 px tall view with 27 letters gives
        // 20 px per slot, and any pixels left over by the division stay empty at the bottom.
        int height = getHeight() / letters.length;
        int center = getWidth() / 2;

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.parseColor("#8c8c8c"));
            paint.setTextSize(33f);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            if (i == selectedIndex) {
                paint.setTextSize(33f);
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            // Centers each label horizontally by subtracting half its measured width from the
            // middle of the view.
            float textX = center - paint.measureText(letters[i]) / 2;
            // The baseline sits at the bottom of slot i. With 20 px slots, letter 0 is drawn at y
            // 20 and letter 1 at y 40.
            float textY = height * i + height;
            canvas.drawText(letters[i], textX, textY, paint);

            // The reset clears the highlight's colour and fake bold so they don't carry to the
            // next letter, which is why every attribute is set again at the top of the loop.
            paint.reset();

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        // Maps y as a fraction of the height onto a slot. Example: y 100 in a 540 px view gives
        // 100/540*27 = 5.0, which is slot 5 ("F"). Positions far enough outside the view give an
        // index outside the array, and the bounds checks below drop it.
        int target = (int) (y / getHeight() * letters.length);
        int old = selectedIndex;
        OnTouchingLetterChangedListener listener = l;
        // Only down, move and up are handled; any other action changes nothing.
        switch (action) {
            case android.view.MotionEvent.ACTION_DOWN:
                touching = true;
                // The listener fires only when the slot differs from the last one reported, so
                // dragging within one letter reports it once.
                if (old != target) {
                    if (listener != null && target >= 0 && target < letters.length) {
                        listener.onLetterChanged(letters[target]);
                        selectedIndex = target;
                        invalidate();
                    }
                }
                break;
            case android.view.MotionEvent.ACTION_MOVE:
                if (old != target) {
                    if (listener != null && target >= 0 && target < letters.length) {
                        listener.onLetterChanged(letters[target]);
                        selectedIndex = target;
                        invalidate();
                    }
                }
                break;
            case android.view.MotionEvent.ACTION_UP:
                touching = false;
                selectedIndex = -1;
                invalidate();
                break;
        }
        // Returning true without calling super consumes the whole gesture here, so onTouchEvent is
        // not reached through the normal View dispatch.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.l = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
