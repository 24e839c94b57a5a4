/*
 * Shows the start screen entries as ViewPager pages. instantiateItem builds an ImageView for the
 * entry at a position, loads the entry's image into it with centre cropping and adds it to the
 * container. destroyItem later removes that same view, because the view itself is the page key
 * that isViewFromObject compares. Taps go to whichever listener setListener stored.
 */
package cn.dradaria.bbs.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dorlenia.basebean.resp.RespStartScreen;
import com.norberex.basecore.image.ImageLoaderHelper;

import java.util.List;

/** The start screen's pages: one image each; a tap reports the page's start screen to the listener. */
public class StartScreenAdapter extends PagerAdapter {

    public interface OnBannerClickListener {
        void onBannerClick(View view, RespStartScreen startScreen);
    }

    private final List<RespStartScreen> list;
    private final Context context;
    private OnBannerClickListener listener;

    public StartScreenAdapter(List<RespStartScreen> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself, so identity is the whole check.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RespStartScreen startScreen = list.get(position);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderHelper.normalImage(startScreen.getImg(), image, true);
        // The click reads the listener field when the tap happens, so a listener set after the
        // pages exist still gets the taps.
        image.setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (listener != null) {
                listener.onBannerClick(v, startScreen);
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
