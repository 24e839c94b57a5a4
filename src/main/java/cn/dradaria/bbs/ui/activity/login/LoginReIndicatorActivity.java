/*
 * Base screen that pages fragments in a ViewPager under a TitleIndicator4 tab strip, with a back
 * arrow and a fixed title. onCreate sets the layout, then initToolbar gets the tabs from the
 * subclass through addTabs, wraps them in TabPagerAdapter and links the pager to the indicator.
 * The page listener methods keep the indicator's offset and selected tab in step with the pager
 * and record the page it settles on. exitReceiver is registered in onResume and finishes the
 * screen on an exitLogin broadcast. onDestroy drops the tabs, adapter and views and then
 * unregisters it.
 */
package cn.dradaria.bbs.ui.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseFragmentActivity;
import cn.dradaria.bbs.ui.view.TitleIndicator4;

import java.util.ArrayList;
import java.util.List;

public abstract class LoginReIndicatorActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener
        , View.OnClickListener{
    protected TitleIndicator4 indicator;
    /**
     * Page currently selected. onPageSelected updates it as the user swipes.
     */
    protected int currentIndex = 0;
    protected ViewPager viewPager;
    /**
     * Index of the page last at rest. It is set during setup and copied from currentIndex whenever
     * scrolling goes idle, and it is -1 before setup.
     */
    protected int settledIndex = -1;
    private ImageView backImage;
    private TextView titleView;
    //用于页签和对应的fragment对象
    protected ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    protected TabPagerAdapter pagerAdapter = null;


    protected BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initToolbar();
        // Must run after initToolbar, because viewPager is only assigned there.
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
        viewPager.setPageMarginDrawable(R.color.transparent);

    }

    @Override
    public void onResume(){
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        //接收退出广播
        intentFilter.addAction("exitLogin");
        registerReceiver(exitReceiver, intentFilter);
    }

    /*
     * 添加页签，返回起始页签
     */

    protected abstract int addTabs(List<TabInfo> tabs);

    @Override
    protected void onDestroy() {
        // The list is cleared before notifyDataSetChanged. The adapter holds the same list, so it
        // then reports zero pages.
        tabs.clear();
        tabs = null;
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter = null;
        viewPager.setAdapter(null);
        viewPager = null;
        indicator = null;

        super.onDestroy();
        // Runs after super.onDestroy. unregisterReceiver throws for a receiver that was never
        // registered, so this relies on onResume having run.
        unregisterReceiver(exitReceiver);
    }

    private final void initToolbar() {
        // The subclass appends its tabs here. Its return value is then replaced by 0, so paging
        // always starts on the first tab.
        currentIndex = addTabs(tabs);
        currentIndex = 0;
            Log.d("DxFragmentActivity", "mTabs.size() == " + tabs.size() + ", cur: " + currentIndex);

        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // A limit equal to the tab count keeps every page's fragment alive once it has been
        // created.
        viewPager.setOffscreenPageLimit(tabs.size());
        backImage=(ImageView)findViewById(R.id.title_iv_back);
        titleView=(TextView) findViewById(R.id.title_tv_center);
        backImage.setOnClickListener(this);
        titleView.setText(""+getResources().getText(R.string.login_get_pwd_title));
        indicator = (TitleIndicator4) findViewById(R.id.pagerindicator);
        // The indicator gets the same list and pager, so its tabs match the adapter's pages.
        indicator.setTabs(currentIndex, tabs, viewPager);
        viewPager.setCurrentItem(currentIndex);
        settledIndex = currentIndex;
    }

    /*
     *  对页面中的页签设置滑动偏移量
     */

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Offset in pixels across all pages. For example, position 1 with a 1080 px pager, a 16 px
        // margin and a 200 px partial drag gives 1*(1080+16)+200 = 1296.
        indicator.setScrollOffset(position * (viewPager.getWidth() + viewPager.getPageMargin()) + positionOffsetPixels);
    }
    @Override
    public void onPageSelected(int position) {
        indicator.selectTab(position);
        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle state, so settledIndex changes only once a swipe has come to
        // rest.
        if(state==0){
            settledIndex = currentIndex;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    protected int getLayoutId() {
        return R.layout.activity_login_repassword;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //Dummy entry as a workaround for bug 19917
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    /**
     * Pager adapter that shares the activity's tab list and returns each tab's cached fragment.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        ArrayList<TabInfo> tabs = null;
        Context context = null;

        public TabPagerAdapter(Context ctx, FragmentManager fm, ArrayList<TabInfo> tabs) {
            super(fm);
            this.tabs = tabs;
            this.context = ctx;
        }

        @Override
        public Fragment getItem(int position) {

            Fragment tabFragment = null;
            // An out-of-range position or a null entry gives a null fragment instead of throwing.
            if (tabs != null && position < tabs.size()) {
                TabInfo tab = tabs.get(position);
                if (tab != null) {
                    tabFragment = tab.getFragment();
                }
            }
            return tabFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged treat every page as removed, so the
            // pager rebuilds them all. onDestroy depends on this after clearing the list.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return (tabs == null || tabs.size() <= 0) ? 0 : tabs.size();
        }

        //管理fragment对象
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TabInfo _tabinfo = tabs.get(position);
            // The fragment manager may hand back an existing fragment without calling getItem, so
            // the tab's reference is overwritten with the instance actually shown.
            _tabinfo.fragment = (Fragment) super.instantiateItem(container, position);
            return _tabinfo.fragment;
        }
    }

    //存储页签标题、fragment
    public static class TabInfo implements Parcelable {
        private int tabId;
        private String title = null;
        private int labelResId;
        public boolean checked = false;
        public Fragment fragment = null;
        public boolean retained = false;
        public Class fragmentClass = null;

        public TabInfo(int tabId, String title, int labelResId, Class fragmentCls) {
            this.title = title;
            this.tabId = tabId;
            this.labelResId = labelResId;
            this.fragmentClass = fragmentCls;
        }

        /**
         * The label resource id defaults to 0.
         */
        public TabInfo(int tabId, String title, Class fragmentcls) {
            this(tabId, title, 0, fragmentcls);
        }

        public String getTitle() {
            return title;
        }

        public int getLabelResId() {
            return labelResId;
        }

        /**
         * Builds the fragment once through the class's public no-argument constructor and caches
         * it. If construction fails, the stack trace is printed and null is returned, with nothing
         * cached.
         */
        public Fragment getFragment() {

            try {
                if (fragment == null) {
                    fragment = (Fragment) (fragmentClass.getConstructor().newInstance());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return fragment;
        }

        /**
         * Reads the fields in the order writeToParcel writes them. fragment and fragmentClass are
         * not carried, so a restored tab keeps only its ids, title and retained flag.
         */
        public TabInfo(Parcel in) {
            this.tabId = in.readInt();
            this.title = in.readString();
            this.labelResId = in.readInt();
            this.retained = in.readInt() == 1;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(tabId);
            out.writeString(title);
            out.writeInt(labelResId);
            // retained is written as the int 1 or 0 and read back by comparing with 1.
            out.writeInt(retained ? 1 : 0);
        }

        public static final Creator<TabInfo> CREATOR = new Creator<TabInfo>() {

            public TabInfo createFromParcel(Parcel in) {
                return new TabInfo(in);
            }

            public TabInfo[] newArray(int size) {
                return new TabInfo[size];
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.title_iv_back:
                finish();
                break;
        }

    }
}
