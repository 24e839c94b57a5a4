/*
 * Serves the guide activity's imageViews list to a ViewPager: the page count is that list's size.
 * Each page is the list's own view, added to the container when instantiated and removed when
 * destroyed. Because that view also serves as the page key, isViewFromObject compares by identity.
 */
package cn.dradaria.bbs.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/** The guide's pages: one picture each, from the activity's imageViews. */
public class GuidePagerAdapter extends PagerAdapter {
    private final GuideActivity activity;

    public GuidePagerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Read on every call, so a change to the list's size should be followed by
        // notifyDataSetChanged on the adapter.
        return activity.imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = activity.imageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
