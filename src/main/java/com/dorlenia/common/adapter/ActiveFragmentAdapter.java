/*
 * Feeds a ViewPager2 from a list of fragments supplied by the caller: createFragment and
 * getFragment both index into that list, and getItemCount reports its size, or 0 when the list is
 * null.
 */
package com.dorlenia.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The pages of a ViewPager2, one given fragment each.
 */
public class ActiveFragmentAdapter extends FragmentStateAdapter {
    /**
     * Held by reference, so later changes to the caller's list show up here.
     */
    private final List<Fragment> fragments;

    public ActiveFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,
                                 List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance instead of building a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
