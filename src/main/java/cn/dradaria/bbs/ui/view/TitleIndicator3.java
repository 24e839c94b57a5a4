/*
 * Builds one equal-width, centred title per TabInfo, each tap sending the pager to that index, and
 * draws a red bar one tab wide along the bottom edge. The owner must feed in the pager's events:
 * onScrolled moves the bar, and onSwitched recolours the titles and records the index that
 * getCurrentTab returns. init must come first, since onDraw draws nothing until there is a pager
 * and there are titles.
 */
package cn.dradaria.bbs.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.dradaria.bbs.ui.activity.login.LoginRegisterIndicatorActivity;

import java.util.List;

/**
 * Tab strip of the registration screen: one title per page, the current one highlighted, and a bar
 * under the titles that follows the pager's scroll. Tapping a title shows its page.
 */
public class TitleIndicator3 extends LinearLayout {
    private static final int SELECTED = Color.rgb(0xE6, 0x3C, 0x3C);
    private final Paint barPaint = new Paint();
    private ViewPager pager;
    private int scroll;
    private int current;

    public TitleIndicator3(Context context) {
        this(context, null);
    }

    public TitleIndicator3(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // As a ViewGroup the layout would otherwise skip onDraw, and the bar would never be drawn.
        setWillNotDraw(false);
        barPaint.setColor(SELECTED);
    }

    public void init(int startPos, List<LoginRegisterIndicatorActivity.TabInfo> tabs, ViewPager pager) {
        this.pager = pager;
        // init may be called again; earlier titles are removed before the new ones are added.
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTitle());
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 24);
            // Reads the pager field when tapped, so it follows the pager set by the latest init.
            title.setOnClickListener(v -> this.pager.setCurrentItem(index));
            // Width 0 with weight 1 splits the strip evenly among the titles.
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Runs after the titles exist, since it colours only children already added.
        onSwitched(startPos);
    }

    /** The pager's scroll in pixels (pages times page width plus margin, plus the drag). */
    public void onScrolled(int scrollX) {
        scroll = scrollX;
        invalidate();
    }

    public void onSwitched(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED : Color.DKGRAY);
        }
        invalidate();
    }

    public int getCurrentTab() {
        return current;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0 || pager == null) return;
        // Integer division: a 1000 px strip with 3 tabs gives 333 px per tab.
        int tabWidth = getWidth() / getChildCount();
        int pageWidth = pager.getWidth() + pager.getPageMargin();
        // Maps the pager's scroll to the strip: with 300 px tabs, a 1080 px page and no margin,
        // scroll 540 (half way to page 1) gives left = 540 * 300 / 1080 = 150. Before the pager is
        // laid out the page width is 0, and the bar sits under the current tab.
        float left = pageWidth > 0 ? (float) scroll * tabWidth / pageWidth : current * tabWidth;
        canvas.drawRect(left, getHeight() - 6, left + tabWidth, getHeight(), barPaint);
    }
}
