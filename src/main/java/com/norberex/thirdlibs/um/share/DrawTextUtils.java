/*
 * Renders share images as bitmaps. drawButtonToBitmap crops a given picture around its center to a
 * 1.25 width-to-height ratio, then paints a rounded button with centered, wrapped text near the
 * bottom. drawTextToBitmap builds a fixed-size card with a fill, a thick border and wrapped text.
 * Both methods reuse one background paint and reset its style and color before drawing. Text is
 * sized from mTextSize, or from dimension resources scaled against the crop width or the screen
 * width.
 */
package com.norberex.thirdlibs.um.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.norberex.thirdlibs.R;

public class DrawTextUtils {

    Context mContext;
    // 画图需要的变量
    private Canvas mCanvas;

    /**
     * Serves as the text pixel size and as the base for the card size, so 14 * 16 gives a
     * 224-pixel-wide card.
     */
    private float mTextSize = 14;

    /**
     * Becomes the border stroke width, which is centered on the card edge, so 20 px of it shows
     * inside.
     */
    private float mPaddingSize = 40;

    private Paint mTextPaint;
    private Paint mBackgroundPaint;

    public DrawTextUtils(Context mContext) {
        this.mContext = mContext;
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(mTextSize);
    }

    private int getDimensionPixelOffset(int dpVal) {
        return mContext.getResources().getDimensionPixelOffset(dpVal);
    }

    private int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public Bitmap drawButtonToBitmap(Bitmap bitmap, String text) {

        // A null bitmap returns null, and text must not be null because its length is read.
        if (bitmap != null) {
            int screenWidth = getScreenWidth();
            int originalBmpW = bitmap.getWidth();
            int originalBmpH = bitmap.getHeight();
            int maxBmpWith = 0;
            int maxBmpHeight = 0;
            // Crops the center to a 1.25 ratio. A 1000x400 image is wider than 400 * 1.25 = 500,
            // so it becomes 500x400 with a 250 px left offset. A 400x600 image takes the next
            // branch and becomes 400x320 with a 140 px top offset. The last branch is reached only
            // when the width already equals 1.25 times the height, up to float rounding.
            if (originalBmpW > originalBmpH * 1.25f) {
                maxBmpWith = (int) (originalBmpH * 1.25f);
                maxBmpHeight = originalBmpH;
            } else if (originalBmpH > originalBmpW * 0.8f) {
                maxBmpWith = originalBmpW;
                maxBmpHeight = (int) (originalBmpW * 0.8f);
            } else {
                maxBmpWith = originalBmpW;
                maxBmpHeight = originalBmpH;
            }

            int horizontalOffset = (originalBmpW - maxBmpWith) / 2;
            int verticalOffset = (originalBmpH - maxBmpHeight) / 2;
            Bitmap dstbmp = Bitmap.createBitmap(bitmap, horizontalOffset, verticalOffset, maxBmpWith,
                maxBmpHeight, null, false);
            // The cropped bitmap may be immutable and a Canvas needs a mutable one, so it is
            // copied as ARGB_8888.
            if (!dstbmp.isMutable()) {
                dstbmp = dstbmp.copy(Bitmap.Config.ARGB_8888, true);
            }
            mCanvas = new Canvas(dstbmp);
            // 绘制按钮背景
            mBackgroundPaint.setStyle(Paint.Style.FILL);
            mBackgroundPaint.setColor(Color.parseColor("#FFFFD60A"));
            mCanvas.drawRoundRect(maxBmpWith * 0.056603774f, maxBmpHeight * 0.7294118f,
                maxBmpWith - maxBmpWith * 0.056603774f, maxBmpHeight * 0.9411765f,
                getDimensionPixelOffset(R.dimen.dp_44), getDimensionPixelOffset(R.dimen.dp_44), mBackgroundPaint);

            // 绘制文字
            TextPaint textPaint = new TextPaint();
            Rect textRect = new Rect();
            textPaint.setColor(Color.parseColor("#FFFFD60A"));
            // Scales the text with the crop by multiplying the dp_16 to dp_212 pixel ratio by the
            // crop width, so a 530 px wide crop gets 40 px text.
            textPaint.setTextSize(
                (getDimensionPixelOffset(R.dimen.dp_16) / (float)getDimensionPixelOffset(R.dimen.dp_212)) * maxBmpWith);
            textPaint.setAntiAlias(true);
            textPaint.getTextBounds(text, 0, text.length(), textRect);
            textPaint.setColor(Color.BLACK);
            StaticLayout layout =
                new StaticLayout(text, 0, text.length(), textPaint, maxBmpWith - 2 * getDimensionPixelOffset(R.dimen.dp_16),
                    Layout.Alignment.ALIGN_CENTER, 1.0F, 0.5F, true);
            // StaticLayout reports the width it was given, so x always equals the dp_16 pixel size
            // and the centered lines sit inside that margin.
            float x = (maxBmpWith - layout.getWidth()) * 0.5f;
            mCanvas.translate(x, maxBmpHeight * 0.7705882f);// 绘制的起始位置
            layout.draw(mCanvas);

            mCanvas.save();
            mCanvas.restore();
            return dstbmp;
        }
        return null;
    }

    public Bitmap drawTextToBitmap(String text) {
        // 创建宽高比1.25的浅色底背景图
        int bmpWith = (int)(mTextSize * 16);
        int bmpHeft = (int)(bmpWith * 0.8f);

        int textPaddingSize = (int)mPaddingSize;
        Bitmap bmp = Bitmap.createBitmap(bmpWith, bmpHeft, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(bmp);

        // 绘制背景
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(Color.parseColor("#FFEDEDF2"));
        mCanvas.drawRect(0, 0, bmpWith, bmpHeft, mBackgroundPaint);

        // 绘制边框
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(textPaddingSize);
        paint.setColor(Color.parseColor("#FFF7F7F7"));
        mCanvas.drawRect(0, 0, bmpWith, bmpHeft, paint);

        // Null or empty text returns the card with only its background and border.
        if (!TextUtils.isEmpty(text)) {
            int screentWidth = getScreenWidth();// 根据手机宽度计算相对距离
            // 绘制文字 不考虑文字超过高度
            float textSize = mTextSize;
            TextPaint textPaint = new TextPaint();
            Rect textRect = new Rect();
            textPaint.setTextSize(textSize);
            textPaint.setAntiAlias(true);
            textPaint.getTextBounds(text, 0, text.length(), textRect);
            textPaint.setColor(Color.BLACK);
            StaticLayout layout =
                new StaticLayout(text, 0, text.length(), textPaint, (int)(bmpWith - 2 * textSize),
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.5F, true);
            // Scales a screen margin of two dp_10 to the card width using only int operands, so
            // the division truncates: 2 * 30 * 224 / 1080 gives 12.
            float paddingLeft = 2 * getDimensionPixelOffset(R.dimen.dp_10) * bmpWith / screentWidth;// 绘制的起始位置
            // Also uses integer division to center the laid-out text vertically, and text taller
            // than the card gives a negative offset.
            float paddingTop = (bmpHeft - layout.getHeight()) / 2;// 绘制的起始位置
            mCanvas.translate(paddingLeft, paddingTop);
            layout.draw(mCanvas);
        }
        mCanvas.save();
        mCanvas.restore();
        return bmp;
    }

}
