/*
 * Hosts a tabbed pager of activity lists. initData asks the presenter for tabs, and showTabs turns
 * the returned list into one routed fragment per tab, then selects the tab whose id equals the
 * selectType extra. The back button closes the screen, and the joined bar opens the participation
 * list through the router.
 */
package com.dorlenia.active.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norberex.basecore.util.StatusBarUtils;
import com.dorlenia.active.contract.ActiveCenterContract;
import com.dorlenia.active.presenter.ActiveCenterPresenter;
import com.dorlenia.basebean.resp.RespActiveCenterTab;
import com.dorlenia.common.adapter.PagerFragmentAdapter;
import com.dorlenia.common.base.ui.BaseBindingActivity;
import com.dorlenia.common.presenter.AdvertisePresenter;
import com.dorlenia.common.presenter.contracts.AdvertiseContract;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.dorlenia.active.databinding.ActiveCenterBinding;
import com.dorlenia.common.callback.LoginNavigationCallback;
import io.reactivex.functions.Consumer;

/**
 * @Description: 活动大厅
 */
@Route(path = "/active/ActiveCenterActivity")
public class ActiveCenterActivity extends BaseBindingActivity<ActiveCenterBinding, ActiveCenterContract.IView, ActiveCenterPresenter> implements
        ActiveCenterContract.IView, AdvertiseContract.IView {


    public PagerFragmentAdapter pagerAdapter;

    public AdvertisePresenter advertisePresenter;

    /**
     * Compared with each tab id in showTabs; null or no match leaves the first tab selected.
     */
    @Autowired(name = "key_active_center_select_type")
    public String selectType = "";

    /**
     * Only used when selectType is "2", where it shifts the selected index one to the left.
     */
    @Autowired(name = "key_enable_sel_beta_active")
    public boolean enableBetaActive = false;

    public List<String> tabLabels;


    public List<Fragment> tabFragments;


    @Override
    public boolean isRouterEnable() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarVisible(View.GONE);
        // With the toolbar hidden, the top background is pushed down by the status bar height; the
        // cast requires a LinearLayout parent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBinding.llTopBg.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(activity);
        viewBinding.llTopBg.setLayoutParams(layoutParams);

        // Attached with this activity as its view, next to the presenter from createPresenter.
        advertisePresenter = new AdvertisePresenter();
        attachPresenter(advertisePresenter, this);
    }

    @Override
    public void initData() {
        super.initData();
        getPresenter().loadTabs();
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initListener() {
        super.initListener();
        viewBinding.ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // throttleFirst passes only the first click in each one-second window, so rapid taps open
        // the list once.
        com.jakewharton.rxbinding2.view.RxView.clicks(viewBinding.llcJoined)
                .throttleFirst(1, TimeUnit.SECONDS)
                .as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ARouter.getInstance().build("/active/MyJoinActivity")
                                .navigation(activity, new LoginNavigationCallback());
                    }
                });

    }

    @Override
    public ActiveCenterContract.IView createView() {
        return this;
    }

    @Override
    public ActiveCenterPresenter createPresenter() {
        return new ActiveCenterPresenter();
    }

    @Override
    public ActiveCenterBinding getViewBinding() {
        return ActiveCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showTabs(List<RespActiveCenterTab> data) {
        // A null or empty list leaves the pager without an adapter.
        if (data == null || data.size() == 0) {
            return;
        }

        tabLabels = new ArrayList<>();
        tabFragments = new ArrayList<>();
        // Stays 0 when no tab id matches; if several tabs match, the last one wins.
        int pos = 0;
        for (RespActiveCenterTab item : data) {
            tabLabels.add(item.getLabel());

            Fragment tmpFragment = (Fragment) ARouter.getInstance()
                    .build("/active/ActiveListFragment")
                    .withString("key_active_type", item.getId())
                    .withInt("KEY_ACTIVITY_TYPE_ATTR", item.getType_attr())
                    .navigation();
            tabFragments.add(tmpFragment);

            if (selectType != null) {
                if (TextUtils.equals(selectType, item.getId())) {
                    // indexOf gives the position of the first equal item. With selectType "2" and
                    // enableBetaActive true, a match at index 3 yields 2, and a match at index 0
                    // yields -1.
                    pos = TextUtils.equals(selectType, "2") && enableBetaActive ? (data.indexOf(item) - 1) : data.indexOf(item);
                }
            }
        }

        // The adapter is set before the tab layout is linked, so the tabs are built from its
        // pages, and the current item is chosen last, once the pages exist.
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager());
        pagerAdapter.updateData(tabFragments, tabLabels);

        viewBinding.vpContent.setAdapter(pagerAdapter);
        viewBinding.tabHome.setupWithViewPager(viewBinding.vpContent);

        viewBinding.vpContent.setCurrentItem(pos);
    }
}
