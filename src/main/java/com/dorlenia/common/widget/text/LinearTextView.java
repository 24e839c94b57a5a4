/*
 * Shows one line of text whose drawn glyphs, not the font's full line box, set the box around it,
 * so the text sits tightly and can be centered. The outer LinearLayout builds an inner
 * MyTextViewInner from the same attributes, clears its own padding and widens its measured width
 * by the inner view's horizontal padding. On each measure, the inner view compares font metrics
 * with the text's actual bounds and sets negative margins to crop the spare space. It then shifts
 * the canvas in onDraw so the glyphs land inside the cropped area, and setText asks for a new
 * layout so the margins follow new text.
 */
package com.dorlenia.common.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字垂直居中
 */
public class LinearTextView extends LinearLayout {
    private MyTextViewInner textView;

    public LinearTextView(Context context) {
        super(context);
        init(null,0);
    }

    public LinearTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs,0);
    }

    public LinearTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs,defStyleAttr);
    }


    private void init(AttributeSet attrs, int defStyleAttr) {
        // The constructor chosen mirrors how the outer view was built, so XML attributes and the
        // default style also reach the inner text view.
        if (attrs != null && defStyleAttr > 0) {
            textView = new MyTextViewInner(getContext(), attrs, defStyleAttr);
        } else if (attrs != null) {
            textView = new MyTextViewInner(getContext(), attrs);
        } else {
            textView = new MyTextViewInner(getContext());
        }
        // 修正默认padding的影响
        setPadding(0, 0, 0, 0);
        // A single line keeps the bounds, which are measured over the whole string, matching what
        // is drawn.
        textView.setMaxLines(1);
        addView(textView);
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Adds the inner view's left and right padding on top of the width LinearLayout measured.
        setMeasuredDimension(getMeasuredWidth() + textView.getPaddingLeft() + textView.getPaddingRight(), getMeasuredHeight());
    }

    public static class MyTextViewInner extends AppCompatTextView {
        private boolean noDefaultPadding = true;
        private Paint.FontMetricsInt fontMetricsInt;
        private Rect minRect;

        public MyTextViewInner(Context context) {
            super(context);
        }

        public MyTextViewInner(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public MyTextViewInner(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }



        @Override
        public void onDraw(Canvas canvas) {
            if (noDefaultPadding) {
                if (fontMetricsInt == null) {
                    fontMetricsInt = new Paint.FontMetricsInt();
                }
                getPaint().getFontMetricsInt(fontMetricsInt);
                //文字基线居中父布局基线
                if (minRect == null) {
                    minRect = new Rect();
                }
                getPaint().getTextBounds(getText().toString(), 0, getText().length(), minRect);
                // Moves drawing left by the bounds' left offset and down by the gap between the
                // font bottom and the glyph bottom, matching the margins set in onMeasure; a font
                // bottom of 8 and a bounds bottom of 0 shift the text 8 px down.
                canvas.translate(-minRect.left, fontMetricsInt.bottom -  minRect.bottom);
            }
            super.onDraw(canvas);
        }


        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (fontMetricsInt == null) {
                fontMetricsInt = new Paint.FontMetricsInt();
            }
            getPaint().getFontMetricsInt(fontMetricsInt);

            //文字基线居中父布局基线
            if (minRect == null) {
                minRect = new Rect();
            }

            getPaint().getTextBounds(getText().toString(), 0, getText().length(), minRect);
            // The cast holds inside LinearTextView because LinearLayout gives its children
            // MarginLayoutParams; another parent must do the same.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            // Trims the space below and above the glyphs: with font top -30, bottom 8 and bounds
            // top -22, bottom 0, topMargin = -(8 - 0) + (-30 + 22) = -16.
            layoutParams.topMargin = -(fontMetricsInt.bottom - minRect.bottom) + (fontMetricsInt.top - minRect.top);
            // Uses the width from the previous measure, since super.onMeasure has not yet run; the
            // left offset plus the space right of the glyphs is cut from the right side.
            layoutParams.rightMargin = -(minRect.left + (getMeasuredWidth() - minRect.right));
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }


        @Override
        public void setText(CharSequence text, BufferType type) {
            super.setText(text, type);
            // Forces onMeasure to recompute the margins from the new text's bounds.
            requestLayout();
        }
    }
}
