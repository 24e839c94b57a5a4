/*
 * Provides a tabbed search screen: a ViewPager of fragment tabs under a TabStripView, a search
 * box, and back and search buttons. onCreate builds the views and then loads two comma-joined
 * search histories from preferences. search() prepends the typed text to the history of the
 * current tab (0 or 1), sends "startsearch,<text>" to that tab's history fragment and sets
 * searching. goBack() uses that flag: while searching it sends "back" to the fragments and clears
 * the box, otherwise it finishes the activity. Subclasses receive the tab list through
 * getInitialTab and may replace the layout through getLayoutId.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseFragmentActivity;
import cn.dradaria.bbs.ui.view.TabStripView;
import cn.dradaria.bbs.utils.LogUtils;
import cn.dradaria.bbs.utils.NetworkUtils;
import cn.dradaria.bbs.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The Activity item what layout has a indicator header.
 */
public abstract class SearchIndicatorActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    /**
     * Indicates which tabType is currently shown.
     */
    protected int currentTab = 0;
    /**
     * Indicates which tabType is last shown.
     */
    protected int lastTab = -1;
    /**
     * Use to store tab objects.
     */
    protected ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();

    /**
     * Use to show tab fragments.
     */
    protected ViewPager viewPager;

    protected TabStripView tabStrip;
    private ImageView searchButton;
    EditText searchInput;
    private ImageView backButton;

    protected SearchPagerAdapter pagerAdapter = null;

    /**
     * Filled only inside search(), from the tab's lazily built fragment; goBack sends "back" only
     * to the fragments already stored here.
     */
    private SearchHistoryFragmentA fragment1;
    private SearchHistoryFragmentB fragment2;
    private String historyRecord1 = "";
    private String historyRecord2 = "";
    /**
     * Set once a search command reaches a fragment; it decides whether back returns from the
     * results or leaves the screen.
     */
    private boolean searching = false;

    public Handler handler = new SearchHandler(this);

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which finds the pager, strip and buttons in it;
        // the page margin lines below need the pager that initViews assigned.
        setContentView(getLayoutId());
        initViews();
        loadHistory();
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));
        viewPager.setPageMarginDrawable(R.color.page_divider);
    }

    @Override
    protected void onDestroy() {
        // Empties the tab list and notifies the adapter before detaching it from the pager, then
        // drops the view references before the superclass finishes the teardown.
        tabs.clear();
        tabs = null;
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter = null;
        viewPager.setAdapter(null);
        viewPager = null;
        tabStrip = null;
        super.onDestroy();
    }

    /**
     * Get layout id by subclass.
     * 
     * @return layout id.
     */
    protected int getLayoutId() {
        return R.layout.search_base;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Adds a fixed key/value pair before the superclass writes its own state, so the saved
        // bundle always holds at least one entry.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    /**
     * Receives the same list that the adapter, the strip and the pager's offscreen limit are then
     * built from, so the tabs it holds after the call become the pages.
     */
    protected abstract int getInitialTab(List<TabInfo> tabs);

    private final void initViews() {
        // Tab页面初始化
        currentTab = getInitialTab(tabs);
        // The value from getInitialTab is replaced here, so the pager and strip always start on
        // tab 0 and lastTab becomes 0.
        currentTab = 0;
        LogUtils.log("mTabs.size() == " + tabs.size() + ", cur: " + currentTab);
        pagerAdapter = new SearchPagerAdapter(this, this, getSupportFragmentManager(), tabs);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        backButton = (ImageView) findViewById(R.id.search_back);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // Keeps every tab's page alive off screen, so switching tabs does not rebuild the
        // fragments.
        viewPager.setOffscreenPageLimit(tabs.size());

        searchButton = (ImageView) findViewById(R.id.search_button);
        searchInput = (EditText) findViewById(R.id.search_edit);
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        tabStrip = (TabStripView) findViewById(R.id.tab_strip);
        tabStrip.setup(currentTab, tabs, viewPager);
        viewPager.setCurrentItem(currentTab);
        lastTab = currentTab;
    }

    private void loadHistory() {
        // Both histories default to an empty string when nothing is stored.
        historyRecord1 = PrefsUtils.getString(getApplicationContext(), "search_history1", "");
        historyRecord2 = PrefsUtils.getString(getApplicationContext(), "search_history2", "");
    }

    /**
     * Describes one tab. Only tabType, title, tabId and checked travel through a Parcel, written
     * and read in that order with checked as 1 or 0; the fragment, its class and hasFragment are
     * lost when the tab is parceled.
     */
    public static class TabInfo implements Parcelable {
        private String title = null;
        private int tabType;
        public Fragment fragment = null;
        public Class fragmentClass = null;
        private int tabId;
        public boolean checked = false;
        public boolean hasFragment = false;

        public static final Parcelable.Creator<TabInfo> CREATOR = new TabInfoCreator3();

        public TabInfo(Parcel source) {
            tabType = source.readInt();
            title = source.readString();
            tabId = source.readInt();
            checked = source.readInt() == 1;
        }

        public String getTitle() {
            return this.title;
        }

        public int getTabId() {
            return tabId;
        }

        /**
         * Builds the fragment once through fragmentClass's public no-argument constructor and
         * returns the cached one after that. If construction fails, including when fragmentClass
         * is null, the stack trace is printed and null is returned.
         */
        public Fragment getFragment() {
            if (fragment == null) {
                try {
                    fragment = (Fragment) fragmentClass.getConstructor().newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return fragment;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(tabType);
            dest.writeString(title);
            dest.writeInt(tabId);
            dest.writeInt(checked ? 1 : 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_back:
                goBack();
                break;
            case R.id.search_button:
                search();
                break;

            default:
                break;
        }
    }

    protected void search() {
        // The event is tracked before the network check, so it is recorded even when the search
        // stops because no network is available.
        trackEvent("48", "搜索_搜索");
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            return;
        }

        if (currentTab == 0) {
            fragment1 = (SearchHistoryFragmentA) tabs.get(0).getFragment();
            String temp = searchInput.getText().toString();
            historyRecord1 = PrefsUtils.getString(getApplicationContext(), "search_history1", "");

            // An empty or "null" record is replaced by the input as it is. Otherwise the two
            // length tests together only mean "temp differs from the whole record": with record
            // "a,b" and input "a", the lengths are 1 and 3, so "a,a,b" is stored. Only an input
            // equal to the entire record, or an empty one, leaves the record unchanged.
            if (historyRecord1.equals("") || historyRecord1.equals("null")) {
                PrefsUtils.putString(getApplicationContext(), "search_history1", temp);
            } else if (!temp.equals("") && (temp.length() != historyRecord1.length()
                    || temp.length() == historyRecord1.length() && !temp.equals(historyRecord1))) {
                // 去掉重复value
                PrefsUtils.putString(getApplicationContext(), "search_history1", temp + "," + historyRecord1);
            }
        } else if (currentTab == 1) {
            fragment2 = (SearchHistoryFragmentB) tabs.get(1).getFragment();
            String temp = searchInput.getText().toString();
            // Re-read from preferences so the check below sees the latest record, not the copy
            // made by loadHistory.
            historyRecord2 = PrefsUtils.getString(getApplicationContext(), "search_history2", "");
            LogUtils.log("historyrecord2 " + historyRecord2);
            if (historyRecord2.equals("") || historyRecord2.equals("null")) {
                PrefsUtils.putString(getApplicationContext(), "search_history2", temp);
            } else if (!temp.equals("") && (temp.length() != historyRecord2.length()
                    || temp.length() == historyRecord2.length() && !temp.equals(historyRecord2))) {
                // 去掉重复value
                PrefsUtils.putString(getApplicationContext(), "search_history2", temp + "," + historyRecord2);
            }
        } else {
            // Any other tab only shows a warning; the two command blocks below also test the tab,
            // so nothing is sent.
            Toast.makeText(getApplicationContext(), R.string.search_warning_toast, Toast.LENGTH_LONG).show();
        }

        // The command is "startsearch," followed by the raw input, e.g. "startsearch,java";
        // searching is set only when a fragment actually received the command.
        if (fragment1 != null && currentTab == 0) {
            String text = searchInput.getText().toString();
            fragment1.handleCommand("startsearch," + text);
            searching = true;
        }

        if (fragment2 != null && currentTab == 1) {
            String text = searchInput.getText().toString();
            fragment2.handleCommand("startsearch," + text);
            searching = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed through goBack, so while searching it returns to the
        // history view instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        if (searching) {
            // Each stored fragment is told "back" and the box is cleared; searching drops to false
            // once any fragment has been handled.
            if (fragment1 != null) {
                fragment1.handleCommand("back");

                searchInput.setText(null);
                searching = false;
            }
            if (fragment2 != null) {
                fragment2.handleCommand("back");
                searchInput.setText(null);
                searching = false;
            }
        } else {
            // Finishes with the slide-out animation pair.
            finish();
            overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, without the fragment commands or the animation that goBack uses.
        finish();
    }

}
