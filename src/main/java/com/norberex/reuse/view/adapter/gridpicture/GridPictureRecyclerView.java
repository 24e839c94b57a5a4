/*
 * RecyclerView that sizes itself as a picture grid from the count passed to setPictures. Its width
 * is measured in a posted Runnable, and its spacing comes from a CommentItemDecoration when one is
 * added. setWidth combines these two values to set the view's own width and choose a linear layout
 * or a two- or three-column non-scrolling grid. It then passes the resulting total width to the
 * adapter if that adapter is a GridPictureAdapter. Spacing is read only when setWidth runs, so a
 * decoration added later has no effect until setPictures is called again.
 */
package com.norberex.reuse.view.adapter.gridpicture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.common.decoration.CommentItemDecoration;
import com.norberex.basecore.util.LogUtils;

/**
 * 九宫格布局
 */
public class GridPictureRecyclerView extends RecyclerView {

    public static final int NINE_PICTURE = 9;

    /**
     * Picture count from setPictures; 1 and 4 get their own layouts, and any other value uses
     * three columns.
     */
    int size = 0;
    /**
     * Spacing in pixels from the last CommentItemDecoration added, or 0 if none was added.
     */
    int defaultItemDecoration = 0;
    /**
     * Measured width: -1 until the first posted measurement runs, and 0 if the view had no width
     * at that point.
     */
    int width = -1;

    public GridPictureRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public GridPictureRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPictureRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidth();
    }

    /**
     * When no width is known yet (never measured, or measured as 0), the view is measured in a
     * posted Runnable before the width is applied; otherwise the stored width is applied at once.
     */
    private void init() {
        if (width == -1 || width == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    width = getWidth();
                    setWidth();
                }
            });
        } else {
            setWidth();
        }
    }

    /**
     * The constructor queues a first measurement, so a later setPictures can usually apply sizes
     * without waiting.
     */
    private void initWidth() {
        post(new Runnable() {
            @Override
            public void run() {
                width = getWidth();
            }
        });
    }

    private void setWidth() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            int allWidth = 0;
            // Three columns share the width minus two gaps: a width of 1000 with spacing 20 gives
            // (1000 - 40) / 3 = 320 per item.
            int itemWidth = (int) ((width - defaultItemDecoration * 2) / 3f);

            switch (size) {
                case 1:
                    // One picture gets two item widths plus one gap, e.g. 2 × 320 + 20 = 660, in a
                    // linear layout.
                    allWidth = itemWidth * 2 + defaultItemDecoration;
                    params.width = allWidth;
                    setLayoutParams(params);
                    setLayoutManager(new LinearLayoutManager(getContext()));
                    break;
                case 4:
                    // Four pictures use the same 660-pixel width in a two-column grid whose
                    // vertical scrolling is turned off.
                    allWidth = itemWidth * 2 + defaultItemDecoration;
                    params.width = allWidth;
                    setLayoutParams(params);
                    setLayoutManager(new GridLayoutManager(getContext(), 2) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    break;
                case NINE_PICTURE:
                default:
                    // Nine pictures, and every count not matched above, take the full measured
                    // width in three columns.
                    allWidth = width;
                    params.width = allWidth;
                    setLayoutParams(params);
                    setLayoutManager(new GridLayoutManager(getContext(), 3) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    break;

            }

            // The adapter receives the whole grid width, not the width of one cell.
            if (getAdapter() != null && getAdapter() instanceof GridPictureAdapter) {
                ((GridPictureAdapter) getAdapter()).setItemWidth(allWidth);
            }
            LogUtils.log("wxq:", "allWidth--->" + allWidth);
        }

    }

    @Override
    public void addItemDecoration(@NonNull ItemDecoration decor) {
        super.addItemDecoration(decor);
        // Only a CommentItemDecoration supplies a spacing value; other decorations are added
        // without changing the size math.
        if (decor != null && decor instanceof CommentItemDecoration) {
            defaultItemDecoration = ((CommentItemDecoration) decor).getSpace();
        }
    }

    public void setPictures(int size) {
        this.size = size;
        init();
    }
}
