package cn.dradaria.bbs.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are ready-made GridViews; each page view is also its own key object.
 */
public class EmojiPagerAdapter extends PagerAdapter {
    private List<GridView> pages = new ArrayList<>();
    
    public void setPages(List<GridView> pages){
        if ( this.pages.size() > 0 ){
            this.pages.clear();
        }
        
        // Copies the references, so later changes to the caller's list leave the pager alone until
        // setPages runs again.
        this.pages.addAll(pages);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }
    
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and re-create every page after
        // notifyDataSetChanged, so replaced grids actually appear.
        return POSITION_NONE;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the added view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        
        return pages.get(position);
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
