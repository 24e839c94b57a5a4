/*
 * Lays out a row of PraiseView children along the bottom of a fixed-height strip and draws a
 * rounded bar behind them. Children are registered through addPView, which pushes this layout's
 * text styling into each one and keeps them in pvList. Touch handling maps each DOWN or MOVE point
 * to a pvList index and calls refreshItem, which enlarges the touched child and shrinks the
 * others. On UP every child returns to normal and the click listener gets the last hovered index.
 * lastPos holds the hovered index between touch events.
 */
package com.dorlenia.common.widget.praiseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dorlenia.common.R;

import java.util.ArrayList;
import java.util.List;

import com.norberex.basecore.util.DrawableUtils;

import com.norberex.basecore.util.ResourceUtils;

public class PraiseLayout extends LinearLayout {
    /**
     * Extra height in raw pixels above the bar, added in onMeasure so an enlarged child has room
     * to grow upward past the bar.
     */
    private float topHeight=100;
    private float praise_height;//底部背景高度
    private float praise_radius;//底部背景圆角
    private int praise_background;//底部背景色

    private int praise_textSelectColor;
    private int praise_textColor;
    private float praise_textSize;

    /**
     * Index into pvList of the child last hovered; -1 until the first DOWN. It is not reset on UP.
     */
    private int lastPos=-1;

    /**
     * Touch hit-testing, refreshItem and the click callback all use an index into this list, not
     * the position stored on the view.
     */
    private List<PraiseView> pvList;
    private OnItemClickListener itemClickListener;
    private OnAfterListener afterListener;



    public PraiseLayout(Context context) {
        this(context,null);
    }

    public PraiseLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }
    public PraiseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        pvList=new ArrayList<PraiseView>();
        // ViewGroup 默认不调用 onDraw，需要关闭 willNotDraw
        setWillNotDraw(false);
        setGravity(Gravity.BOTTOM);

        // Without an attribute set (a layout built in code) every value below takes its default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PraiseLayout);
        praise_background = ta.getColor(R.styleable.PraiseLayout_praise_background , DrawableUtils.getColor(context,R.color.c10));
        praise_textSelectColor = ta.getColor(R.styleable.PraiseLayout_praise_textSelectColor , DrawableUtils.getColor(context,R.color.c2));
        praise_textColor=ta.getColor(R.styleable.PraiseLayout_praise_textColor , DrawableUtils.getColor(context,R.color.c3));
        // Radius and heights fall back to dimension resources when the attribute is absent, and
        // text colors fall back to color resources.
        praise_radius=ta.getDimension(R.styleable.PraiseLayout_praise_radius , ResourceUtils.getDimension(R.dimen.dp_35));
        praise_height=ta.getDimension(R.styleable.PraiseLayout_praise_height , ResourceUtils.getDimension(R.dimen.dp_66));
        praise_textSize= ta.getDimension(R.styleable.PraiseLayout_praise_textSize , ResourceUtils.getDimension(R.dimen.h8));
    }


    public void addPView(PraiseView pView){
        // Passing the current size keeps the position stored on the view equal to its index in
        // pvList.
        addPView(pView,pvList.size());
    }

    /**
     * The list always appends, so an explicit position only changes what is stored on the view,
     * not its index in pvList.
     */
    public void addPView(PraiseView pView, int position){
        pView.setPosition(position);//设置相对父布局位置
        pView.setTextColor(praise_textColor);//设置父布局文字默认色
        pView.setTextSelectColor(praise_textSelectColor);//设置父布局文字选中色
        pView.setTextSize(praise_textSize);//设置父布局文字大小
        pvList.add(pView);
        addView(pView);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ViewGroup draws children after onDraw, so this bar always lies behind the items.
        Paint paint = new Paint();
        paint.setColor(praise_background);
        paint.setStyle(Paint.Style.FILL);

        RectF rectF=new RectF();
        rectF.left=0;
        rectF.right=getWidth();
        // The bar covers only the bottom praise_height pixels; the topHeight space above it stays
        // transparent.
        rectF.top=getHeight()-praise_height;
        rectF.bottom=getHeight();
        canvas.drawRoundRect(rectF, praise_radius, praise_radius, paint);
        canvas.save();
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // The measured height ignores heightMeasureSpec, e.g. a bar resolved to 198 px gives 298
        // px; the width keeps the measured value.
        setMeasuredDimension(width,(int)(praise_height+topHeight));
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        float x = event.getX();
        // Returning true for every event keeps this view as the touch target, so it also receives
        // the MOVE and UP that follow a DOWN.
        switch (event.getAction()){
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                //判断触摸点在哪一个 view 内部
                int pos=getViewPosition(x,y);
                // Refreshing only when the hovered index changes avoids re-laying out every child
                // on each MOVE.
                if(lastPos==-1||pos!=lastPos){
                    refreshItem(pos);
                }
                lastPos=pos;
                break;
            case MotionEvent.ACTION_UP:
                refreshItem(-1);
                // The bounds check guards against lastPos still being -1, or against it pointing
                // past the list.
                if(itemClickListener!=null&&lastPos>=0&&lastPos<pvList.size())
                    itemClickListener.onClick(pvList.get(lastPos),lastPos);
                break;
        }
        return true;
    }

    /**
     * Status codes passed to each child: 0 is normal, 1 is enlarged and selected, 2 is shrunk; -1
     * resets all to 0.
     */
    private void refreshItem(int pos){

        for (int i=0;i<pvList.size();i++){
            if(pos==-1){
                pvList.get(i).refreshStatus(0);
            }else if(pos==i){
                pvList.get(pos).refreshStatus(1);
            }else {
                pvList.get(i).refreshStatus(2);
            }
        }
    }

    private int getViewPosition(float x, float y){
        // If no child contains the point, the method returns 0, so the first item is treated as
        // hovered.
        int status=0;
        for (int i=0;i<pvList.size();i++){
            View view=pvList.get(i);

            int left=view.getLeft();
            int top=view.getTop();
            int right=left+view.getMeasuredWidth();
            int bottom=top+view.getMeasuredHeight();

            // Bounds use left/top plus measured size in this layout's coordinates; if rectangles
            // overlap, the higher index wins because the loop keeps going.
            if(x>=left&&x<=right&&y>=top&&y<=bottom){
                status=i;
            }

        }
        return status;
    }



    public interface OnAfterListener{
        void onFinish(View view,int position);
    }

    public void setOnAfterListener(OnAfterListener afterListener){
        this.afterListener = afterListener;
    }

    //设置点击回调接口
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    //点击回调接口
    public interface OnItemClickListener {
        /**
         * position is the child's index in pvList.
         */
        void onClick(View view, int position);
    }
}
