package com.dorlenia.home.flow.ui.fragment;

import com.dorlenia.home.databinding.FragmentHomeBinding;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.norberex.basecore.util.StatusBarUtils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.player.SuperPlayerManager;
import com.dorlenia.basebean.resp.RespAppInfo;
import com.dorlenia.basebean.resp.RespChattingSum;
import com.dorlenia.basebean.resp.RespSearchDefault;
import com.dorlenia.basebean.resp.RespTabsBean;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.common.presenter.AttendancePresenter;
import com.dorlenia.common.presenter.contracts.AttendanceContracts;
import com.dorlenia.common.service.ILoginService;
import com.dorlenia.home.R;
import com.dorlenia.home.flow.contract.HomeContracts;
import com.dorlenia.home.flow.presenter.HomePresenter;
import com.dorlenia.home.flow.widget.AttendanceDialog;

import com.dorlenia.common.adapter.ActiveFragmentAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.norberex.basecore.util.DrawableUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dorlenia.home.tracker.HomeTracker;

import com.dorlenia.common.user.UserManager;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.norberex.basecore.util.ResourceUtils;
import com.norberex.basecore.util.LogUtils;
import com.norberex.basecore.util.CacheManager;
import com.dorlenia.common.event.EventBusHelper;

@Route(path = "/home/HomeFragment")
public class HomeFragment extends BaseBindingFragment<FragmentHomeBinding, HomeContracts.IView, HomePresenter> implements HomeContracts.IView, AttendanceContracts.IView {
    public ActiveFragmentAdapter pagerAdapter;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public AttendancePresenter attendancePresenter;
    public boolean firstShow = true;
    public int defaultTab = 1;// 首页最初默认展示推荐，1标签对应为推荐
    public AttendanceDialog attendanceDialog;
    public int tabOffset = 2; //除了动态信息标签外的偏移
    public HomeFocusFragment focusFragment;
    public Controller signInGuide; // the daily sign-in guide while it shows

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public FragmentHomeBinding getViewBinding(LayoutInflater inflater) {
        return FragmentHomeBinding.inflate(inflater);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.getType() == EventType.TYPE_HOME_FOCUS_REFRESH) {
            // 查询最新的栏目信息
            getPresenter().loadTabs();
        } else if (eventMessage.getType() == EventType.TYPE_HOME_GO_ATTENDANCE) {
            handleEnergyClick();
        } else if (EventType.TYPE_YINDAO_02 == eventMessage.getType()) {
            // 绘制引导页
            showSignInGuide();
        }
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public void initView(View view) {
        // topLayout是一个LinearLayout,因此在初始化的时候需要获取到具体的类型用以调整marginTop
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBinding.topLayout.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(activity);
        viewBinding.topLayout.setLayoutParams(layoutParams);


        viewBinding.signInView.setVisibility(View.VISIBLE);

        // 每日签到
        attendancePresenter = new AttendancePresenter();
        attachPresenter(attendancePresenter, this);

        HomeTracker.getInstance().onHomeShown();
    }

    @Override
    public void initListener() {
        super.initListener();

        viewBinding.signInView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 签到或者能量
                handleEnergyClick();
            }
        });

        viewBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                HomeTracker.getInstance().onTabSelected(tab.getPosition() + 1);

                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tv_tab_title);
                    textView.setTextSize(21);
                    textView.setTextColor(DrawableUtils.getColor(activity, R.color.c2_dark10));
                    textView.setPadding(textView.getPaddingEnd(), 0, textView.getPaddingEnd(), 5);
                    textView.setIncludeFontPadding(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tv_tab_title);
                    textView.setTextSize(17);
                    textView.setTextColor(DrawableUtils.getColor(activity, R.color.c47_dark2));
                    textView.setPadding(textView.getPaddingEnd(), 0, textView.getPaddingEnd(), 0);
                    textView.setIncludeFontPadding(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (viewBinding != null && position <= viewBinding.tabLayout.getChildCount()) {
                    viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(position));
                }
                if (position == 0) {
                    // 关注
                    hideTabPoint(0);
                } else if (position == 1) {
                    // 推荐
                    if (focusFragment != null) {
                        focusFragment.onHiddenChanged(true);
                    }
                } else if (position == 2) {
                    // 话题
                    hideTabPoint(2);
                    SpHelper.getInstance().put("key_preferences_home_topic_point", Boolean.TRUE);
                } else {
                    hideTabPoint(position);
                }
            }
        });
    }


    @Override
    public void loadData() {
        getPresenter().restoreAppInfo();

        // 搜索默认值
        getPresenter().loadSearchDefaults();

        // 栏目信息接口
        getPresenter().loadTabs();
    }

    @Override
    public void showDefaultState() {
        // 刷新默认签到状态
        viewBinding.signInView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTabs(List<RespTabsBean> tabList) {
        setupTabs(tabList);
    }

    @Override
    public void showUnreadCount(int count) {
        defaultTab = count;
    }

    @Override
    public void showSearchDefaults(final List<RespSearchDefault> searchDefaults) {
        viewBinding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                EventBusHelper.getDefault().post(new EventMessage(EventType.TYPE_SEARCH_KEY_LIST, searchDefaults));
            }
        });
    }

    @Override
    public void showSearchHint(String hint) {
        ILoginService loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
        loginService.goDetailNavigation(activity, "92", "", hint);
    }

    @Override
    public void showError(String errMsg, String errCode) {
        super.showError(errMsg, errCode);
        setupTabs(new ArrayList<RespTabsBean>());
    }

    /**
     * tab切换
     */
    public void setCurrentPage(int position) {
        if (viewBinding == null) {
            return;
        }
        viewBinding.viewPager.setCurrentItem(position);
    }

    public final void handleEnergyClick() {
        //当前点击的是能量或者签到
        HomeTracker.getInstance().onEnergyClicked();
        boolean isLogin = UserManager.getInstance().isLogin();

        if (isLogin) {
            RespAppInfo respAppInfo = (RespAppInfo) CacheManager.getInstance().get("key_preferences_app_info");
            if (respAppInfo == null || respAppInfo.getPoints() == null) {
                // 加载能量信息
                getPresenter().loadPoints();
            } else {
                ILoginService loginService = (ILoginService) ARouter.getInstance().build("/login/StartActivityUtilsImpl").navigation();
                loginService.goDetailNavigation(activity, "92", "", respAppInfo.getPoints().getOther());
            }
        } else {
            ARouter.getInstance().build("/login/PerLoginActivity").navigation();
        }
    }

    public void refreshCurrentFragment() {
        try {
            if (viewBinding == null) {
                return;
            }
            int currentItem = viewBinding.viewPager.getCurrentItem();
            Fragment fragment = pagerAdapter.getFragment(currentItem);
            if (fragment != null) {
                if (fragment instanceof HomeFocusFragment) {
                    ((HomeFocusFragment) fragment).scrollToTopAndRefresh();
                } else if (fragment instanceof HomeTopicFragment) {
                    ((HomeTopicFragment) fragment).refreshTopics();
                } else if (fragment instanceof FindFragment) {
                    ((FindFragment) fragment).reloadContent();
                }
            }
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    public void applyTopicSearch(String searchContent) {
        try {
            int currentItem = viewBinding.viewPager.getCurrentItem();
            Fragment fragment = pagerAdapter.getFragment(currentItem);
            if (fragment instanceof HomeTopicFragment) {
                ((HomeTopicFragment) fragment).searchWithKeyword(searchContent);
            }
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (attendanceDialog != null) {
            attendanceDialog.dismiss();
            attendanceDialog = null;
        }
        fragments.clear();
        fragments = null;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (UserManager.getInstance().isLogin()) {
                getPresenter().loadChattingSum();
            }
            HomeTracker.getInstance().onHomeShown();
        } else {
            // 暂停正在播放的视频
            SuperPlayerManager.pause();
            // the sign-in guide points at this tab's sign-in button: it leaves with the tab
            if (signInGuide != null) {
                signInGuide.remove();
            }
        }
        if (focusFragment != null) {
            focusFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() == null) {
            return;
        }
        if (viewBinding != null && viewBinding.tabLayout.getTabCount() > 1) {
            if (UserManager.getInstance().isLogin() && getPresenter() != null) {
                getPresenter().loadChattingSum();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public final void setupTabs(final List<RespTabsBean> tabList) {
        if (tabList == null) {
            return;
        }
        // 默认tab的个数,预缓存tab的个数,tab数量
        viewBinding.viewPager.setOffscreenPageLimit(tabList.size() + 3);

        fragments.clear();
        focusFragment = (HomeFocusFragment) ARouter.getInstance().build("/home/HomeFocusFragment").withInt("key_focus_from", 0).navigation();
        fragments.add(focusFragment);

        HomeTopicFragment topicFragment = (HomeTopicFragment) ARouter.getInstance().build("/home/HomeTopicFragment").navigation();
        fragments.add(topicFragment);

        for (int i = 0, count = tabList.size(); i < count; i++) {
            if (tabList.get(i).getSource_type() == 3) {
                Fragment webFragment = (Fragment) ARouter.getInstance()
                        .build("/home/HomeWebFragment")
                        .withString("key_home_web_url", tabList.get(i).getUrl())
                        .navigation();
                fragments.add(webFragment);
            } else if (tabList.get(i).getShow_type() == 2) {
                FindFragment findFragment = (FindFragment) ARouter.getInstance().build("/home/FindFragment")
                        .withInt("KEY_TAB_TYPE", TextUtils.isEmpty(tabList.get(i).getChannel_id()) ? 0 : Integer.parseInt(tabList.get(i).getChannel_id()))
                        .navigation();
                fragments.add(findFragment);
            } else {
                //普通的数据信息
                Fragment otherTabFragment = (Fragment) ARouter.getInstance().build("/home/HomeFocusFragment")
                        .withInt("key_focus_from", 10)
                        .withInt("KEY_TAB_TYPE", TextUtils.isEmpty(tabList.get(i).getChannel_id()) ? 0 : Integer.parseInt(tabList.get(i).getChannel_id()))
                        .navigation();
                fragments.add(otherTabFragment);
            }
        }

        try {
            pagerAdapter = new ActiveFragmentAdapter(getChildFragmentManager(), getLifecycle(), fragments);
            viewBinding.viewPager.setAdapter(pagerAdapter);
            TabLayoutMediator mediator = new TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    if (position == 0) {
                        setTabView(tab, ResourceUtils.getString(R.string.home_tab_follow));
                    } else if (position == 1) {
                        setTabView(tab, ResourceUtils.getString(R.string.home_tab_recommend));
                    } else {
                        int realIndex = position - tabOffset;
                        if (realIndex >= 0 && realIndex < position) {
                            RespTabsBean tabsBean = tabList.get(realIndex);
                            if (tabsBean == null || TextUtils.isEmpty(tabsBean.getChannel_name())) {
                                return;
                            }
                            setTabView(tab, tabsBean.getChannel_name());
                            if (tabsBean.getIs_yellow_tips() > 0) {
                                showTabPoint(position);
                            } else {
                                hideTabPoint(position);
                            }
                        }
                    }
                }

            });
            mediator.attach();
            viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(defaultTab));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setTabView(TabLayout.Tab tab, String title) {
        if (tab == null) {
            return;
        }
        tab.setCustomView(R.layout.home_layout_find_tab);
        View view = tab.getCustomView();
        if (view != null) {
            TextView textView = view.findViewById(R.id.tv_tab_title);
            textView.setText(title);
        }
    }

    public final void showTabPoint(int index) {
        if (viewBinding != null) {
            if (viewBinding.tabLayout.getTabCount() > index) {
                View view = viewBinding.tabLayout.getTabAt(index).getCustomView();
                Objects.requireNonNull(view).findViewById(R.id.iv_tab_point).setVisibility(View.VISIBLE);
            }
        }
    }

    public final void hideTabPoint(int index) {
        if (viewBinding != null) {
            if (viewBinding.tabLayout.getTabCount() > index) {
                TabLayout.Tab tab = viewBinding.tabLayout.getTabAt(index);
                if (tab != null) {
                    View view = tab.getCustomView();
                    if (view != null) {
                        view.findViewById(R.id.iv_tab_point).setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void showChattingSum(RespChattingSum chattingSumBean) {
        if (chattingSumBean != null) {
            if (chattingSumBean.getMomentsNum() > 0) {
                // 显示红点
                showTabPoint(0);
            } else {
                hideTabPoint(0);
            }
            viewBinding.energyText.setText(ResourceUtils.getString(chattingSumBean.getIsRegister() == 0 ? R.string.sign_in : R.string.energy));
        }
    }

    public final void showSignInGuide() {
        // 新手引导-每日签到
        String signInGuideTag = "ll_home_attendance";
        SharedPreferences sharedPreferences = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        int guideIndex = sharedPreferences.getInt(signInGuideTag, 0);
        if (guideIndex >= 1) {
            EventBusHelper.getDefault().post(new EventMessage(EventType.TYPE_YINDAO_02_DISMISS));
            return;
        }
        signInGuide = NewbieGuide.with(activity)
                .setLabel(signInGuideTag)
                .setShowCounts(1)
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(viewBinding.signInView, new HighlightOptions.Builder().setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        handleEnergyClick();
                                    }
                                }
                        ).build())
                        .setEverywhereCancelable(true)
                        .setLayoutRes(R.layout.home_view_guide_qian_dao, R.id.tv_bubble_content)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                String msg = ResourceUtils.getString(R.string.sign_in_every_day_get_benefits_every_day);
                                RespAppInfo respAppInfo = (RespAppInfo) CacheManager.getInstance().get("key_preferences_app_info");
                                LogUtils.logObject("RespAppInfo", respAppInfo);
                                if (respAppInfo != null && respAppInfo.getGuide_desc() != null && !TextUtils.isEmpty(respAppInfo.getGuide_desc().go_to_energy)) {
                                    msg = respAppInfo.getGuide_desc().go_to_energy;
                                }
                                TextView tv = view.findViewById(R.id.tv_bubble_content);
                                tv.setText(msg);
                                // 气泡放在签到按钮的下方
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.findViewById(R.id.m_container).getLayoutParams();
                                layoutParams.topMargin = viewBinding.signInView.getBottom() + ScreenUtils.getTopOffset(activity);
                                view.findViewById(R.id.m_container).setLayoutParams(layoutParams);
                            }
                        })
                )
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        LogUtils.info("NewbieGuide", "onShowed");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        LogUtils.info("NewbieGuide", "onRemoved");
                        signInGuide = null;
                        EventBusHelper.getDefault().post(new EventMessage(EventType.TYPE_YINDAO_02_DISMISS));
                    }
                }).show();
    }
}
