/*
 * Draws one bitmap tiled along a single axis behind the layout's children and shifts it a little
 * on each frame, so it appears to scroll without end. An optional mask color is painted over it.
 * The tile comes from the src attribute (built in onSizeChanged) or from setSrcBitmap, and is
 * scaled so that its cross-axis side matches the view; tieCount further copies follow the first
 * tile. startScroll posts scrollRunnable, which moves scrollOffset and invalidates; onDraw posts
 * it again while scrolling is true, so each drawn frame schedules the next step. stopScroll clears
 * the flag and removes the pending step.
 */
package com.dorlenia.login.wight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlenia.login.R;

public class SrcScrollFrameLayout extends FrameLayout {
    private Paint mPain;

    private Bitmap mSrcBitmap;//实际显示的图片

    /**
     * 图片绘制Matrix
     */
    private Matrix mMatrix;

    /**
     * Always zero or negative after a step, and kept within one tile length of 0 by
     * scrollRunnable.
     */
    private float scrollOffset = 0f;//滚动的位移

    private float scrollSpeed = 0.5f;

    /**
     * 填满 view 的宽或高所需绘制的图片张数
     */
    private int tieCount = 0;

    private int scrollOrientation;

    private Drawable src;

    @ColorInt
    private int mMaskColor;

    public SrcScrollFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public SrcScrollFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SrcScrollFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.SrcScrollFrameLayout, defStyleAttr, 0);
        int speed = a.getInteger(R.styleable.SrcScrollFrameLayout_speed, 3);
        // 0 selects vertical scrolling (see isVertical); any other value selects horizontal.
        scrollOrientation = a
                .getInteger(R.styleable.SrcScrollFrameLayout_scrollOrientation, 0);
        // Step size in pixels per frame: the default speed of 3 gives 3 * 0.5 = 1.5 px.
        scrollSpeed = speed * scrollSpeed;

        src = a.getDrawable(R.styleable.SrcScrollFrameLayout_src);
        // This runs after the field initializer at the scrolling declaration, so it wins. With the
        // default true, the first onDraw that has a bitmap starts the step loop, and startScroll
        // then returns early because the flag is already set.
        scrolling = a.getBoolean(R.styleable.SrcScrollFrameLayout_isScroll, true);
        mMaskColor = a.getColor(R.styleable.SrcScrollFrameLayout_maskLayerColor, 0);
        a.recycle();

        // A FrameLayout skips onDraw by default; clearing this flag makes onDraw run, so the tile
        // gets drawn.
        this.setWillNotDraw(false);

        mPain = new Paint();
        mMatrix = new Matrix();
    }

    /**
     * Keeps the aspect ratio and matches the cross axis, using integer division: in vertical mode,
     * a 400x200 bitmap in a 1080 px wide view becomes 1080x540.
     */
    private Bitmap scaleToFit(Bitmap src) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();

        int desWidth;
        int desHeight;
        if (isVertical()) {
            desWidth = this.getMeasuredWidth();
            desHeight = srcHeight * desWidth / srcWidth;
        } else {
            desHeight = this.getMeasuredHeight();
            desWidth = srcWidth * desHeight / srcHeight;
        }

        return Bitmap.createScaledBitmap(src, desWidth, desHeight, true);
    }

    /**
     * @return true 纵向布局 false 横向布局
     */
    private boolean isVertical() {
        return scrollOrientation == 0;
    }

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mSrcBitmap == null) {
                return;
            }
            float seamBitmapWidth = isVertical() ? mSrcBitmap.getHeight() : mSrcBitmap.getWidth();
            // Wraps once the first tile has moved a full length: with a 540 px tile at 1.5 px per
            // step, offset -540 is reached after 360 steps, and the next run resets it to 0 and
            // then steps to -1.5.
            if ((scrollOffset + seamBitmapWidth) <= 0) {
                scrollOffset = 0;
            }

            scrollOffset -= scrollSpeed;

            // Triggers onDraw, which posts the next step while scrolling is on.
            invalidate();
        }
    };

    /**
     * Also prevents stacked posts: startScroll posts only when the flag is false.
     */
    private boolean scrolling = false; // 防止重复执行postDelayed

    /**
     * Puts the picture back at its start and redraws.
     */
    public void reset() {
        scrollOffset = 0;
        invalidate();
    }

    /**
     * Same effect as reset.
     */
    public void init() {
        reset();
    }

    /**
     * 开启滚动
     */
    public void startScroll() {
        if (this.scrolling) {
            return;
        }

        this.scrolling = true;
        // Only the first step is posted here; the later ones come from onDraw.
        this.postDelayed(scrollRunnable, 5);
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        if (!this.scrolling) {
            return;
        }

        this.scrolling = false;
        // The pending step is removed, and because the flag is now false, onDraw will not post
        // another.
        this.removeCallbacks(scrollRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mSrcBitmap == null) {
            return;
        }

        float seamBitmapWidth = isVertical() ? mSrcBitmap.getHeight() : mSrcBitmap.getWidth();
        // Draws the first tile at the offset unless it has moved exactly one full length out of
        // view.
        if ((scrollOffset + seamBitmapWidth) != 0) {
            mMatrix.reset();

            if (isVertical()) {
                mMatrix.postTranslate(0, scrollOffset);
            } else {
                mMatrix.postTranslate(scrollOffset, 0);
            }
            canvas.drawBitmap(mSrcBitmap, mMatrix, mPain);
        }

        // Copies are needed only when the first tile ends before the far edge. Example: with a
        // 1920 px height and a 540 px tile, tieCount is 1920/540 + 1 = 4; at offset -300, the
        // tiles start at -300, 240, 780, 1320 and 1860, which covers the view.
        if ((scrollOffset + seamBitmapWidth) < (isVertical() ? this.getMeasuredHeight() : this.getMeasuredWidth())) {

            for (int i = 0; i < tieCount; i++) { //花开富贵（疯狂）填充整个布局
                mMatrix.reset();

                //让出第一次scrollOffset位置给scrollOffset绘制 tieCount次补全一屏
                if (isVertical()) {
                    mMatrix.postTranslate(0, scrollOffset + mSrcBitmap.getHeight() * (i + 1));
                } else {
                    mMatrix.postTranslate(scrollOffset + mSrcBitmap.getWidth() * (i + 1), 0);
                }

                canvas.drawBitmap(mSrcBitmap, mMatrix, mPain);
            }
        }

        if (mMaskColor != 0) {
            // Drawn after the tiles but before the children, since a ViewGroup draws its children
            // after onDraw, so the mask tints only the background.
            canvas.drawColor(mMaskColor);
        }

        if (scrolling) {
            // Re-posting after each draw ties the step rate to drawing plus the 5 ms delay.
            this.getHandler().postDelayed(scrollRunnable, 5);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A tile is built here only from a BitmapDrawable source, only while the view is not GONE
        // and has a nonzero size, and only once, because an existing mSrcBitmap is kept.
        if (src == null || !(src instanceof BitmapDrawable)) {
            return;
        }

        if (this.getVisibility() == GONE) {
            return;
        }

        if (w == 0 || h == 0) {
            return;
        }

        if (mSrcBitmap == null) {
            // Works on a mutable RGB_565 copy, which has no alpha channel, and scales that copy
            // instead of the drawable's own bitmap.
            Bitmap tmp = ((BitmapDrawable) src).getBitmap().copy(Bitmap.Config.RGB_565, true);
            mSrcBitmap = scaleToFit(tmp);
            tieCount = isVertical() ? this.getMeasuredHeight() / mSrcBitmap.getHeight() : this.getMeasuredWidth() / mSrcBitmap.getWidth();
            tieCount += 1; // 只需要补全第二个位图就可以不留空隙

            if (!tmp.isRecycled()) {
                tmp.isRecycled();
                System.gc();
            }
        }
    }

    public void setSrcBitmap(Bitmap bitmap) {
        // Scrolling is paused during the swap and restarted at the end, but only if it was running
        // on entry.
        boolean isScroll = scrolling;
        if (isScroll) {
            stopScroll();
        }

        Bitmap src = bitmap;
        // Bitmaps that are not RGB_565 are copied to that config; a bitmap already in RGB_565 is
        // used as passed.
        if (src.getConfig() != Bitmap.Config.RGB_565) {
            if (!src.isMutable()) {
                src = src.copy(Bitmap.Config.RGB_565, true);
            } else {
                src = src.copy(Bitmap.Config.RGB_565, true);
            }
        }

        if (this.getMeasuredWidth() == 0 || this.getMeasuredHeight() == 0) {
            // Not measured yet: onSizeChanged builds the tile once the size is known.
            this.src = new BitmapDrawable(getResources(), src);
            mSrcBitmap = null;
        } else {
            // Once the view is measured, the tile and tieCount are rebuilt at once with the same
            // rule as in onSizeChanged.
            mSrcBitmap = scaleToFit(src);
            tieCount = isVertical() ? this.getMeasuredHeight() / mSrcBitmap.getHeight() : this.getMeasuredWidth() / mSrcBitmap.getWidth();
            tieCount += 1; // 只需要补全第二个位图就可以不留空隙
        }

        if (!bitmap.isRecycled()) {
            bitmap.isRecycled();
            System.gc();
        }
        if (!src.isRecycled()) {
            src.isRecycled();
            System.gc();
        }

        if (isScroll) {
            startScroll();
        }
    }

    /**
     * Replaces the drawn tile as it is: no scaling is done, and tieCount keeps its previous value.
     */
    public void setmSrcBitmap(Bitmap mSrcBitmap) {
        this.mSrcBitmap = mSrcBitmap;
    }
}
