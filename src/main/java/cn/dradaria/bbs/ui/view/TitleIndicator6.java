/*
 * A horizontal tab strip for MeIndicatorActivity.TabInfo entries, linked to a ViewPager, with a
 * filled bar drawn under the current tab. Layout attributes supply the title sizes and the bar
 * geometry. setTabs inflates one child per entry with id base + index, and clicks, focus changes
 * and selectTab route to setCurrentTab to change the selection and the pager page. The bar's
 * position comes from currentTab, the tab width and scrollOffset, which only setScrollOffset and
 * onLayout change. The inflater comes from initPaints, which both constructors call, so it exists
 * before setTabs runs.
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
import cn.dradaria.bbs.ui.activity.me.MeIndicatorActivity;

import java.util.List;

public class TitleIndicator6 extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {
    private boolean dirty = false;


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Once laid out, fills in the page offset for a non-zero current tab if none has been set
        // yet.
        if (scrollOffset == 0 && currentTab != 0) {
            scrollOffset = (viewPager.getPageMargin() + getWidth()) * currentTab;
        }
    }

    // 当前指针位置偏移量
    private int scrollOffset = 0;
    /**
     * Paints the bar in onDraw, using the common_red color resource.
     */
    private Paint fillPaint;
    private Paint strokePaint;

    private Path indicatorPath = new Path();
    // 底部指示线所在高度
    private float indicatorBottomOffset;

    private int currentTab = 0;
    private Context context;
    private List<MeIndicatorActivity.TabInfo> tabInfos;
    /**
     * Tab ids are this base plus the tab index, and onClick subtracts it again.
     */
    private final int baseTabId = 0xffff88;
    private ViewPager viewPager;
    private boolean changeOnClick = true;
    private LayoutInflater inflater;

    private int tabIdCounter = 0;
    private int tabWidth = 0;
    private int tabCount = 0;

    private float indicatorHeight;
    private ColorStateList textColor;
    private float normalTextSize;
    private float selectedTextSize;

    /**
     * Makes the strip focusable and registers it as its own focus listener, so onFocusChange can
     * pass the strip's focus on to the current tab.
     */
    public TitleIndicator6(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setOnFocusChangeListener(this);
        this.context = context;
        // Selected size falls back to the normal size. The array is recycled once all reads are
        // done.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleIndicator6);
        int indicatorColor = a.getColor(R.styleable.TitleIndicator6_ti7_footerTriangleColor, 0xffffff45);
        textColor = a.getColorStateList(R.styleable.TitleIndicator6_ti2_textColor);
        normalTextSize = a.getDimension(R.styleable.TitleIndicator6_ti4_textSize, 0);
        selectedTextSize = a.getDimension(R.styleable.TitleIndicator6_ti5_selectedTextSize, normalTextSize);
        // When the attributes are absent, the bar sits 30 px above the bottom and is 10 px tall.
        indicatorBottomOffset = a.getDimension(R.styleable.TitleIndicator6_ti6_footerLineHeight, 30);
        indicatorHeight = a.getDimension(R.styleable.TitleIndicator6_ti8_footerTriangleHeight, 10);
        // This runs after this.context is assigned, because initPaints uses it to get the
        // LayoutInflater that addTab needs.
        initPaints(indicatorBottomOffset, indicatorColor);
        a.recycle();
    }

    /**
     * Created from code, so textColor stays null and both text sizes stay 0. addTab then leaves
     * the inflated layout's own color and size.
     */
    public TitleIndicator6(Context context) {
        super(context);
        this.context = context;
        initPaints(30, 0xffffff45);
    }


    private void initPaints(float indicatorBottomOffset, int indicatorColor) {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The stroke width is taken from the bottom offset, and both paints get the common_red
        // resource color.
        strokePaint.setStrokeWidth(indicatorBottomOffset);
        strokePaint.setColor(getResources().getColor(R.color.common_red));
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(getResources().getColor(R.color.common_red));
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float translation = 0;
        if (tabCount == 0) {
            tabWidth = getWidth();
            translation = scrollOffset;
        } else {
            tabWidth = getWidth() / tabCount;
            //Scroll次数 * 滚动一屏的偏移值 = 实际偏移值
            //当前滚动值/滚动一屏的偏移值 = 然真滚动的次数
            //再把滚动this.currentTab置为0；以便让指示条在0位置显示
            //在除以一个tab的个数 就可以计算出他移动的相对位置
            translation = this.scrollOffset - (this.currentTab * (getWidth() + viewPager.getPageMargin()));
            // The cast comes before the division, so the fraction is dropped and the result is
            // rounded toward zero.
            translation = (int) translation / tabCount;
        }

        //绘制下面的条坐标 底部指示条
        Path line = indicatorPath;
        line.rewind();
        float left = (0 + currentTab * tabWidth) + translation + 0;
        float right = (0 + (currentTab + 1) * tabWidth) + translation - 0;
        // The bar is indicatorHeight tall and its bottom edge sits indicatorBottomOffset above the
        // view's bottom, shifted down 1 px.
        float top = getHeight() - indicatorBottomOffset - indicatorHeight;
        float bottom = getHeight() - indicatorBottomOffset;
        line.moveTo(left, top + 1);
        line.lineTo(right, top + 1);  //终点
        line.lineTo(right, bottom + 1); //最右下角 右下
        line.lineTo(left, bottom + 1); //终点
        line.close();
        //画实在线
        canvas.drawPath(line, fillPaint);
    }

    /**
     * Falls back to a generated title when the list is null or shorter than i. The icon and tip
     * helpers fall back to 0 and false.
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
     * Expects the pager's offset in pixels, page × (width + margin), and redraws the bar at once.
     * This and onLayout are the only places that change it.
     */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
        invalidate();
    }

    /**
     * Does nothing when i is already current, and so skips the pager call and the resizing.
     */
    public synchronized void selectTab(int i) {
        if (currentTab != i) {
            setCurrentTab(i);
            invalidate();
        }
    }

    /**
     * Clearing the children and resetting the counter restarts the ids at the base. An initial
     * index out of range is ignored by setCurrentTab.
     */
    public void setTabs(int currentIndex, List<MeIndicatorActivity.TabInfo> tabs, ViewPager viewPager) {
        removeAllViews();
        tabIdCounter = 0;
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

        // The first six tabs use one layout and any later ones use a second.
        if (index < 6) {
            tabView = inflater.inflate(R.layout.title_flow_indicator, this, false);
        } else {
            tabView = inflater.inflate(R.layout.title_flow_indicator_v2, this, false);
        }


        TextView tabTitle = (TextView) tabView.findViewById(R.id.tab_title);
        ImageView tabTip = (ImageView) tabView.findViewById(R.id.tab_title_tips);

        // When the text-color attribute is present, the title takes the base_88 color resource.
        if (textColor != null) {
            tabTitle.setTextColor(getResources().getColor(R.color.base_88));
        }

        if (normalTextSize > 0) {
            tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        }

        tabTitle.setText(text);
        if (iconResId > 0) {
            tabTitle.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
        }

        if (tip) {
            tabTip.setVisibility(View.VISIBLE);
        } else {
            tabTip.setVisibility(View.GONE);
        }

        // The running counter keeps the ids matched to the child order, so onClick can recover the
        // index by subtraction.
        tabView.setId(baseTabId + tabIdCounter++);
        tabView.setOnClickListener(this);
        // Inflating with this as the parent gives LinearLayout params, so the cast holds.
        LayoutParams lp = (LayoutParams) tabView.getLayoutParams();
        lp.gravity = Gravity.CENTER_VERTICAL;
        addView(tabView);
    }

    /**
     * Changes only the index. There is no selection, no pager move and no redraw.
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
    public void onClick(View view) {
        int index = view.getId() - baseTabId;
        setCurrentTab(index);
    }

    public int getTabCount() {
        return this.getChildCount();
    }

    /**
     * scrollOffset is not updated here. For example, after setCurrentTab(2) while the offset is
     * still 1080 (width 1080, 3 tabs), translation is -360 and the bar stays under tab 1 until
     * setScrollOffset(2160).
     */
    public synchronized void setCurrentTab(int newTab) {
        if (newTab < 0 || newTab >= getTabCount()) {
            return;
        }

        View oldTab = getChildAt(currentTab);
        oldTab.setSelected(false);
        setTabSelected(oldTab, false);
        currentTab = newTab;
        View newTabView = getChildAt(currentTab);

        newTabView.setSelected(true);

        setTabSelected(newTabView, true);
        ImageView tabTip = (ImageView) newTabView.findViewById(R.id.tab_title_tips);
        // Selecting a tab hides its tip, which addTab showed for checked entries.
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
}
