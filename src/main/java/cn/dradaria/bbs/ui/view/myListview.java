/*
 * A ListView that reports a height tall enough for all its items, for use inside another scrolling
 * container.
 */
package cn.dradaria.bbs.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 重写：高度按全部item展开，便于嵌套在ListView或ScrollView中
 */
public class myListview extends ListView {

	public myListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public myListview(Context context) {
		super(context);
	}

	public myListview(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		/**
		 * 先按原有规则测量一次
		 */
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		/**
		 * 再用AT_MOST模式和最大可用尺寸测量，使高度包含所有item
		 */
		int heightMeasureSpec_expand = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// Only this second measurement is kept; the first pass with the parent's height spec is
		// overwritten.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec_expand);
	}
}
