/*
 * Records each touch stroke as a Path together with the pen colour in force when the finger went
 * down, and redraws every stroke over the background bitmap stretched to the view. With a
 * background set, the view's height follows the picture's aspect ratio at the width it is given.
 * The save handshake uses two handlers: message 2 on handler is answered with 3 on
 * CanvesActivity.saveHandler, after which getBitmap renders the board onto a white bitmap.
 */
package cn.dradaria.bbs.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.dradaria.bbs.ui.activity.CanvesActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The doodle board: finger strokes in the chosen pen colour over an optional background picture.
 * Message 2 on {@link #handler} asks for the picture: the board answers CanvesActivity.saveHandler
 * with 3, and getBitmap then gives what is drawn.
 */
public class CanvesImageView extends View {
    /** Pen colours 1 to 8: red, blue, pink, purple, green, orange, black, grey. */
    private static final int[] COLORS = {Color.RED, Color.BLUE, Color.rgb(0xFF, 0x69, 0xB4), Color.rgb(0x80, 0x00, 0x80),
            Color.GREEN, Color.rgb(0xFF, 0xA5, 0x00), Color.BLACK, Color.GRAY};

    /**
     * Parallel to pathColors: the stroke at index i is drawn in colour i, so both lists grow and
     * clear together.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Integer> pathColors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Applies to strokes started after a change; existing strokes keep their own colour.
     */
    private int color = Color.RED;
    private Bitmap background;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // When the activity's handler is not set, the request is dropped without an answer.
            if (msg.what == 2 && CanvesActivity.saveHandler != null) {
                CanvesActivity.saveHandler.sendEmptyMessage(3);
            }
        }
    };

    public CanvesImageView(Context context) {
        this(context, null);
    }

    public CanvesImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 8 px strokes with round caps, so a single tap draws a dot and joins look smooth.
        paint.setStrokeWidth(8);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Codes 1 to 8 map to COLORS[code - 1], so 3 gives pink; any other code leaves the pen colour
     * as it is.
     */
    public void setColor(int code) {
        if (code >= 1 && code <= COLORS.length) {
            color = COLORS[code - 1];
        }
    }

    public void setBg(Bitmap bitmap) {
        background = bitmap;
        // requestLayout is needed because the measured height depends on the background's
        // proportions.
        requestLayout();
        invalidate();
    }

    /** Wipes the strokes; the background stays. */
    public void clear() {
        paths.clear();
        pathColors.clear();
        invalidate();
    }

    public Bitmap getBitmap() {
        // Bitmap.createBitmap refuses a zero size, so an unmeasured view still yields a 1x1
        // bitmap.
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, so areas with no background or strokes come out white instead of
        // transparent.
        canvas.drawColor(Color.WHITE);
        draw(canvas);
        return bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer arithmetic, multiplying before dividing: a 1000x500 picture at width 720 gives
        // height 500 * 720 / 1000 = 360.
        int height = background != null && background.getWidth() > 0
                ? background.getHeight() * width / background.getWidth() : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background != null) {
            // A null source rectangle takes the whole bitmap, scaled to the view's current bounds.
            canvas.drawBitmap(background, null, new android.graphics.Rect(0, 0, getWidth(), getHeight()), null);
        }
        for (int i = 0; i < paths.size(); i++) {
            // One shared Paint, recoloured before each stroke.
            paint.setColor(pathColors.get(i));
            canvas.drawPath(paths.get(i), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Each finger-down starts a new stroke; moves extend only the newest one, and up or
            // cancel just redraw.
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                paths.add(path);
                pathColors.add(color);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!paths.isEmpty()) paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the move events of this gesture coming to the view.
        return true;
    }
}
