/*
 * Hosts a ViewPager of tabs described by TabInfo entries, with a TitleIndicator3 strip that
 * follows the paging. onCreate inflates the layout returned by setupViews, then initToolbar wires
 * the TabPagerAdapter, the pager, the back button, the title and the indicator around one shared
 * tabs list, which is handed to the abstract getStartIndex first. Page callbacks move the
 * indicator and keep currentIndex and settledIndex in step with the pager. A receiver registered
 * in onResume finishes the screen when an "exitLogin" broadcast arrives, and onDestroy releases
 * the tabs, adapter and views before unregistering it.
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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseFragmentActivity;
import cn.dradaria.bbs.ui.view.TitleIndicator3;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public abstract class LoginRegisterIndicatorActivity extends BaseFragmentActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener
{
    protected TitleIndicator3 indicator;
    protected ViewPager       viewPager;
    private ImageView backView;
    private TextView  titleView;
    /**
     * Page most recently reported by onPageSelected, so during a swipe it can already point at the
     * incoming page.
     */
    protected int             currentIndex = 0;
    /**
     * Copy of currentIndex taken only when scrolling comes to rest, so it lags behind during a
     * swipe; -1 until initToolbar sets it.
     */
    protected int             settledIndex = -1;
    /**
     * Shared by reference with the adapter and the indicator; the adapter writes each instantiated
     * fragment back into its entry.
     */
    protected ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();

    protected TabPagerAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be in place before initToolbar, which looks up the pager, title, back
        // and indicator views by id.
        setContentView(setupViews());
        initToolbar();
        // Runs after initToolbar because viewPager is only assigned there; the margin set here
        // also enters the offset computed in onPageScrolled.
        viewPager.setPageMargin(
                getResources().getDimensionPixelSize(R.dimen.page_margin_width));
        viewPager.setPageMarginDrawable(R.color.transparent);

    }

    @Override
    public void onResume()
    {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("exitLogin");
        registerReceiver(exitReceiver, intentFilter); // 注册exitReceiver
    }

    @Override
    protected void onDestroy()
    {
        // Emptying the list before notifying makes the adapter's getCount report 0; the adapter,
        // pager and indicator references are then dropped.
        tabs.clear();
        tabs = null;
        adapter.notifyDataSetChanged();
        adapter = null;
        viewPager.setAdapter(null);
        viewPager = null;
        indicator = null;
        super.onDestroy();
        unregisterReceiver(exitReceiver);
    }

    private final void initToolbar()
    {
        // getStartIndex is still called with the tabs list, but its result is replaced by 0 on the
        // next line, so the pager opens on the first tab.
        currentIndex = getStartIndex(tabs);
        currentIndex = 0;
        Log.d("DxFragmentActivity", "mTabs.size() == " + tabs.size() + ", cur: " + currentIndex);

        adapter = new TabPagerAdapter(this, getSupportFragmentManager(), tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        // A limit equal to the tab count keeps every tab's page alive on either side; with 2 tabs
        // both fragments stay attached.
        viewPager.setOffscreenPageLimit(tabs.size());
        backView = (ImageView) findViewById(R.id.title_iv_back);
        titleView = (TextView) findViewById(R.id.title_tv_center);
        backView.setOnClickListener(this);
        // Appending "" turns the CharSequence resource into a String.
        titleView.setText(getResources().getText(R.string.login_user_reginstered_title) + "");
        indicator = (TitleIndicator3) findViewById(R.id.pagerindicator);
        indicator.init(currentIndex, tabs, viewPager);
        viewPager.setCurrentItem(currentIndex);
        // The starting page counts as settled before any scroll happens.
        settledIndex = currentIndex;
    }

    protected abstract int getStartIndex(List<TabInfo> tabs);


    /**
     * Moves the {@link TitleIndicator3} along with the pager's scroll offset.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // Converts page index plus offset into an absolute pixel offset, since each page spans the
        // pager width plus the margin; with a 1080-pixel pager, a 20-pixel margin, position 1 and
        // 300 pixels of offset, it passes 1*(1080+20)+300 = 1400.
        indicator.onScrolled(position * (viewPager.getWidth() + viewPager.getPageMargin())
                + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position)
    {
        // The indicator switches first and currentIndex follows; settledIndex waits for the idle
        // state.
        indicator.onSwitched(position);
        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        if (state == ViewPager.SCROLL_STATE_IDLE)
        {
            settledIndex = currentIndex;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Finishes directly without calling super.onBackPressed.
        finish();
    }

    /**
     * Subclasses may return another layout, but it must still contain the ids that initToolbar
     * looks up.
     */
    protected int setupViews()
    {
        return R.layout.activity_login_register;
    }

    /**
     * Custom adapter, used to provide the contentFragment that corresponds to each item in
     * the ViewPager.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter
    {
        /**
         * Holds the activity's list itself, so entries added to it appear after
         * notifyDataSetChanged.
         */
        ArrayList<TabInfo> tabs = null;
        Context context = null;

        public TabPagerAdapter(Context context, FragmentManager fm, ArrayList<TabInfo> tags)
        {
            super(fm);
            this.tabs = tags;
            this.context = context;
        }

        @Override
        public Fragment getItem(int position)
        {
            Fragment fment = null;
            // A position past the end of the list, or a null entry, yields null instead of
            // throwing.
            if (tabs != null && position < tabs.size())
            {
                TabInfo tt = tabs.get(position);
                if (tt != null)
                {
                    // TabInfo caches the fragment it builds, so repeated calls for the same tab
                    // return the same instance.
                    fment = tt.getFragment();
                }
            }
            else
            {
                fment = null;
            }
            return fment;
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Pages are always recreated when the data set changes
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount()
        {
            /*
             * makesure sthe list is not null
             */
            return (tabs != null && tabs.size() > 0 ? tabs.size() : 0);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // The superclass may hand back a fragment the FragmentManager restored under this
            // position's tag without calling getItem, so the result is written into the TabInfo to
            // keep the two in step.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            tabs.get(position).fragment = f;
            return f;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Adds a fixed entry before the superclass saves its state, so the outgoing bundle always
        // holds at least this key.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.title_iv_back:
                finish();
                break;
            default:
                break;
        }

    }

    // tab类
    public static class TabInfo implements Parcelable
    {
        private String title = null;
        private int    id;
        private int    order;
        public boolean selected = false;
        /**
         * Only id, title, order and enabled are written to a Parcel; selected, fragment and
         * fragmentClass are not carried across.
         */
        public Fragment fragment = null;
        public boolean  enabled = false;
        /**
         * getFragment builds this class through its public no-argument constructor.
         */
        public Class    fragmentClass = null;

        public TabInfo(int id, String title, int order, Class c)
        {
            this.title = title;
            this.id = id;
            this.order = order;
            this.fragmentClass = c;
        }

        /**
         * Reads in the same order writeToParcel writes: id, title, order, then enabled as 1 or 0.
         * fragmentClass stays null here, so getFragment on such a copy hits a NullPointerException
         * in getConstructor, catches it and returns null.
         */
        public TabInfo(Parcel p)
        {
            this.id = p.readInt();
            this.title = p.readString();
            this.order = p.readInt();
            this.enabled = (p.readInt() == 1 ? true : false);

        }

        /**
         * Delegates with an order of 0.
         */
        public TabInfo(int id, String title, Class c)
        {
            this(id, title, 0, c);
        }

        public String getTitle()
        {
            return title;

        }

        public int getOrder()
        {
            return order;
        }

        public Fragment getFragment()
        {
            if (fragment == null)
            {
                try
                {
                    Constructor<?> cons = fragmentClass.getConstructor();
                    fragment = (Fragment) cons.newInstance();
                }
                catch (Exception ex)
                {
                    // Any reflection failure is only printed; fragment stays null, so this call
                    // returns null and the next call tries again.
                    ex.printStackTrace();
                }
            }

            return fragment;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Field order must match the Parcel constructor exactly, or the values are read into
            // the wrong fields.
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeInt(this.order);
            dest.writeInt((this.enabled ? 1 : 0));
        }

        public final static Parcelable.Creator<TabInfo> CREATOR = new
                Parcelable.Creator<TabInfo>()
                {

                    @Override
                    public TabInfo createFromParcel(Parcel source)
                    {
                        return readFromParcel(source);
                    }

                    @Override
                    public TabInfo[] newArray(int size)
                    {
                        return newTabInfoArray(size);
                    }

                    public TabInfo readFromParcel(Parcel source)
                    {
                        return new TabInfo(source);
                    }

                    public TabInfo[] newTabInfoArray(int size)
                    {
                        return new TabInfo[size];
                    }
                };




    }

    /**
     * Lets any component close this screen by broadcasting the "exitLogin" action while it is
     * registered.
     */
    protected BroadcastReceiver exitReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            LoginRegisterIndicatorActivity.this.finish();

        }
    };



}
