/*
 * Shows a row of tabs tied to a ViewPager and draws a bar under the selected tab. setTabs must run
 * before selection works: it inflates one child per TabInfo and gives each an id offset from
 * baseId, so a click maps back to its index, then selects the default tab. Selecting a tab by
 * click, focus or setCurrentTab restyles the old and new child, swaps their icons through
 * ImageLoader, hides the new tab's tip and moves the pager. onDraw places the bar from currentTab,
 * tabCount and scrollOffset, and onLayout seeds scrollOffset from the pager's page width.
 */
package cn.dradaria.bbs.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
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
import cn.dradaria.bbs.ui.activity.IndicatorFragmentActivity;
import cn.dradaria.bbs.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TitleIndicator extends LinearLayout implements View.OnClickListener,
		View.OnFocusChangeListener {


	/**
	 * Tab view ids are baseId plus the tab index, and onClick subtracts it again to recover the
	 * index.
	 */
	private final int baseId = 0xFFFF88;

	private boolean changeOnClick = true;
	private int idCounter = 0;
	private int tabWidth = 0;
	/**
	 * onDraw divides the width by this, so it starts at 4 and setTabs replaces it with the list
	 * size.
	 */
	private int tabCount = 4;
	
	private ViewPager viewPager;
	private LayoutInflater inflater;
	private ColorStateList textColor;
	private ColorStateList selectedTextColor;
	private float textSize;
	private float selectedTextSize;
	private float bottomMargin;
	private float indicatorHeight;
	private Paint strokePaint;
	private Paint indicatorPaint;
	
	/**
	 * Icon paths indexed by tab position: the inactive list is used for unselected tabs and
	 * activeIcons for the selected one. Each list holds four entries, so updateTabIcon only
	 * accepts positions 0 to 3.
	 */
	private List<String> inactiveIcons = new ArrayList<String>();
	private List<String> activeIcons = new ArrayList<String>();
	private List<IndicatorFragmentActivity.TabInfo> tabs;

	private Context context;
	private Context themedContext;
	
	private boolean pendingUpdate = false;

	/**
	 * Horizontal scroll in the same pixel units as currentTab * (width + page margin), which is
	 * how onDraw compares them.
	 */
	private int scrollOffset = 0;

	private Path indicatorPath = new Path();
	private int currentTab = 0;

	/**
	 * Constructs a new TitleIndicator.
	 */
	public TitleIndicator(Context context) {
		super(context);
		
		this.context = context;
		inactiveIcons.add("static/webapp/images/bottom_menu_1.png");
		inactiveIcons.add("data/attachment/menuicon/161034mdzdkdpmckvddkvi.png");
		inactiveIcons.add("static/webapp/images/bottom_menu_3.png");
		inactiveIcons.add("static/webapp/images/bottom_menu_4.png");
		activeIcons.add("static/webapp/images/bottom_menu_1_active.png");
		activeIcons.add("data/attachment/common/cf/162203wev2r5xopef42yrz.png");
		activeIcons.add("static/webapp/images/bottom_menu_3_active.png");
		activeIcons.add("static/webapp/images/bottom_menu_4_active.png");
		
		this.themedContext = context;
		// This constructor reads no XML attributes, so the text sizes, colors, bottomMargin and
		// indicatorHeight keep their zero or null defaults.
		initIndicator(0, Color.WHITE);
	}

	/**
	 * Constructs a new TitleIndicator from XML attributes.
	 */
	public TitleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		inactiveIcons.add("static/webapp/images/bottom_menu_1.png");
		inactiveIcons.add("data/attachment/menuicon/161034mdzdkdpmckvddkvi.png");
		inactiveIcons.add("static/webapp/images/bottom_menu_3.png");
		inactiveIcons.add("static/webapp/images/bottom_menu_4.png");
		activeIcons.add("static/webapp/images/bottom_menu_1_active.png");
		activeIcons.add("data/attachment/common/cf/162203wev2r5xopef42yrz.png");
		activeIcons.add("static/webapp/images/bottom_menu_3_active.png");
		activeIcons.add("static/webapp/images/bottom_menu_4_active.png");

		setFocusable(true);
		setOnFocusChangeListener(this);

		this.context = context;
		this.themedContext = context;
		
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TitleIndicator);

		int strokeColor = a.getColor(7,
				Color.WHITE);

		textColor = a.getColorStateList(2);
		selectedTextColor = a
				.getColorStateList(3);
		textSize = a.getDimension(4, 0);
		selectedTextSize = a.getDimension(
				5, textSize);

		bottomMargin = a.getDimension(
				6, 0);

		indicatorHeight = a.getDimension(
				8, 0);

		// Must run before a.recycle() only for the values already read; it also builds the
		// inflater that addTab needs.
		initIndicator(bottomMargin, strokeColor);
		a.recycle();
	}

	private void initIndicator(float bottom, int stroke) {

		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);

		strokePaint.setStrokeWidth(bottom);
		strokePaint.setColor(getResources().getColor(R.color.white));

		indicatorPaint = new Paint();
		indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		indicatorPaint.setColor(getResources().getColor(R.color.white));

		// addTab inflates with this inflater, so it must exist before setTabs is called.
		inflater = (LayoutInflater) themedContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float tabStart;
		if (tabCount != 0) {
			// tabWidth and tabStart use integer division. Example: width 1000, 4 tabs, page margin
			// 0, currentTab 1, scrollOffset 1500 gives tabWidth 250 and tabStart (1500 - 1000) / 4
			// = 125.
			tabWidth = this.getWidth() / tabCount;
			tabStart = (scrollOffset - (currentTab * (getWidth() + viewPager
					.getPageMargin()))) / tabCount;
		} else {
			tabWidth = this.getWidth();
			tabStart = scrollOffset;
		}

		Path indicator = indicatorPath;
		indicator.rewind();

		// With the example above, left = 250 + 125 = 375 and right = 500 + 125 = 625, so the bar
		// slides a quarter of each pager pixel toward the next tab.
		float left = currentTab * tabWidth + 0 + tabStart;
		float right = (currentTab + 1) * tabWidth - 0 + tabStart;
		// The bar sits bottomMargin above the bottom edge and is indicatorHeight tall. Every edge
		// is shifted down 1 px, so with height 100, bottomMargin 0 and indicatorHeight 6 it covers
		// y 95 to 101.
		float top = getHeight() - bottomMargin - indicatorHeight;
		float bottom = getHeight() - bottomMargin;

		indicator.moveTo(left, top + 1);
		indicator.lineTo(right, top + 1);
		indicator.lineTo(right, bottom + 1);
		indicator.lineTo(left, bottom + 1);

		indicator.close();

		canvas.drawPath(indicator, indicatorPaint);

	}

	/**
	 * Falls back to "title <position>" when tabs is null or shorter than the position, and
	 * otherwise uses the TabInfo tag.
	 */
	private String getTabTitle(int position) {
		String tabTitle = "title " + position;
		if (tabs != null && tabs.size() > position) {
			tabTitle = tabs.get(position).getTag();
		}
		return tabTitle;
	}
	
	private int getTabIconRes(int position) {
		int iconRes = 0;
		if (tabs != null && tabs.size() > position) {
			iconRes = tabs.get(position).getIconRes();
		}
		return iconRes;
	}
	
	private int getTabBadge(int position) {
		int badgeRes = 0;
		if (tabs != null && tabs.size() > position) {
			badgeRes = tabs.get(position).getTextRes();
		}
		return badgeRes;
	}
	
	private boolean hasTabTip(int position) {
		boolean hasTip = false;
		if (tabs != null && tabs.size() > position) {
			hasTip = tabs.get(position).hasTip;
		}
		return hasTip;
	}
	
	public void setTabs(int defaulTab, List<IndicatorFragmentActivity.TabInfo> list,
			ViewPager view) {
		
		// currentTab is reset to 0 so that setCurrentTab can fetch the old child at that index
		// from the freshly added views.
		removeAllViews();
		idCounter = 0;
		currentTab = 0;
		
		viewPager = view;
		tabs = list;
		tabCount = list.size();
		
		for (int i = 0; i < tabCount; i++) {
			addTab(i, getTabTitle(i), getTabIconRes(i), getTabBadge(i), hasTabTip(i));
		}
		
		// If defaulTab is out of range, setCurrentTab returns early and no tab is marked selected.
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
	 */
	protected void addTab(int index, String text, int resId, int badgeId, boolean hasTip) {

		// Passing this as the parent with attachToRoot false gives the view
		// LinearLayout.LayoutParams, which makes the cast below valid.
		View title = inflater.inflate(R.layout.title_flow_indicator_v2, this, false);
		TextView tabTitle = (TextView) title.findViewById(R.id.tab_title);
		ImageView tipImage = (ImageView) title.findViewById(R.id.tab_title_tips);
		ImageView tabIcon = (ImageView) title.findViewById(R.id.tab_icon);

		if (textColor != null) {
			tabTitle.setTextColor(textColor);
		}
		if (textSize > 0) {
			tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		tabTitle.setText(text);
		
		// The tip stays visible until the tab is selected, and setCurrentTab hides it then.
		if (hasTip) {
			tipImage.setVisibility(View.VISIBLE);
		} else {
			tipImage.setVisibility(View.GONE);
		}

		// The id encodes the order of addition, which matches the child index because setTabs adds
		// tabs in order starting at 0.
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
		// Range is checked against the real child count, not tabCount, so this is a no-op before
		// setTabs has added views.
		if (pageTo < 0 || pageTo >= getTabCount()) {
			return;
		}

		View oldTab = getChildAt(currentTab);
		oldTab.setSelected(false);
		// The old tab is restyled before currentTab changes, because updateTabIcon picks its icon
		// path by the index passed in.
		updateTabStyle(oldTab, false);
		updateTabIcon(oldTab, currentTab, false);
		
		currentTab = pageTo;

		// Select new Tab
		View newTab = getChildAt(currentTab);
		newTab.setSelected(true);
		updateTabStyle(newTab, true);
		updateTabIcon(newTab, currentTab, true);
		
		ImageView tipImage = (ImageView) newTab.findViewById(R.id.tab_title_tips);
		tipImage.setVisibility(View.GONE);

		// The pager follows the selection, and invalidate redraws the bar at its new tab position.
		viewPager.setCurrentItem(currentTab);
		invalidate();
	}

	private void updateTabStyle(View view, boolean selected) {
		TextView textView = (TextView) view.findViewById(R.id.tab_title);
		// A size of 0 or less and a null color are skipped, leaving the view's current size or
		// color in place.
		float size = selected ? selectedTextSize : textSize;
		if (size > 0) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}

		ColorStateList color = selected ? selectedTextColor : textColor;
		if (color != null) {
			textView.setTextColor(color);
		}
	}
	
	private void updateTabIcon(View view, int postion, boolean selected) {
		ImageView iconView = (ImageView) view.findViewById(R.id.tab_icon);
		// A new ImageLoader is created on each call and shows the active or inactive path for this
		// tab position.
		ImageLoader imageLoader = new ImageLoader(context);
		if (selected)
			imageLoader.display(iconView, activeIcons.get(postion));
		else 
			imageLoader.display(iconView, inactiveIcons.get(postion));
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// When the strip itself gains focus, focus is passed to the current tab child instead.
		if (v == this && hasFocus && getTabCount() > 0) {
			getChildAt(currentTab).requestFocus();
			return;
		}
		if (hasFocus) {
			int i = 0;
			int numTabs = getTabCount();
			// Linear search for the focused child; it selects that tab when v is one of the tab
			// views.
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

		// Only sets the offset once, when it is still 0 and a non-first tab is current. Example:
		// width 1000, margin 20, tab 2 gives 2040, which makes tabStart (2040 - 2 * 1020) / n = 0
		// in onDraw.
		if (scrollOffset == 0 && currentTab != 0)
			scrollOffset = (getWidth() + viewPager.getPageMargin())
					* currentTab;
	}
}
