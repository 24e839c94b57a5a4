/*
 * At creation the activity copies what it needs from the shared ImagePreview: the picture list,
 * the start index and the button and indicator options. A ViewPager adapter builds one page per
 * picture and loads it with Glide; when a progress layout and listener are set, each page also
 * registers a ProgressManager listener keyed by its address and drives the progress view from it.
 * current follows the selected page and is what the indicator text and the download button use.
 * Progress listeners are removed when a load finishes or fails, when a page is destroyed, and for
 * every picture when the activity is destroyed.
 */
package com.norberex.preview;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norberex.preview.bean.ImageInfo;
import com.norberex.preview.glide.progress.ProgressManager;
import com.norberex.preview.tool.image.DownloadPictureUtil;

import java.util.List;

/**
 * The big-picture preview: pages of the ImagePreview pictures, an indicator, close and download.
 */
public class ImagePreviewActivity extends AppCompatActivity {
    private ImagePreview preview;
    /**
     * The very list held by ImagePreview, not a copy; the adapter's count and each page's address
     * come from it.
     */
    private List<ImageInfo> images;
    private TextView indicator;
    /**
     * Index of the page on screen; updated on every page selection so download and the indicator
     * follow the swipe.
     */
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sh_layout_preview);
        preview = ImagePreview.getInstance();
        images = preview.getImageInfoList();
        current = preview.getIndex();
        indicator = findViewById(R.id.tv_indicator);
        // Shown only with at least two pictures, since "1/1" carries no information.
        indicator.setVisibility(preview.isShowIndicator() && images.size() > 1 ? View.VISIBLE : View.GONE);
        if (preview.getIndicatorShapeResId() != 0) {
            indicator.setBackgroundResource(preview.getIndicatorShapeResId());
        }
        ImageView close = findViewById(R.id.img_close_button);
        close.setVisibility(preview.isShowCloseButton() ? View.VISIBLE : View.GONE);
        if (preview.getCloseIconResId() != 0) {
            close.setImageResource(preview.getCloseIconResId());
        }
        close.setOnClickListener(v -> finish());
        ImageView down = findViewById(R.id.img_download);
        down.setVisibility(preview.isShowDownButton() ? View.VISIBLE : View.GONE);
        if (preview.getDownIconResId() != 0) {
            down.setImageResource(preview.getDownIconResId());
        }
        // Downloads the original address of the current picture, whatever the load strategy shows
        // on screen.
        down.setOnClickListener(v -> DownloadPictureUtil.downloadPicture(this, images.get(current).getOriginUrl()));
        ViewPager pager = findViewById(R.id.viewPager);
        pager.setAdapter(new Pages());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (preview.getBigImagePageChangeListener() != null) {
                    preview.getBigImagePageChangeListener().onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Stored before the indicator is redrawn, because showIndicator reads current.
                current = position;
                showIndicator();
                if (preview.getBigImagePageChangeListener() != null) {
                    preview.getBigImagePageChangeListener().onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (preview.getBigImagePageChangeListener() != null) {
                    preview.getBigImagePageChangeListener().onPageScrollStateChanged(state);
                }
            }
        });
        // ViewPager does not report a selection when the start page is already the first, so the
        // indicator is drawn explicitly below rather than left to onPageSelected.
        pager.setCurrentItem(current);
        showIndicator();
    }

    private void showIndicator() {
        // The shown number is one-based: current 0 with 3 pictures gives the arguments 1 and 3.
        indicator.setText(getString(R.string.preview_indicator, current + 1, images.size()));
    }

    @Override
    protected void onDestroy() {
        // Uses urlOf, the same function as registration, so the keys removed match those added
        // even for pages still on screen.
        for (ImageInfo info : images) {
            ProgressManager.removeListener(urlOf(info));
        }
        super.onDestroy();
    }

    private void hideProgress(View progress, String url) {
        // Both the progress listener and Glide's load listener can end a load; the visibility
        // check makes the finish callback run once per progress view.
        if (progress.getVisibility() != View.GONE) {
            progress.setVisibility(View.GONE);
            preview.getProgressListener().finish(progress);
        }
        ProgressManager.removeListener(url);
    }

    /** The original for AlwaysOrigin, the thumbnail for AlwaysThumb, else the original when known. */
    private String urlOf(ImageInfo info) {
        // Example: thumbnail "t" and an empty original give "t" under every strategy; a non-empty
        // original is used unless the strategy is AlwaysThumb.
        if (preview.getLoadStrategy() == ImagePreview.LoadStrategy.AlwaysThumb || TextUtils.isEmpty(info.getOriginUrl())) {
            return info.getThumbnailUrl();
        }
        return info.getOriginUrl();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is its own key object, because instantiateItem returns the page view
            // itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(container.getContext());
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            String url = urlOf(images.get(position));
            RequestListener<Drawable> loadListener = null;
            if (preview.getProgressLayoutId() != -1 && preview.getProgressListener() != null) {
                View progress = LayoutInflater.from(container.getContext()).inflate(preview.getProgressLayoutId(), page, false);
                page.addView(progress);
                // post moves the update onto the view's UI thread, so progress reports from any
                // thread can touch the view.
                ProgressManager.addListener(url, (u, done, percent, read, total) -> progress.post(() -> {
                    if (done) {
                        hideProgress(progress, u);
                    } else {
                        preview.getProgressListener().progress(progress, percent);
                    }
                }));
                // Ends the progress view on both success and failure, so it never stays visible
                // after Glide finishes.
                loadListener = new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        hideProgress(progress, url);
                        // False lets Glide go on and show the picture or the error placeholder
                        // itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        hideProgress(progress, url);
                        return false;
                    }
                };
            }
            // The listener is null when no progress view is used, so Glide then loads without one.
            Glide.with(ImagePreviewActivity.this).load(url).error(preview.getErrorPlaceHolder()).listener(loadListener).into(image);
            // The click listener hears of the tap first; with click-to-close on, the preview then
            // finishes.
            image.setOnClickListener(v -> {
                if (preview.getBigImageClickListener() != null) {
                    preview.getBigImageClickListener().onClick(ImagePreviewActivity.this, v, position);
                }
                if (preview.isEnableClickClose()) {
                    finish();
                }
            });
            // Consumes the long press only when a listener exists and returns true; otherwise the
            // press passes on.
            image.setOnLongClickListener(v -> preview.getBigImageLongClickListener() != null
                    && preview.getBigImageLongClickListener().onLongClick(ImagePreviewActivity.this, v, position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            // A page leaving the pager no longer needs progress updates, so its listener is
            // removed.
            ProgressManager.removeListener(urlOf(images.get(position)));
        }
    }
}
