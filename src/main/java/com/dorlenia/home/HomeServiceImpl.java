/*
 * ARouter finds this service by its route, so other parts can drive home fragments without
 * depending on their classes. Each method tests the fragment's runtime type and forwards the call
 * to one method of the matching fragment.
 */
package com.dorlenia.home;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorlenia.common.service.IHomeService;
import com.dorlenia.home.flow.ui.fragment.FocusFlowFragment;
import com.dorlenia.home.flow.ui.fragment.HomeFragment;

/**
 * The home part's service for other parts: MainActivity drives the home tab (HomeFragment) through
 * it, and feed pages (FocusFlowFragment) are reloaded by tab, vote, order or work filter.
 * A call with a fragment of another kind does nothing.
 */
@Route(path = "/home/HomeServiceImpl")
public class HomeServiceImpl implements IHomeService {

    /**
     * Nothing to prepare; ARouter calls this once when it creates the provider.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * The only call that accepts either fragment kind. The home tab refreshes its current page,
     * and a feed page reloads.
     */
    @Override
    public void autoRefresh(Fragment fragment) {
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).refreshCurrentFragment();
        } else if (fragment instanceof FocusFlowFragment) {
            ((FocusFlowFragment) fragment).reloadFeed();
        }
    }

    @Override
    public void refreshByTabCode(Fragment fragment, int tabCode) {
        if (fragment instanceof FocusFlowFragment) {
            ((FocusFlowFragment) fragment).reloadFeedOnIndex(tabCode);
        }
    }

    /**
     * The tab code passed here is handed to reloadFeedByType.
     */
    @Override
    public void refreshByVote(Fragment fragment, int tabCode) {
        if (fragment instanceof FocusFlowFragment) {
            ((FocusFlowFragment) fragment).reloadFeedByType(tabCode);
        }
    }

    @Override
    public void refreshByOrderType(Fragment fragment, int orderType) {
        if (fragment instanceof FocusFlowFragment) {
            ((FocusFlowFragment) fragment).reloadFeedByOrder(orderType);
        }
    }

    /**
     * The task type is never read: any value refreshes the home tab's current page, and a feed
     * page is left alone.
     */
    @Override
    public void refreshByTaskType(Fragment fragment, String taskType) {
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).refreshCurrentFragment();
        }
    }

    /**
     * pos is passed to setCurrentPage without a range check here.
     */
    @Override
    public void setHomeTab(Fragment fragment, int pos) {
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).setCurrentPage(pos);
        }
    }

    /**
     * The onlyWork value goes to reloadFeedFromTop.
     */
    @Override
    public void refreshByOnlyWork(Fragment fragment, int onlyWork) {
        if (fragment instanceof FocusFlowFragment) {
            ((FocusFlowFragment) fragment).reloadFeedFromTop(onlyWork);
        }
    }

    /**
     * Unlike the other feed reloads, resetAndReload takes no argument.
     */
    @Override
    public void refreshFlow(Fragment fragment) {
        if (fragment instanceof FocusFlowFragment) {
            ((FocusFlowFragment) fragment).resetAndReload();
        }
    }
}
