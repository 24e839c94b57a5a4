package com.dorlenia.home.tracker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Loads ahead the covers of the rows about to scroll into view. The list is read live at each
 * scroll, so the caller changes it in place.
 */
public final class ExposureTracker {
    static final int AHEAD = 6;

    private ExposureTracker() {
    }

    public static void attach(RecyclerView recyclerView, List<String> coverUrls) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy <= 0 || !(rv.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
                    return;
                }
                int last = -1;
                for (int p : ((StaggeredGridLayoutManager) rv.getLayoutManager()).findLastVisibleItemPositions(null)) {
                    last = Math.max(last, p);
                }
                for (int i = last + 1; i <= last + AHEAD && i < coverUrls.size(); i++) {
                    Glide.with(rv).load(coverUrls.get(i)).preload();
                }
            }
        });
    }
}
