/*
 * Serves a fixed list of page fragments to a ViewPager and takes each page title from the tab at
 * the same index. Both lists must line up in order, because getCount counts fragments while
 * getPageTitle indexes tabs, so tabs needs at least as many entries as fragments.
 */
package com.dorlenia.topic.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorlenia.basebean.resp.RespDiscoveryTab;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 发现模块的viewPager的pagerAdapter
 */
public class FindTabAdapter extends FragmentStatePagerAdapter {

    //存放各页的Fragment
    public ArrayList<Fragment> fragments;

    public List<RespDiscoveryTab.TabsBean> tabs;

    public FindTabAdapter(@NonNull FragmentManager fm, int behavior, ArrayList<Fragment> fragments, List<RespDiscoveryTab.TabsBean> tabs) {
        super(fm, behavior);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    /**
     * The body is empty and super is not called, so the base class's removal and state saving
     * never run when a page leaves the pager's window; the fragments stay attached.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list only.
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getChannel_name();
    }
}
