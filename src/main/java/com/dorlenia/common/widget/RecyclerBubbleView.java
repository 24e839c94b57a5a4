/*
 * Shows a tip bubble, a rounded text box plus a small triangle, in a PopupWindow beside an anchor
 * view, and dismisses it after three seconds. The public showPopupListWindow turns a screen point
 * into an offset from the anchor's top-left corner, picks above or below, and calls the private
 * overload. That overload builds the layout, sizes the window, shifts the triangle so it still
 * points at the target when the bubble is pushed back on screen, then shows the window and starts
 * the timer. mIsShowBottom is shared state: it sets the layout order and is read again by the
 * triangle drawable each time it draws.
 */
package com.dorlenia.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.common.R;

import com.norberex.basecore.util.DrawableUtils;

import com.norberex.basecore.util.ResourceUtils;

import com.norberex.basecore.util.LogUtils;

/**
 * 带圆角的背景提示框
 */
public class RecyclerBubbleView {
    /**
     * Used to build views and resources, and checked so that nothing is shown or dismissed once
     * its Activity is finishing.
     */
    private final Context context;
    private PopupWindow popupWindow;
    /**
     * Created once in the constructor and reused by every window built later, so it has to be
     * detached from the previous layout before it is added again.
     */
    private final View mIndicatorView;
    private View mAnchorView;//依附的view

    private String content;
    /**
     * Holds a pixel value from a dimension resource; it is later applied with COMPLEX_UNIT_PX, so
     * setTextSize must also be given pixels.
     */
    private int DEFAULT_TEXT_SIZE_DP = ResourceUtils.getDimenPixels(R.dimen.h5);
    /**
     * This and the next field are color resource ids, resolved through DrawableUtils.getColor when
     * they are used.
     */
    private int DEFAULT_NORMAL_TEXT_COLOR = R.color.c1;
    private int DEFAULT_NORMAL_BACKGROUND_COLOR = R.color.c10;
    private int DEFAULT_TEXT_PADDING_LEFT_DP = ResourceUtils.getDimenPixels(R.dimen.dp_16);
    private int DEFAULT_TEXT_PADDING_TOP_DP = ResourceUtils.getDimenPixels(R.dimen.dp_6);
    private int DEFAULT_TEXT_PADDING_RIGHT_DP = ResourceUtils.getDimenPixels(R.dimen.dp_16);
    private int DEFAULT_TEXT_PADDING_BOTTOM_DP = ResourceUtils.getDimenPixels(R.dimen.dp_6);


    private int mNormalBackgroundColor = DEFAULT_NORMAL_BACKGROUND_COLOR;
    /**
     * Zero means no limit is applied to the text view.
     */
    private int maxWidth = 0;
    private int mBackgroundCornerRadius = ResourceUtils.getDimenPixels(R.dimen.dp_8);
    /**
     * The same drawable instance becomes the background of every text view built.
     */
    private GradientDrawable mCornerBackground;   //圆角背景
    //popupWindow的宽度，高度。若没有进行设置则动态获取。
    private int mPopupWindowWidth;
    private int mPopupWindowHeight;
    //消息框底部的圆角指示器的宽度，高度。若没有进行设置则动态获取。
    private int mIndicatorWidth;
    private int mIndicatorHeight;
    //是否显示在控件下部，默认显示在控件上部
    private boolean DEFAULT_SHOW_BOTTOM = false;
    private boolean mIsShowBottom;
    //是否以触摸坐标作为消息框指示器（即尖角）的位置
    private boolean DEFAULT_SHOW_TOUCH_LOCATION = false;
    private boolean mIsShowTouchLocation = false;
    //触摸点纵坐标小于该值时显示在控件下部
    private float mReversalHeight = 0;


    /**
     * The triangle and the background exist before any show call, and the triangle's color is
     * fixed to the default background color.
     */
    public RecyclerBubbleView(Context context) {
        this.context = context;
        mIndicatorView = getDefaultIndicatorView(context);
        getBackGround();
    }

    private void getBackGround() {
        mCornerBackground = new GradientDrawable();
        mCornerBackground.setColor(DrawableUtils.getColor(context, mNormalBackgroundColor));
        mCornerBackground.setCornerRadius(mBackgroundCornerRadius);
    }


    /**
     * UNSPECIFIED specs on both axes give the view's natural size, free of any parent limits;
     * getViewWidth measures the same way.
     */
    private int getViewHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    private int getViewWidth(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    /**
     * Builds a 16dp by 6dp triangle.
     */
    public View getDefaultIndicatorView(final Context context) {
        return getTriangleIndicatorView(context, ScreenUtils.dpToPx(16.0F), ScreenUtils.dpToPx(6.0F), DrawableUtils.getColor(context, DEFAULT_NORMAL_BACKGROUND_COLOR));
    }

    /**
     * The triangle lives in a Drawable whose intrinsic size sets the ImageView's measured size,
     * and its direction is chosen inside draw().
     */
    public View getTriangleIndicatorView(final Context context, final float widthPixel, final float heightPixel, final int color) {
        ImageView indicator = new ImageView(context);
        indicator.setImageDrawable(new Drawable() {
            @Override
            public void draw(final Canvas canvas) {
                Path path = new Path();
                Paint paint = new Paint();
                paint.setColor(color);
                paint.setStyle(Paint.Style.FILL);
                // Above the anchor the tip points down. For example, with width 48 and height 18
                // the vertices are (0,0), (48,0) and (24,18); below the anchor the same shape is
                // flipped upward.
                if (!mIsShowBottom) {
                    path.moveTo(0, 0);
                    path.lineTo(widthPixel, 0);
                    path.lineTo(widthPixel / 2f, heightPixel);
                    path.close();
                } else {
                    path.moveTo(0, heightPixel);
                    path.lineTo(widthPixel, heightPixel);
                    path.lineTo(widthPixel / 2f, 0);
                    path.close();
                }
                canvas.drawPath(path, paint);
            }

            @Override
            public void setAlpha(final int i) {
            }

            @Override
            public void setColorFilter(final ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }

            @Override
            public int getIntrinsicHeight() {
                // The float size is truncated toward zero, so 18.7 becomes 18.
                return (int) heightPixel;
            }

            @Override
            public int getIntrinsicWidth() {
                return (int) widthPixel;
            }
        });
        return indicator;
    }

    /**
     * Does nothing when the window is missing or already hidden.
     */
    public void hidePopupListWindow() {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing())
                return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }


    /**
     * This and the other setters below only change fields read while a window is built, so they
     * take effect at the next show call.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * All four values are pixels.
     */
    public void setTextPadding(int left, int top, int right, int bottom) {
        this.DEFAULT_TEXT_PADDING_LEFT_DP = left;
        this.DEFAULT_TEXT_PADDING_TOP_DP = top;
        this.DEFAULT_TEXT_PADDING_RIGHT_DP = right;
        this.DEFAULT_TEXT_PADDING_BOTTOM_DP = bottom;

    }

    public void setTextSize(int textSize) {
        this.DEFAULT_TEXT_SIZE_DP = textSize;
    }

    /**
     * One timer, created with the object, runs 3000 ms and ticks every 500 ms. onTick cancels it
     * once the window is no longer showing, so onFinish does not run for a bubble the user already
     * closed. For example, a tap at 1200 ms dismisses the bubble, and the tick near 1500 ms
     * cancels the timer.
     */
    CountDownTimer timer = new CountDownTimer(3000, 500) {

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtils.d("HCHCHC timer cancel");
            if (popupWindow != null && !popupWindow.isShowing()) {
                cancel();
            }
        }

        @Override
        public void onFinish() {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * 根据触摸的位置，以及传入的内容来显示自定义的样式
     */
    public void showPopupListWindow(final View anchorView, final float xInScreen, final float yInScreen, String content) {
        // Nulling the window makes the private overload build a new one, so each call picks up the
        // current text, sizes and direction.
        mAnchorView = anchorView;
        popupWindow = null;
        this.content = content;
        int[] location = new int[2];
        // Subtracting the anchor's screen position gives an offset from its top-left corner. For
        // example, with the anchor at (100,500) and a touch at (180,530), the offset is (80,30).
        anchorView.getLocationOnScreen(location);
        // +xOff：向右偏移；+yOff：向下偏移
        if (mIsShowTouchLocation) {
            showPopupListWindow(xInScreen - location[0], yInScreen - location[1]);
        } else {
            LogUtils.d("hchchc  navigationBarHeight:" + mReversalHeight + yInScreen + ",rawY:" + yInScreen);
            // A touch above the reversal line puts the bubble below the anchor's bottom edge;
            // otherwise it sits above the top edge. In both cases it is centered horizontally on
            // the anchor.
            if (mReversalHeight > yInScreen) {
                mIsShowBottom = true;
                showPopupListWindow(mAnchorView.getWidth() / 2.0f, mAnchorView.getHeight());
            } else {
                mIsShowBottom = false;
                showPopupListWindow(mAnchorView.getWidth() / 2.0f, 0);
            }
        }
    }


    /**
     * xOff and yOff are measured from the anchor's top-left corner: xOff is where the triangle
     * should point, and yOff is the edge the bubble touches.
     */
    private void showPopupListWindow(float xOff, float yOff) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing())
                return;
        }


        if (popupWindow == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);

            final TextView textView = new TextView(context);
            textView.setTextColor(DrawableUtils.getColor(context, DEFAULT_NORMAL_TEXT_COLOR));
            textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, DEFAULT_TEXT_SIZE_DP);
            textView.setPadding(DEFAULT_TEXT_PADDING_LEFT_DP, DEFAULT_TEXT_PADDING_TOP_DP, DEFAULT_TEXT_PADDING_RIGHT_DP, DEFAULT_TEXT_PADDING_BOTTOM_DP);
            // Together with the listener below, tapping the bubble dismisses it.
            textView.setClickable(true);
            textView.setIncludeFontPadding(false);
            textView.setBackground(mCornerBackground);

            if (maxWidth != 0) {
                textView.setMaxWidth(maxWidth);
            }
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePopupListWindow();
                }
            });
            textView.setText(content);
            //指示器
            if (mIndicatorView != null) {
                LinearLayout.LayoutParams indicatorLayoutParam;
                // Reuses layout params already set on the indicator so that their width and height
                // carry over.
                if (mIndicatorView.getLayoutParams() == null) {
                    indicatorLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    indicatorLayoutParam = (LinearLayout.LayoutParams) mIndicatorView.getLayoutParams();
                }
                indicatorLayoutParam.gravity = Gravity.CENTER;
                mIndicatorView.setLayoutParams(indicatorLayoutParam);
                // ViewGroup.addView throws if the child already has a parent, and the shared
                // indicator may still sit in the previous window's layout.
                ViewParent parent = mIndicatorView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(mIndicatorView);
                }
                // Above the anchor, the triangle comes after the text so it sits between the
                // bubble and the anchor; below the anchor, the order is reversed.
                if (!mIsShowBottom) {
                    layout.addView(textView);
                    layout.addView(mIndicatorView);
                } else {
                    layout.addView(mIndicatorView);
                    layout.addView(textView);
                }
            }

            // The window size is measured again for each new window, so it follows the current
            // text; the triangle's size is measured only while still zero. Width is the text
            // view's alone; height adds the triangle's.
            mPopupWindowWidth = getViewWidth(textView);
            if (mIndicatorView != null && mIndicatorWidth == 0) {
                if (mIndicatorView.getLayoutParams().width > 0) {
                    mIndicatorWidth = mIndicatorView.getLayoutParams().width;
                } else {
                    mIndicatorWidth = getViewWidth(mIndicatorView);
                }
            }
            if (mIndicatorView != null && mIndicatorHeight == 0) {
                if (mIndicatorView.getLayoutParams().height > 0) {
                    mIndicatorHeight = mIndicatorView.getLayoutParams().height;
                } else {
                    mIndicatorHeight = getViewHeight(mIndicatorView);
                }
            }
            mPopupWindowHeight = getViewHeight(textView) + mIndicatorHeight;
            // Passing focusable=true together with the empty BitmapDrawable background lets
            // outside touches and Back dismiss the window.
            popupWindow = new PopupWindow(layout, mPopupWindowWidth, mPopupWindowHeight, true);
            popupWindow.setTouchable(true);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());

        }
        int[] location = new int[2];
        mAnchorView.getLocationOnScreen(location);
        //设置指示器偏移
        if (mIndicatorView != null) {
            //边界临界点，不允许过度偏移
            float indicatorMinOffset = mIndicatorWidth / 2.0f + mBackgroundCornerRadius - mPopupWindowWidth / 2.0f;
            float indicatorMaxOffset = mPopupWindowWidth / 2.0f - mIndicatorWidth / 2.0f - mBackgroundCornerRadius;

            float screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // PopupWindow keeps the window on screen by default, so a bubble that would overflow
            // is shifted. Moving the triangle by the overflow keeps it over the target. For
            // example, a target x of 60 with width 200 overflows by 40 on the left, so
            // translationX becomes max(-40,-52) = -40.
            if (location[0] + xOff < mPopupWindowWidth / 2.0f) {
                mIndicatorView.setTranslationX(Math.max(location[0] + xOff - mPopupWindowWidth / 2.0f, indicatorMinOffset));
            } else if (location[0] + xOff + mPopupWindowWidth / 2.0f > screenWidth) {
                // Example: on a 1080px screen, a target x of 1030 with width 200 overflows by 50
                // on the right, so translationX becomes min(50,52) = 50.
                mIndicatorView.setTranslationX(Math.min(location[0] + xOff + mPopupWindowWidth / 2.0f - screenWidth, indicatorMaxOffset));
            } else {
                mIndicatorView.setTranslationX(0);
            }
        }
        if (!popupWindow.isShowing()) {
            // Centers the window on the target; adding 0.5f before the cast rounds non-negative
            // values to the nearest pixel.
            int xPos = (int) (location[0] + xOff - mPopupWindowWidth / 2.0f + 0.5f);
            int yPos;
            if (mIsShowBottom) {
                yPos = (int) (location[1] + yOff + 0.5f);
            } else {
                // The window's bottom edge lands on the target row. For example, an anchor top at
                // 500, a yOff of 0 and a height of 80 give yPos 420.
                yPos = (int) (location[1] + yOff - mPopupWindowHeight + 0.5f);
            }
            popupWindow.showAtLocation(mAnchorView, Gravity.NO_GRAVITY, xPos, yPos);
            // Starts the three-second auto-dismiss.
            timer.start();
        }
    }

}
