/*
 * Draws a white 6 px stroked arc that starts at the top and sweeps clockwise 360 * progress / 100
 * degrees, so progress 25 gives a quarter ring. setProgress stores the value and requests a redraw
 * through postInvalidate, which also works from a background thread.
 */
package cn.dradaria.bbs.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The welcome screen's countdown ring: an arc that grows with the progress (0-100). */
public class TasksCompletedView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public TasksCompletedView(Context context) {
        this(context, null);
    }

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke width so the 6 px stroke stays inside the view's bounds.
        oval.set(3, 3, getWidth() - 3, getHeight() - 3);
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
