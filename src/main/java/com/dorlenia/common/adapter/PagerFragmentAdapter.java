/*
 * Feeds a ViewPager from two index-aligned public lists of fragments and titles, and keeps pages
 * alive after they are swiped away because destroyItem does nothing.
 */
package com.dorlenia.common.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PagerFragmentAdapter extends FragmentPagerAdapter {
    /**
     * titles must line up with fragments, because getPageTitle reads the same position and throws
     * IndexOutOfBoundsException when titles is shorter.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public FragmentManager fragmentManager;

    public PagerFragmentAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * Replaces both lists by reference and then notifies. getItemPosition keeps the base default,
     * so pages already attached are not rebuilt by this call.
     */
    public void updateData(List<Fragment> fragmentList, List<String> titleList) {
        fragments = fragmentList;
        titles = titleList;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        //不调用super，page切换时不会被销毁
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
