/*
 * Registration screen for binding a third-party account, showing two fragments in a
 * ViewPagerCompat under a pair of clickable tab headers. onCreate first copies the third-party
 * identity extras from the launching Intent, then setupToolbar builds the adapter, which packs
 * those values into a Bundle for both fragments, so the extras must be read before the adapter
 * exists. Header clicks and page swipes both go through selectTab, which resets both headers to
 * gray, moves the pager and highlights the chosen header.
 */
package cn.dradaria.bbs.ui.activity.login;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseLoginActivity;
import cn.dradaria.bbs.ui.fragments.login.LoginRegisterThird1Fragment;
import cn.dradaria.bbs.ui.fragments.login.LoginRegisterThird2Fragment;
import cn.dradaria.bbs.ui.view.ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

public class LoginRegisterThirdActivity extends BaseLoginActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    private ImageView backView;
    private TextView  titleView9;
    private TextView        firstTabText;
    private View            firstTabIndicator;
    private TextView        secondTabText;
    private View            secondTabIndicator;
    private ViewPagerCompat pager;
    private RelativeLayout  firstTabLayout;
    private RelativeLayout  secondTabLayout;

    private int firstTabIndex  = 1;
    private int secondTabIndex = 2;

    protected ThirdFragmentPagerAdapter pagerAdapter  = null;
    /**
     * Written by onPageSelected; starts at -2 so it matches no page until one is selected.
     */
    protected int selectedIndex = -2;
    /**
     * Takes the value of selectedIndex only once the pager is idle.
     */
    protected int settledIndex  = -1;
    private String unionId;
    private String accessToken;
    private String wxOpenId;
    private String username;
    /**
     * Stays 0 when the Intent lacks "unionid"; otherwise read with -1 as the default if
     * "thirdtype" is absent.
     */
    private int    thirdType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_thirdregister;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupToolbar, because the adapter constructor reads the fields initUi
        // fills.
        initUi();
        setupToolbar();

    }

    private void initUi() {
        // All five values are read only when "unionid" is present; otherwise the strings stay null
        // and thirdType stays 0, and the fragments receive those.
        if (getIntent().hasExtra("unionid")) {
            unionId = getIntent().getStringExtra("unionid");
            accessToken = getIntent().getStringExtra("accesstoken");
            wxOpenId = getIntent().getStringExtra("wxopenid");
            username = getIntent().getStringExtra("username");
            thirdType = getIntent().getIntExtra("thirdtype", -1);
        }
    }

    private void setupToolbar() {
        // The adapter is created before the views are looked up, which is fine because it only
        // builds fragments and does not touch the views.
        pagerAdapter = new ThirdFragmentPagerAdapter(this, getSupportFragmentManager());
        backView = (ImageView) findViewById(R.id.title_iv_back);
        titleView9 = (TextView) findViewById(R.id.title_tv_center);
        firstTabLayout = (RelativeLayout) findViewById(R.id.third_rl_1);
        firstTabText = (TextView) findViewById(R.id.third_tv_1);
        firstTabIndicator = findViewById(R.id.third_v_1);
        secondTabLayout = (RelativeLayout) findViewById(R.id.third_rl_2);
        secondTabText = (TextView) findViewById(R.id.third_tv_2);
        secondTabIndicator = findViewById(R.id.third_v_2);
        pager = (ViewPagerCompat)findViewById(R.id.pager);
        firstTabLayout.setOnClickListener(this);
        secondTabLayout.setOnClickListener(this);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        backView.setOnClickListener(this);
        titleView9.setText("用户注册并绑定第三方账户");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_back:
                finishWithAnimation();
                break;
            case R.id.third_rl_1:
                // Header 0 and header 1 map to pager pages 0 and 1.
                selectTab(0);
                break;
            case R.id.third_rl_2:
                selectTab(1);
                break;
            default:
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes reuse selectTab so the headers follow the pager the same way clicks do.
        selectTab(position);
        selectedIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            settledIndex = selectedIndex;
        }
    }

    private void selectTab(int index) {
        // Both headers are cleared first so only the chosen one ends highlighted; an index other
        // than 0 or 1 leaves both gray while still moving the pager.
        resetTabColors();
        pager.setCurrentItem(index);
        switch (index) {
            case 0:
                firstTabText.setTextColor(getResources().getColor(R.color.red_ee));
                firstTabIndicator.setVisibility(View.VISIBLE);
                break;
            case 1:
                secondTabText.setTextColor(getResources().getColor(R.color.red_ee));
                secondTabIndicator.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    private void resetTabColors() {
        firstTabText.setTextColor(getResources().getColor(R.color.gray_93));
        secondTabText.setTextColor(getResources().getColor(R.color.gray_93));
        firstTabIndicator.setVisibility(View.GONE);
        secondTabIndicator.setVisibility(View.GONE);

    }

    /**
     * 第三方页面适配器
     *
     */
    public class ThirdFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Filled once in the constructor with exactly two fragments in header order: index 0 is
         * LoginRegisterThird1Fragment and index 1 is LoginRegisterThird2Fragment.
         */
        List<Fragment> fragments = new ArrayList<Fragment>();
        Context        context   = null;

        public ThirdFragmentPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
            // The same Bundle object is passed to both fragments, so they get identical identity
            // values.
            Bundle nBundle = new Bundle();
            nBundle.putString("unionid", unionId);
            nBundle.putString("accesstoken", accessToken);
            nBundle.putString("wxopenid", wxOpenId);
            nBundle.putString("username", username);
            nBundle.putInt("thirdtype", thirdType);
            LoginRegisterThird1Fragment thirdFragment = new LoginRegisterThird1Fragment();
            thirdFragment.setArguments(nBundle);
            LoginRegisterThird2Fragment thirdFragment2 = new LoginRegisterThird2Fragment();
            thirdFragment2.setArguments(nBundle);
            fragments.add(thirdFragment);
            fragments.add(thirdFragment2);

        }

        @Override
        public Fragment getItem(int position) {
            // Positions come from the pager, which asks only for 0 to getCount() - 1.
            return fragments.get(position);
        }

        @Override
        public int getCount() {

            return fragments.size();
        }

    }

}
