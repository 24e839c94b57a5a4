/*
 * Base for tabbed "me" screens: a subclass fills a list of TabInfo through addTabs, and the base
 * class builds the pager and the tab indicator from it. onCreate sets the layout from setupViews,
 * then initToolbar creates a TabPagerAdapter over the same list, wires the ViewPager and
 * TitleIndicator6, and selects the first page. Page-change callbacks keep the indicator's scroll
 * and selection in step with the pager and track currentIndex and settledIndex. Message 101
 * applies night styling, the back key and back button close with a slide animation, and onDestroy
 * empties the list and drops the pager references.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseFragmentActivity;
import cn.dradaria.bbs.ui.view.TitleIndicator6;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;

import java.util.ArrayList;
import java.util.List;

public abstract class MeIndicatorActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    protected int currentIndex = 0; // 当前显示的项目
    protected int settledIndex = -1; // 滚动停止后的项目
    /**
     * Filled by addTabs and shared by reference with the pager adapter, so clearing it in
     * onDestroy empties the adapter too.
     */
    protected ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    protected TabPagerAdapter pagerAdapter = null;
    protected ViewPager viewPager;
    protected TitleIndicator6 indicator;
    private RelativeLayout titleLayout;
    protected LinearLayout bgLayout;
    private ImageView backButton;
    private TextView titleText;
    private Toolbar toolbar;
    private String title = "";
    private boolean hasTitle = false;

    /**
     * Handles only message 101: when AppUtil.getIsnotifynew is true it applies mode-2 colors to
     * the title, indicator and background and darkens the navigation and status bars; otherwise
     * nothing changes.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 101:
                        if (AppUtil.getIsnotifynew(getApplicationContext())) {
                            setNavigationBarColor(0xff3c3c3f);
                            NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), indicator, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), bgLayout, 2);
                            toolbar = (Toolbar) findViewById(R.id.toolbar);
                            StatusBarUtil.setColor(MeIndicatorActivity.this, getResources().getColor(R.color.night_title_color),
                                    0);
                            StatusBarUtil2.setStatusBarLightMode(MeIndicatorActivity.this, false);
                        }
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews supplies the layout id; a subclass can override it with another layout that
        // keeps the same view ids.
        setContentView(setupViews());
        // Must run before the margin calls below, because viewPager is only assigned inside
        // initToolbar.
        initToolbar();
        viewPager.setPageMargin(getResources().getDimensionPixelSize(
                R.dimen.page_margin_width));
        // 设置分页
        viewPager.setPageMarginDrawable(R.color.transparent);
        // Night styling is queued and runs on a later pass of the main looper.
        handler.sendEmptyMessage(101);
    }

    private final void initToolbar() {
        // The title always comes from R.string.me_tz, whatever tabs the subclass adds.
        initTitleBar("" + getResources().getText(R.string.me_tz));
        titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);
        bgLayout = (LinearLayout) findViewById(R.id.forum_ll_bg);
        // The subclass appends its tabs here; the returned id is then replaced by 0, so the pager
        // always opens on the first tab.
        currentIndex = addTabs(tabs);
        currentIndex = 0;
        Log.d("DxFragmentActivity", "mTabs.size() == " + tabs.size() + ", cur: " + currentIndex);
        // The adapter gets this same list, so the tabs must already be added at this point.
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // Keeps every tab's page alive while off screen, so switching tabs does not recreate
        // fragments.
        viewPager.setOffscreenPageLimit(tabs.size());
        indicator = (TitleIndicator6) findViewById(R.id.pagerindicator);
        // The indicator gets the starting index and the pager before the pager moves to that item.
        indicator.setTabs(currentIndex, tabs, viewPager);
        viewPager.setCurrentItem(currentIndex);
        settledIndex = currentIndex;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Pixel offset of the whole strip, where each full page is width plus margin. Example:
        // width 1080, margin 20, position 1 and 540 pixels into the swipe give 1100 + 540 = 1640.
        indicator.setScrollOffset((viewPager.getWidth() + viewPager.getPageMargin())
                * position + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // The highlight and currentIndex change as soon as a page is chosen, before scrolling
        // ends.
        indicator.selectTab(position);
        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // settledIndex follows currentIndex only once scrolling stops, so during a swipe it still
        // holds the page last settled on.
        if (state == ViewPager.SCROLL_STATE_IDLE)
            settledIndex = currentIndex;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    protected int setupViews() {
        return R.layout.activity_me_forum;
    }

    /**
     * Subclasses add their TabInfo entries to tabs and return a tab id, which initToolbar
     * overwrites with 0.
     */
    protected abstract int addTabs(List<TabInfo> tabs);

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Puts a fixed key and value into the bundle before the superclass adds its own state.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
                "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                finishWithAnimation();
                break;
        }
    }

    /**
     * 执行finish动画效果
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and closes with the slide-out animation instead of
        // reaching the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 初始化标题栏
     */
    protected void initTitleBar(String tagName) {
        backButton = (ImageView) findViewById(R.id.title_iv_back);
        titleText = (TextView) findViewById(R.id.title_tv_center);
        backButton.setOnClickListener(this);
        titleText.setText(tagName);
    }

    /**
     * One tab: title, id, an extra int and the fragment class used to build its page on demand.
     */
    static public class TabInfo implements Parcelable {
        public static final Parcelable.Creator<TabInfo> CREATOR = new Parcelable.Creator<TabInfo>() {

            @Override
            public TabInfo createFromParcel(Parcel source) {
                return createTab(source);
            }

            @Override
            public TabInfo[] newArray(int size) {
                return newTabArray(size);
            }

            public TabInfo createTab(Parcel source) {
                return new TabInfo(source);
            }

            public TabInfo[] newTabArray(int size) {
                return new TabInfo[size];
            }
        };
        private String title = null;
        public boolean checked = false; // 选中状态
        public Fragment fragment = null; // fragment
        public boolean lazy = false; // 是否支持lazy state
        public Class fragmentClass = null;
        private int extra;
        private int tabId;

        public TabInfo(int id, String title, int extra, Class fragmentClass) {
            this.title = title;
            this.tabId = id;
            this.extra = extra;
            this.fragmentClass = fragmentClass;
        }

        /**
         * Reads fields in the order writeToParcel writes them: tabId, title, extra, lazy.
         * fragmentClass and fragment are not parcelled, so a restored tab has neither.
         */
        public TabInfo(Parcel source) {
            tabId = source.readInt();
            title = source.readString();
            extra = source.readInt();
            lazy = source.readInt() == 1;
        }

        public TabInfo(int id, String title, Class fragment) {
            this(id, title, 0, fragment);
        }

        public String getTitle() {
            return title;
        }

        public int getExtra() {
            return extra;
        }

        public Fragment getFragment() {
            // Built once through the class's public no-arg constructor and cached; if construction
            // throws, the trace is printed, null is returned and the next call tries again.
            if (this.fragment == null) {
                try {
                    this.fragment = (Fragment) fragmentClass.getConstructor().newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return this.fragment;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.tabId);
            dest.writeString(title);
            dest.writeInt(extra);
            dest.writeInt(lazy ? 1 : 0);
        }
    }

    @Override
    protected void onDestroy() {
        // tabs is cleared before the adapter is notified, so the shared list is already empty and
        // the adapter reports zero pages; the references are then dropped.
        tabs.clear();
        tabs = null;
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter = null;
        viewPager.setAdapter(null);
        viewPager = null;
        indicator = null;
        super.onDestroy();
    }

    /**
     * Builds pages from TabInfo entries held in the activity's own list object.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        ArrayList<TabInfo> tabs = null;
        Context context = null;

        public TabPagerAdapter(Context context, FragmentManager fm, ArrayList<TabInfo> tabs) {
            super(fm);

            this.tabs = tabs;
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            // An out-of-range position or a null entry yields a null fragment.
            if (tabs != null && position < tabs.size()) {
                TabInfo tab = tabs.get(position);
                if (tab != null)
                    f = tab.getFragment();
            }

            return f;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the pager
            // drop and rebuild its pages.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return (tabs != null && tabs.size() > 0) ? tabs.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may hand back a fragment the FragmentManager already holds instead of
            // calling getItem; storing it keeps the tab pointing at the fragment actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container,
                    position);
            tabs.get(position).fragment = fragment;
            return fragment;
        }
    }
}
