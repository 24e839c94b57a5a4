/*
 * Draws a bar with rounded corners: a background rectangle across the measured width, and over it
 * a progress rectangle whose width is that width times a stored fraction capped at 1. The
 * two-argument constructor reads colours, height, gradient flag and radius from the
 * my_BarPercentView attributes. onMeasure then fixes width and height, onSizeChanged builds the
 * gradient, and onDraw reads these fields on every pass. setPercentage takes a value out of 100
 * and triggers a redraw, so a property animator can drive it.
 */
package com.dorlenia.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.user.R;

import org.jetbrains.annotations.Nullable;

import com.norberex.basecore.util.ResourceUtils;

public class BarPercentView extends View {
    /**
     * 16dp converted to pixels once, when the class is loaded. It is the corner radius whenever
     * the attribute is not set.
     */
    public static final int DEFAULT_RADIUS = ScreenUtils.dp2px(ResourceUtils.getContext(), 16.0F);
    public int bgColor;//柱状图背景颜色
    public int progressColor;//进度颜色
    public int height;//高度
    public int width;//宽度
    public boolean isGradient;//是否使用颜色渐变
    public int startColor, endColor;//渐变的起始颜色、结束颜色
    public Paint paint;
    public float percentage;//[0,1]
    public RectF bgRect, progressRect;
    public LinearGradient gradient;
    public int radius ;//圆角

    public BarPercentView(Context context) {
        super(context);
        init();
    }

    /**
     * Only this constructor reads the styled attributes. The other two leave colours and radius at
     * 0 and isGradient false until setters run; height stays 0 until onMeasure sets it.
     */
    public BarPercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //获取自定义属性 mTypedArray
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.my_BarPercentView);
        bgColor = mTypedArray.getColor(R.styleable.my_BarPercentView_my_barBgColor, getResources().getColor(R.color.c107));
        progressColor = mTypedArray.getColor(R.styleable.my_BarPercentView_my_barProgressColor, getResources().getColor(R.color.c11));
        height = mTypedArray.getDimensionPixelSize(R.styleable.my_BarPercentView_my_barHeight, context.getResources().getDimensionPixelSize(R.dimen.dp_16));
        isGradient = mTypedArray.getBoolean(R.styleable.my_BarPercentView_my_barIsGradient, false);
        startColor = mTypedArray.getColor(R.styleable.my_BarPercentView_my_barStartColor, getResources().getColor(R.color.c11));
        endColor = mTypedArray.getColor(R.styleable.my_BarPercentView_my_barEndColor, getResources().getColor(R.color.c11));
        radius = mTypedArray.getInt(R.styleable.my_BarPercentView_my_barRadius, DEFAULT_RADIUS);
        init();
    }

    public BarPercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * 初始化
     */
    public final void init() {
        // init runs after the attributes are read, so both rectangles start with the resolved
        // height. Their right and bottom edges are reset on every draw.
        bgRect = new RectF(0f, 0f, 0f, height);
        progressRect = new RectF(0f, 0f, 0f, height);
        paint = new Paint();
        paint.setAntiAlias(true); //设置抗锯齿
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //背景
        paint.setShader(null);
        paint.setColor(bgColor);
        // width and height are the values stored by onMeasure, not getWidth or getHeight.
        bgRect.right = width;
        bgRect.bottom = height;
        canvas.drawRoundRect(bgRect,radius,radius, paint);

        //进度条
        progressRect.right = width * percentage;
        progressRect.bottom = height;
        if (isGradient) {
            paint.setShader(gradient);
        } else {
            paint.setColor(progressColor);
        }
        // A non-zero progress narrower than the corner radius is widened to radius + 10 px. With a
        // radius of 42 px and a width of 300 px, 0.05 gives 15 px, which becomes 52.
        if(percentage >0 && progressRect.right < radius){
            progressRect.right = radius + 10;
        }
        canvas.drawRoundRect(progressRect,radius,radius, paint);
    }

    /**
     * 重写onMeasure来处理wrap_content的情况
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //wrap_content
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }else{
            width = 0;
        }
        // An EXACTLY height is kept. AT_MOST and UNSPECIFIED use dp_16.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }else{
            height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_16);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 当大小发生变化时的回调
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // gradient stays null until this first runs, and it is rebuilt only here. Its line goes
        // from the top-left corner to (view width, height) and is clamped beyond that.
        // setStartColor and setEndColor therefore take effect only after the next size change.
        gradient = new LinearGradient(0f, 0f, this.getWidth(), height,
                startColor, endColor, Shader.TileMode.CLAMP);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setGradient(boolean gradient) {
        isGradient = gradient;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    /**
     * 必须是public才能使用属性动画
     * @Keep 告诉代码混淆工具它是公共 API 的一部分，以防止删除该代码
     */
    @Keep
    public void setPercentage(float percentage) {
        // Input is on a scale of 100: 75 stores 0.75, and 100 or more, such as 150, stores 1.
        float p = percentage / 100f;
        if (p >= 1f) {
            this.percentage = 1f;
        } else {
            this.percentage = p;
        }
        invalidate();
    }

    public void setHeight(int height) {
        // The next onDraw uses this height, but onMeasure replaces it on the next measure pass.
        this.height = height;
        invalidate();
    }
}
