/*
 * Shows a fixed list of comment fragments as pager pages. All paging behaviour comes from
 * ActiveFragmentAdapter.
 */
package com.dorlenia.home.content.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.dorlenia.common.adapter.ActiveFragmentAdapter;

import java.util.List;

/**
 * The comment pages under a work's tabs, one given fragment each.
 */
public class CommentsPagerAdapter extends ActiveFragmentAdapter {
    /**
     * The fragments given here are the pages; this class adds nothing of its own.
     */
    public CommentsPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle, fragments);
    }
}
