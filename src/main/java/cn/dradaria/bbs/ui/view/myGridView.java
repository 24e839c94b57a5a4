/*
 * A GridView that measures its height with room for every row and swallows move gestures, so it
 * can sit inside a scrolling parent without scrolling itself.
 */
package cn.dradaria.bbs.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/** 
 * 重写：高度按全部item展开，便于嵌套在可滚动的容器中
 */
public class myGridView extends GridView {

	public myGridView(Context context) {
		super(context);
	}

	public myGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		/**
		 * 重新确定宽高
		 * 参数一：宽度
		 * 参数二：高度 使用AT_MOST模式和最大可用尺寸
		 */
		int measureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
		// size that fits; AT_MOST lets the grid grow to all its rows.
		super.onMeasure(widthMeasureSpec, measureSpec);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		/**
		 * move事件直接消费
		 */
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			
			/**
			 * true：会消费事件,viewgroup消费后，则不会给它的直接子view
			 */
			return true;
		} else {
			/**
			 * 继续传递给子view
			 */
			return super.dispatchTouchEvent(event);
		}
	}
}
