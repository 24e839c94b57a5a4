/*
 * Abstract base for a tabbed account-recovery screen. Subclasses fill the tab list in addTabs, and
 * setupViewPager builds a TabPagerAdapter over that list, binds it to the ViewPager and
 * initialises a TitleIndicator4 against the same pager. Page-change callbacks feed the indicator
 * and currentIndex, and pendingIndex catches up with currentIndex whenever scrolling settles. An
 * exit receiver is registered for "exitLogin" in onResume and unregistered in onDestroy after the
 * tabs are torn down.
 */
package cn.dradaria.bbs.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseFragmentActivity;
import cn.dradaria.bbs.ui.view.TitleIndicator4;

import java.util.ArrayList;
import java.util.List;

public abstract  class LoginReIndicatorActivity extends BaseFragmentActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    protected ViewPager viewPager;
    protected TitleIndicator4 titleIndicator;
    protected int currentIndex = 0;
    /**
     * Stays -1 until setupViewPager sets it; afterwards it follows currentIndex whenever the pager
     * goes idle.
     */
    protected int pendingIndex = -1;
    protected ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    protected TabPagerAdapter adapter = null;
    /**
     * Listens for the "exitLogin" broadcast while registered.
     */
    protected BroadcastReceiver exitReceiver = new ExitLoginReceiver(this);

    private final void setupViewPager() {

        // Tabs must be filled before the adapter is built, because the adapter and the indicator
        // both receive this same list.
        this.currentIndex = addTabs(this.tabs);

        currentIndex = 0;
        Log.d("DxFragmentActivity", "mTabs.size() == " + this.tabs.size() + ", cur: " + this.currentIndex);
        adapter = new TabPagerAdapter(this, this, getSupportFragmentManager(),
                this.tabs);
        viewPager = (ViewPager) this.findViewById(R.id.action_vp);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        // Setting the offscreen limit to the tab count keeps every page's fragment alive, so
        // switching tabs never rebuilds one.
        viewPager.setOffscreenPageLimit(this.tabs.size());
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.title);
        backButton.setOnClickListener(this);
        titleView.setText("取回账户密码");
        titleIndicator = (TitleIndicator4) findViewById(R.id.title_indicator);
        // Called after the pager has its adapter, so the indicator starts from the same index and
        // tab list the pager uses.
        titleIndicator.init(currentIndex, tabs, viewPager);
        viewPager.setCurrentItem(currentIndex);
        pendingIndex = currentIndex;

    }

    protected int getLayoutId() {
        return 2130968638;
    }

    protected abstract int addTabs(List<TabInfo> result);

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated first, because setupViewPager finds its views by id.
        setContentView(getLayoutId());
        setupViewPager();
        // Placed after setupViewPager, since viewPager is assigned there.
        viewPager.setPageMargin(this.getResources().getDimensionPixelSize(
                2131296370));
        viewPager.setPageMarginDrawable(2131493050);
    }

    @Override
    protected void onDestroy() {
        // Clears the list before notifying the adapter, then detaches the adapter and drops the
        // references.
        tabs.clear();
        tabs = null;
        adapter.notifyDataSetChanged();
        adapter = null;
        viewPager.setAdapter(null);
        viewPager = null;
        titleIndicator = null;
        super.onDestroy();
        unregisterReceiver(exitReceiver);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the idle state commits currentIndex to pendingIndex, so pendingIndex lags behind
        // during a drag or settle.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            pendingIndex = currentIndex;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Converts the page position into an absolute pixel offset, e.g. width 1080, margin 20,
        // position 1, 300 px into the scroll gives (1080+20)*1+300 = 1400.
        titleIndicator.onScrolled(((viewPager.getWidth() + viewPager.getPageMargin()) * position)
                + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        titleIndicator.onSwitched(position);
        this.currentIndex = position;
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("exitLogin");
        // Registered on every resume with a fresh filter, and unregistered only in onDestroy.
        registerReceiver(exitReceiver, intentFilter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Adds a fixed key/value pair to the saved state before the superclass writes its own
        // entries.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
                "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    /**
     * TabInfo
     */
    public static class TabInfo implements Parcelable {
        public static final Parcelable.Creator<TabInfo> CREATOR = new TabInfoCreator();
        private int type;
        private String title = null;
        private int tabId;
        /**
         * Only type, title, tabId and keepAlive go into a Parcel; loaded, fragment and
         * fragmentClass are not written.
         */
        public boolean loaded = false;
        public Fragment fragment = null;
        public boolean keepAlive = false;
        public Class fragmentClass = null;

        public TabInfo(int type, String title, Class _fragmentClass) {
            this(type, title, 0, _fragmentClass);
        }

        public TabInfo(int type, String title, int tabId, Class _fragmentClass) {
            this.title = title;
            this.type = type;
            this.tabId = tabId;
            this.fragmentClass = _fragmentClass;
        }

        /**
         * Reads fields in the same order writeToParcel writes them; fragmentClass is left null
         * here.
         */
        public TabInfo(Parcel parcel) {
            type = parcel.readInt();
            title = parcel.readString();
            tabId = parcel.readInt();
            keepAlive = (parcel.readInt() == 1) ? true : false;
        }

        public String getTitle() {
            return title;
        }

        public int getTabId() {
            return tabId;
        }

        public Fragment getFragment() {
            // Builds the fragment once, through the public no-argument constructor, and caches it.
            // If that fails, including on a parcelled TabInfo without a class, the stack trace is
            // printed and null is returned.
            if (fragment == null) {
                try {
                    fragment = (Fragment) fragmentClass.getConstructor()
                            .newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return fragment;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * keepAlive is stored as 1 or 0 because it is written as an int.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeString(title);
            dest.writeInt(tabId);
            dest.writeInt(keepAlive ? 1 : 0);
        }

    }

}
