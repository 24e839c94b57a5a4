/*
 * Decodes the image behind a content Uri, scales it with a matrix so it covers a centred square
 * frame sized at 80% of the view's shorter side, draws that frame over the child ImageView, and
 * renders the frame's area into a new bitmap on request. setImageSrc and onSizeChanged both call
 * fit. fit does nothing until both an image and a nonzero size exist, so the two calls may come in
 * either order. One matrix serves both the display and clip, so the cropped bitmap matches what is
 * on screen.
 */
package cn.dradaria.bbs.ui.view.multi_image_selector.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the picked image fitted into the view, with a square clip frame in the middle;
 * clip() returns the part of the image inside the frame.
 */
public class ClipViewLayout extends FrameLayout {
    private final ImageView imageView;
    /**
     * Shared by the ImageView display and clip(); changing it in one place changes both.
     */
    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap source;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2);
        setWillNotDraw(false);
    }

    public void setImageSrc(Uri uri) {
        if (uri == null) {
            return;
        }
        // An unopenable or forbidden Uri, or data that does not decode, leaves source null, which
        // clears any earlier image and makes fit and clip do nothing.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            source = null;
        }
        imageView.setImageBitmap(source);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        // The size may be known before any image exists, or the image may come before layout;
        // whichever of the two arrives second does the real fit.
        if (source == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float side = frameSide();
        // The larger ratio makes the image cover the whole frame. Example: frame 800 and image
        // 1000x2000 give max(0.8, 0.4) = 0.8, so 800x1600: the width fills the frame exactly and
        // the height overflows.
        float scale = Math.max(side / source.getWidth(), side / source.getHeight());
        matrix.setScale(scale, scale);
        // Centres the scaled image in the view, so the equally centred frame lies over the image's
        // middle. Example: view 1000x1200 with 800x1600 scaled gives a translation of (100, -200).
        matrix.postTranslate((getWidth() - source.getWidth() * scale) / 2, (getHeight() - source.getHeight() * scale) / 2);
        imageView.setImageMatrix(matrix);
    }

    private float frameSide() {
        // Example: a 1000x1200 view gives 0.8 * 1000 = 800.
        return Math.min(getWidth(), getHeight()) * 0.8f;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the frame outline lands on top of the image.
        super.dispatchDraw(canvas);
        float side = frameSide();
        float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, framePaint);
    }

    /** The image under the clip frame, or null when no image is loaded. */
    public Bitmap clip() {
        if (source == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        // Truncated to whole pixels, e.g. 799.6 becomes 799.
        int side = (int) frameSide();
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Shifts the origin so the frame's top-left corner becomes (0,0) of out; drawing with the
        // display matrix then keeps only the frame's area. Example: view 1000x1200 with side 800
        // translates by (-100, -200).
        canvas.translate(-(getWidth() - side) / 2f, -(getHeight() - side) / 2f);
        canvas.drawBitmap(source, matrix, null);
        return out;
    }
}
