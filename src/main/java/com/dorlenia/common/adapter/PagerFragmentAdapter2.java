/*
 * Serves fragments and titles from public lists that callers assign directly. Returning
 * POSITION_NONE makes every page get re-queried after notifyDataSetChanged.
 */
package com.dorlenia.common.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class PagerFragmentAdapter2 extends FragmentPagerAdapter {
    /**
     * Both lists are null until assigned. getCount then reports 0, but getItem, getItemId and
     * getPageTitle would throw NullPointerException if reached.
     */
    public List<Fragment> fragments;
    public List<String> titles;

    public PagerFragmentAdapter2(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        //不调用super，page切换时不会被销毁
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        //标记，处理实现Item页面刷新
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // The fragment's hashCode serves as the item id. A different fragment instance at the same
        // position therefore gets a new id and is added fresh, instead of reusing the one the
        // FragmentManager already holds.
        return fragments.get(position).hashCode();
    }
}
