/*
 * Builds the tabbed discovery screen. loadData asks the presenter for tabs. showTabs, and
 * showError with null, both go through setupTabs, which puts a fixed find tab with channel id "0"
 * first, appends the user's tabs, and creates one fragment per tab: FindIndexFragment for "0" and
 * a FocusFlowFragment for other channels. The tabs and fragments lists stay index-aligned and go
 * together into FindTabAdapter for the view pager. The channel button opens a
 * ChannelBottomSheetDialog, throttled to one per second.
 */
package com.dorlenia.topic.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.norberex.basecore.util.StatusBarUtils;
import com.dorlenia.basebean.resp.RespDiscoveryTab;
import com.dorlenia.common.base.BaseBindingFragment;
import com.dorlenia.topic.R;
import com.dorlenia.topic.adapter.FindTabAdapter;
import com.dorlenia.topic.contract.TopicFindContacts;
import com.dorlenia.topic.presenter.TopicFindPresenter;
import com.dorlenia.topic.view.dialog.ChannelBottomSheetDialog;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dorlenia.common.event.EventMessage;

import io.reactivex.functions.Consumer;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.topic.databinding.TopicFindBinding;

@Route(path = "/topic/TopicFindFragment")
public class TopicFindFragment extends BaseBindingFragment<TopicFindBinding, TopicFindContacts.IView, TopicFindPresenter>
        implements TopicFindContacts.IView {
    /**
     * Index-aligned with tabs: fragments.get(i) is the page for tabs.get(i).
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Reused across setupTabs calls and cleared each time rather than replaced.
     */
    public List<RespDiscoveryTab.TabsBean> tabs;
    public FindTabAdapter tabAdapter;

    @Override
    public void initListener() {
        super.initListener();
        addDisposable(RxView.clicks(viewBinding.channelButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Each accepted tap shows a new channel sheet tagged "TopicFind" in the
                        // child fragment manager.
                        new ChannelBottomSheetDialog().show(getChildFragmentManager(), "TopicFind");
                    }
                }));
        viewBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager to the same index.
                viewBinding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Registers this fragment with EventBus so onEvent gets EventMessage posts on the main thread.
     */
    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
    }

    @Override
    public void initView(View rootView) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBinding.titleBar.getLayoutParams();
        // A top margin equal to the status bar height places the title bar below the status bar.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(activity);
        viewBinding.titleBar.setLayoutParams(layoutParams);
    }

    @Override
    public TopicFindPresenter createPresenter() {
        return new TopicFindPresenter();
    }

    @Override
    public TopicFindBinding getViewBinding(LayoutInflater inflater) {
        return TopicFindBinding.inflate(inflater);
    }

    @Override
    public void loadData() {
        getPresenter().loadTabs();
    }

    @Override
    public void showTabs(RespDiscoveryTab respDiscoveryTab) {
        setupTabs(respDiscoveryTab);
    }

    public final void setupTabs(RespDiscoveryTab tags) {
        if (tabs == null) {
            tabs = new ArrayList<>();
        } else {
            tabs.clear();
        }
        // Fragments are rebuilt from scratch on each call, so they stay aligned with the rebuilt
        // tabs.
        fragments.clear();
        // 先添加 发现, 再添加
        RespDiscoveryTab.TabsBean discoverTab = new RespDiscoveryTab.TabsBean();
        discoverTab.setChannel_name(ResourceUtils.getString(R.string.topic_find));
        discoverTab.setChannel_id("0");
        // The find tab is always first, even when tags is null after an error.
        tabs.add(discoverTab);
        if (tags != null) {
            tabs.addAll(tags.getUserTabs());
        }

        // tabs holds at least the find tab here, so the loop runs at least once.
        if (tabs.size() > 0) {
            for (RespDiscoveryTab.TabsBean tag : tabs) {
                // Any tab with channel id "0", including one from the server, gets a
                // FindIndexFragment.
                if (TextUtils.equals(tag.getChannel_id(), "0")) {
                    fragments.add((Fragment) ARouter.getInstance().build("/topic/FindIndexFragment")
                            .navigation());
                } else {
                    // Other channels get a feed keyed by channel id, with focus source 4.
                    Fragment fragment = (Fragment) ARouter.getInstance().build("/home/FocusFlowFragment")
                            .withString("key_cateId_id", tag.getChannel_id())
                            .withInt("key_focus_from", 4)
                            .navigation();
                    fragments.add(fragment);
                }
            }
        }
        // The tab layout is linked to the pager here; the pager's adapter is set right after.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager);
        tabAdapter = new FindTabAdapter(getChildFragmentManager(), 0, fragments, tabs);
        viewBinding.viewPager.setAdapter(tabAdapter);
    }

    @Override
    public void showError(String type, String errorMsg) {
        // On error the screen falls back to the single find tab.
        setupTabs(null);
    }
}
