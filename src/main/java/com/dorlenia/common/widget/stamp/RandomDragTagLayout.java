/*
 * Holds draggable stamp tags as children of a FrameLayout. The first addTagView form is capped by
 * size, read from the rdtl_size attribute with 5 as default; it counts added tags in count and
 * keeps the latest one in tagView. Callers call removeCount when such a tag goes away to free a
 * slot. setListener attaches callbacks to that latest tag. The ratio-based addTagView places a tag
 * by fractions of the layout's current size and touches neither count nor tagView.
 */
package com.dorlenia.common.widget.stamp;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dorlenia.common.R;

import java.util.ArrayList;
import java.util.List;

public class RandomDragTagLayout extends FrameLayout {
    private int size = 5;
    private RandomDragTagView tagView;
    private int count;

    private List<View> list;

    public RandomDragTagLayout(Context context) {
        this(context, null);
    }

    public RandomDragTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RandomDragTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RandomDragTagLayout);
        size = ta.getInt(R.styleable.RandomDragTagLayout_rdtl_size, 5);
        ta.recycle();
    }

    /**
     * 添加印记标签
     */
    public boolean addTagView(String text, float x, float y, int color, int imageWidth, int imageHeight, String imagePath, String key) {
        //大于上限不添加
        if (count >= this.size) return false;
        // A new list is made on every call, so it holds only the tag added by this call.
        list = new ArrayList<>();
        //添加进父布局
        tagView = new RandomDragTagView(getContext());
        addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        //初始化view
        tagView.initTagView(text, x, y, color, imagePath, key);
        tagView.setImageWidth(imageWidth, imageHeight);
        list.add(tagView);
        // count grows only here and shrinks only in removeCount; with size 5, a sixth call returns
        // false until removeCount runs.
        count++;
        return true;
    }

    /**
     * 添加印记标签
     * @param width_ratio x position as a fraction of this layout's width
     * @param height_ratio y position as a fraction of this layout's height
     */
    public boolean addTagView(String text, float width_ratio, float height_ratio, boolean useSystemSticker) {
        //添加进父布局
        RandomDragTagView view = new RandomDragTagView(getContext());
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        //初始化view
        view.initTagView(text, width_ratio * getWidth(), height_ratio * getHeight(), useSystemSticker);
        return true;
    }

    public RandomDragTagView getTagView() {
        return tagView;
    }

    public void removeCount() {
        count--;
    }

    public void setListener(RandomDragTagView.ActionChange listener, RandomDragTagView.OnRandomDragListener l) {
        // Needs a prior successful call of the first addTagView form; otherwise tagView is null
        // and this throws NullPointerException.
        tagView.setActionChange(listener);
        tagView.setDragListener(l);
    }
}
