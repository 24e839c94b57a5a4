/*
 * Full-screen pager over a list of pictures passed in the intent. onCreate reads the list and the
 * start position, then builds one ImageView per page through the selector's image engine. It keeps
 * an "n of total" title in step with the page. Tapping a picture or the back view closes the
 * screen.
 */
package com.luck.picture.lib;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pages of the given pictures, opened at the tapped one.
 */
public class PictureExternalPreviewActivity extends AppCompatActivity {
    private List<LocalMedia> images;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_activity_external_preview);
        images = getIntent().getParcelableArrayListExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST);
        // A missing list becomes empty, so the pager shows no pages instead of failing on size().
        if (images == null) {
            images = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(PictureConfig.EXTRA_POSITION, 0);
        title = findViewById(R.id.picture_title);
        findViewById(R.id.left_back).setOnClickListener(v -> finish());
        ViewPager pager = findViewById(R.id.preview_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LocalMedia media = images.get(position);
                // The compressed file wins over the cropped one, and either wins over the original
                // path. The engine set on PictureSelectionConfig is used when present, otherwise
                // the Glide engine.
                String path = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
                (PictureSelectionConfig.imageEngine != null ? PictureSelectionConfig.imageEngine : GlideEngine.createGlideEngine())
                        .loadImage(container.getContext(), path, image);
                image.setOnClickListener(v -> finish());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages are plain ImageViews returned as their own key, which is why
                // isViewFromObject compares by identity and removal works on that view.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        // The title is also set directly for the opening page; the listener updates it on later
        // page changes.
        pager.setCurrentItem(position);
        showTitle(position);
    }

    private void showTitle(int position) {
        // Page index 0 of three pictures fills the format string with 1 and 3.
        title.setText(getString(R.string.picture_preview_image_num, position + 1, images.size()));
    }
}
