/*
 * Shows a row of tabs for a ViewPager, with a filled bar under the selected tab that can follow a
 * drag offset. setTabs inflates one child per TabInfo and selects the default tab. The first two
 * tabs use one layout and the others a second layout. Clicks, focus, selectTab and setCurrentTab
 * all go through setCurrentTab, which restyles the old and new child, hides the new tab's tip and
 * moves the pager. setScrollOffset and onLayout feed scrollOffset, and onDraw turns it into the
 * bar's position.
 */
package cn.dradaria.bbs.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.activity.login.LoginReIndicatorActivity;

import java.util.List;

public class TitleIndicator4 extends LinearLayout implements View.OnClickListener,
		View.OnFocusChangeListener {


	private final int baseId = 0xFFFF88;

	private boolean changeOnClick = true;
	private int idCounter = 0;
	private int tabWidth = 0;
	/**
	 * Starts at 0, so onDraw uses the whole width as one tab until setTabs sets the real count.
	 */
	private int tabCount = 0;
	
	private ViewPager viewPager;
	private LayoutInflater inflater;
	private ColorStateList textColor;
	private float textSize;
	private float selectedTextSize;
	private float bottomMargin;
	private float indicatorHeight;
	private Paint strokePaint;
	private Paint indicatorPaint;
	
	private List<LoginReIndicatorActivity.TabInfo> tabs;

	private Context context;
	
	private boolean pendingUpdate = false;

	private int scrollOffset = 0;

	private Path indicatorPath = new Path();
	private int currentTab = 0;

	/**
	 * Constructs a new TitleIndicator4.
	 */
	public TitleIndicator4(Context context) {
		super(context);
		
		this.context = context;
		// This constructor leaves bottomMargin and indicatorHeight at 0; only the XML constructor
		// reads them.
		initIndicator(30, 0xFFFFFF45);
	}

	/**
	 * Constructs a new TitleIndicator4 from XML attributes.
	 */
	public TitleIndicator4(Context context, AttributeSet attrs) {
		super(context, attrs);

		setFocusable(true);
		setOnFocusChangeListener(this);

		this.context = context;
		
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TitleIndicator4);

		int strokeColor = a.getColor(R.styleable.TitleIndicator4_ti7_footerTriangleColor,
				0xFFFFFF45);

		textColor = a.getColorStateList(R.styleable.TitleIndicator4_ti2_textColor);
		textSize = a.getDimension(R.styleable.TitleIndicator4_ti4_textSize, 0);
		selectedTextSize = a.getDimension(
				R.styleable.TitleIndicator4_ti5_selectedTextSize, textSize);

		// getDimension returns pixels, so the defaults of 30 and 10 here are raw pixel values.
		bottomMargin = a.getDimension(
				R.styleable.TitleIndicator4_ti6_footerLineHeight, 30);

		indicatorHeight = a.getDimension(
				R.styleable.TitleIndicator4_ti8_footerTriangleHeight, 10);

		initIndicator(bottomMargin, strokeColor);
		a.recycle();
	}

	private void initIndicator(float bottom, int stroke) {

		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);

		strokePaint.setStrokeWidth(bottom);
		strokePaint.setColor(getResources().getColor(R.color.common_red));

		indicatorPaint = new Paint();
		indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		indicatorPaint.setColor(getResources().getColor(R.color.common_red));

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		float tabStart;
		if (tabCount != 0) {
			tabWidth = this.getWidth() / tabCount;
			// Same mapping as in the other indicator: tabStart is the pager scroll beyond the
			// current page divided by the tab count. Example: width 800, 4 tabs, margin 0,
			// currentTab 0, scrollOffset 400 gives tabStart 100, so the bar covers x 100 to 300.
			tabStart = (scrollOffset - (currentTab * (getWidth() + viewPager
					.getPageMargin()))) / tabCount;
		} else {
			tabWidth = this.getWidth();
			tabStart = scrollOffset;
		}

		Path indicator = indicatorPath;
		indicator.rewind();

		float left = currentTab * tabWidth + 0 + tabStart;
		float right = (currentTab + 1) * tabWidth - 0 + tabStart;
		// The bar spans from bottomMargin + indicatorHeight up from the bottom edge to
		// bottomMargin up from it, shifted 1 px down; with the XML defaults and height 120 that is
		// y 81 to 91.
		float top = getHeight() - bottomMargin - indicatorHeight;
		float bottom = getHeight() - bottomMargin;

		indicator.moveTo(left, top + 1);
		indicator.lineTo(right, top + 1);
		indicator.lineTo(right, bottom + 1);
		indicator.lineTo(left, bottom + 1);

		indicator.close();

		canvas.drawPath(indicator, indicatorPaint);

	}

	private String getTabTitle(int position) {
		String tabTitle = "title " + position;
		if (tabs != null && tabs.size() > position) {
			tabTitle = tabs.get(position).getTitle();
		}
		return tabTitle;
	}
	
	private int getTabIconRes(int position) {
		int iconRes = 0;
		if (tabs != null && tabs.size() > position) {
			iconRes = tabs.get(position).getLabelResId();
		}
		return iconRes;
	}
	
	/**
	 * The tip flag comes from the TabInfo checked field and is false when no entry exists.
	 */
	private boolean hasTabTip(int position) {
		boolean hasTip = false;
		if (tabs != null && tabs.size() > position) {
			hasTip = tabs.get(position).checked;
		}
		return hasTip;
	}
	
	/**
	 * onDraw compares this value with currentTab * (width + page margin), so it is read as the
	 * pager's horizontal scroll in pixels.
	 */
	public void setScrollOffset(int dragOffset) {
		scrollOffset = dragOffset;
		invalidate();
	}

	public synchronized void selectTab(int position) {

		// Skips the update when the tab is already current.
		if (currentTab != position) {
			setCurrentTab(position);
			invalidate();
		}
		
	}
	
	public void setTabs(int defaulTab, List<LoginReIndicatorActivity.TabInfo> list,
			ViewPager view) {
		
		removeAllViews();
		idCounter = 0;
		
		viewPager = view;
		tabs = list;
		tabCount = list.size();
		
		for (int i = 0; i < tabCount; i++) {
			addTab(i, getTabTitle(i), getTabIconRes(i), hasTabTip(i));
		}
		
		// Unlike the other indicator, the previous index is kept if it still fits, and only reset
		// when it exceeds the new count, so setCurrentTab's old-child lookup stays in range.
		if (currentTab >= tabCount) {
			currentTab = 0;
		}
		
		setCurrentTab(defaulTab);
		
		invalidate();
	}

	/**
	 * Add a tab in Indicator 
	 * 
	 * @param index
	 *            Position of tab
	 * @param text
	 *            text of Tab
	 * @param resId
	 *            resource Id of image for Tab
	 */
	protected void addTab(int index, String text, int resId, boolean hasTip) {

		final View title;
		// Tabs at index 0 and 1 use one layout and the rest use title_flow_indicator_v2; both must
		// contain tab_title and tab_title_tips.
		if (index < 2)
			title = inflater.inflate(R.layout.title_flow_indicator, this,false);
		else
			title = inflater.inflate(R.layout.title_flow_indicator_v2, this,false);
		
		TextView tabTitle = (TextView) title.findViewById(R.id.tab_title);
		ImageView tipImage = (ImageView) title.findViewById(R.id.tab_title_tips);

		if (textColor != null) {
			tabTitle.setTextColor(textColor);
		}
		if (textSize > 0) {
			tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		tabTitle.setText(text);
		// A positive resource id is drawn above the title text.
		if (resId > 0)
			tabTitle.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
		
		if (hasTip) {
			tipImage.setVisibility(View.VISIBLE);
		} else {
			tipImage.setVisibility(View.GONE);
		}
		
		// The id is baseId plus the order of addition, so onClick recovers the child index by
		// subtracting baseId.
		title.setId(baseId + idCounter++);
		title.setOnClickListener(this);

		final LayoutParams lp = (LayoutParams) title.getLayoutParams();
		lp.gravity = Gravity.CENTER_VERTICAL;
		addView(title);
	}


	public void setDisplayedPage(int position) {
		currentTab = position;
	}

	public void setChangeOnClick(boolean changeOnClick) {
		this.changeOnClick = changeOnClick;
	}

	public boolean getChangeOnClick() {
		return changeOnClick;
	}

	@Override
	public void onClick(View view) {
		setCurrentTab(view.getId() - baseId);
	}

	public int getTabCount() {
		return getChildCount();
	}

	public synchronized void setCurrentTab(int pageTo) {
		// Out-of-range targets, including any target before setTabs has added children, are
		// ignored.
		if (pageTo < 0 || pageTo >= getTabCount()) {
			return;
		}

		View oldTab = getChildAt(currentTab);
		oldTab.setSelected(false);
		updateTabStyle(oldTab, false);
		
		currentTab = pageTo;

		// Select new Tab
		View newTab = getChildAt(currentTab);
		newTab.setSelected(true);
		updateTabStyle(newTab, true);
		
		ImageView tipImage = (ImageView) newTab.findViewById(R.id.tab_title_tips);
		// Selecting a tab clears its tip, and nothing here shows it again until setTabs rebuilds
		// the tabs.
		tipImage.setVisibility(View.GONE);

		viewPager.setCurrentItem(currentTab);
		invalidate();
	}

	private void updateTabStyle(View view, boolean selected) {
		TextView textView = (TextView) view.findViewById(R.id.tab_title);
		float size = selected ? selectedTextSize : textSize;
		// The size is applied without a positive check, and the text color is left unchanged on
		// selection.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// When the strip gains focus, focus moves to the current tab's view.
		if (v == this && hasFocus && getTabCount() > 0) {
			getChildAt(currentTab).requestFocus();
			return;
		}
		if (hasFocus) {
			int i = 0;
			int numTabs = getTabCount();
			while (i < numTabs) {
				if (getChildAt(i) == v) {
					setCurrentTab(i);
					break;
				}
				i++;
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// Seeds the offset once from the pager geometry so that tabStart in onDraw starts at 0 for
		// a non-first tab. Later setScrollOffset calls replace it.
		if (scrollOffset == 0 && currentTab != 0)
			scrollOffset = (getWidth() + viewPager.getPageMargin())
					* currentTab;
	}
}
