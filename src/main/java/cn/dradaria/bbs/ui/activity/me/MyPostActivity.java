/*
 * Hosts two fragment tabs (MeForum1Fragment and MeForum2Fragment) in a ViewPager under a two-item
 * tab bar whose indicator views mark the selected tab. The starting page comes from the intent
 * extra "tab". Tapping a tab header and swiping both go through selectTab, which moves the pager
 * and shows only that tab's indicator. Message 101, sent once during setup, applies night-mode
 * colors when the app setting is on.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.ui.fragments.me.MeForum1Fragment;
import cn.dradaria.bbs.ui.fragments.me.MeForum2Fragment;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;

import java.util.ArrayList;
import java.util.List;

public class MyPostActivity extends BaseActivity2 implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ImageView backButton;
    private RelativeLayout tabOneLayout;
    private TextView tabOneText;
    private View tabOneIndicator;
    private RelativeLayout tabTwoLayout;
    private TextView tabTwoText;
    private View tabTwoIndicator;
    protected ViewPager pager;
    private int lastTab = 1;
    private boolean initialized = false;
    /**
     * Page requested by the intent, -2 when the extra is missing. onPageSelected then overwrites
     * it with each newly selected page.
     */
    protected int initialTab = -2;
    /**
     * Copied from initialTab when the pager's scrolling settles to idle.
     */
    protected int currentTab = -1;
    private LinearLayout tabBar;
    private RelativeLayout titleBar;
    private Toolbar toolbar;

    protected PostPagerAdapter pagerAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_post;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化ToolBar
        initToolbar();
        loginWithAccount();
    }

    private void initToolbar() {

        setTitleText(getResources().getText(R.string.me_tz)+"");

        Intent intent = getIntent();
        if (null != intent) {
            // getIntExtra returns the supplied default, so a missing extra leaves -2.
            initialTab = intent.getIntExtra("tab", initialTab);
        }
        titleBar = (RelativeLayout) findViewById(R.id.base_rl_title);
        backButton = (ImageView) findViewById(R.id.title_iv_back);
        tabBar = (LinearLayout) findViewById(R.id.post_me_ll);
        tabOneText = (TextView) findViewById(R.id.post_me_tv_tz);
        tabTwoText = (TextView) findViewById(R.id.post_me_tv_hf);
        tabOneLayout = (RelativeLayout) findViewById(R.id.me_ll_in1);
        tabOneIndicator = findViewById(R.id.me_v_in1);
        tabTwoLayout = (RelativeLayout) findViewById(R.id.me_ll_in2);
        tabTwoIndicator = findViewById(R.id.me_v_in2);
        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new PostPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        pager.setCurrentItem(initialTab);
        // With only two pages, a limit of 2 keeps both fragments attached while switching.
        pager.setOffscreenPageLimit(2);
        // currentTab starts equal to the requested page; the indicators are not set until a tab is
        // selected.
        currentTab = initialTab;
        tabOneLayout.setOnClickListener(this);
        tabTwoLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Queued, so the night styling runs after onCreate, once every view above has been found.
        handler.sendEmptyMessage(101);
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    // night mode
                    case 101:
                        // Night styling is applied only when the app setting read by
                        // AppUtil.getIsnotifynew is on.
                        if (AppUtil.getIsnotifynew(getApplicationContext())) {

                            setDefaultNavBarColor(-12829633);
                            NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleBar, 2);
                            NightModeUtils.setBackGroundColor(getApplicationContext(), tabBar, 2);
                            NightModeUtils.setText1Color(getApplicationContext(), tabOneText,
                                    2);
                            NightModeUtils.setText1Color(getApplicationContext(), tabTwoText,
                                    2);
                            toolbar = (Toolbar) findViewById(R.id.toolbar);
                            StatusBarUtil.setColor(MyPostActivity.this,getResources().getColor(R.color.night_title_color),0);
                            StatusBarUtil2.setStatusBarMode(MyPostActivity.this,false);
                        }
                        break;
                }
            }
        }
    };

    private void loginWithAccount() {
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.me_ll_in1:
            selectTab(0);
            break;
        case R.id.me_ll_in2:
            selectTab(1);
            break;
        case R.id.title_iv_back:
            exitActivity();
            break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Runs for swipes and for setCurrentItem calls from selectTab. The pager is already on this
     * page, so selectTab only updates the indicators.
     */
    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        initialTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // currentTab lags behind initialTab until the swipe animation has stopped.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            currentTab = initialTab;
        }
    }

    /**
     * Hides both indicators, then shows only the one for page 0 or 1; any other value leaves none
     * visible.
     */
    private void selectTab(int i) {
        hideIndicators();
        pager.setCurrentItem(i);
        switch (i) {
        case 0:
            tabOneIndicator.setVisibility(View.VISIBLE);
            break;
        case 1:
            tabTwoIndicator.setVisibility(View.VISIBLE);
            break;
        }
    }

    private void hideIndicators() {
        tabOneIndicator.setVisibility(View.GONE);
        tabTwoIndicator.setVisibility(View.GONE);
    }

    /**
     * Both fragments are created once in the constructor, and getItem returns those same
     * instances, so the count is always 2.
     */
    class PostPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments = new ArrayList<Fragment>();
        Context context = null;

        public PostPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
            fragments.add(new MeForum1Fragment());
            fragments.add(new MeForum2Fragment());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
