/*
 * A horizontal row of tabs built from a list of TabInfo entries and linked to a ViewPager, with a
 * filled bar drawn under the current tab. setTabs inflates one child per entry and gives each an
 * id equal to a fixed base plus its index. Clicks and focus changes map a child back to its index
 * and go through setCurrentTab. That method swaps the title sizes, hides the new tab's tip, moves
 * the pager and stores scrollOffset. onDraw places the bar from currentTab, the tab width and
 * scrollOffset, and reads viewPager whenever tabs exist, so setTabs must supply it first.
 */
package cn.dradaria.bbs.ui.view;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.activity.SearchIndicatorActivity;

import java.util.List;

public class SearchTitleIndicator extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Horizontal offset in pager pixels: page index × (view width + page margin).
     */
    private int scrollOffset;
    private Paint indicatorPaint = new Paint();
    private Path indicatorPath = new Path();
    private float indicatorBottomOffset;
    private int currentTab;
    private List<SearchIndicatorActivity.TabInfo> tabInfos;
    private ViewPager viewPager;
    private boolean changeOnClick;
    private LayoutInflater inflater;
    private int tabIdCounter;
    private int tabWidth;
    private int tabCount;
    private float indicatorHeight;
    private ColorStateList textColor;
    private float normalTextSize;
    private float selectedTextSize;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float translation = 0;
        // With no tabs, the bar spans the full width and is shifted by the raw offset.
        if (tabCount == 0) {
            tabWidth = getWidth();
            translation = this.scrollOffset;
        } else {
            tabWidth = getWidth() / tabCount;
            //Scroll次数 * 滚动一屏的偏移值 = 实际偏移值
            //当前滚动值/滚动一屏的偏移值 = 然真滚动的次数
            //再把滚动this.currentTab置为0；以便让指示条在0位置显示
            //在除以一个tab的个数 就可以计算出他移动的相对位置
            translation = this.scrollOffset - (this.currentTab * (getWidth() + viewPager.getPageMargin()));
            // The cast applies to translation before the division, so the fraction is dropped and
            // the division is integer division.
            translation = (int) translation / tabCount;
        }

        //绘制下面的条坐标 底部指示条
        Path line = indicatorPath;
        line.rewind();
        float left = (0 + currentTab * tabWidth) + translation + 0;
        float right = (0 + (currentTab + 1) * tabWidth) + translation - 0;
        // The bar is indicatorHeight pixels tall and ends indicatorBottomOffset above the bottom
        // edge. The +1 on each corner moves it down one pixel.
        float top = getHeight() - indicatorBottomOffset - indicatorHeight;
        float bottom = getHeight() - indicatorBottomOffset;
        line.moveTo(left, top + 1);
        line.lineTo(right, top + 1);  //终点
        line.lineTo(right, bottom + 1); //最右下角 右下
        line.lineTo(left, bottom + 1); //终点
        line.close();
        //画实在线
        canvas.drawPath(line, indicatorPaint);
    }

    /**
     * Falls back to a generated title when the list is null or shorter than i. The icon and tip
     * helpers below fall back to 0 and false the same way.
     */
    private String getTabTitle(int i) {
        String title = "title " + i;
        if (tabInfos != null && tabInfos.size() > i) {
            title = tabInfos.get(i).getTitle();
        }
        return title;
    }

    private int getTabIcon(int i) {
        int icon = 0;
        if (tabInfos != null && tabInfos.size() > i) {
            icon = tabInfos.get(i).getExtra();
        }
        return icon;
    }

    private boolean hasTabTip(int i) {
        boolean tip = false;
        if (tabInfos != null && tabInfos.size() > i) {
            tip = tabInfos.get(i).checked;
        }
        return tip;
    }

    /**
     * Clearing the children and resetting the counter makes the ids start from the base again. An
     * out-of-range currentIndex is ignored by setCurrentTab, so no tab is then selected.
     */
    public void setTabs(int currentIndex, List<SearchIndicatorActivity.TabInfo> tabs, ViewPager viewPager) {
        removeAllViews();
        tabIdCounter = 0;
        inflater = LayoutInflater.from(getContext());
        this.viewPager = viewPager;
        this.tabInfos = tabs;
        tabCount = tabs.size();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, getTabTitle(i), getTabIcon(i), hasTabTip(i));
        }
        setCurrentTab(currentIndex);
        invalidate();
    }

    protected void addTab(int index, String text, int iconResId, boolean tip) {
        View tabView = null;

        // The first two tabs use one layout and the rest use a second.
        if (index < 2) {
            tabView = inflater.inflate(R.layout.title_flow_indicator, this, false);
        } else {
            tabView = inflater.inflate(R.layout.title_flow_indicator_v2, this, false);
        }


        TextView tabTitle = (TextView) tabView.findViewById(R.id.tab_title);
        ImageView tabTip = (ImageView) tabView.findViewById(R.id.tab_title_tips);

        if (textColor != null) {
            tabTitle.setTextColor(textColor);
        }

        if (normalTextSize > 0) {
            tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        }

        tabTitle.setText(text);
        // A positive resource id puts the icon above the title text.
        if (iconResId > 0) {
            tabTitle.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
        }

        if (tip) {
            tabTip.setVisibility(View.VISIBLE);
        } else {
            tabTip.setVisibility(View.GONE);
        }

        // The id is the base plus a running counter, and onClick subtracts the same base to
        // recover the tab's index.
        tabView.setId(0xffff88 + tabIdCounter++);
        tabView.setOnClickListener(this);
        // Inflating with this as the parent and attachToRoot false gives LinearLayout params,
        // which makes the cast hold.
        LayoutParams lp = (LayoutParams) tabView.getLayoutParams();
        lp.gravity = Gravity.CENTER_VERTICAL;
        addView(tabView);
    }

    /**
     * Changes only the index. There is no selection, no pager move and no redraw, and scrollOffset
     * keeps its old value, which shifts the bar as traced in onDraw.
     */
    public void setDisplayedPage(int position) {
        currentTab = position;
    }

    public void setChangeOnClick(boolean changeOnClick) {
        this.changeOnClick = changeOnClick;
    }

    public boolean getChangeOnClick() {
        return this.changeOnClick;
    }

    @Override
    public void onClick(View v) {
        int index = v.getId() - 0xffff88;
        setCurrentTab(index);
    }

    /**
     * Counts the children, not the list, and setCurrentTab's bounds check uses this count.
     */
    public int getTabCount() {
        return this.getChildCount();
    }

    public synchronized void setCurrentTab(int newTab) {
        if (newTab < 0 || newTab >= getTabCount()) {
            return;
        }

        View oldTab = getChildAt(currentTab);
        // The old index can point past the children, for example after setTabs with fewer tabs,
        // and then there is nothing to deselect.
        if (oldTab != null) {
            oldTab.setSelected(false);
            setTabSelected(oldTab, false);
        }
        currentTab = newTab;
        // getWidth() is 0 before the first layout, so this can store 0. onLayout then recomputes
        // it for a non-zero tab.
        scrollOffset = currentTab * (getWidth() + viewPager.getPageMargin());
        View newTabView = getChildAt(currentTab);

        newTabView.setSelected(true);

        setTabSelected(newTabView, true);
        ImageView tabTip = (ImageView) newTabView.findViewById(R.id.tab_title_tips);
        // Selecting a tab hides its tip, which addTab showed when the entry was checked.
        tabTip.setVisibility(View.GONE);
        viewPager.setCurrentItem(currentTab);
        invalidate();
    }

    private void setTabSelected(View tab, boolean selected) {
        TextView tabTitle = (TextView) tab.findViewById(R.id.tab_title);
        tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (selected) ? selectedTextSize : normalTextSize);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When the strip itself gains focus, it passes focus to the current tab. When a tab gains
        // focus, the scan below finds its index and selects it.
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

        // Recomputes the offset once the width is known, but only when it is still 0 and the
        // current tab is not the first.
        if (scrollOffset == 0 && currentTab != 0) {
            scrollOffset = (viewPager.getPageMargin() + getWidth()) * currentTab;
        }
    }

    protected SearchTitleIndicator() {
        super(null);
    }
}
